package spcm.playingcardphotoframes;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import java.util.ArrayList;

/**
 * The media store as a device shows it to an app on legacy storage: rows are found by their file
 * path and may be inserted with it. Robolectric's own stand-in refuses such inserts.
 */
public class LegacyMediaStore extends ContentProvider {
    final ArrayList<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
        if (paths.contains(args[0])) {
            cursor.addRow(new Object[]{paths.indexOf(args[0]) + 1});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        paths.add(values.getAsString(MediaStore.Images.Media.DATA));
        return Uri.withAppendedPath(uri, String.valueOf(paths.size()));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
