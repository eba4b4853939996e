package com.photo.shape.collage.maker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    // Decodes the picture file, halving its size until it fits maxWidth by maxHeight; null when
    // the file is no picture.
    public static Bitmap decodeScaledBitmap(Context context, int maxWidth, int maxHeight, boolean mutable, Object options, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (bounds.outWidth / decode.inSampleSize > maxWidth || bounds.outHeight / decode.inSampleSize > maxHeight) {
            decode.inSampleSize *= 2;
        }
        decode.inMutable = mutable;
        return BitmapFactory.decodeFile(path, decode);
    }
}
