/*
 * Starts a flip of the bound image. It decodes the item's file, scaled to screen size, into
 * frame.baseBitmap, flips it along Aaadis, and hands the result to SaveBitmapTask, which writes a
 * temp file and then runs FlipPhotoTask on it.
 */
package spcm.playingcardphotoframes;

import android.app.Dialog;
import android.graphics.Point;
import android.view.View;

import com.photo.shape.collage.maker.util.BitmapUtil;

class FlipItemClickListener
  implements android.view.View.OnClickListener
{
  final Act_Photo_in_Frame frame;
  private final Dialog dialog;
  private final Object item;

  FlipItemClickListener(Act_Photo_in_Frame act_photo_in_frame, Dialog dialog, Object item)
  {
    frame = act_photo_in_frame;
    this.dialog = dialog;
    this.item = item;
  }

  public void onClick(View view)
  {
    dialog.dismiss();
    Point point = frame.getDisplaySize();
    frame.baseBitmap = BitmapUtil.decodeScaledBitmap(frame, point.x, point.y, true, null, ((ImageEntity)item).getPath());
    try
    {
      // If decoding returned null, nothing more happens, and the dialog is already closed.
      if (frame.baseBitmap != null)
      {
        // saveBitmapToFile does not read this lastPath argument; it sets lastPath itself to the
        // new temp file.
        new SaveBitmapTask(frame, Act_Photo_in_Frame.flipBitmap(frame.baseBitmap, FlipAxis.Aaadis)).execute(new String[] {
          frame.lastPath
        });
        return;
      }
    }
    catch (Exception exception1)
    {
      exception1.printStackTrace();
      return;
    }
  }
}
