/*
 * Adds one thumbnail for each entry of PhotoFrameApp.shapeDrawables to the given list, in that
 * array's order. Each entry serves both as the image resource shown and as the frame id passed to
 * onFrameChanged.
 */
package spcm.playingcardphotoframes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Fills the editor's frame menu with a thumbnail of each frame; a tap asks for that frame.
 */
public class FrameListBuilder {

    public static void build(Context context, LinearLayout list, final PickerListener listener, int collageType) {
        float density = context.getResources().getDisplayMetrics().density;
        for (final int frameId : PhotoFrameApp.shapeDrawables) {
            ImageView thumb = new ImageView(context);
            thumb.setImageResource(frameId);
            thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
            thumb.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onFrameChanged(frameId);
                }
            });
            // Cells are 48 by 80 dp converted to pixels and truncated to int, for example 96 by
            // 160 px at density 2.
            list.addView(thumb, new LinearLayout.LayoutParams((int) (48 * density), (int) (80 * density)));
        }
    }
}
