package com.photo.shape.collage.maker.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.photo.shape.collage.maker.listener.OnSaveListener;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the bitmap to a PNG file in the app's cache on a background thread, then tells the
 * activity, an OnSaveListener, the file's path.
 */
public class SaveBitmapTask extends AsyncTask<Void, Void, String> {
    private final Activity activity;
    private final Bitmap bitmap;

    public SaveBitmapTask(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    protected String doInBackground(Void... params) {
        File file = new File(activity.getCacheDir(), "filter_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            ((OnSaveListener) activity).onSaved(path);
        }
    }
}
