/*
 * Tests of the path from a saved picture to sharing it. LegacyMediaStore is registered under the
 * media store authority, so the app's path lookups and inserts land in its list, which the tests
 * then read. One test saves from the editor and follows into the share screen. The other lists
 * saved pictures in the creations screen, then previews, shares and deletes one.
 */
package spcm.playingcardphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static spcm.playingcardphotoframes.EditorHarness.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Native graphics mode lets the saved and shown pictures hold real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareCreationTest {

    @Before
    public void setUp() {
        runTasksInline();
    }

    @Test
    public void savedPictureIsShownAndShared() throws Exception {
        // LegacyMediaStore gives its first insert id 1, since the id is the list size after
        // adding; so the shared stream below must end in "1".
        LegacyMediaStore media = Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        // Building home stores the app name as the folder name, which the expected saved path
        // below uses.
        Act_Slash home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        Act_Photo_in_Frame editor = editorWithPhoto(writePicture("green", Color.GREEN, Color.GREEN));
        editor.findViewById(R.id.main_save).performClick();
        idle();
        Act_Share share = Robolectric.buildActivity(Act_Share.class, shadowOf(editor).getNextStartedActivity()).setup().get();

        ImageView shown = (ImageView) share.findViewById(R.id.imageView_share);
        Drawable loading = shown.getDrawable();
        // The shown drawable changes only after setup, so the view is polled until it differs from
        // the first one. The poll runs up to 100 rounds of 50 ms, 5 s in all, idling each round.
        for (int i = 0; i < 100 && shown.getDrawable() == loading; i++) {
            Thread.sleep(50);
            idle();
        }
        Bitmap picture = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertEquals(hex(Color.GREEN), hex(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)));

        share.findViewById(R.id.img_all).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The share button wraps an ACTION_SEND in a chooser, and its stream must be the media
        // store row for the saved file.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/" + home.getString(R.string.app_name) + "/"
                + PhotoFrameApp.savedFileName + ".png").getPath(), media.paths.get(0));
    }

    /**
     * Writes a blank 20 × 20 PNG into the DCIM folder named by AppGlobals.folderName and returns
     * it. The folder is created first so that the stream can open.
     */
    private static File savedPicture(String name) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/" + AppGlobals.folderName);
        folder.mkdirs();
        File file = new File(folder, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void creationsListPreviewDeleteAndShare() throws Exception {
        LegacyMediaStore media = Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        Act_Slash home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        savedPicture("Photo Frames_1");
        File second = savedPicture("Photo Frames_2");
        home.findViewById(R.id.my_craetion).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MyCreation.class.getName(), open.getComponent().getClassName());

        ActivityController<MyCreation> creations = Robolectric.buildActivity(MyCreation.class, open).setup();
        GridView grid = (GridView) creations.get().findViewById(R.id.gridViewCreations);
        // Both files must be listed; position 1 is the second file, which opens in the preview
        // with share mode 1.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        Intent preview = shadowOf(creations.get()).getNextStartedActivity();
        assertEquals(second.getAbsolutePath(), preview.getStringExtra("imgPath"));
        assertEquals(1, AppGlobals.shareMode);

        ImagePreviewActivity viewer = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        viewer.findViewById(R.id.img_share).performClick();
        assertEquals(Act_Share.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        // The share screen is built with no intent, yet the row it shares must still be the second
        // file's path.
        Act_Share share = Robolectric.buildActivity(Act_Share.class).setup().get();
        share.findViewById(R.id.img_all).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(second.getAbsolutePath(), media.paths.get(0));
        share.findViewById(R.id.img_rate_us).performClick();
        assertEquals("market://details?id=" + share.getPackageName(), shadowOf(share).getNextStartedActivity().getDataString());
        share.findViewById(R.id.img_more_apps).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=" + share.getString(R.string.app_developer_name),
                shadowOf(share).getNextStartedActivity().getDataString());

        // Delete asks first; yes must remove the file and close the preview. Pausing and resuming
        // the list then reloads it down to one item.
        viewer.findViewById(R.id.img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(second.exists());
        assertTrue(viewer.isFinishing());
        creations.pause().resume();
        assertEquals(1, grid.getAdapter().getCount());
    }
}
