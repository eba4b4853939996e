/*
 * Tests of stickers and text placed over the frame editor's photo. Stickers are chosen in the
 * sticker dialog by category and grid position and land as extra entities after the photo, drawn
 * above it. Tapping a sticker asks before deleting it. Text is styled through the text dialog's
 * typeface, colour, background and alignment panels and is then placed as one more sticker entity.
 * The last test sends raw two-finger events to pinch a sticker, then drags it, and checks that the
 * photo's matrix stays the same.
 */
package spcm.playingcardphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static spcm.playingcardphotoframes.EditorHarness.*;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native graphics mode gives the sticker, text and canvas bitmaps real pixels to check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextTest {

    @Before
    public void setUp() {
        runTasksInline();
    }

    /**
     * The chosen item's view is built straight from the adapter and clicked as a tap would be; the
     * dialog must close afterwards.
     */
    private static void chooseSticker(Act_Photo_in_Frame editor, int category, int index) {
        editor.findViewById(R.id.main_sticker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(category).performClick();
        GridView grid = (GridView) dialog.findViewById(R.id.gridViewSticker);
        grid.getAdapter().getView(index, null, grid).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Entity 0 is the photo from editorWithPhoto, and stickers follow in the order they were
     * added.
     */
    private static ImageEntity entity(Act_Photo_in_Frame editor, int index) {
        return (ImageEntity) editor.canvasView.getEntities().get(index);
    }

    @Test
    public void stickersFromTwoCategoriesLandOnTheCanvas() throws Exception {
        Act_Photo_in_Frame editor = editorWithPhoto(writePicture("green", Color.GREEN, Color.GREEN));
        chooseSticker(editor, R.id.imgview_sticker_food, 0);
        chooseSticker(editor, R.id.imgview_sticker_love, 1);

        // The photo plus two stickers; each sticker bitmap is checked at one pixel for its own
        // colour.
        assertEquals(3, editor.canvasView.getEntities().size());
        assertEquals(Color.parseColor("#795548"), entity(editor, 1).bitmap.getPixel(64, 64));
        assertEquals(Color.parseColor("#e91e63"), entity(editor, 2).bitmap.getPixel(64, 80));
        assertTrue(entity(editor, 2).isSticker());
        float cx = editor.canvasView.frameRect.centerX();
        float cy = editor.canvasView.frameRect.centerY();
        // The later sticker covers the frame centre, so its colour must show just below the centre
        // on the drawn canvas.
        assertEquals(hex(Color.parseColor("#e91e63")), hex(pixel(drawCanvas(editor), cx, cy + 5)));
    }

    @Test
    public void placedStickerIsDeletedOnlyOnYes() throws Exception {
        Act_Photo_in_Frame editor = editorWithPhoto(writePicture("green", Color.GREEN, Color.GREEN));
        chooseSticker(editor, R.id.imgview_sticker_emoji, 0);
        float cx = editor.canvasView.frameRect.centerX();
        // Twenty pixels above the centre lies on the emoji sticker, where a tap opens the yes/no
        // dialog.
        float cy = editor.canvasView.frameRect.centerY() - 20;

        tap(editor.canvasView, cx, cy);
        // No must keep both entities.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogNo).performClick();
        assertEquals(2, editor.canvasView.getEntities().size());

        tap(editor.canvasView, cx, cy);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialogYes).performClick();
        assertEquals(1, editor.canvasView.getEntities().size());
        assertFalse(entity(editor, 0).isSticker());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void textDialogStylesTheFieldAndDonePutsItOnTheCanvas() {
        AppUtils.screenHeight = 470; // as home stores it
        Act_Photo_in_Frame editor = openEditor(0);
        editor.findViewById(R.id.main_text).performClick();
        Dialog dialog = editor.textDialog;
        // The field is filled first so that the styles below are applied to real text.
        editor.textInput.setText("Hello");

        dialog.findViewById(R.id.main_text_img_typeface).performClick();
        assertEquals(View.VISIBLE, editor.textGridView.getVisibility());
        // Item 2 of the typeface grid must move the field off the default typeface.
        editor.filterAdapter.getView(2, null, editor.textGridView).performClick();
        assertNotEquals(Typeface.DEFAULT, editor.textInput.getTypeface());

        dialog.findViewById(R.id.main_text_img_color).performClick();
        editor.toolAdapter.getView(2, null, editor.textColorGrid).performClick();
        assertEquals(Color.parseColor("#f44336"), editor.textInput.getCurrentTextColor());
        // The last colour item opens an alert instead of setting a colour; its positive button
        // must leave red.
        editor.toolAdapter.getView(TextColorClickListener.colors.length - 1, null, editor.textColorGrid).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, editor.textInput.getCurrentTextColor());

        dialog.findViewById(R.id.main_text_img_textures).performClick();
        assertEquals(View.VISIBLE, editor.textColorRow.getVisibility());
        // Texture item 5 sets a solid #ffeb3b background. The seek bar then sets its alpha: 128
        // gives argb(128, 255, 235, 59), from 0xff = 255, 0xeb = 235 and 0x3b = 59.
        editor.textureAdapter.getView(5, null, editor.textColorGrid2).performClick();
        assertEquals(Color.parseColor("#ffeb3b"), ((ColorDrawable) editor.textInput.getBackground()).getColor());
        ((android.widget.SeekBar) dialog.findViewById(R.id.main_text_seekbar)).setProgress(128);
        assertEquals(Color.argb(128, 255, 235, 59), ((ColorDrawable) editor.textInput.getBackground()).getColor());
        // Item 1 must clear the background, leaving textBackgroundColor at 0.
        editor.textureAdapter.getView(1, null, editor.textColorGrid2).performClick();
        assertEquals(0, editor.textBackgroundColor);

        dialog.findViewById(R.id.main_text_img_align).performClick();
        // The mask drops vertical gravity bits, so that only the horizontal part is compared with
        // LEFT.
        assertEquals(Gravity.LEFT, editor.textInput.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        dialog.findViewById(R.id.main_text_img_done).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, editor.canvasView.getEntities().size());
        ImageEntity text = entity(editor, 0);
        assertTrue(text.isSticker());
        // Done must close the dialog and add the text as one sticker bitmap. The scan stops at the
        // first pure red pixel, red being the colour chosen above.
        boolean red = false;
        for (int x = 0; x < text.bitmap.getWidth() && !red; x++) {
            for (int y = 0; y < text.bitmap.getHeight() && !red; y++) {
                red = text.bitmap.getPixel(x, y) == Color.RED;
            }
        }
        assertTrue("the text is drawn in its colour", red);
    }

    /**
     * Builds a two-pointer event with pointers 0 and 1 at cx − half and cx + half on y = cy, so
     * their spacing is 2 × half. The arguments after the coordinates set meta and button state 0,
     * x and y precision 1, and device, edge flags, source and flags 0.
     */
    private static MotionEvent twoFingers(int action, float cx, float cy, float half) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = cx + (i == 0 ? -half : half);
            coords[i].y = cy;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchScalesAndDragMovesASticker() throws Exception {
        Act_Photo_in_Frame editor = editorWithPhoto(writePicture("green", Color.GREEN, Color.GREEN));
        chooseSticker(editor, R.id.imgview_sticker_flower, 0);
        ImageEntity sticker = entity(editor, 1);
        // Copied because the photo's live matrix object would change along with the photo and so
        // always equal itself.
        Matrix photoBefore = new Matrix(entity(editor, 0).matrix);
        float cx = editor.canvasView.frameRect.centerX();
        float cy = editor.canvasView.frameRect.centerY();
        // The sticker is taken as 128 × 128 in its own space; mapping that square through its
        // matrix gives its screen bounds.
        RectF before = new RectF(0, 0, 128, 128);
        sticker.matrix.mapRect(before);

        long now = SystemClock.uptimeMillis();
        // The first finger goes down at cx − 10, where pointer 0 of the two-finger events sits,
        // and pointer index 1 follows at cx + 10. Moving both to ±20 doubles the spacing from 20
        // to 40, so the sticker must scale by 2 about cx. The last finger lifts at cx − 20, where
        // it already is, so there is no drag.
        editor.canvasView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cx - 10, cy, 0));
        editor.canvasView.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, 10));
        editor.canvasView.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, cx, cy, 20));
        editor.canvasView.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, 20));
        editor.canvasView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, cx - 20, cy, 0));
        RectF pinched = new RectF(0, 0, 128, 128);
        sticker.matrix.mapRect(pinched);
        assertEquals(before.width() * 2, pinched.width(), 0.5f);
        assertEquals(before.centerX(), pinched.centerX(), 0.5f);

        // A drag of (30, 10) from the centre must move the sticker's centre by the same amount.
        drag(editor.canvasView, cx, cy, cx + 30, cy + 10);
        RectF moved = new RectF(0, 0, 128, 128);
        sticker.matrix.mapRect(moved);
        assertEquals(pinched.centerX() + 30, moved.centerX(), 0.5f);
        assertEquals(pinched.centerY() + 10, moved.centerY(), 0.5f);
        assertEquals("the photo under it stays", photoBefore, entity(editor, 0).matrix);
    }
}
