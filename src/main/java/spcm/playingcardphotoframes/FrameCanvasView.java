/*
 * Keeps one ordered list of entities, each cast to ImageEntity, along with the frame bitmap, an
 * optional texture that is drawn in the frame's place, and stacks of finished brush strokes. setup
 * and setFrameBitmap each recompute frameRect once both the screen size and the frame are known;
 * frameRect and frameId together then map the frame's slot centres to plus icons. Callers add an
 * entity first and then place it or give it a slot, because those methods act on the last element
 * added. A slot shows its plus until some entity's clip names that slot.
 */
package spcm.playingcardphotoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

/**
 * The editor's canvas. It draws the photos clipped to their slots, the textured frame over them,
 * the stickers and texts, the drawing, and a plus on each empty slot. Taps on a plus or an entity
 * go to the listeners; drags and pinches move and scale the touched entity; in draw mode a finger
 * draws strokes instead.
 */
public class FrameCanvasView extends View {
    // Where the frame is drawn, in the screen's coordinates; Act_Photo_in_Frame.mapToCanvas
    // reads its insets.
    public RectF frameRect = new RectF();
    /**
     * List order is drawing order within each layer, and later entries are hit first.
     */
    private final ArrayList<Object> entities = new ArrayList<Object>();
    private final PhotoFrameApp shapes = new PhotoFrameApp();
    /**
     * Null until setFrameBitmap is called; placing the frame, drawing it and finding the pluses
     * all wait for it.
     */
    private Bitmap frame;
    /**
     * When set, this is drawn in the frame's place; getImage still returns the plain frame.
     */
    private Bitmap texture;
    private Bitmap plusIcon;
    private Point screenSize;
    private int frameId;
    private int photoNumber;
    private CanvasTapListener tapListener;
    private CanvasButtonListener buttonListener;

    private boolean drawMode;
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Finished strokes, each with its own Paint copy; undone holds the strokes taken back by undo,
     * with the most recent last.
     */
    private final ArrayList<Pair<Path, Paint>> strokes = new ArrayList<Pair<Path, Paint>>();
    private final ArrayList<Pair<Path, Paint>> undone = new ArrayList<Pair<Path, Paint>>();
    /**
     * The stroke the finger is drawing now, or null between strokes.
     */
    private Path stroke;

    private Object touched;
    /**
     * Index of the slot whose plus the gesture started on, or -1.
     */
    private int touchedSlot;
    /**
     * Set once the finger passes the touch slop or a second finger goes down; a gesture that has
     * moved does not count as a tap.
     */
    private boolean moved;
    private float downX, downY, lastX, lastY, lastSpan;

