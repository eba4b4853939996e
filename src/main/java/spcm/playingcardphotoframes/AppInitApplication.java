/*
 * Configures the process-wide Universal Image Loader once, in Application.onCreate, before any
 * activity uses ImageLoader.getInstance().
 */
package spcm.playingcardphotoframes;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class AppInitApplication extends Application {

    public static void initImageLoader(Context context) {
        // The disk cache holds 52428800 bytes (50 MiB) in MD5-named files, and LIFO order loads
        // the most recently requested image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(52428800)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs().build();

        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initImageLoader(getApplicationContext());

    }
}
