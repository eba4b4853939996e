/*
 * Turns a color chosen in an AmbilWarna dialog into the editor's frame: applyColorMask fills the
 * frame's shape with the color, createBlurredShadow adds its shadow, and canvasView.setTextureBitmap
 * receives the result; cancelling changes nothing.
 */
package spcm.playingcardphotoframes;

import yuku.ambilwarna.AmbilWarnaDialog;

class FrameColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
  final FilterItemClickListener host;

  FrameColorListener(FilterItemClickListener host)
  {
    this.host = host;
  }

  @Override
  public void onCancel(AmbilWarnaDialog dialog)
  {
  }

  @Override
  public void onOk(AmbilWarnaDialog dialog, int color)
  {
    host.editor.canvasView.setTextureBitmap(host.editor.createBlurredShadow(host.editor.applyColorMask(color)));
  }
}
