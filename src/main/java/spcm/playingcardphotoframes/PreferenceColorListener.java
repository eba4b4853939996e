/*
 * Stores a color picked in an AmbilWarna dialog in the given preferences, under "color_1" or
 * "color_2" depending on the activity's useSecondColor flag at the moment OK is pressed.
 */
package spcm.playingcardphotoframes;

import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

class PreferenceColorListener
  implements AmbilWarnaDialog.OnAmbilWarnaListener
{
  final Act_Photo_in_Frame frame;
  private final SharedPreferences preferences;

  PreferenceColorListener(Act_Photo_in_Frame act_photo_in_frame, SharedPreferences preferences)
  {
    frame = act_photo_in_frame;
    this.preferences = preferences;
  }

  @Override
  public void onCancel(AmbilWarnaDialog dialog)
  {
  }

  @Override
  public void onOk(AmbilWarnaDialog dialog, int color)
  {
    // The second color is only saved; only the first color is also pushed to the canvas through
    // setPaintColor.
    if (frame.useSecondColor)
    {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putInt("color_2", color);
      // commit writes synchronously on the UI thread.
      editor.commit();
      return;
    }
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt("color_1", color);
    editor.commit();
    frame.canvasView.setPaintColor(color);
  }
}
