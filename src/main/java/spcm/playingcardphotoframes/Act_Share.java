/*
 * Shows one saved image and offers to share it, rate the app or open the developer's store page.
 * onCreate picks the image file from AppGlobals.shareMode, displays it through the shared
 * ImageLoader and keeps the File in imgFile. The share button later turns that File into a
 * MediaStore content URI with getImageUri. When the device is online, a web view loads a page
 * whose base address comes from decryptString, a static helper that Act_Slash and ExitActivity
 * also call.
 */
package spcm.playingcardphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Share screen. AppGlobals.shareMode picks the image: 1 means the path ImagePreviewActivity last
 * opened, and any other value means the last saved PNG under DCIM/<folderName>/.
 */
public class Act_Share extends Activity {

    /**
     * Process-wide loader; AppInitApplication.initImageLoader must have configured it before
     * displayImage is called here.
     */
    private ImageLoader imageLoader;
    /**
     * Placeholder rules: loaders_1 while loading, and the gallery icon for an empty URI or a
     * failed decode.
     */
    private DisplayImageOptions options;
    private Bitmap mBitmap;
    private ImageView shareImage;
    private ImageView rateUsButton;
    private ImageView moreAppsButton;
    private WebView adWebView;

    /**
     * Returns a MediaStore content URI for file, or null. An existing row whose DATA column equals
     * the absolute path is reused by appending its _ID, so a row with id 42 gives
     * EXTERNAL_CONTENT_URI/42. With no match, a new row holding only the path is inserted and its
     * URI returned, but only if the file exists. A missing file yields null, and the share intent
     * then carries null as its stream.
     */
    public static Uri getImageUri(Context inContext, File file) {
        Uri uri = null;
        String path = file.getAbsolutePath();

        Cursor cursor = inContext.getContentResolver().query(
                Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);
        // Only the first matching row is used; the cursor is closed on both branches.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            cursor.close();
            uri = Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
        } else {
            if (cursor != null) cursor.close();
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(Media.DATA, path);
                uri = inContext.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return uri;
    }


    private String separator = " ";


    /**
     * Turns a Base64 string, decoded with default flags, back into text with DES, using the UTF-8
     * bytes of CryptoKeys.desKey as key material. The plaintext bytes become a String in the
     * platform default charset. If any of the caught key, padding, block size or algorithm
     * exceptions occurs, the input string is returned unchanged instead.
     */
    public static String decryptString(String message) {
        byte[] keyAsBytes = null;
        try {
            keyAsBytes = CryptoKeys.desKey.getBytes("UTF8");
            String myEncryptionScheme = "DES";
            // DESKeySpec uses the first 8 bytes of the array and throws InvalidKeyException if
            // fewer than 8 are present.
            KeySpec myKeySpec = new DESKeySpec(keyAsBytes);
            SecretKeyFactory mySecretKeyFactory = SecretKeyFactory.getInstance(myEncryptionScheme);
            SecretKey key = mySecretKeyFactory.generateSecret(myKeySpec);
            byte[] decode = Base64.decode(message, 0);
            Cipher cipher = Cipher.getInstance(myEncryptionScheme);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plainText = cipher.doFinal(decode);
            message = new String(plainText);
            return message;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return message;
    }

    private File imgFile;
    private ImageView allButton;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ///////Web View//////
        try {
            // Lookup and setup share one try block, so a failure at any step leaves the web view
            // as far as it got, and the rest of onCreate still runs.
            adWebView = (WebView) findViewById(R.id.webAds);
            if (AppUtils.isOnline(getApplicationContext())) {
                adWebView.getSettings().setJavaScriptEnabled(true);
                adWebView.getSettings().setLoadWithOverviewMode(true);
                adWebView.getSettings().setUseWideViewPort(true);
                adWebView.getSettings().setDomStorageEnabled(true);
                // The page address is the decrypted base plus Share/<package name>.html; if
                // decryption fails, the undecrypted text itself becomes the base.
                adWebView.loadUrl(decryptString(AppUtils.sharePageUrl) + "Share/"
                        + getPackageName() + ".html");
                adWebView.setBackgroundColor(Color.TRANSPARENT);
                adWebView.setVisibility(View.VISIBLE);
            } else {
                adWebView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }

        try {
            com.google.a.a.a.a.a(true, false, Act_Share.this);
        } catch (Exception e) {
        }

        shareImage = (ImageView) findViewById(R.id.imageView_share);

        rateUsButton = (ImageView) findViewById(R.id.img_rate_us);
        moreAppsButton = (ImageView) findViewById(R.id.img_more_apps);
        imageLoader = ImageLoader.getInstance();
        // Create display options
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loaders_1)
                .showImageForEmptyUri(android.R.drawable.ic_menu_gallery)
                .showImageOnFail(android.R.drawable.ic_menu_gallery).build();
        allButton = (ImageView) findViewById(R.id.img_all);
        // Mode 1 shows the image last opened in ImagePreviewActivity, read from its static
        // imagePath.
        if (AppGlobals.shareMode == 1) {
            imgFile = new File(ImagePreviewActivity.imagePath);
            imageLoader.displayImage("file://" + imgFile, shareImage,
                    options);
            mBitmap = BitmapFactory.decodeFile(ImagePreviewActivity.imagePath);
        } else {

            // This path must match where the saved image was written:
            // <external storage>/DCIM/<folderName>/<fileName>.png.
            imgFile = new File(Environment.getExternalStorageDirectory()
                    + "/DCIM/"
                    + AppGlobals.folderName
                    + "/"
                    + PhotoFrameApp.savedFileName
                    + ".png");
            imageLoader.displayImage("file://" + imgFile, shareImage,
                    options);
            mBitmap = BitmapFactory
                    .decodeFile(Environment.getExternalStorageDirectory()
                            + "/DCIM/"
                            + AppGlobals.folderName
                            + "/"
                            + PhotoFrameApp.savedFileName
                            + ".png");
        }

        allButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent share = new Intent(Intent.ACTION_SEND);
                // The wildcard type lets any app that accepts a stream be offered in the chooser.
                share.setType("*/*");
                // Both modes share the MediaStore content URI looked up for imgFile.
                share.putExtra(Intent.EXTRA_STREAM,
                        getImageUri(Act_Share.this, imgFile));
                startActivity(Intent.createChooser(share, "Share Image"));

            }
        });

        rateUsButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            }
        });

        moreAppsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the store's developer page for the name in R.string.app_developer_name.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.app_developer_name)));

                startActivity(intent);
            }
        });
    }


}
