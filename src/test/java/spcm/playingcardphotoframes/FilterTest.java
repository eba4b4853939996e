/*
 * Tests of the filter screen, both on its own and as used from the frame editor. The screen is
 * opened with an "inputpath" extra and shows one thumbnail per entry of FilterData.filters. On
 * done it answers RESULT_OK with a "savepath" to the filtered picture, or RESULT_CANCELED when no
 * filter was tapped. The last test carries the editor's own request through the screen and hands
 * the result back.
 */
package spcm.playingcardphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static spcm.playingcardphotoframes.EditorHarness.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.ViewGroup;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterTest {
    /**
     * Three different channel values let each filter's effect show in the result pixel.
     */
    private static final int SOURCE = Color.rgb(200, 100, 50);

    @Before
    public void setUp() {
        runTasksInline();
    }

    private static CollageEditorActivity open(Intent intent) {
        return Robolectric.buildActivity(CollageEditorActivity.class, intent).setup().get();
    }

    private static Intent filterIntent(File picture) {
        return new Intent(RuntimeEnvironment.getApplication(), CollageEditorActivity.class)
                .putExtra("inputpath", picture.getPath());
    }

    /**
     * Thumbnails are the children of filterViewSub in filter order, so position picks a filter by
     * index.
     */
    private static void tapFilter(CollageEditorActivity activity, int position) {
        ((ViewGroup) activity.findViewById(R.id.filterViewSub)).getChildAt(position).performClick();
        idle();
    }

    @Test
    public void tappedFilterIsSavedAndAnswered() throws Exception {
        CollageEditorActivity activity = open(filterIntent(writePicture("source", SOURCE, SOURCE)));
        ViewGroup thumbs = (ViewGroup) activity.findViewById(R.id.filterViewSub);
        assertEquals(com.photo.shape.collage.maker.filter.FilterData.filters.length, thumbs.getChildCount());

        tapFilter(activity, 3);
        activity.findViewById(R.id.filterDone).performClick();
        idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("savepath"));
        // Filter 3 must turn (200, 100, 50) into (55, 155, 205), each channel subtracted from 255.
        assertEquals(hex(Color.rgb(55, 155, 205)), hex(saved.getPixel(10, 10)));
    }

    @Test
    public void doneWithNoFilterAnswersNothing() throws Exception {
        CollageEditorActivity activity = open(filterIntent(writePicture("source", SOURCE, SOURCE)));
        activity.findViewById(R.id.filterDone).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void editorReplacesThePhotoWithTheFilteredOne() throws Exception {
        Act_Photo_in_Frame editor = editorWithPhoto(writePicture("source", SOURCE, SOURCE));
        float[] slot = slotCenter(editor);
        tap(editor.canvasView, slot[0], slot[1]);
        ShadowDialog.getLatestDialog().findViewById(R.id.double_filter).performClick();
        // The filter option starts the screen for result; that request is opened unchanged.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;

        CollageEditorActivity activity = open(request);
        tapFilter(activity, 1);
        activity.findViewById(R.id.filterDone).performClick();
        idle();
        // The screen's own result code and intent are handed to the editor as its activity result.
        shadowOf(editor).receiveResult(request, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        idle();

        ImageEntity photo = (ImageEntity) editor.canvasView.getEntities().get(0);
        int grey = photo.bitmap.getPixel(10, 10);
        // Filter 1 must give equal red, green and blue, so the replaced photo is grey and the
        // canvas draws that grey at the slot centre.
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        assertEquals(hex(grey), hex(pixel(drawCanvas(editor), slot[0], slot[1])));
    }
}
