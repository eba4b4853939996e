package spcm.playingcardphotoframes;

import android.os.Environment;

/**
 * Folders the editor makes on start, and whether the editor is open.
 */
public class AppPaths {
    public static String outputDir = Environment.getExternalStorageDirectory() + "/PhotoFrames";
    public static String tempDir = outputDir + "/temp";
    public static boolean editorActive;
}
