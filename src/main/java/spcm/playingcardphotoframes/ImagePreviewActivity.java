/*
 * Full-screen view of one saved image whose path arrives in the "imgPath" extra. The path is kept
 * in the static imagePath so that Act_Share can read it later in share mode 1. The delete action
 * removes the path from AppGlobals.savedImages and the file from storage. An interstitial is
 * requested on creation and shown as soon as it loads, and the decoded bitmap is released in
 * onDestroy.
 */
package spcm.playingcardphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ImagePreviewActivity extends Activity {
    private Bitmap mBitmap;
    private ImageView imageViewBitmap;
    private InterstitialAd interstitialAd;
    /**
     * Static, so it keeps the last opened path after this activity is gone; the next onCreate
     * overwrites it.
     */
    public static String imagePath;

    /**
     * Shows a loaded ad; otherwise it requests one, and onAdLoaded brings control back here.
     */
    final void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    /**
     * interstitialAd must already have been created in onCreate; no request is made while an ad is
     * already loaded.
     */
    final void loadInterstitial() {
        if (!interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_preview);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.int_ads));
        interstitialAd.setAdListener(new AdListener() {

            public void onAdLoaded() {
                showInterstitial();
            }
        });
        loadInterstitial();
        try {
            com.google.a.a.a.f.a(true, false, ImagePreviewActivity.this);
        } catch (Exception e) {
        }

        imageViewBitmap = (ImageView) findViewById(R.id.imageViewBitmap);

        deleteButton = (ImageView) findViewById(R.id.img_delete);
        shareButton = (ImageView) findViewById(R.id.img_share);

        imagePath = getIntent().getStringExtra("imgPath");

        // decodeFile returns null for a missing or unreadable file, which leaves the image view
        // empty.
        mBitmap = BitmapFactory.decodeFile(imagePath);

        imageViewBitmap.setImageBitmap(mBitmap);
        imageViewBitmap.invalidate();

        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(
                        ImagePreviewActivity.this);
                alert.setMessage("Are you sure you want to delete ?");


                alert.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i) {
                                // Removes only the first list entry equal to the path, then the
                                // file itself, so the picture does not come back next time.
                                for (int j = 0; j < AppGlobals.savedImages.size(); j++) {

                                    if (ImagePreviewActivity.imagePath
                                            .equals(AppGlobals.savedImages.get(j))) {
                                        AppGlobals.savedImages.remove(j);

                                        break;
                                    }
                                }

                                new File(ImagePreviewActivity.imagePath).delete();
                                Toast.makeText(ImagePreviewActivity.this,
                                        "Image Deleted", Toast.LENGTH_SHORT)
                                        .show();
                                // Finishing returns to the screen that opened this preview, with
                                // the list already updated.
                                finish();
                            }
                        });

                alert.setNegativeButton("CANCEL",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                alert.show();


            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Act_Share picks its image from AppGlobals.shareMode, which is not set here; this
                // image appears there only when that mode is already 1.
                Intent intent = new Intent(ImagePreviewActivity.this, Act_Share.class);
                startActivity(intent);

            }
        });


    }

    private ImageView shareButton, deleteButton;

    @Override
    protected void onDestroy() {
        // Recycling frees the pixel memory at once, and the field is cleared so nothing here
        // reuses the recycled bitmap.
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        System.gc();
        super.onDestroy();
    }
}
