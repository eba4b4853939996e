/*
 * Tints the text input's background with the RGB of textBackgroundColor and uses the seek bar's
 * progress as the alpha.
 */
package spcm.playingcardphotoframes;

import android.graphics.Color;
import android.widget.SeekBar;

class AlphaSeekBarListener
  implements android.widget.SeekBar.OnSeekBarChangeListener
{
  final Act_Photo_in_Frame frame;

  AlphaSeekBarListener(Act_Photo_in_Frame act_photo_in_frame)
  {
    frame = act_photo_in_frame;
  }

  public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
  {
    // Progress becomes alpha directly, in the 0 to 255 range; for example, progress 128 with
    // 0xFFFF0000 gives 0x80FF0000.
    frame.textInput.setBackgroundColor(Color.argb(progress, Color.red(frame.textBackgroundColor), Color.green(frame.textBackgroundColor), Color.blue(frame.textBackgroundColor)));
  }

  public void onStartTrackingTouch(SeekBar seekbar)
  {
  }

  public void onStopTrackingTouch(SeekBar seekbar)
  {
  }
}
