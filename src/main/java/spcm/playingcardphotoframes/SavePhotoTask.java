/*
 * Saves the final picture. A progress dialog shows first; in the background the task crops away
 * empty borders, names the file from the app name and a timestamp, and calls saveBitmapToDcim. On
 * success it sets shareMode to 2 and opens Act_Share, where ShareClickListener finds the file
 * through PhotoFrameApp.savedFileName.
 */
package spcm.playingcardphotoframes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Calendar;

public class SavePhotoTask extends AsyncTask {
	private LoadingDialog progressDialog;

	private Context context;
	private Bitmap bitmap;
	private int width;
	private int height;
	private boolean saved;

	final Act_Photo_in_Frame frame;

	public SavePhotoTask(Act_Photo_in_Frame act_photo_in_frame,
			Context context, Bitmap bitmap) {
		super();
		frame = act_photo_in_frame;
		this.context = context;
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		this.bitmap = bitmap;
	}

	// crops the bitmap to the bounding box of its non-transparent pixels
	private Bitmap cropTransparentBorder(Bitmap source) {
		// left and top start at the far edges and right and bottom at zero, so the first non-zero
		// pixel replaces them; the scan calls getPixel once per pixel, column by column.
		int left = source.getWidth();
		int top = source.getHeight();
		int bottom = 0;
		int right = 0;
		int x = 0;
		do {
			if (x >= source.getWidth()) {
				int spanX = right - left;
				int spanY = bottom - top;
				// Worked case: non-zero pixels spanning columns 2 to 5 and rows 3 to 7 give left=2,
				// right=5, top=3, bottom=7, so the crop is 4 by 5 from (2,3). An all-zero bitmap, or
				// content in a single row or column, is returned uncropped.
				if (spanX > 0 && spanY > 0) {
					source = Bitmap.createBitmap(source, left, top, right - left + 1, bottom - top + 1);
				}
				return source;
			}
			for (int y = 0; y < source.getHeight(); y++)
				if (source.getPixel(x, y) != 0) {
					if (top > y)
						top = y;
					if (bottom < y)
						bottom = y;
					if (left > x)
						left = x;
					if (right < x)
						right = x;
				}

			x++;
		} while (true);
	}

	protected Void saveImage(Void avoid[]) {
		// With a zero dimension nothing is saved, saved stays false, and the failure toast
		// appears.
		if (width != 0 && height != 0) {
			bitmap = cropTransparentBorder(bitmap);
			PhotoFrameApp.savedFileName = context.getString(R.string.app_name) + "_"
					+ Calendar.getInstance().getTimeInMillis();
			saved = frame.saveBitmapToDcim("", 100, bitmap);
		}
		return null;
	}

	protected void showSaveResult(Void void1) {
		if (progressDialog != null)
			progressDialog.dismiss();
		if (saved) {
			Toast.makeText(context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
			// Mode 2 makes ShareClickListener build the path from savedFileName instead of using
			// ImagePreviewActivity.imagePath.
			AppGlobals.shareMode = 2;
			Intent intent = new Intent(context, Act_Share.class);
			context.startActivity(intent);
			frame.showAdOrLoad();
		} else {
			Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(void1);
	}

	protected Object doInBackground(Object aobj[]) {
		return saveImage((Void[]) aobj);
	}

	protected void onPostExecute(Object obj) {
		showSaveResult((Void) obj);
	}

	protected void onPreExecute() {
		progressDialog = new LoadingDialog(context);
		progressDialog.setMessage("Saving Photo...");
		progressDialog.show();
		super.onPreExecute();
	}
}
