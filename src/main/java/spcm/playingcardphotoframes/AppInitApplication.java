package spcm.playingcardphotoframes;

import android.app.Application;
import android.content.Context;

import com.a.a.b.g_2;

public class AppInitApplication extends Application {

    /**
     * Configures the shared image loader once per process, before any activity uses it. 52428800
     * is 50 MiB (50 * 1024 * 1024).
     */
    public static void initImageLoader(Context context) {
        com.a.a.b.h config = new com.a.a.b.j(context)
                .a(3)
                .a()
                .a(new com.a.a.a.a.b.c())
                .b(52428800)
                .a(com.a.a.b.a.h.LIFO)
                .b().c();

        g_2.a().a(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before any activity is created, so Act_Share can fetch the loader instance without
        // configuring it.
        initImageLoader(getApplicationContext());

    }
}
