/*
 * Stand-in for the AmbilWarna colour picker library, which is not served here: a small working
 * dialog of its own, with alpha, red, green and blue bars over a swatch of the colour. OK reports
 * the colour chosen, Cancel reports onCancel.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Builds an alert dialog whose four 0–255 bars, alpha first, tint a swatch and whose buttons
 * report the colour or a cancel; unlike the AmbilWarna library, which picks with a hue bar and
 * saturation-value square, this stub offers only channel bars.
 */
public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);

        void onOk(AmbilWarnaDialog dialog, int color);
    }

    private final AlertDialog dialog;
    private final SeekBar[] bars = new SeekBar[4];
    private final View swatch;

    public AmbilWarnaDialog(Context context, int initialColor, boolean supportsAlpha, final OnAmbilWarnaListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(context);
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        int[] values = {supportsAlpha ? Color.alpha(initialColor) : 255, Color.red(initialColor),
                Color.green(initialColor), Color.blue(initialColor)};
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            bars[i].setProgress(values[i]);
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    swatch.setBackgroundColor(getColor());
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bars[i]);
        }
        bars[0].setVisibility(supportsAlpha ? View.VISIBLE : View.GONE);
        swatch.setBackgroundColor(getColor());
        dialog = new AlertDialog.Builder(context).setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        listener.onOk(AmbilWarnaDialog.this, getColor());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel(AmbilWarnaDialog.this);
                    }
                }).create();
    }

    private int getColor() {
        return Color.argb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress(), bars[3].getProgress());
    }

    public void show() {
        dialog.show();
    }
}
