/*
 * Main menu of the app. onCreate records the folder name, screen size and density in AppGlobals
 * and AppUtils for other screens. It shows a remote web page and a banner only when online, and it
 * starts loading an interstitial that shows itself as soon as it is loaded. The start button leads
 * to Act_Frame once storage write permission is held on API 23 and later, and the creation button
 * leads to MyCreation when saved PNGs exist. Back goes to ExitActivity when online or to a confirm
 * dialog when offline, and a permission refusal reaches showPermissionDialog through
 * onRequestPermissionsResult.
 */
package spcm.playingcardphotoframes;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Arrays;

public class Act_Slash extends Activity {
    private WebView adWebView;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Defaults until onCreate stores the real window size.
     */
    public static int screenWidth = 480;
    public static int screenHeight = 800;
    ImageView startButton;
    ImageView rateUsButton;
    ImageView moreButton;
    ImageView creationButton;

    /**
     * Full-screen dialog shown after a storage permission refusal; touches outside it do not close
     * it, and each button dismisses it only under its own condition below.
     */
    private void showPermissionDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permission);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        Button laterButton = (Button) dialog.findViewById(R.id.btn_permition_later);
        Button doneButton = (Button) dialog.findViewById(R.id.btn_permition_dos);
        // Checking again re-requests the permission when it is still missing, so the system prompt
        // appears again. The dialog closes, and permition becomes "1", only once the permission is
        // granted; below API 23 this button does nothing.
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    if (Act_Slash.this.checkStoragePermission()) {
                        AppUtils.permition = "1";
                        dialog.dismiss();
                    }
                }
            }
        });

        // Opens this app's details page in system settings, where the user can grant the
        // permission by hand.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the interstitial if one is ready. Otherwise it requests another load, whose onAdLoaded
     * callback calls back here.
     */
    final void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadAd();
        }
    }

    /**
     * interstitialAd must already exist, because it is dereferenced without a null check. A load
     * is requested only when no ad is ready, and every request is tagged as child-directed.
     */
    final void loadAd() {
        if (!interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Returns true below API 23 or when WRITE_EXTERNAL_STORAGE is granted. Otherwise it starts a
     * request with code 1 and returns false at once; the answer arrives later in
     * onRequestPermissionsResult.
     */
    @SuppressLint("NewApi")
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            int result = this.checkSelfPermission(WRITE_EXTERNAL_STORAGE);
            if (result != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * The banner follows the activity lifecycle through destroy, pause and resume; adView stays
     * null if the layout lookup in onCreate did not find it.
     */
    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onBackPressed() {
        try {
            if (AppUtils.isOnline(getApplicationContext())) {
                Intent intent = new Intent(Act_Slash.this, ExitActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
                exitDialog.setMessage("Are you sure want to Exit ?");
                exitDialog.setCancelable(true);
                exitDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
                exitDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }

                });

                AlertDialog alert = exitDialog.create();
                alert.show();
            }
        } catch (Exception ex) {

        }
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        try {
            adWebView = (WebView) findViewById(R.id.webAds);
            TextView txt = (TextView) findViewById(R.id.txtHeaders);
            adView = (AdView) findViewById(R.id.mainLayout1);
            if (AppUtils.isOnline(getApplicationContext())) {
                txt.setVisibility(View.GONE);
                adWebView.getSettings().setJavaScriptEnabled(true);
                adWebView.getSettings().setLoadWithOverviewMode(true);
                adWebView.getSettings().setUseWideViewPort(true);
                adWebView.getSettings().setDomStorageEnabled(true);
                // Page address: the decrypted base plus Start/<package name>.html.
                adWebView.loadUrl(Act_Share.decryptString(AppUtils.startPageUrl) + "Start/" + getPackageName() + ".html");
                adWebView.setBackgroundColor(Color.TRANSPARENT);
                adWebView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").tagForChildDirectedTreatment(true).build();
                adView.loadAd(adRequest);
            } else {
                txt.setVisibility(View.VISIBLE);
                // The banner's height is set to 0 before the first layout, so it takes no space
                // while offline.
                adView.getLayoutParams().height = 0;
                adWebView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }

        // Created after the try block, so it exists even if the web view setup threw; loadAd
        // relies on that.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.int_ads));
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showAd();
            }
        });
        loadAd();

        AppGlobals.folderName = getResources().getString(R.string.app_name); // Folder Name (Gallery)
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize gives the app's usable window area, which can be smaller than the physical
        // screen when system bars are present.
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        AppUtils.screenWidth = size.x;
        AppUtils.screenHeight = size.y;
        AppUtils.density = getResources().getDisplayMetrics().density;
        startButton = (ImageView) findViewById(R.id.img_start);
        rateUsButton = (ImageView) findViewById(R.id.img_rateus);
        moreButton = (ImageView) findViewById(R.id.img_more);
        creationButton = (ImageView) findViewById(R.id.my_craetion);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // On API 23 and later, checkStoragePermission requests a missing permission at
                    // once. While permition is still "0", the explanation dialog is shown as well;
                    // once permition has changed, a toast points to the settings page instead.
                    // Act_Frame opens only when the permission is held or the API is below 23.
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        if (!Act_Slash.this.checkStoragePermission()) {
                            if (AppUtils.permition.equals("0")) {
                                showPermissionDialog();
                                return;
                            } else {
                                Toast.makeText(getApplicationContext(), "Please grant permition from app info setting", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(Act_Slash.this, Act_Frame.class);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(Act_Slash.this, Act_Frame.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });

        rateUsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.app_developer_name)));
                startActivity(intent);
            }
        });

        creationButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // savedImages is filled from the folder saveBitmapToDcim writes, so pictures saved
                // earlier show too. MyCreation opens only when it has entries.
                AppGlobals.savedImages.clear();
                File[] saved = new File(Environment.getExternalStorageDirectory() + "/DCIM/" + AppGlobals.folderName).listFiles();
                if (saved != null) {
                    // Files sort by path name, so the list is in lexical order of file names
                    // within this folder.
                    Arrays.sort(saved);
                    for (File file : saved) {
                        // The suffix test is case-sensitive, so a file named a.PNG is skipped.
                        if (file.getName().endsWith(".png")) AppGlobals.savedImages.add(file.getAbsolutePath());
                    }
                }
                if (AppGlobals.savedImages.size() > 0) {
                    Intent intent = new Intent(Act_Slash.this, MyCreation.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Photos Not Found.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
