/*
 * Robolectric tests of the editor's menus, run with native graphics so canvas pixels are really
 * drawn and can be checked. They cover three things: changing frames keeps the placed photo,
 * textures and the custom colour recolour the frame border, and freehand strokes follow the brush
 * width, undo, redo and the chosen paint colour.
 */
package spcm.playingcardphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static spcm.playingcardphotoframes.EditorHarness.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorMenuTest {

    @Before
    public void setUp() {
        // Set before any editor opens, so the editor's AsyncTasks finish inside the helper calls.
        runTasksInline();
    }

    private static void click(Act_Photo_in_Frame editor, int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    private static int border(Act_Photo_in_Frame editor) {
        // Samples the point 8 pixels right of and 15 pixels below the frame rectangle's corner,
        // which these tests treat as lying on the border.
        return pixel(drawCanvas(editor), editor.canvasView.frameRect.left + 8, editor.canvasView.frameRect.top + 15);
    }

    private static void pressOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void anotherFrameKeepsThePhotoPlaced() throws Exception {
        Act_Photo_in_Frame editor = editorWithPhoto(writePicture("green", Color.GREEN, Color.GREEN));
        click(editor, R.id.main_frame);
        LinearLayout frames = (LinearLayout) editor.findViewById(R.id.linear_frame);
        assertEquals(PhotoFrameApp.shapeDrawables.length, frames.getChildCount());
        // Child 5 is another frame, and its image has #1e88e5 at pixel (10, 10), which is checked
        // below.
        frames.getChildAt(5).performClick();
        idle();

        assertEquals(Color.parseColor("#1e88e5"), editor.canvasView.getImage().getPixel(10, 10));
        assertEquals(1, editor.canvasView.getEntities().size());
        // The photo stays the only entity, keeps slot 0 in the new frame, and its slot centre
        // still shows green.
        assertEquals(0, ((ImageEntity) editor.canvasView.getEntities().get(0)).getClip().slot);
        float[] slot = slotCenter(editor);
        assertEquals(hex(Color.GREEN), hex(pixel(drawCanvas(editor), slot[0], slot[1])));
        assertEquals(View.GONE, editor.findViewById(R.id.main_include_frame).getVisibility());
    }

    @Test
    public void textureAndColourItemRecolourTheFrame() {
        Act_Photo_in_Frame editor = openEditor(0);
        click(editor, R.id.main_texture);
        LinearLayout textures = (LinearLayout) editor.findViewById(R.id.linear_filter);
        assertEquals(PhotoFrameApp.textures.length, textures.getChildCount());

        textures.getChildAt(1).performClick();
        // near accepts channel drift under 12 for the textures, while the custom colour below must
        // match exactly.
        assertTrue(hex(border(editor)), near(Color.parseColor("#8d6e63"), border(editor)));
        textures.getChildAt(2).performClick();
        assertTrue(hex(border(editor)), near(Color.parseColor("#26a69a"), border(editor)));

        // The last item opens a colour dialog, and after OK the border is expected to be exactly
        // red.
        textures.getChildAt(textures.getChildCount() - 1).performClick();
        idle();
        pressOk();
        assertEquals(hex(Color.RED), hex(border(editor)));
    }

    @Test
    public void strokesUndoRedoBrushAndColour() {
        Act_Photo_in_Frame editor = openEditor(0);
        click(editor, R.id.main_draw);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.linear_draw_hand2).getVisibility());
        // The expected paint is whatever preference color_1 holds, with -845543 only as the
        // fallback when it is unset.
        int paint = PreferenceManager.getDefaultSharedPreferences(editor).getInt("color_1", -845543);
        float[] slot = slotCenter(editor);
        float x = slot[0];

        // The first stroke is drawn 60 pixels above the slot centre at the starting width, and the
        // second, after the bar is set to 40, 60 pixels below it.
        drag(editor.canvasView, x - 40, slot[1] - 60, x + 40, slot[1] - 60);
        SeekBar brush = (SeekBar) editor.findViewById(R.id.seekbar_draw_hand);
        brush.setProgress(40);
        drag(editor.canvasView, x - 40, slot[1] + 60, x + 40, slot[1] + 60);
        Bitmap drawn = drawCanvas(editor);
        assertEquals(hex(paint), hex(pixel(drawn, x, slot[1] - 60)));
        assertEquals(hex(paint), hex(pixel(drawn, x, slot[1] + 60)));
        // Twelve pixels off the first stroke's line stays transparent, while 12 pixels off the
        // second is painted, showing that the bar's progress sets the stroke width.
        assertEquals("width 10 stays thin", 0, pixel(drawn, x, slot[1] - 48));
        assertEquals("width 40 reaches further", hex(paint), hex(pixel(drawn, x, slot[1] + 72)));
        assertTrue("drawing does not move or tap entities", editor.canvasView.getEntities().isEmpty());

        // The fifth draw tool removes the last stroke and the sixth restores it, and the earlier
        // stroke is untouched throughout.
        click(editor, R.id._draw_hand5);
        assertEquals(0, pixel(drawCanvas(editor), x, slot[1] + 60));
        assertEquals(hex(paint), hex(pixel(drawCanvas(editor), x, slot[1] - 60)));
        click(editor, R.id._draw_hand6);
        assertEquals(hex(paint), hex(pixel(drawCanvas(editor), x, slot[1] + 60)));

        // Seeds color_1 with red before the colour dialog opens. OK is expected to keep it, and
        // the next stroke is drawn in red.
        PreferenceManager.getDefaultSharedPreferences(editor).edit().putInt("color_1", Color.RED).commit();
        click(editor, R.id._draw_hand4);
        pressOk();
        assertEquals(Color.RED, PreferenceManager.getDefaultSharedPreferences(editor).getInt("color_1", 0));
        drag(editor.canvasView, x - 40, slot[1] + 120, x + 40, slot[1] + 120);
        assertEquals(hex(Color.RED), hex(pixel(drawCanvas(editor), x, slot[1] + 120)));

        // The seventh draw tool closes the draw bar.
        click(editor, R.id._draw_hand7);
        assertFalse(editor.findViewById(R.id.linear_draw_hand2).isShown());
    }
}
