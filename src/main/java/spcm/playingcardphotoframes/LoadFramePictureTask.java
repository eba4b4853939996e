/*
 * Shows a "Loading picture in frame" dialog, passes the first execute argument to
 * Act_Photo_in_Frame.addPhotoFrame in the background, then closes the dialog and redraws the canvas.
 */
package spcm.playingcardphotoframes;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class LoadFramePictureTask extends AsyncTask {
	final Act_Photo_in_Frame frame;
	LoadingDialog progressDialog;

	LoadFramePictureTask(Act_Photo_in_Frame act_photo_in_frame) {
		super();
		frame = act_photo_in_frame;
	}

	protected Bitmap loadFramePicture(String as[]) {
		// execute must receive at least one String, or as[0] throws.
		frame.addPhotoFrame(as[0]);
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
		return loadFramePicture((String[]) aobj);
	}
}
