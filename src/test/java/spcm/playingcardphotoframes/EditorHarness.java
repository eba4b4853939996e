/*
 * Test helpers that drive the photo editor under Robolectric. They open it on a frame, dispatch
 * touches, answer its picture request through ImagePickerActivity, and render the canvas to a
 * bitmap so pixels can be read. Each gesture helper drains the main looper, so a test can assert
 * as soon as the helper returns.
 */
package spcm.playingcardphotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Drives the editor as a person would: opens it on a frame, taps, picks pictures, reads pixels. */
class EditorHarness {

    static void runTasksInline() {
        // Makes paused-looper AsyncTasks run on the calling thread, so any task the editor starts
        // finishes on the spot. Tests call this in setUp, before any editor opens.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        // Runs every task queued on the paused main looper; without this, posted work stays
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Act_Photo_in_Frame openEditor(int frameIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_Photo_in_Frame.class)
                .putExtra("frame", PhotoFrameApp.shapeDrawables[frameIndex]);
        // setup takes the activity through create, start, postCreate, resume and visible, so its
        // views exist before a test touches them.
        return Robolectric.buildActivity(Act_Photo_in_Frame.class, intent).setup().get();
    }

    /** A picture file, its left half one colour and its right half another. */
    static File writePicture(String name, int left, int right) throws Exception {
        // Columns 30 to 59 get the right colour and columns 0 to 29 keep the left one. PNG is
        // lossless, so every pixel reads back exactly as written.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        for (int x = 30; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                bitmap.setPixel(x, y, right);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void drag(View view, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
    }

    /** The centre of the frame's one slot, on the canvas. */
    static float[] slotCenter(Act_Photo_in_Frame editor) {
        FrameCanvasView canvas = editor.canvasView;
        Bitmap frame = canvas.getImage();
        // 245 and 397 are in the frame bitmap's own pixels and are scaled onto the drawn frame
        // rectangle. For example, a 490-wide bitmap drawn 980 wide from left 20 gives x = 20 +
        // 245*980/490 = 510.
        return new float[]{canvas.frameRect.left + 245 * canvas.frameRect.width() / frame.getWidth(),
                canvas.frameRect.top + 397 * canvas.frameRect.height() / frame.getHeight()};
    }

    /**
     * Answers the editor's picker request with the file: the picker activity is run, its system
     * pick answered with the file's Uri, and its answer handed back to the editor.
     */
    static void pick(Activity editor, File file) {
        // The next-started request is taken off the queue, so each later pick needs a new request
        // from the editor first.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), request.intent.getComponent().getClassName());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, request.intent).setup().get();
        Intent getContent = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        // The picker copies the file during this call, so its result code and path extra are
        // already set when the next line reads them. A failed copy would leave RESULT_CANCELED.
        shadowOf(picker).receiveResult(getContent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The editor's own intent is passed back so Robolectric can match the result to the
        // request code the editor used.
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    static Act_Photo_in_Frame editorWithPhoto(File photo) {
        Act_Photo_in_Frame editor = openEditor(2);
        float[] slot = slotCenter(editor);
        // Tapping the slot centre is what makes the editor ask for a picture, and pick then
        // answers that request.
        tap(editor.canvasView, slot[0], slot[1]);
        pick(editor, photo);
        return editor;
    }

    static Bitmap drawCanvas(Act_Photo_in_Frame editor) {
        // Draws the laid-out canvas view into a bitmap of the same size, so pixels are read in
        // view coordinates. A zero-size view would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(editor.canvasView.getWidth(), editor.canvasView.getHeight(), Bitmap.Config.ARGB_8888);
        editor.canvasView.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int pixel(Bitmap bitmap, float x, float y) {
        return bitmap.getPixel((int) x, (int) y);
    }

    static String hex(int color) {
        return String.format("#%08X", color);
    }

    static boolean near(int expected, int actual) {
        // True only when every channel, alpha included, differs by less than 12. For example,
        // #FF0A0000 against #FF000000 differs by 10 in red and passes, while a difference of 12
        // fails.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12 && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12 && Math.abs(Color.alpha(expected) - Color.alpha(actual)) < 12;
    }
}
