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
			Context context, Bitmap bitmap1) {
		super();
		frame = act_photo_in_frame;
		this.context = context;
		width = bitmap1.getWidth();
		height = bitmap1.getHeight();
		bitmap = bitmap1;
	}

	// crops the bitmap to the bounding box of its non-transparent pixels
	private Bitmap cropTransparentBorder(Bitmap bitmap1) {
		// i and j start at the far edges and k and l at zero, so the first non-zero pixel replaces
		// them; the scan calls getPixel once per pixel, column by column.
		int i = bitmap1.getWidth();
		int j = bitmap1.getHeight();
		int k = 0;
		int l = 0;
		int i1 = 0;
		do {
			if (i1 >= bitmap1.getWidth()) {
				int j1 = l - i;
				int k1 = k - j;
				// Worked case: non-zero pixels spanning columns 2 to 5 and rows 3 to 7 give i=2,
				// l=5, j=3, k=7, so the crop is 4 by 5 from (2,3). An all-zero bitmap, or content
				// in a single row or column, is returned uncropped.
				if (j1 > 0 && k1 > 0) {
					bitmap1 = Bitmap.createBitmap(bitmap1, i, j, l - i + 1, k - j + 1);
				}
				return bitmap1;
			}
			for (int l1 = 0; l1 < bitmap1.getHeight(); l1++)
				if (bitmap1.getPixel(i1, l1) != 0) {
					if (j > l1)
						j = l1;
					int j2;
					if (k < l1)
						j2 = l1;
					else
						j2 = k;
					if (i > i1)
						i = i1;
					if (l < i1)
						l = i1;
					k = j2;
				}

			i1++;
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
