/*
 * Runs the same background step as LoadPictureTask on the constructor's path and the selected
 * sticker, but its dialog shows no message; afterwards it closes that dialog and redraws the
 * canvas.
 */
package spcm.playingcardphotoframes;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class ReloadPictureTask extends AsyncTask {
	private final String path;

	final Act_Photo_in_Frame frame;
	LoadingDialog progressDialog;

	ReloadPictureTask(Act_Photo_in_Frame act_photo_in_frame,
			String path) {
		super();
		frame = act_photo_in_frame;
		this.path = path;
	}

	protected Bitmap loadPicture(String as[]) {
		frame.replaceImageInPath(path, frame.selectedSticker.getMatrix(),
				frame.selectedSticker);
		return null;
	}

	protected void onPostExecute(Object obj) {
		finishLoading((Bitmap) obj);
	}

	protected void onPreExecute() {
		progressDialog = new LoadingDialog(frame);
		// An AsyncTask instance executes only once, so each reload needs a new task with its own
		// dialog.
		progressDialog.show();
	}

	protected void finishLoading(Bitmap bitmap) {
		progressDialog.dismiss();
		frame.canvasView.invalidate();
	}

	protected Object doInBackground(Object aobj[]) {
		return loadPicture((String[]) aobj);
	}
}
