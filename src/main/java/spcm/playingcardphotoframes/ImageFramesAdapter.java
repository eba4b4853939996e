/*
 * Feeds a list of drawable ids to a list view: each cell is an ImageView inflated from the layout
 * given to the constructor and shows the id at its position.
 */
package spcm.playingcardphotoframes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The frame list's cells: one picture of a frame each.
 */
public class ImageFramesAdapter extends ArrayAdapter<Integer> {
    private final int itemLayout;

    public ImageFramesAdapter(Context context, int itemLayout, ArrayList<Integer> frames) {
        super(context, itemLayout, frames);
        this.itemLayout = itemLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and the item layout's root must be an ImageView or
        // this cast throws.
        ImageView view = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(itemLayout, parent, false));
        view.setImageResource(getItem(position));
        return view;
    }
}
