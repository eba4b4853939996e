/*
 * Backs the sticker grid with an array of drawable ids, which setStickers can swap for another
 * category before redrawing the grid. Each cell shows its id and, when clicked, passes that id to
 * the PickerListener.
 */
package spcm.playingcardphotoframes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The sticker dialog's grid; a tap tells the listener the sticker's drawable id.
 */
public class StickerAdapter extends BaseAdapter {
    private final Context context;
    private final int cellLayout;
    /**
     * Not final, because setStickers replaces it, and getCount, getItem and getView all read
     * whichever array is current.
     */
    private int[] stickers;
    private final PickerListener listener;

    public StickerAdapter(Context context, int cellLayout, int[] stickers, PickerListener listener) {
        this.context = context;
        this.cellLayout = cellLayout;
        this.stickers = stickers;
        this.listener = listener;
    }

    // Shows another category.
    void setStickers(int[] stickers) {
        this.stickers = stickers;
        notifyDataSetChanged();
    }

    public int getCount() {
        return stickers.length;
    }

    public Object getItem(int position) {
        return stickers[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(cellLayout, parent, false));
        // Copied to a final local so the click listener keeps this cell's id. A recycled cell gets
        // a new listener on each bind, which replaces the old one.
        final int sticker = stickers[position];
        cell.setImageResource(sticker);
        cell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onImageResourceChosen(sticker);
            }
        });
        return cell;
    }
}
