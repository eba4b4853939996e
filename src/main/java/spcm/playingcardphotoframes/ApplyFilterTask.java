package spcm.playingcardphotoframes;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.photo.shape.collage.maker.filter.FilterItem;

/**
 * Runs the chosen filter over the filter screen's picture off the UI thread, then shows the result.
 */
class ApplyFilterTask extends AsyncTask<FilterItem, Void, Bitmap> {
    private final CollageEditorActivity activity;

    ApplyFilterTask(CollageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(FilterItem... filters) {
        return activity.filterImage.apply(filters[0]);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        activity.filterViewList.setImageBitmap(result);
    }
}
