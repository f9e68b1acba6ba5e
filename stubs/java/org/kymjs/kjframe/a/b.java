// Stand-in for KJFrame's BitmapConfig (library not served by any registry): only the members this app calls.
package org.kymjs.kjframe.a;

public class b {

    /** Image cache folder, relative to the SD card root. */
    public static String b = "AliBeauty/imagecache/";
}
