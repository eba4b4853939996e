/*
 * Turns a color chosen in an AmbilWarna dialog into the editor's background: createColorBitmap
 * builds a bitmap from the color, prepareBackground processes it, and canvasView.set2 receives the
 * result; cancelling changes nothing.
 */
package spcm.playingcardphotoframes;

import yuku.ambilwarna.AmbilWarnaDialog;

class FrameColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
  final FrameEditorHost host;

  FrameColorListener(FrameEditorHost frameeditorhost)
  {
    host = frameeditorhost;
  }

  @Override
  public void onCancel(AmbilWarnaDialog dialog)
  {
  }

  @Override
  public void onOk(AmbilWarnaDialog dialog, int i)
  {
    host.editor.canvasView.set2(host.editor.prepareBackground(host.editor.createColorBitmap(i)));
  }
}
