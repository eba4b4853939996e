/*
 * Closes the dialog it was built with and does nothing else; no canvas or activity state changes.
 */
package spcm.playingcardphotoframes;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener
  implements android.view.View.OnClickListener
{
  final Act_Photo_in_Frame frame;
  private final Dialog dialog;

  DismissDialogClickListener(Act_Photo_in_Frame act_photo_in_frame, Dialog dialog)
  {
    frame = act_photo_in_frame;
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    dialog.dismiss();
  }
}
