package spcm.playingcardphotoframes;

import android.graphics.Color;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * A tap on the texture menu: the item's id is its index in PhotoFrameApp.textures. A texture
 * covers the frame; the colour item opens a colour picker that fills the frame with its colour.
 */
class FilterItemClickListener implements View.OnClickListener {
    final Act_Photo_in_Frame editor;

    FilterItemClickListener(Act_Photo_in_Frame editor) {
        this.editor = editor;
    }

    public void onClick(View view) {
        int texture = PhotoFrameApp.textures[view.getId()];
        if (texture == R.drawable.image_text_4) {
            new AmbilWarnaDialog(editor, Color.RED, true, new FrameColorListener(this)).show();
        } else {
            editor.canvasView.setTextureBitmap(editor.createBlurredShadow(editor.applyTextureMask(texture)));
        }
    }
}
