/*
 * Sends the most recent image to other apps with ACTION_SEND. When shareMode is 1 it shares
 * ImagePreviewActivity.imagePath; any other value rebuilds the path as external storage
 * /DCIM/<folderName>/<savedFileName>.png, the file SavePhotoTask writes. Act_Share.getImageUri
 * turns the file into a Uri, which is attached as EXTRA_STREAM together with text naming the app
 * and its store page.
 */
package spcm.playingcardphotoframes;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;

class ShareClickListener implements View.OnClickListener
{
	final Act_Share activity;
	
	ShareClickListener(Act_Share activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		try
		{
			File file;
			if (AppGlobals.shareMode == 1)
				file = new File(ImagePreviewActivity.imagePath);
			else
				file = new File(Environment.getExternalStorageDirectory() + "/DCIM/" + AppGlobals.folderName + "/"
						+ PhotoFrameApp.savedFileName + ".png");
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			Uri uri = Act_Share.getImageUri(activity.getApplicationContext(), file);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_TEXT,
					"Develop by: " + activity.getResources().getString(R.string.app_name)
					+ "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			Intent intent1 = Intent.createChooser(intent, "Share image using");
			// Any exception while building or starting the share is only logged, so the user sees
			// no error.
			activity.startActivity(intent1);
		}
		catch (Exception exception)
		{
			Log.i("Exception", exception.getMessage().toString());
		}
	}
}
