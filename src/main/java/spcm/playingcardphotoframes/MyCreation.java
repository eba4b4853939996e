/*
 * Shows the saved picture paths from AppGlobals.savedImages in a grid, decodes each cell from its
 * file, and opens the preview screen for a tapped one. The adapter wraps that shared list itself
 * rather than a snapshot, so entries removed elsewhere disappear once onResume asks the grid to
 * redraw.
 */
package spcm.playingcardphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * A grid of the saved pictures in AppGlobals.savedImages. A tap previews one, in share mode 1.
 */
public class MyCreation extends Activity {
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        GridView grid = (GridView) findViewById(R.id.gridViewCreations);
        // The list passed here is the global one, so a position in the grid is also a position in
        // AppGlobals.savedImages, which the click handler relies on.
        adapter = new ArrayAdapter<String>(this, R.layout.creation_grid_item, AppGlobals.savedImages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = (ImageView) (convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.creation_grid_item, parent, false));
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, one sixteenth of the pixels, which
                // is enough for a cell. The file is decoded again each time a cell is bound.
                options.inSampleSize = 4;
                cell.setImageBitmap(BitmapFactory.decodeFile(getItem(position), options));
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The mode goes on the shared AppGlobals before the preview starts, while the
                // picture's path travels as the extra imgPath.
                AppGlobals.shareMode = 1;
                Intent intent = new Intent(MyCreation.this, ImagePreviewActivity.class);
                intent.putExtra("imgPath", AppGlobals.savedImages.get(position));
                startActivity(intent);
            }
        });
    }

    // A picture deleted in the preview leaves the list when this screen shows again.
    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }
}
