/*
 * Removes the item bound at construction from the activity's canvas, then redraws the canvas and
 * closes the dialog.
 */
package spcm.playingcardphotoframes;

import android.app.Dialog;
import android.view.View;

class DeleteItemClickListener
  implements android.view.View.OnClickListener
{
  final Act_Photo_in_Frame frame;
  private final Object item;
  private final Dialog dialog;

  DeleteItemClickListener(Act_Photo_in_Frame act_photo_in_frame, Object item, Dialog dialog)
  {
    frame = act_photo_in_frame;
    this.item = item;
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    frame.canvasView.removeItem(item);
    // Without this redraw, the removed item would stay visible until the next repaint.
    frame.canvasView.invalidate();
    dialog.dismiss();
  }
}
