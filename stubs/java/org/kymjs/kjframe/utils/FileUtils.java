// Stand-in for KJFrame's FileUtils (library not served by any registry): only the members this app calls.
package org.kymjs.kjframe.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /** SD card (external storage) root path, ending with "/". */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /** File name in folder under the SD card root; the folder is created if missing. */
    public static File getSaveFile(String folder, String name) {
        File dir = new File(getSDCardPath() + folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }
}
