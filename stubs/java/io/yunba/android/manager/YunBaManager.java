// Stand-in for the YunBa push SDK's YunBaManager (library not served by any registry): only the members this app calls.
package io.yunba.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.MqttToken;

/**
 * No push connection: the alias and the stopped flag are kept in the "yunba" preferences. A push
 * message is delivered as a broadcast with MESSAGE_RECEIVED_ACTION and the MQTT_TOPIC / MQTT_MSG
 * extras.
 */
public class YunBaManager {
    public static final String MESSAGE_RECEIVED_ACTION = "io.yunba.android.MESSAGE_RECEIVED_ACTION";
    public static final String MESSAGE_CONNECTED_ACTION = "io.yunba.android.MESSAGE_CONNECTED_ACTION";
    public static final String MESSAGE_DISCONNECTED_ACTION = "io.yunba.android.MESSAGE_DISCONNECTED_ACTION";
    public static final String PRESENCE_RECEIVED_ACTION = "io.yunba.android.PRESENCE_RECEIVED_ACTION";
    public static final String MQTT_TOPIC = "io.yunba.android.MQTT_TOPIC";
    public static final String MQTT_MSG = "io.yunba.android.MQTT_MSG";

    private static final String PREFS = "yunba";

    private YunBaManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the alias and answers the listener at once, on the caller's thread. */
    public static void setAlias(Context context, String alias, IMqttActionListener listener) {
        MqttToken token = new MqttToken(PREFS);
        if (alias == null || alias.trim().length() == 0) {
            if (listener != null) {
                listener.onFailure(token, new IllegalArgumentException("empty alias"));
            }
            return;
        }
        prefs(context).edit().putString("alias", alias).commit();
        if (listener != null) {
            listener.onSuccess(token);
        }
    }

    public static void resume(Context context) {
        prefs(context).edit().putBoolean("stopped", false).commit();
    }

    public static void stop(Context context) {
        prefs(context).edit().putBoolean("stopped", true).commit();
    }
}
