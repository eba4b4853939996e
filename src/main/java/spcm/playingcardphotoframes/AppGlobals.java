package spcm.playingcardphotoframes;

import java.util.ArrayList;

/**
 * Process-wide state shared by the screens: the share screen's mode (1 shares the previewed
 * picture, any other value the last saved one), the gallery folder name and the saved pictures.
 */
public class AppGlobals {
    public static int shareMode;
    public static String folderName;
    public static ArrayList<String> savedImages = new ArrayList<String>();
}
