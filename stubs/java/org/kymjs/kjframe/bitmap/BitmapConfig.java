// Stand-in for KJFrame's BitmapConfig (library not served by any registry): only the members this app calls.
package org.kymjs.kjframe.bitmap;

public class BitmapConfig {

    /** Image cache folder, relative to the SD card root. */
    public static String CACHEPATH = "AliBeauty/imagecache/";
}
