package spcm.playingcardphotoframes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state, the screen metrics Act_Slash stores, the permission flag and the page addresses.
 * The web panels' addresses are the maker's hidden values and stay empty.
 */
public class AppUtils {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    // "0" until the storage permission is granted through the permission dialog.
    public static String permition = "0";
    public static String moreAppsUrl = "https://play.google.com/store/apps/developer?id=Photo+Frame+Developer";
    public static String startPageUrl = "";
    public static String sharePageUrl = "";
    public static String exitPageUrl = "";

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
