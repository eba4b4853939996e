/*
 * Closes the dialog and starts ImagePickerActivity for a result; request code 105 tags its reply in the
 * activity's onActivityResult.
 */
package spcm.playingcardphotoframes;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenPickerClickListener
  implements android.view.View.OnClickListener
{
  final Act_Photo_in_Frame frame;
  private final Dialog dialog;

  OpenPickerClickListener(Act_Photo_in_Frame act_photo_in_frame, Dialog dialog)
  {
    frame = act_photo_in_frame;
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    dialog.dismiss();
    frame.startActivityForResult(new Intent(frame, ImagePickerActivity.class), 105);
  }
}
