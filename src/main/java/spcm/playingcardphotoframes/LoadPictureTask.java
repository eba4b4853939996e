/*
 * Shows a "Loading picture in frame" dialog and, in the background, hands the constructor's path,
 * the selected sticker and its matrix to Act_Photo_in_Frame.replaceImageInPath. It then closes the dialog
 * and redraws the canvas.
 */
package spcm.playingcardphotoframes;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class LoadPictureTask extends AsyncTask {
	private final String path;

	final Act_Photo_in_Frame frame;
	LoadingDialog progressDialog;

	LoadPictureTask(Act_Photo_in_Frame act_photo_in_frame,
			String path) {
		super();
		frame = act_photo_in_frame;
		this.path = path;
	}

	protected Bitmap loadPicture(String as[]) {
		// The execute arguments are ignored; selectedSticker must be non-null, or this throws off
		// the UI thread.
		frame.replaceImageInPath(path, frame.selectedSticker.getMatrix(),
				frame.selectedSticker);
		return null;
	}

	protected void onPostExecute(Object obj) {
		finishLoading((Bitmap) obj);
	}

	protected void onPreExecute() {
		progressDialog = new LoadingDialog(frame);
		progressDialog.setMessage("Loading picture in frame");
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
