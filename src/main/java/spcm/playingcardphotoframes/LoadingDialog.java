package spcm.playingcardphotoframes;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner shown while a picture loads, flips or saves.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
    }
}
