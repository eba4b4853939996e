/*
 * Closes the dialog and opens CollageEditorActivity, passing the bound item's image path as the
 * "inputpath" extra.
 */
package spcm.playingcardphotoframes;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenEditorClickListener
  implements android.view.View.OnClickListener
{
  final Act_Photo_in_Frame frame;
  private final Dialog dialog;
  private final Object item;

  OpenEditorClickListener(Act_Photo_in_Frame act_photo_in_frame, Dialog dialog, Object item)
  {
    frame = act_photo_in_frame;
    this.dialog = dialog;
    this.item = item;
  }

  public void onClick(View view)
  {
    dialog.dismiss();
    Intent intent = new Intent(frame, CollageEditorActivity.class);
    // The item must be an ImageEntity, or this cast throws ClassCastException.
    intent.putExtra("inputpath", ((ImageEntity)item).getPath());
    // Request code 101 tags the editor's reply in the activity's onActivityResult.
    frame.startActivityForResult(intent, 101);
  }
}
