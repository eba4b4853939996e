/*
 * Adapts an array of font asset paths for a grid. The item at each position is its path and the id
 * is the position itself. Each cell is a new TextView that shows a fixed sample in that typeface,
 * and a tap on it calls applyFont on the PickerListener with the path.
 */
package spcm.playingcardphotoframes;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A grid of the text dialog's fonts, each cell a sample in its font. A tap tells the listener the
 * font's asset path.
 */
public class FilterAdapter extends BaseAdapter {
    private final Context context;
    private final String[] fontPaths;
    private final PickerListener listener;

    public FilterAdapter(Context context, String[] fontPaths, PickerListener listener) {
        this.context = context;
        this.fontPaths = fontPaths;
        this.listener = listener;
    }

    public int getCount() {
        return fontPaths.length;
    }

    public Object getItem(int position) {
        return fontPaths[position];
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is not reused, so each call builds a new cell and loads the typeface from the
     * assets again.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView cell = new TextView(context);
        cell.setText("Abcd");
        cell.setTextSize(20);
        cell.setGravity(Gravity.CENTER);
        cell.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
        cell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // position is final, so the click handler reports the path of the cell it belongs
                // to.
                listener.applyFont(fontPaths[position]);
            }
        });
        return cell;
    }
}
