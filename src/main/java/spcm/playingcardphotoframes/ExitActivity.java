/*
 * Exit screen that Act_Slash opens on Back when online. Close finishes it, and the return button
 * starts Act_Slash again and finishes this screen. Online, a web view loads a page at the
 * decrypted base address plus Exit/<package name>.html; offline, the web view is hidden.
 */
package spcm.playingcardphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

public class ExitActivity extends Activity {
    ImageView appReturnButton;
    ImageView closeButton;
    private WebView webView;
    private int screenWidth;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        closeButton = (ImageView) findViewById(R.id.closebtn);
        appReturnButton = (ImageView) findViewById(R.id.appreturns);
        closeButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Act_Slash finished itself before opening this screen, so closing here does not
                // go back to it.
                finish();

            }
        });
        appReturnButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(ExitActivity.this, Act_Slash.class);
                    // An existing Act_Slash is brought forward and the activities above it are
                    // cleared.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                } catch (Exception ex) {

                }


            }
        });

        // Web View
        try {
            // A failure anywhere in this setup is caught, and the buttons set up above keep
            // working.
            webView = (WebView) findViewById(R.id.webAds);
            screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            if (AppUtils.isOnline(getApplicationContext())) {
                ViewGroup.LayoutParams params = webView
                        .getLayoutParams();

                webView.setLayoutParams(params);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setDomStorageEnabled(true);
                // If decryption fails, decryptString returns its input, and that text then serves
                // as the base.
                webView.loadUrl(Act_Share
                        .decryptString(AppUtils.exitPageUrl)
                        + "Exit/"
                        + getPackageName() + ".html");
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }

    }


}
