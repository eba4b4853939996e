package spcm.playingcardphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static spcm.playingcardphotoframes.EditorHarness.*;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextTest {

    @Before
    public void setUp() {
        runTasksInline();
    }

    private static void chooseSticker(Act_Photo_in_Frame editor, int category, int index) {
        editor.findViewById(R.id.main_sticker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(category).performClick();
        GridView grid = (GridView) dialog.findViewById(R.id.gridViewSticker);
        grid.getAdapter().getView(index, null, grid).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    private static ImageEntity entity(Act_Photo_in_Frame editor, int index) {
        return (ImageEntity) editor.canvasView.getEntities().get(index);
    }

    @Test
    public void stickersFromTwoCategoriesLandOnTheCanvas() throws Exception {
        Act_Photo_in_Frame editor = editorWithPhoto(writePicture("green", Color.GREEN, Color.GREEN));
        chooseSticker(editor, R.id.imgview_sticker_food, 0);
        chooseSticker(editor, R.id.imgview_sticker_love, 1);

        assertEquals(3, editor.canvasView.getEntities().size());
        assertEquals(Color.parseColor("#795548"), entity(editor, 1).bitmap.getPixel(64, 64));
        assertEquals(Color.parseColor("#e91e63"), entity(editor, 2).bitmap.getPixel(64, 80));
        assertTrue(entity(editor, 2).isSticker());
        float cx = editor.canvasView.frameRect.centerX();
        float cy = editor.canvasView.frameRect.centerY();
        assertEquals(hex(Color.parseColor("#e91e63")), hex(pixel(drawCanvas(editor), cx, cy + 5)));
    }

    @Test
    public void placedStickerIsDeletedOnlyOnYes() throws Exception {
        Act_Photo_in_Frame editor = editorWithPhoto(writePicture("green", Color.GREEN, Color.GREEN));
        chooseSticker(editor, R.id.imgview_sticker_emoji, 0);
        float cx = editor.canvasView.frameRect.centerX();
        float cy = editor.canvasView.frameRect.centerY() - 20;

        tap(editor.canvasView, cx, cy);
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
        editor.textInput.setText("Hello");

        dialog.findViewById(R.id.main_text_img_typeface).performClick();
        assertEquals(View.VISIBLE, editor.textGridView.getVisibility());
        editor.filterAdapter.getView(2, null, editor.textGridView).performClick();
        assertNotEquals(Typeface.DEFAULT, editor.textInput.getTypeface());

        dialog.findViewById(R.id.main_text_img_color).performClick();
        editor.toolAdapter.getView(2, null, editor.textColorGrid).performClick();
        assertEquals(Color.parseColor("#f44336"), editor.textInput.getCurrentTextColor());
        editor.toolAdapter.getView(TextColorClickListener.colors.length - 1, null, editor.textColorGrid).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, editor.textInput.getCurrentTextColor());

        dialog.findViewById(R.id.main_text_img_textures).performClick();
        assertEquals(View.VISIBLE, editor.textColorRow.getVisibility());
        editor.textureAdapter.getView(5, null, editor.textColorGrid2).performClick();
        assertEquals(Color.parseColor("#ffeb3b"), ((ColorDrawable) editor.textInput.getBackground()).getColor());
        ((android.widget.SeekBar) dialog.findViewById(R.id.main_text_seekbar)).setProgress(128);
        assertEquals(Color.argb(128, 255, 235, 59), ((ColorDrawable) editor.textInput.getBackground()).getColor());
        editor.textureAdapter.getView(1, null, editor.textColorGrid2).performClick();
        assertEquals(0, editor.textBackgroundColor);

        dialog.findViewById(R.id.main_text_img_align).performClick();
        assertEquals(Gravity.LEFT, editor.textInput.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        dialog.findViewById(R.id.main_text_img_done).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, editor.canvasView.getEntities().size());
        ImageEntity text = entity(editor, 0);
        assertTrue(text.isSticker());
        boolean red = false;
        for (int x = 0; x < text.bitmap.getWidth() && !red; x++) {
            for (int y = 0; y < text.bitmap.getHeight() && !red; y++) {
                red = text.bitmap.getPixel(x, y) == Color.RED;
            }
        }
        assertTrue("the text is drawn in its colour", red);
    }
}
