// Stand-in for the Ping++ payment SDK's PaymentActivity (library not served by any registry): only the members this app calls.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Billing stand-in: it never takes payment. It reads the charge and at once finishes with
 * RESULT_OK and "pay_result" = "fail".
 */
public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        Log.i("PaymentActivity", "charge: " + charge);
        Intent result = new Intent();
        result.putExtra("pay_result", "fail");
        setResult(RESULT_OK, result);
        finish();
    }
}