    public FrameCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Round caps and joins smooth the ends and corners of drawn strokes; the width starts at
        // 10 px.
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeJoin(Paint.Join.ROUND);
        brush.setStrokeWidth(10);
    }

    public void setup(int frameId, Bitmap plusIcon, Point screenSize) {
        this.frameId = frameId;
        this.plusIcon = plusIcon;
        this.screenSize = screenSize;
        placeFrame();
    }

    public void setFrameBitmap(Bitmap frame) {
        this.frame = frame;
        placeFrame();
    }

    public void setFrame(Bitmap frame, int frameId) {
        this.frameId = frameId;
        setFrameBitmap(frame);
    }

    // The frame keeps its shape, centred on the screen, with room above and below for the bars.
    private void placeFrame() {
        if (frame == null || screenSize == null) {
            return;
        }
        // Room for a 56 dp bar is kept above and below the frame; at density 3 that is 168 px on
        // each side.
        float bar = 56 * getResources().getDisplayMetrics().density;
        // The frame scales to fit either the width or the height left between the bars, whichever
        // is tighter: an 800x1200 frame on a 1080x1920 screen at density 3 gets min(1.35, 1584 /
        // 1200 = 1.32) = 1.32.
        float scale = Math.min(screenSize.x / (float) frame.getWidth(), (screenSize.y - 2 * bar) / frame.getHeight());
        float left = (screenSize.x - frame.getWidth() * scale) / 2;
        // Continuing that example, left = (1080 - 1056) / 2 = 12 and top = (1920 - 1584) / 2 =
        // 168, so frameRect runs from 12,168 to 1068,1752, centred on the whole screen.
        float top = (screenSize.y - frame.getHeight() * scale) / 2;
        // The rect is updated in place, so a reference held elsewhere sees the new bounds; no
        // redraw is requested here.
        frameRect.set(left, top, screenSize.x - left, screenSize.y - top);
    }

    public Bitmap getImage() {
        return frame;
    }

    public void setTextureBitmap(Bitmap texture) {
        this.texture = texture;
        invalidate();
    }

    /**
     * No redraw is requested, so the entity appears at the next invalidate.
     */
    public void addEntity(Object entity) {
        entities.add(entity);
    }

    public ArrayList<Object> getEntities() {
        return entities;
    }

    public void clearEntities() {
        entities.clear();
    }

    /**
     * Removes the first element equal to entity, which for ImageEntity means the same object,
     * since it keeps Object's equals.
     */
    public void removeItem(Object entity) {
        entities.remove(entity);
    }

    public EntityClip getClipFor(Object entity) {
        return entity instanceof ImageEntity ? ((ImageEntity) entity).getClip() : null;
    }

    /**
     * Throws on an empty list or when the last element is not an ImageEntity, so callers must add
     * an entity before placing it.
     */
    private ImageEntity lastEntity() {
        return (ImageEntity) entities.get(entities.size() - 1);
    }

    // Places the entity added last: a photo fills its clip's bounds, anything else is centred on
    // rect at its own size.
    public void placeEntity(Context context, RectF rect, Path clip) {
        ImageEntity entity = lastEntity();
        RectF box = new RectF(rect);
        float scale = 1f;
        if (clip != null) {
            entity.setClip(new EntityClip(clip));
            // With a clip, the clip's bounds replace rect as the box to fill.
            clip.computeBounds(box, true);
            // The larger ratio makes the bitmap cover the box, and the clip trims the overflow: a
            // 600x600 photo in a 300x200 slot gets max(0.5, 0.333) = 0.5, giving a 300x300 picture
            // centred on the box.
            scale = Math.max(box.width() / entity.bitmap.getWidth(), box.height() / entity.bitmap.getHeight());
        }
        // setScale clears any earlier drag or pinch before the new placement.
        entity.matrix.setScale(scale, scale);
        entity.matrix.postTranslate(box.centerX() - entity.bitmap.getWidth() * scale / 2,
                box.centerY() - entity.bitmap.getHeight() * scale / 2);
    }

    // Centres the sticker added last on the frame, scaled to a third of the frame's width when
    // scaled is set; frameSize is the frame picture's size.
    public void placeSticker(Context context, boolean scaled, int[] frameSize) {
        ImageEntity entity = lastEntity();
        // A scaled sticker takes a third of the frame's drawn width: a 200 px bitmap in a 1056 px
        // wide frameRect gets 352 / 200 = 1.76.
        float scale = scaled ? frameRect.width() / 3f / entity.bitmap.getWidth() : 1f;
        entity.matrix.setScale(scale, scale);
        entity.matrix.postTranslate(frameRect.centerX() - entity.bitmap.getWidth() * scale / 2,
                frameRect.centerY() - entity.bitmap.getHeight() * scale / 2);
    }

    // Puts the resource's picture on the canvas as a sticker of its own size.
    public void applyResource(int resId) {
        ImageEntity entity = new ImageEntity(BitmapFactory.decodeResource(getResources(), resId), getResources());
        entity.setSticker(true);
        // With clipping off, the whole bitmap draws and is hit where it is placed.
        entity.setClipEnabled(false);
        addEntity(entity);
        placeSticker(getContext(), false, null);
    }

    // Marks the photo added last as filling that slot, so the slot shows no plus.
    public void setSlotIndex(int slot) {
        // Only a photo that placeEntity gave a clip has one, so for any other entity this does
        // nothing.
        EntityClip clip = lastEntity().getClip();
        if (clip != null) {
            clip.slot = slot;
        }
    }

    public void setPhotoNumber(int photoNumber) {
        this.photoNumber = photoNumber;
    }

    public int getSlotCount() {
        // There is one polygon per slot; a frame id with no polygons has no slots.
        float[][][] polygons = PhotoFrameApp.getShapePolygons(frameId);
        return polygons == null ? 0 : polygons.length;
    }

    public void setOnTapListener(CanvasTapListener listener) {
        tapListener = listener;
    }

    public void setOnButtonClickListener(CanvasButtonListener listener) {
        buttonListener = listener;
    }

    public void setPaintColor(int color) {
        brush.setColor(color);
    }

    public void setBrushSize(float width) {
        brush.setStrokeWidth(width);
    }

    public void setDrawMode(boolean drawMode) {
        this.drawMode = drawMode;
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            // The last stroke moves to the redo stack: after three strokes and two undos, one
            // stroke stays drawn and two are ready for redo.
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    // Where the plus of an empty slot stands, or null when the slot holds a photo.
    private RectF plusRect(int slot) {
        // A slot counts as filled when any entity's clip carries its index, so each slot check
        // scans all the entities.
        for (Object entity : entities) {
            EntityClip clip = ((ImageEntity) entity).getClip();
            if (clip != null && clip.slot == slot) {
                return null;
            }
        }
        // The slot's centre is given in frame-bitmap pixels and is scaled into frameRect: the
        // centre 400,600 of an 800x1200 frame in the rect above lands at 12 + 528 = 540, 168 + 792
        // = 960.
        float[] center = shapes.getCenterPoints(frameId)[slot];
        float x = frameRect.left + center[0] * frameRect.width() / frame.getWidth();
        float y = frameRect.top + center[1] * frameRect.height() / frame.getHeight();
        // The plus icon is centred on that point at its own pixel size.
        return new RectF(x - plusIcon.getWidth() / 2f, y - plusIcon.getHeight() / 2f,
                x + plusIcon.getWidth() / 2f, y + plusIcon.getHeight() / 2f);
    }

    private int slotAt(float x, float y) {
        // The frame check keeps plusRect from reading the size of a null frame.
        for (int slot = 0; frame != null && slot < getSlotCount(); slot++) {
            RectF rect = plusRect(slot);
            if (rect != null && rect.contains(x, y)) {
                return slot;
            }
        }
        return -1;
    }

    // Stickers and texts lie over the photos, so they are hit first, the top one first.
    private Object entityAt(float x, float y) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = entities.size() - 1; i >= 0; i--) {
                ImageEntity entity = (ImageEntity) entities.get(i);
                // Pass 0 takes stickers and pass 1 takes photos, each searched from the end of the
                // list.
                if (entity.isSticker() == (pass == 0) && entity.contains(x, y)) {
                    return entity;
                }
            }
        }
        return null;
    }

    private static float span(MotionEvent event) {
        // The distance between the first two pointers; callers use it only while two pointers are
        // down.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Pass 0 draws the photos, then the frame or texture covers them, then pass 1 draws the
        // stickers and texts on top.
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 1 && frame != null) {
                canvas.drawBitmap(texture != null ? texture : frame, null, frameRect, new Paint(Paint.FILTER_BITMAP_FLAG));
            }
            for (Object entity : entities) {
                if (((ImageEntity) entity).isSticker() == (pass == 1)) {
                    ((ImageEntity) entity).draw(canvas);
                }
            }
        }
        for (Pair<Path, Paint> drawn : strokes) {
            canvas.drawPath(drawn.first, drawn.second);
        }
        // The stroke in progress uses the live brush, so a colour or width change shows on it
        // before it is saved.
        if (stroke != null) {
            canvas.drawPath(stroke, brush);
        }
        for (int slot = 0; frame != null && plusIcon != null && slot < getSlotCount(); slot++) {
            RectF rect = plusRect(slot);
            if (rect != null) {
                canvas.drawBitmap(plusIcon, rect.left, rect.top, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // In draw mode every touch builds a stroke, and no touch moves or taps an entity.
        if (drawMode) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                stroke = new Path();
                stroke.moveTo(x, y);
            } else if (stroke != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                stroke.lineTo(x, y);
            } else if (stroke != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                stroke.lineTo(x, y);
                // A Paint copy fixes this stroke's colour and width against later brush changes.
                strokes.add(new Pair<Path, Paint>(stroke, new Paint(brush)));
                // A new stroke makes the undone strokes unreachable for redo.
                undone.clear();
                stroke = null;
            }
            invalidate();
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                touchedSlot = slotAt(x, y);
                // A plus under the finger takes priority over any entity beneath it.
                touched = touchedSlot < 0 ? entityAt(x, y) : null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                // A second finger marks the gesture as moved, so lifting it is never taken as a
                // tap; lastSpan is the pinch's starting distance.
                moved = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The gesture ends with the pinch, so the lifted finger does not make the entity jump.
                touched = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, with a slop of 24 px, a finger 20 px from where it went down still
                // counts as a tap.
                if (Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                }
                if (touched != null && moved) {
                    Matrix matrix = ((ImageEntity) touched).matrix;
                    if (event.getPointerCount() > 1) {
                        float span = span(event);
                        // Each step scales by the change since the last event, about the midpoint
                        // of the two fingers: a span going from 200 to 300 scales by 1.5.
                        matrix.postScale(span / lastSpan, span / lastSpan,
                                (x + event.getX(1)) / 2, (y + event.getY(1)) / 2);
                        lastSpan = span;
                    } else {
                        // One finger drags the entity by the distance moved since the last event.
                        matrix.postTranslate(x - lastX, y - lastY);
                    }
                }
                // Until the finger passes the slop, the drag counts from where it went down.
                if (moved) {
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && touchedSlot >= 0 && buttonListener != null) {
                    // The slot is passed 0-based and then 1-based: a tap on the first plus sends 0
                    // and 1.
                    buttonListener.onSlotTapped(touchedSlot, touchedSlot + 1);
                } else if (!moved && touched != null && tapListener != null) {
                    // The lift point and the entity's index in the list are passed along with it.
                    tapListener.onStickerTouched(touched, new TouchPoint(x, y), entities.indexOf(touched));
                }
                touched = null;
                break;
        }
        // Every event asks for a redraw, and every event is consumed.
        invalidate();
        return true;
    }
}
