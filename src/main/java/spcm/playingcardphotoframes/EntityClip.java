package spcm.playingcardphotoframes;

import android.graphics.Path;

/**
 * The outline a photo is clipped to on the canvas, and the frame slot it fills (-1 for none yet).
 */
public class EntityClip {
    final Path path;
    int slot = -1;

    public EntityClip(Path path) {
        this.path = path;
    }
}
