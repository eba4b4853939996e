/*
 * Opens AppUtils.moreAppsUrl with ACTION_VIEW when AppUtils.isOnline reports a
 * connection; otherwise a short toast asks the user to check it.
 */
package spcm.playingcardphotoframes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class PlayStoreLinkClickListener implements View.OnClickListener
{

	final Act_Share activity;
	
	PlayStoreLinkClickListener(Act_Share activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		// Any exception other than ActivityNotFoundException is caught here and dropped silently.
		try
		{
			if (AppUtils.isOnline(activity.getApplicationContext()))
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.moreAppsUrl));
				try
				{
					activity.startActivity(intent);
				}
				catch (ActivityNotFoundException e)
				{
					// Shown as a long toast when no installed app can view the URL.
					Toast.makeText(activity, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
				}
			} else
			{
				Toast.makeText(activity.getApplicationContext(), "Please check your data connection...", Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception exception)
		{
		}
	}
}
