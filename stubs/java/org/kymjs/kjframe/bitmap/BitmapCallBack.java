// Stand-in for KJFrame's BitmapCallBack (library not served by any registry): only the members this app calls.
package org.kymjs.kjframe.bitmap;

import android.graphics.Bitmap;

/**
 * Callback of org.kymjs.kjframe.KJBitmap: every step is a no-op unless overridden.
 */
public abstract class BitmapCallBack {

    public BitmapCallBack() {
    }

    /** Before the load starts. */
    public void onPreLoad() {
    }

    /** The image is shown; the bitmap may be null if the view holds no bitmap drawable. */
    public void onSuccess(Bitmap bitmap) {
    }

    public void onFailure(Exception e) {
    }

    /** The image is about to be fetched. */
    public void onDoHttp() {
    }
}
