/*
 * Robolectric tests of the frame editor, run through the shared harness. Each test opens an editor
 * and taps a slot. It then picks, replaces, flips, drags or saves a photo and checks the entity
 * list, bitmap pixels or pixels of the drawn canvas. Once a photo is placed, a slot tap opens an
 * options dialog, whose buttons are clicked by id. Saving tests read the PNG back from DCIM and
 * check the next started activity.
 */
package spcm.playingcardphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static spcm.playingcardphotoframes.EditorHarness.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native graphics mode makes Robolectric draw real pixels, which every colour check on bitmaps and
 * on the drawn canvas depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    @Before
    public void setUp() {
        // Runs before each test, whose assertions read results straight after a click and idle()
        // with no waiting.
        runTasksInline();
    }

    @Test
    public void pickedPhotoFillsTheSlotUnderTheFrame() throws Exception {
        Act_Photo_in_Frame editor = openEditor(2);
        float[] slot = slotCenter(editor);
        Bitmap before = drawCanvas(editor);
        assertTrue("a plus on the empty slot", near(Color.WHITE, pixel(before, slot[0], slot[1])));

        // Tapping the empty slot starts the picker; pick() answers it with an all-green picture,
        // which must become the only entity and fill the slot centre.
        tap(editor.canvasView, slot[0], slot[1]);
        pick(editor, writePicture("green", Color.GREEN, Color.GREEN));

        assertEquals(1, editor.canvasView.getEntities().size());
        Bitmap after = drawCanvas(editor);
        assertEquals(hex(Color.GREEN), hex(pixel(after, slot[0], slot[1])));
        // The frame's border is drawn over the photo, outside the slot.
        assertFalse(near(Color.GREEN, pixel(after, editor.canvasView.frameRect.left + 2, slot[1])));
    }

    /**
     * With a photo in place, a slot tap opens the options dialog. The latest shown dialog is
     * taken, the button with the given id is clicked, and idle() lets the work it starts finish.
     * The dialog is returned so callers can check whether it closed.
     */
    private static Dialog tapPhotoFor(Act_Photo_in_Frame editor, int option) {
        float[] slot = slotCenter(editor);
        tap(editor.canvasView, slot[0], slot[1]);
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(option).performClick();
        idle();
        return options;
    }

    /**
     * The placed photo is expected at entity 0; the cast fails if another kind of entity comes
     * first.
     */
    private static ImageEntity photo(Act_Photo_in_Frame editor) {
        return (ImageEntity) editor.canvasView.getEntities().get(0);
    }

    @Test
    public void replaceSwapsThePictureInTheSameSlot() throws Exception {
        Act_Photo_in_Frame editor = editorWithPhoto(writePicture("green", Color.GREEN, Color.GREEN));
        tapPhotoFor(editor, R.id.double_replace_image);
        pick(editor, writePicture("blue", Color.BLUE, Color.BLUE));

        // There must still be one entity, now blue and still clipped to slot 0, so replace swaps
        // the bitmap rather than adding a second photo.
        assertEquals(1, editor.canvasView.getEntities().size());
        assertEquals(Color.BLUE, photo(editor).bitmap.getPixel(5, 5));
        assertEquals(0, photo(editor).getClip().slot);
        float[] slot = slotCenter(editor);
        assertEquals(hex(Color.BLUE), hex(pixel(drawCanvas(editor), slot[0], slot[1])));
    }

    @Test
    public void flipMirrorsThePhoto() throws Exception {
        Act_Photo_in_Frame editor = editorWithPhoto(writePicture("halves", Color.RED, Color.BLUE));
        // The halves picture is red at x = 0; after a horizontal mirror, x = 0 shows blue and the
        // last column shows red.
        assertEquals(Color.RED, photo(editor).bitmap.getPixel(0, 20));
        tapPhotoFor(editor, R.id.double_flip_image);

        Bitmap flipped = photo(editor).bitmap;
        assertEquals(Color.BLUE, flipped.getPixel(0, 20));
        assertEquals(Color.RED, flipped.getPixel(flipped.getWidth() - 1, 20));
        // The flip must also leave the layer panel hidden.
        assertFalse(editor.layerManager.isShowing());
    }

    @Test
    public void cancelKeepsThePhoto() throws Exception {
        Act_Photo_in_Frame editor = editorWithPhoto(writePicture("green", Color.GREEN, Color.GREEN));
        Dialog options = tapPhotoFor(editor, R.id.double_btn_cancel);
        assertFalse(options.isShowing());
        assertEquals(Color.GREEN, photo(editor).bitmap.getPixel(5, 5));
    }

    @Test
    public void dragMovesThePhotoInsideItsSlot() throws Exception {
        Act_Photo_in_Frame editor = editorWithPhoto(writePicture("halves", Color.RED, Color.BLUE));
        float[] slot = slotCenter(editor);
        // Five pixels right of the centre the photo's blue half shows. Dragging 60 px right shifts
        // the photo, so the same screen point then falls on its red half.
        assertEquals(hex(Color.BLUE), hex(pixel(drawCanvas(editor), slot[0] + 5, slot[1])));
        drag(editor.canvasView, slot[0], slot[1], slot[0] + 60, slot[1]);
        assertEquals(hex(Color.RED), hex(pixel(drawCanvas(editor), slot[0] + 5, slot[1])));
    }

    @Test
    public void saveWritesThePictureAndOpensShare() throws Exception {
        // The folder is set directly because no home screen runs here to store it, and the
        // expected path below is built from it.
        AppGlobals.folderName = "Photo Frames";
        Act_Photo_in_Frame editor = editorWithPhoto(writePicture("green", Color.GREEN, Color.GREEN));
        editor.findViewById(R.id.main_save).performClick();
        idle();

        // savedFileName is read only after saving, so the check follows whatever name the editor
        // chose.
        File saved = new File(android.os.Environment.getExternalStorageDirectory(),
                "DCIM/Photo Frames/" + PhotoFrameApp.savedFileName + ".png");
        assertTrue(saved.getPath(), saved.exists());
        Bitmap picture = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        assertEquals(hex(Color.GREEN), hex(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)));
        // Saving must also start the share screen and set share mode 2.
        assertEquals(Act_Share.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, AppGlobals.shareMode);
    }

    @Test
    public void saveToAFileThatCannotBeOpenedFails() {
        Act_Photo_in_Frame editor = openEditor(0);
        PhotoFrameApp.savedFileName = "taken";
        // mkdirs makes the picture's own path a directory, so it cannot be opened as a file and
        // saveBitmapToDcim must return false.
        new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Photo Frames/taken.png").mkdirs();
        assertFalse(editor.saveBitmapToDcim("", 100, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void saveWithAnEmptySlotIsRefused() {
        Act_Photo_in_Frame editor = openEditor(0);
        // The slot of openEditor(0) is still empty, so save must only show the toast and start
        // nothing.
        editor.findViewById(R.id.main_save).performClick();
        idle();
        assertEquals("Please Add photo and create collage !!!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNotNull(editor);
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void cancelledPickAddsNothing() {
        Act_Photo_in_Frame editor = openEditor(0);
        float[] slot = slotCenter(editor);
        tap(editor.canvasView, slot[0], slot[1]);
        // The slot tap's request is replayed into a real picker activity, which starts its own
        // request in turn. Cancelling that request must finish the picker with RESULT_CANCELED.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, request).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        // The cancel is then passed back to the editor, which must add no entity.
        shadowOf(editor).receiveResult(request, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(editor.canvasView.getEntities().isEmpty());
    }

    @Test
    public void backClosesTheOpenPanelThenLeaves() {
        Act_Photo_in_Frame editor = openEditor(0);
        // Back closes an open frame panel first without leaving; only the back button then
        // finishes the activity.
        editor.findViewById(R.id.main_frame).performClick();
        assertTrue(editor.findViewById(R.id.main_include_frame).isShown());
        editor.onBackPressed();
        assertFalse(editor.findViewById(R.id.main_include_frame).isShown());
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.main_back).performClick();
        assertTrue(editor.isFinishing());
    }
}
