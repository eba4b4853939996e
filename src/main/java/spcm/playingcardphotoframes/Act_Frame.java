package spcm.playingcardphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Shows the frame images from PhotoFrameApp.shapeDrawables in a grid. Tapping a cell opens
 * Act_Photo_in_Frame with that frame's drawable id in the extra "frame".
 */
public class Act_Frame extends Activity {

	private GridView frameGrid;

	private void setupItemClick() {
		frameGrid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					// This activity finishes before the next one starts, so Back from
					// Act_Photo_in_Frame does not return to this grid.
					Act_Frame.this.finish();
					Intent captureIntent = new Intent(Act_Frame.this,
							Act_Photo_in_Frame.class);
					captureIntent.putExtra("frame", PhotoFrameApp.shapeDrawables[position]);
					startActivity(captureIntent);
				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_frame);

		try {
			com.google.a.a.a.a.a(true, false, Act_Frame.this);
		} catch (Exception e) {
		}

		frameGrid = (GridView) findViewById(R.id.gridViewFrames);

        int[] iconRes = PhotoFrameApp.shapeDrawables;

		ArrayList<Integer> frames = new ArrayList<Integer>();
		// Each resource id is boxed into the list the adapter takes. The order stays the same, so
		// grid position equals the index in PhotoFrameApp.shapeDrawables.
		for (int i = 0; i < iconRes.length; i++) {
			frames.add(iconRes[i]);
		}
		ImageFramesAdapter frameAdapter = new ImageFramesAdapter(
				Act_Frame.this, R.layout.frame_grid_item, frames);
		frameGrid.setAdapter(frameAdapter);

		setupItemClick();

	}
}
