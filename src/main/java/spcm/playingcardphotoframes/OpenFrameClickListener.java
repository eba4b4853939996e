/*
 * Opens Act_Frame and then calls showAd, but only when checkStoragePermission returns true;
 * otherwise the click does nothing here.
 */
package spcm.playingcardphotoframes;

import android.content.Intent;
import android.view.View;

class OpenFrameClickListener implements View.OnClickListener
{
	final Act_Slash activity;
	
	OpenFrameClickListener(Act_Slash activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		if (activity.checkStoragePermission())
		{
			Intent intent = new Intent(activity, Act_Frame.class);
			activity.startActivity(intent);
			activity.showAd();
		}
	}
}
