/*
 * Removes a file or a whole folder tree, depth first.
 */
package spcm.playingcardphotoframes;

import java.io.File;

public class FileUtils {

    // Deletes the folder and everything in it.
    public static void deleteDirectory(String path) {
        File dir = new File(path);
        // listFiles gives null for a plain file, which ends the recursion; children are removed
        // first because only an empty folder can be deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDirectory(file.getPath());
            }
        }
        dir.delete();
    }
}
