/*
 * Filter screen for one image. onCreate decodes the file named in the "inputpath" extra at about
 * screen size and builds a large preview plus a strip of 100 by 100 thumbnails, one for each entry
 * of FilterData.filters. Locking a thumbnail applies that filter in ApplyFilterTask and marks the
 * image as changed. The done button then saves the result through SaveBitmapTask, whose onSaved
 * callback returns the saved path to the caller as "savepath" with RESULT_OK.
 */
package spcm.playingcardphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.photo.shape.collage.maker.editor2.FilterImage;
import com.photo.shape.collage.maker.editor2.FilterPreviewView;
import com.photo.shape.collage.maker.editor2.FilterThumbView;
import com.photo.shape.collage.maker.editor2.OnItemLockedListener;
import com.photo.shape.collage.maker.filter.FilterData;
import com.photo.shape.collage.maker.filter.FilterItem;
import com.photo.shape.collage.maker.listener.OnSaveListener;
import com.photo.shape.collage.maker.util.BitmapUtil;

import java.util.ArrayList;

public class CollageEditorActivity extends Activity implements OnSaveListener, OnItemLockedListener {
    private Point screenSize;
    private Bitmap sourceBitmap;
    FilterPreviewView filterViewList;
    private FilterThumbView subFilterView;
    private ImageView doneButton;
    FilterImage filterImage;
    private String inputPath;
    /**
     * Set by the first locked filter and never cleared; effectSave uses it to skip saving an
     * unchanged image.
     */
    private boolean filterApplied;

    private Point getScreenSize() {
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

        return new Point(displaymetrics.widthPixels, displaymetrics.heightPixels);
    }

    private void setupFilters() {

        filterImage = new FilterImage(getApplicationContext(), 0, screenSize.x, screenSize.y, sourceBitmap);
        filterViewList.setImageBitmap(sourceBitmap);
        // extractThumbnail scales and center-crops the source to 100 by 100, so every thumbnail
        // previews its filter on the same small image.
        Bitmap thumbImage = ThumbnailUtils.extractThumbnail(sourceBitmap, 100, 100);
        ArrayList<Bitmap> thumbs = new ArrayList<Bitmap>();
        subFilterView.setFilterItems(getApplicationContext(), new FilterImage(getApplicationContext(), 0, 100, 100, thumbImage), thumbImage, null, thumbs, screenSize, FilterData.filters);

    }

    @Override
    public void onItemLocked(int position) {
        this.filterApplied = true;
        FilterItem filterInfo = FilterData.filters[position];
        new ApplyFilterTask(this).execute(new FilterItem[]{filterInfo});

    }

    @Override
    public void onSaved(String savepath1) {
        Intent intent = new Intent();
        intent.putExtra("savepath", savepath1);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    public void effectSave() {

        // Without a filter, the activity finishes without setResult, so the caller receives
        // RESULT_CANCELED and no path.
        if (this.filterApplied) {
            new com.photo.shape.collage.maker.util.SaveBitmapTask(this, this.filterViewList.getResultBitmap()).execute(new Void[0]);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        screenSize = getScreenSize();

        subFilterView = (FilterThumbView) findViewById(R.id.filterViewSub);
        subFilterView.setOnItemLockedListener(this);
        filterViewList = (FilterPreviewView) findViewById(R.id.filterViews);
        doneButton = (ImageView) findViewById(R.id.filterDone);

        inputPath = getIntent().getStringExtra("inputpath");
        // This must run before setupFilters, which reads sourceBitmap and screenSize.
        sourceBitmap = BitmapUtil.decodeScaledBitmap(this, screenSize.x, screenSize.y, true, null, inputPath);

        setupFilters();

        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                effectSave();
            }
        });
    }

}
