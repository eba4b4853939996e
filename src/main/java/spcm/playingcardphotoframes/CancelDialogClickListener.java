/*
 * Only dismisses the dialog it holds; the canvas, preferences and other activity state are left
 * unchanged.
 */
package spcm.playingcardphotoframes;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener
  implements android.view.View.OnClickListener
{
  final Act_Photo_in_Frame frame;
  private final Dialog dialog;

  CancelDialogClickListener(Act_Photo_in_Frame act_photo_in_frame, Dialog dialog)
  {
    frame = act_photo_in_frame;
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    dialog.dismiss();
  }
}
