/*
 * Finishes a flip started by SaveBitmapTask. In the background it hands the saved path, the
 * selected sticker and that sticker's matrix to Act_Photo_in_Frame.replaceImageInPath. On the UI thread it
 * then closes the dialog SaveBitmapTask opened, shows a short toast and redraws the canvas.
 */
package spcm.playingcardphotoframes;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

class FlipPhotoTask extends AsyncTask {
	private final String path;

	final Act_Photo_in_Frame frame;

	FlipPhotoTask(Act_Photo_in_Frame act_photo_in_frame,
			String path) {
		super();
		frame = act_photo_in_frame;
		this.path = path;
	}

	protected Bitmap flipPhoto(String as[]) {
		// Uses the constructor's path, not the execute arguments; selectedSticker must be non-null
		// here.
		frame.replaceImageInPath(path, frame.selectedSticker.getMatrix(),
				frame.selectedSticker);
		return null;
	}

	protected void onPostExecute(Object obj) {
		showFlipResult((Bitmap) obj);
	}

	protected void onPreExecute() {
	}

	protected void showFlipResult(Bitmap bitmap) {
		frame.layerManager.dismiss();
		Toast.makeText(frame, "Flip Photo Successfully", Toast.LENGTH_SHORT).show();
		frame.canvasView.invalidate();
	}

	protected Object doInBackground(Object aobj[]) {
		return flipPhoto((String[]) aobj);
	}
}
