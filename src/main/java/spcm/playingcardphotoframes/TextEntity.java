/*
 * Renders one line of text into a bitmap sized to fit it, then hands that bitmap to ImageEntity
 * and marks the entity as a sticker.
 */
package spcm.playingcardphotoframes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A text sticker: the text drawn in its font (an asset path, or the default font when null), size
 * and colour.
 */
public class TextEntity extends ImageEntity {

    public TextEntity(String text, String font, int size, int color, String hexColor, Resources resources, Context context) {
        super(render(text, font == null ? Typeface.DEFAULT : Typeface.createFromAsset(context.getAssets(), font), size, color), resources);
        setSticker(true);
    }

    /**
     * Static, because it runs inside the super call, before the instance exists.
     */
    private static Bitmap render(String text, Typeface typeface, int size, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(size);
        paint.setColor(color);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The width is the measured advance rounded up, plus one pixel. The height spans ascent to
        // descent, so metrics with ascent -37.1 and descent 9.8 give ceil(46.9) = 47 rows.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 1,
                (int) Math.ceil(metrics.descent - metrics.ascent), Bitmap.Config.ARGB_8888);
        // Ascent is negative, so placing the baseline at -ascent puts the top of the tallest glyph
        // at row 0.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
