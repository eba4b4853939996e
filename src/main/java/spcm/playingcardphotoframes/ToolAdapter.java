/*
 * Builds one grid cell per colour string: a TextView filled with that colour, labelled by label,
 * and calling choose with the parsed colour when clicked. Subclasses override choose and label to
 * send the colour to a different listener method and to mark other cells.
 */
package spcm.playingcardphotoframes;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A grid of text colours; "#123123" is the picker's cell. A tap tells the listener the colour.
 */
public class ToolAdapter extends BaseAdapter {
    final Context context;
    final String[] colors;
    final PickerListener listener;

    public ToolAdapter(Context context, String[] colors, PickerListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    void choose(int color) {
        listener.onTextColorChosen(color);
    }

    String label(String color) {
        return color.equals("#123123") ? "+" : "";
    }

    public int getCount() {
        return colors.length;
    }

    public Object getItem(int position) {
        return colors[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so every
        // entry in colors must be a valid colour string.
        final int color = Color.parseColor(colors[position]);
        // A new cell is built on every call, and convertView is ignored.
        TextView cell = new TextView(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (40 * context.getResources().getDisplayMetrics().density)));
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundColor(color);
        // The text is black when the channel sum exceeds 382, about half of 765. For example,
        // #2196f3 gives 33+150+243 = 426, so black, while #f44336 gives 244+67+54 = 365, so white.
        cell.setTextColor(Color.red(color) + Color.green(color) + Color.blue(color) > 382 ? Color.BLACK : Color.WHITE);
        cell.setText(label(colors[position]));
        cell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choose(color);
            }
        });
        return cell;
    }
}
