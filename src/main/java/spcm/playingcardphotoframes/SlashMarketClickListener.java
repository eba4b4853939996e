/*
 * From Act_Slash, opens this app's store page through a market: Uri when AppUtils.isOnline
 * reports a connection; otherwise a short toast asks the user to check it.
 */
package spcm.playingcardphotoframes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class SlashMarketClickListener implements View.OnClickListener
{
	final Act_Slash activity;
	
	SlashMarketClickListener(Act_Slash activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		// The outer try swallows any other exception without logging it.
		try
		{
			if (AppUtils.isOnline(activity.getApplicationContext()))
			{
				Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try
				{
					activity.startActivity(intent);
				}
				catch (ActivityNotFoundException e)
				{
					// Reached when no installed app handles market: links; the user gets a long
					// toast instead.
					Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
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
