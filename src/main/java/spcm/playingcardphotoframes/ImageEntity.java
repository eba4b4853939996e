/*
 * Holds one bitmap, the Matrix that maps its pixels onto the canvas, and an optional EntityClip
 * whose outline limits both drawing and hit testing. FrameCanvasView draws photos before stickers
 * and changes matrix directly as fingers move. The sticker flag decides that layering and the hit
 * order, and clipEnabled decides whether the clip is used at all.
 */
package spcm.playingcardphotoframes;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * A picture on the canvas: a photo, clipped to its frame slot, or a sticker. matrix places the
 * bitmap on the canvas; dragging and pinching change it.
 */
public class ImageEntity {
    final Bitmap bitmap;
    /**
     * Starts as the identity; placeEntity and placeSticker reset it with setScale before
     * translating it.
     */
    final Matrix matrix = new Matrix();
    private EntityClip clip;
    private RectF slotRect;
    private boolean sticker;
    private boolean selected;
    /**
     * True by default; applyResource turns it off for stickers, so draw and contains then ignore
     * any clip.
     */
    private boolean clipEnabled = true;
    private String imagePath;

    public ImageEntity(Bitmap bitmap, Resources resources) {
        this.bitmap = bitmap;
    }

    public EntityClip getClip() {
        return clip;
    }

    public void setClip(EntityClip clip) {
        this.clip = clip;
    }

    // The outline the photo is clipped to.
    public Path getMatrix() {
        return clip == null ? null : clip.path;
    }

    public void setSlotRect(RectF slotRect) {
        this.slotRect = slotRect;
    }

    public boolean isSticker() {
        return sticker;
    }

    public void setSticker(boolean sticker) {
        this.sticker = sticker;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setClipEnabled(boolean clipEnabled) {
        this.clipEnabled = clipEnabled;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPath() {
        return imagePath;
    }

    void draw(Canvas canvas) {
        // save and restore keep each entity's clip from narrowing the canvas for the next entity
        // drawn.
        canvas.save();
        if (clipEnabled && clip != null) {
            canvas.clipPath(clip.path);
        }
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.restore();
    }

    // A photo is hit inside its clip, a sticker inside its bitmap as placed.
    boolean contains(float x, float y) {
        // A clipped photo's hit area is its slot outline rather than where its bitmap now lies, so
        // dragging the photo off the slot leaves the slot as its target.
        if (clipEnabled && clip != null) {
            RectF bounds = new RectF();
            clip.path.computeBounds(bounds, true);
            Region region = new Region();
            // The clip region passed to setPath is the outline's bounds truncated to int, and the
            // touch point is truncated the same way.
            region.setPath(clip.path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
            return region.contains((int) x, (int) y);
        }
        // The touch point is mapped back into bitmap pixels: with a scale of 2 and a shift of
        // 100,50, a touch at 300,250 becomes 100,100, which is a hit when the bitmap is larger
        // than 100 in both directions.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] < bitmap.getWidth() && point[1] < bitmap.getHeight();
    }
}
