/*
 * Runs the photo-frame editor screen. It loads a frame drawable into a FrameCanvasView, tiles a
 * texture over the frame's opaque pixels with a black blurred shadow, and lets the user fill each
 * frame slot with a picked photo clipped to that slot's polygon. Tapping a slot stores its 1-based
 * index and starts the image picker; the returned path comes back through onActivityResult and a
 * loader task. addPhotoFrame or replaceImageInPath then maps slot coordinates to the screen with
 * mapToCanvas, which also sets the scaleX and scaleY used to build the clip path. Bottom panels
 * for frames, textures, stickers, text and hand drawing are toggled from onClick, and the back key
 * closes them one at a time. Saving draws the whole canvas view into a bitmap once every slot has
 * a photo and hands it to a background task.
 */
package spcm.playingcardphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.photo.shape.collage.maker.util.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Act_Photo_in_Frame extends Activity implements View.OnClickListener, CanvasTapListener, CanvasButtonListener, PickerListener {

    // Output directory
    static private File storageDir;

    private ArrayList cachedPoints;

    /**
     * Banner inside the sticker dialog; reassigned each time showStickerDialog runs, so the pause,
     * resume and destroy calls act on the latest one and it stays null if the dialog never opened.
     */
    private AdView bannerAd;

    int unusedIndex;

    // ---------- Sticker view references ----------
    private ImageView stickerEmojiView;
    private ImageView stickerSnapView;
    private ImageView stickerLoveView;
    private ImageView stickerEmoticonView;
    private ImageView stickerFoodView;
    private ImageView stickerFlowerView;
    private ImageView stickerBodyView;
    private ImageView stickerComicView;
    private ImageView stickerVectorView;
    private ImageView stickerExtraView;

    // Photo item last touched and the touch point
    ImageEntity selectedSticker;
    /**
     * Touch point saved by onStickerTouched; replaceImageInPath tests it against the old photo's
     * clip region.
     */
    private TouchPoint touchTracker;
    private int selectedIndex;  // 1-based slot index chosen by tapping
    /**
     * Because it starts at 1 and is post-incremented per added photo, it is one more than the
     * photos placed; saving needs it above the slot count, so 3 slots need 3 photos (value 4).
     */
    private int photoCount = 1;  // increments as photos added
    int layerCounter = 1;

    Bitmap baseBitmap;
    boolean flag;
    boolean hasBitmap;

    // UI references and helpers
    private EditText textEditText;
    BackDismissEditText textInput;

    /**
     * Supplies slot center points per frame through getCenterPoints; created in onCreate.
     */
    private PhotoFrameApp shapeProvider;
    /**
     * Also used as a drawable resource id for loadBitmap; 0 means no frame was passed in and no
     * frame bitmap is loaded at start.
     */
    private int frameId;           // current selected frame
    /**
     * Drawable id tiled by applyTextureMask; chosen at random in onCreate and kept when the frame
     * changes.
     */
    private int textureId;         // texture used for the frame background
    /**
     * Full display size from getScreenSize; used as the decode bound for photos and as the area
     * mapToCanvas fits the frame into.
     */
    private Point screenSize;
    private Bitmap frameBitmap;

    /**
     * Holds DisplayMetrics.density, a scale factor such as 2.0, not a dpi value; addTextSticker
     * multiplies the base text size by it.
     */
    private float densityDpi;
    /**
     * Screen pixels per frame-image pixel on each axis, written by mapToCanvas and read when slot
     * polygons are turned into clip paths, so mapToCanvas must run before any path is built.
     */
    private float scaleX;
    private float scaleY;

    // Whether the color picker edits the text color instead of the paint color
    boolean useSecondColor;
    /**
     * Range 0 to 50, starting at 10, as set in onCreate.
     */
    private SeekBar brushSizeSeekBar;
    private int collageType;
    /**
     * Last text entity made by addTextSticker.
     */
    private TextEntity currentTextItem;
    private String fontName;

    // Bottom/Main UI panels and containers
    private View textureMenu;
    private View stickerMenu;
    private View drawHandMenu;
    private View frameMenu;
    private LinearLayout textMenu;
    private LinearLayout filterContainer;

    private LinearLayout textColorMenu;
    LoadingDialog layerManager;
    private SeekBar textOpacitySeekBar;
    /**
     * Custom canvas holding the frame, the placed entities and the hand drawing; nearly every
     * action in this activity goes through it.
     */
    FrameCanvasView canvasView;

    // Text dialog UI controls
    Dialog textDialog;
    GridView textGridView;
    FilterAdapter filterAdapter;
    ImageView keyboardIcon;
    ImageView typefaceIcon;
    ImageView colorIcon;
    ImageView texturesIcon;
    ImageView alignIcon;
    ImageView doneIcon;
    GridView textColorGrid;
    ToolAdapter toolAdapter;
    GridView textColorGrid2;
    TextureAdapter textureAdapter;
    LinearLayout textColorRow;

    // Sticker dialog state
    Context appContext;
    /**
     * Created fresh on every showStickerDialog call; onImageResourceChosen dismisses it after
     * placing a sticker.
     */
    private Dialog stickerDialog;
    StickerAdapter stickerAdapter;
    private GridView stickerGrid;

    boolean enabled;
    /**
     * Background color of the text input; Color.TRANSPARENT until one is chosen, and set back to
     * it by the #123123 entry.
     */
    int textBackgroundColor;

    // Interstitial ad instance
    private InterstitialAd interstitialAd;

    // Placeholder sample texts
    private String[] placeholderTexts;

    // Font asset paths
    String[] fontPaths;

    String lastPath;

    /**
     * When true, a chosen image resource is applied straight to the canvas instead of being added
     * as a movable sticker; the constructor sets it false.
     */
    boolean useDirectImage;

    // Returns a random element of the array
    public static int pickRandom(int[] values) {
        // Random.nextInt throws IllegalArgumentException for a bound of 0, so values needs at
        // least one element.
        return values[new Random().nextInt(values.length)];
    }

    // --------- Text editing behaviour ---------

    // Attach change and focus listeners to the text input
    private void attachTextListeners() {
        // Called from onCreate after textEditText is looked up; calling it earlier would
        // dereference a null field.
        textEditText.addTextChangedListener(new TextInputWatcher(this));
        textEditText.setOnFocusChangeListener(new TextInputFocusListener(this));
    }

    // Hide the soft keyboard for the text input
    final void hideTextKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the input's window token, so it has an effect only while the view is attached to a
        // window.
        imm.hideSoftInputFromWindow(textEditText.getWindowToken(), 0);
    }

    // Populate the list of filter options
    @SuppressLint("InflateParams")
    private void populateFilterList() {
        // Clearing first lets the list be rebuilt without duplicating items.
        if (filterContainer != null) {
            filterContainer.removeAllViews();
        }
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < PhotoFrameApp.textures.length; i++) {
            RelativeLayout itemView =
                    (RelativeLayout) inflater.inflate(R.layout.d001234, null);
            // tag each item with index (for click handler)
            itemView.setId(i);
            // Each item's id equals its index in PhotoFrameApp.textures, so one shared click
            // listener can recover the texture from getId; the item with id 2 stands for
            // textures[2].
            itemView.setOnClickListener(new FilterItemClickListener(this));
            ImageView iconView =
                    (ImageView) itemView.findViewById(R.id.item_imageview2);
            iconView.setImageResource(PhotoFrameApp.textures[i]);
            filterContainer.addView(itemView);
        }
    }

    // Screen size in pixels from the display metrics
    final Point getDisplaySize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    private void openImagePicker() {
        // Request code 100; onActivityResult answers it by starting LoadFramePictureTask with the
        // returned path.
        startActivityForResult(new Intent(this, ImagePickerActivity.class), 100);
    }

    public Act_Photo_in_Frame() {
        // Only field setup happens here; views and the canvas are looked up later in onCreate,
        // after setContentView.
        this.cachedPoints = new ArrayList();

        this.enabled = true;
        // Thirty-nine identical entries.
        this.placeholderTexts = new String[]{
                "Abcd", "Abcd", "Abcd", "Abcd", "Abcd", "Abcd", "Abcd",
                "Abcd", "Abcd", "Abcd", "Abcd", "Abcd", "Abcd", "Abcd",
                "Abcd", "Abcd", "Abcd", "Abcd", "Abcd", "Abcd", "Abcd",
                "Abcd", "Abcd", "Abcd", "Abcd", "Abcd", "Abcd", "Abcd",
                "Abcd", "Abcd", "Abcd", "Abcd", "Abcd", "Abcd", "Abcd",
                "Abcd", "Abcd", "Abcd", "Abcd"
        };

        // Thirty-eight asset paths; applyFont loads one of these strings with
        // Typeface.createFromAsset, and asset names are matched exactly, so the mixed .ttf, .TTF
        // and .otf endings must match the files.
        String[] strArr2 = new String[38];
        strArr2[0] = "fonts/fontstar1.ttf";
        strArr2[1] = "fonts/fontstar2.ttf";
        strArr2[2] = "fonts/fontstar3.TTF";
        strArr2[3] = "fonts/fontstar4.ttf";
        strArr2[4] = "fonts/fontstar5.ttf";
        strArr2[5] = "fonts/fontstar6.ttf";
        strArr2[6] = "fonts/fontstar7.ttf";
        strArr2[7] = "fonts/fontstar8.ttf";
        strArr2[8] = "fonts/fontstar9.TTF";
        strArr2[9] = "fonts/fontstar10.ttf";
        strArr2[10] = "fonts/fontstar11.ttf";
        strArr2[11] = "fonts/fontstar12.ttf";
        strArr2[12] = "fonts/fontstar13.ttf";
        strArr2[13] = "fonts/fontstar14.TTF";
        strArr2[14] = "fonts/fontstar15.ttf";
        strArr2[15] = "fonts/fontstar16.ttf";
        strArr2[16] = "fonts/fontstar17.ttf";
        strArr2[17] = "fonts/fontstar18.TTF";
        strArr2[18] = "fonts/fontstar19.ttf";
        strArr2[19] = "fonts/fontstar20.TTF";
        strArr2[20] = "fonts/fontstar21.TTF";
        strArr2[21] = "fonts/fontstar22.ttf";
        strArr2[22] = "fonts/fontstar23.ttf";
        strArr2[23] = "fonts/fontstar24.ttf";
        strArr2[24] = "fonts/fontstar25.ttf";
        strArr2[25] = "fonts/fontstar26.ttf";
        strArr2[26] = "fonts/fontstar27.TTF";
        strArr2[27] = "fonts/fontstar28.ttf";
        strArr2[28] = "fonts/fontstar29.ttf";
        strArr2[29] = "fonts/fontstar30.TTF";
        strArr2[30] = "fonts/fontstar31.TTF";
        strArr2[31] = "fonts/fontstar32.ttf";
        strArr2[32] = "fonts/fontstar33.ttf";
        strArr2[33] = "fonts/fontstar34.otf";
        strArr2[34] = "fonts/fontstar35.ttf";
        strArr2[35] = "fonts/fontstar36.ttf";
        strArr2[36] = "fonts/fontstar37.otf";
        strArr2[37] = "fonts/fontstar38.ttf";
        this.fontPaths = strArr2;
        this.useDirectImage = false;
    }

    /**
     * Always decodes as RGB_565, which has no alpha channel. scaleToDensity true scales the
     * bitmap to the screen density, false keeps the resource's pixel size.
     */
    private Bitmap loadBitmap(int resourceId, boolean scaleToDensity) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inDither asks the decoder to dither when reducing colors to the 16-bit RGB_565 format.
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inScaled = scaleToDensity;
        return BitmapFactory.decodeResource(getResources(), resourceId, options);
    }
    // Flip the bitmap horizontally or vertically. returns same if not handled
    public static Bitmap flipBitmap(Bitmap source, FlipAxis mode) {
        // preScale with -1 on one axis mirrors around that axis; createBitmap with filter true
        // returns a new bitmap, while any mode other than the two below returns the source object
        // itself.
        Matrix matrix = new Matrix();
        // Ubhais negates y, which mirrors top to bottom; Aaadis negates x, mirroring left to
        // right.
        if (mode == FlipAxis.Ubhais) {
            matrix.preScale(1.0f, -1.0f); // vertical flip
        } else if (mode == FlipAxis.Aaadis) {
            matrix.preScale(-1.0f, 1.0f); // horizontal flip
        } else {
            return source;
        }
        return Bitmap.createBitmap(source, 0, 0,
                source.getWidth(), source.getHeight(), matrix, true);
    }

    // Capture the view's current contents to a bitmap
    public static Bitmap captureView(View view) {
        Bitmap b = null;
        // A view with no measured height has not been laid out, so it is measured with
        // WRAP_CONTENT and laid out at the origin before drawing.
        if (view.getMeasuredHeight() <= 0) {
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(c);
        } else {
            // Otherwise the view's current size is used; Bitmap.createBitmap throws
            // IllegalArgumentException if either side is 0.
            b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(c);
        }
        return b;
    }

    // Compatibility helper to get screen size on older APIs
    @Deprecated
    @SuppressLint("NewApi")
    private static Point getScreenSize(Display display) {
        Point size = new Point();
        try {
            // On runtimes without Display.getSize the call fails with NoSuchMethodError, and the
            // deprecated width and height getters fill the point instead.
            display.getSize(size);  // New API path
        } catch (NoSuchMethodError e) {
            // Old API fallback
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return size;
    }

    // Hide keyboard helper
    public static void hideKeyboard(Context ctx, View view) {
        InputMethodManager inputMgr =
                (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Add a photo from the given path into the selected frame slot
    void addPhotoFrame(String imagePath) {
        // selectedIndex is 1-based, so every array access subtracts 1; a value of 0 would throw
        // ArrayIndexOutOfBoundsException.
        float[][] coords = shapeProvider.getCenterPoints(frameId);
        float[][][] paths = PhotoFrameApp.getShapePolygons(frameId);

        Path clipPath = new Path();
        // The -0f and +0f give a zero-size rect on the slot's center point in frame-image
        // coordinates; center (250, 400) gives (250, 400, 250, 400).
        RectF destRect = new RectF(
                coords[selectedIndex - 1][0] - 0f,
                coords[selectedIndex - 1][1] - 0f,
                coords[selectedIndex - 1][0] + 0f,
                coords[selectedIndex - 1][1] + 0f);

        Bitmap sticker = BitmapUtil.decodeScaledBitmap(this, screenSize.x, screenSize.y, true, null, imagePath);
        // Must run before the path loop: mapToCanvas stores the scaleX and scaleY that the loop
        // below multiplies by.
        RectF screenRect = mapToCanvas(screenSize, destRect);

        boolean firstPoint = true;
        float[][] routePts = paths[selectedIndex - 1];
        // The first polygon point starts the contour with moveTo and the rest join with lineTo;
        // each point is scaled and shifted by the frame's left and top inset, so with scaleX 2.0
        // and inset 40, x 100 becomes 240. Filling or clipping treats the open contour as closed.
        for (int i = 0; i < routePts.length; i++) {
            if (firstPoint) {
                firstPoint = !firstPoint;
                clipPath.moveTo(
                        routePts[i][0] * scaleX + this.canvasView.frameRect.left,
                        routePts[i][1] * scaleY + this.canvasView.frameRect.top);
            } else {
                clipPath.lineTo(
                        routePts[i][0] * scaleX + this.canvasView.frameRect.left,
                        routePts[i][1] * scaleY + this.canvasView.frameRect.top);
            }
        }

        // The photo keeps the unscaled slot rect and is marked as not a sticker, which is what
        // redrawFrame and onStickerTouched test to treat it as a frame photo.
        ImageEntity photoItem = new ImageEntity(sticker, getResources());
        photoItem.setSlotRect(destRect);
        photoItem.setSticker(false);
        photoItem.setImagePath(imagePath);
        photoItem.setSelected(false);
        // The entity is added to the canvas before placeEntity is given its screen rect and clip
        // path.
        this.canvasView.addEntity(photoItem);
        this.canvasView.placeEntity(getBaseContext(), screenRect, clipPath);
        this.canvasView.setSlotIndex(selectedIndex - 1);
        // Post-increment: the first photo is numbered 1 and photoCount becomes 2.
        this.canvasView.setPhotoNumber(photoCount++);
    }

    // Replace an image inside a placed path (used by image swap on existing photo)
    void replaceImageInPath(String imagePath, Path existingPath, Object existingObj) {
        // Same slot mapping as addPhotoFrame, using selectedIndex from the last slot tap.
        float[][] coords = shapeProvider.getCenterPoints(frameId);
        boolean found = false;

        RectF destRect = new RectF(
                coords[selectedIndex - 1][0] - 0f,
                coords[selectedIndex - 1][1] - 0f,
                coords[selectedIndex - 1][0] + 0f,
                coords[selectedIndex - 1][1] + 0f);

        Bitmap sticker = BitmapUtil.decodeScaledBitmap(this, screenSize.x, screenSize.y, true, null, imagePath);
        RectF screenRect = mapToCanvas(screenSize, destRect);

        // The region is built from the old photo's clip path, limited to the path's own bounds, so
        // contains tells whether the stored touch point lies inside that shape.
        Region region = new Region();
        RectF bounds = new RectF();
        existingPath.computeBounds(bounds, true);
        region.setPath(existingPath,
                new Region((int) bounds.left, (int) bounds.top,
                        (int) bounds.right, (int) bounds.bottom));

        // The contains test uses only the stored touch point, not i; when it passes, the old
        // entity is swapped once and found ends the loop, otherwise nothing on the canvas changes.
        for (int i = 0; i < coords.length && !found; i++) {
            if (region.contains((int) touchTracker.getX(), (int) touchTracker.getY())) {
                ImageEntity newItem = new ImageEntity(sticker, getResources());
                newItem.setSlotRect(destRect);

                // The old photo's clip is read before the old entity is removed, falling back to
                // the canvas lookup, so the new photo can take it over after placement.
                EntityClip existingLayer = ((ImageEntity) existingObj).getClip();
                if (existingLayer == null) {
                    existingLayer = this.canvasView.getClipFor(existingObj);
                }

                // Removing the old entity first leaves one photo in the slot; the new one reuses
                // existingPath as its clip.
                this.canvasView.getEntities().remove(existingObj);
                newItem.setImagePath(imagePath);
                newItem.setSticker(false);
                newItem.setSelected(false);
                this.canvasView.addEntity(newItem);
                this.canvasView.placeEntity(getBaseContext(), screenRect, existingPath);

                if (existingLayer != null) {
                    // Set after placeEntity, so the inherited clip is the last one applied to the
                    // new photo.
                    newItem.setClip(existingLayer);
                }
                found = true;
            }
        }
    }

    private void startSaveTask(Bitmap bmp) {
        // Runs the save off the main thread; the activity is passed both as context and as the
        // second argument.
        new SavePhotoTask(this, this, bmp).execute(new Void[0]);
    }

    // Re-place the existing photos into the slots of the given frame
    private void redrawFrame(int frame) {
        // Existing photos are re-fitted in list order: the first photo found goes to slot 0, the
        // next to slot 1, and so on.
        float[][] coords = shapeProvider.getCenterPoints(frame);
        float[][][] paths = PhotoFrameApp.getShapePolygons(frame);
        // The list is copied before clearEntities, because the loop still needs the old entries
        // after the canvas list is emptied.
        ArrayList entities = new ArrayList<>(canvasView.getEntities());
        canvasView.clearEntities();
        int slot = 0;
        for (Object entity : entities) {
            // Only frame photos are re-added; stickers, text and any other entity in the copy do
            // not come back.
            if (entity instanceof ImageEntity && !((ImageEntity) entity).isSticker()) {
                ImageEntity photoItem = (ImageEntity) entity;
                // Photos beyond the new frame's slot count are dropped; moving 4 photos into a
                // 3-slot frame keeps the first 3.
                if (slot < paths.length) {
                    float centerX = coords[slot][0];
                    float centerY = coords[slot][1];
                    // Computed before the path loop so scaleX and scaleY match the current frame
                    // image.
                    RectF screenRect = mapToCanvas(screenSize,
                            new RectF(centerX - 0f, centerY - 0f, centerX + 0f, centerY + 0f));
                    Path clipPath = new Path();
                    boolean firstPoint = true;
                    float[][] routePts = paths[slot];
                    for (int i = 0; i < routePts.length; i++) {
                        if (firstPoint) {
                            firstPoint = !firstPoint;
                            clipPath.moveTo(
                                    routePts[i][0] * scaleX + this.canvasView.frameRect.left,
                                    routePts[i][1] * scaleY + this.canvasView.frameRect.top);
                        } else {
                            clipPath.lineTo(
                                    routePts[i][0] * scaleX + this.canvasView.frameRect.left,
                                    routePts[i][1] * scaleY + this.canvasView.frameRect.top);
                        }
                    }
                    // Here the stored slot rect is the screen rect, whereas addPhotoFrame stores
                    // the frame-image rect.
                    photoItem.setSlotRect(screenRect);
                    photoItem.setSelected(false);
                    this.canvasView.addEntity(photoItem);
                    this.canvasView.placeEntity(getBaseContext(), screenRect, clipPath);
                    this.canvasView.setSlotIndex(slot);
                    this.canvasView.invalidate();
                    slot++;
                }
            }
        }
    }

    /**
     * All 32 bits are printed, so a color with nonzero alpha gives eight hex digits. For example,
     * 0xFFFF0000 gives "#FFFF0000".
     */
    private String colorToHex(int color) {
        return String.format("#%06X", color);
    }

    // Close the open panel, or leave the screen when none is open
    private void handleBack() {
        // Draw mode is switched off on every back press, even when only a panel closes.
        canvasView.setDrawMode(false);
        // Only the first visible panel in this order closes per press; the activity leaves only
        // when none of the six is showing.
        if (textMenu.isShown()) {
            textMenu.setVisibility(View.GONE);
        } else if (drawHandMenu.isShown()) {
            drawHandMenu.setVisibility(View.GONE);
        } else if (textureMenu.isShown()) {
            textureMenu.setVisibility(View.GONE);
        } else if (stickerMenu.isShown()) {
            stickerMenu.setVisibility(View.GONE);
        } else if (textColorMenu.isShown()) {
            textColorMenu.setVisibility(View.GONE);
        } else if (frameMenu.isShown()) {
            frameMenu.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    // Capture current canvas into a bitmap (flat to full canvas)
    private Bitmap captureCanvas() {
        // The bitmap matches the canvas view's current size; before layout that size is 0 and
        // createBitmap throws.
        Bitmap output = Bitmap.createBitmap(
                canvasView.getWidth(), canvasView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tmp = new Canvas(output);
        canvasView.draw(tmp);
        return output;
    }

    private void showTextDialog() {
        // A new full-screen dialog is built on each call, and the fields below are rebound to its
        // views.
        this.textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.textDialog.setContentView(R.layout.d001326); // main text dialog layout
        this.textDialog.setCancelable(true);
        this.textDialog.setCanceledOnTouchOutside(true);
        this.textDialog.show();

        // The edit area takes half the screen height from AppUtils.screenHeight.
        int height = AppUtils.screenHeight / 2;
        RelativeLayout editRow = (RelativeLayout) this.textDialog
                .findViewById(R.id.main_text_relative2);
        editRow.getLayoutParams().height = height;
        this.keyboardIcon = (ImageView) this.textDialog
                .findViewById(R.id.main_text_img_kb);
        this.typefaceIcon = (ImageView) this.textDialog
                .findViewById(R.id.main_text_img_typeface);
        this.colorIcon = (ImageView) this.textDialog
                .findViewById(R.id.main_text_img_color);
        this.texturesIcon = (ImageView) this.textDialog
                .findViewById(R.id.main_text_img_textures);
        this.alignIcon = (ImageView) this.textDialog
                .findViewById(R.id.main_text_img_align);
        this.doneIcon = (ImageView) this.textDialog
                .findViewById(R.id.main_text_img_done);
        this.textInput = (BackDismissEditText) this.textDialog
                .findViewById(R.id.main_text_edittext);
        this.textGridView = (GridView) this.textDialog
                .findViewById(R.id.main_text_gridView);
        this.textColorGrid = (GridView) this.textDialog
                .findViewById(R.id.main_text_gv_colors);
        this.textColorGrid2 = (GridView) this.textDialog
                .findViewById(R.id.main_text_colors2);
        this.textColorRow = (LinearLayout) this.textDialog
                .findViewById(R.id.linearColors1);
        this.textOpacitySeekBar = (SeekBar) this.textDialog
                .findViewById(R.id.main_text_seekbar);

        this.textInput.setGravity(Gravity.CENTER);
        this.textOpacitySeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));

        this.doneIcon.setOnClickListener(new TextDoneClickListener(this));
        this.texturesIcon.setOnClickListener(new TextTexturesClickListener(this));
        this.alignIcon.setOnClickListener(new TextAlignClickListener(this));
        this.colorIcon.setOnClickListener(new TextColorClickListener(this));
        this.typefaceIcon.setOnClickListener(new TextTypefaceClickListener(this));
        this.keyboardIcon.setOnClickListener(new TextKeyboardClickListener(this));

        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    // Build and show the sticker picker dialog
    private void showStickerDialog() {
        // Rebuilt on every call, which also replaces bannerAd with this dialog's banner.
        this.stickerDialog =
                new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.stickerDialog.setContentView(R.layout.sticker_dialog);
        this.stickerDialog.setCancelable(true);
        this.stickerDialog.setCanceledOnTouchOutside(true);

        // Any failure finding or loading the banner is caught, so the sticker grid still opens.
        try {
            this.bannerAd = (AdView) this.stickerDialog
                    .findViewById(R.id.mainLayout1);
            if (AppUtils.isOnline(getApplicationContext())) {
                AdRequest adRequest =
                        new AdRequest.Builder()
                                .addTestDevice("YOUR_TEST_DEVICE_ID")
                                .tagForChildDirectedTreatment(true)
                                .build();
                this.bannerAd.loadAd(adRequest);
            } else {
                // Offline, the banner's height is set to 0 so it takes no space in the dialog.
                this.bannerAd.getLayoutParams().height = 0; // collapse when offline
            }
        } catch (Exception e) {
            // banner optional
        }

        this.stickerGrid = (GridView) this.stickerDialog.findViewById(R.id.gridViewSticker);
        // The grid starts on StickerData.defaultStickers; each category button below gets its own
        // listener.
        this.stickerAdapter =
                new StickerAdapter(this, R.layout.d001285, StickerData.defaultStickers, this);
        this.stickerGrid.setAdapter(this.stickerAdapter);

        this.stickerEmojiView = (ImageView) this.stickerDialog.findViewById(R.id.imgview_sticker_emoji);
        this.stickerSnapView = (ImageView) this.stickerDialog.findViewById(R.id.imgview_sticker_snap);
        this.stickerLoveView = (ImageView) this.stickerDialog.findViewById(R.id.imgview_sticker_love);
        this.stickerEmoticonView = (ImageView) this.stickerDialog.findViewById(R.id.imgview_sticker_emoticon);
        this.stickerFoodView = (ImageView) this.stickerDialog.findViewById(R.id.imgview_sticker_food);
        this.stickerFlowerView = (ImageView) this.stickerDialog.findViewById(R.id.imgview_sticker_flower);
        this.stickerBodyView = (ImageView) this.stickerDialog.findViewById(R.id.imgview_sticker_body);
        this.stickerComicView = (ImageView) this.stickerDialog.findViewById(R.id.imgview_sticker_comic);
        this.stickerVectorView = (ImageView) this.stickerDialog.findViewById(R.id.imgview_sticker_vector);
        this.stickerExtraView = (ImageView) this.stickerDialog.findViewById(R.id.imgview_sticker_extra);

        this.stickerEmojiView.setOnClickListener(new EmojiStickerClickListener(this));
        this.stickerSnapView.setOnClickListener(new SnapStickerClickListener(this));
        this.stickerLoveView.setOnClickListener(new LoveStickerClickListener(this));
        this.stickerEmoticonView.setOnClickListener(new EmoticonStickerClickListener(this));
        this.stickerFoodView.setOnClickListener(new FoodStickerClickListener(this));
        this.stickerFlowerView.setOnClickListener(new FlowerStickerClickListener(this));
        this.stickerBodyView.setOnClickListener(new BodyStickerClickListener(this));
        this.stickerComicView.setOnClickListener(new ComicStickerClickListener(this));
        this.stickerVectorView.setOnClickListener(new VectorStickerClickListener(this));
        this.stickerExtraView.setOnClickListener(new ExtraStickerClickListener(this));

        this.stickerDialog.show();
    }

    // Try show the interstitial; load if not ready
    final void showAdOrLoad() {
        // Shows only an ad that has finished loading; otherwise it requests one for a later call.
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            loadInterstitialAd();
        }
    }

    // Request a new interstitial if not already loaded
    final void loadInterstitialAd() {
        // interstitialAd is dereferenced without a null check, so onCreate must have created it
        // first; no new request is made while one is already loaded.
        if (!this.interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .tagForChildDirectedTreatment(true)
                    .build();
            this.interstitialAd.loadAd(adRequest);
        }
    }

    // Apply a texture mask to the current canvas image (only where non-transparent)
    protected Bitmap applyTextureMask(int textureResId) {
        // The canvas image is the mask, and the output has its exact size.
        Bitmap srcBmp = canvasView.getImage();
        int width = srcBmp.getWidth();
        Rect bounds = new Rect(0, 0, width, srcBmp.getHeight());

        BitmapDrawable texDrawable = (BitmapDrawable) getResources().getDrawable(textureResId);
        // REPEAT on both axes tiles the texture across the whole bounds instead of stretching one
        // copy.
        texDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        Bitmap texture = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(texture);
        texDrawable.setBounds(bounds);
        texDrawable.draw(canvas);

        // One int per pixel in row-major order; a 100 by 50 image gives two 5000-entry arrays.
        int count = bounds.width() * bounds.height();
        int[] maskPixels = new int[count];
        int[] targetPixels = new int[count];

        srcBmp.getPixels(maskPixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        texture.getPixels(targetPixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());

        for (int i = 0; i < count; i++) {
            // Color.TRANSPARENT is 0, so only pixels whose four channels are all zero clear the
            // texture; every other pixel, even a faint one, keeps the full texture color.
            if (maskPixels[i] == Color.TRANSPARENT) {
                targetPixels[i] = Color.TRANSPARENT;
            }
        }
        texture.setPixels(targetPixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());

        return texture;
    }

    // Draw the bitmap over a solid black blurred shadow of its alpha
    public Bitmap createBlurredShadow(Bitmap src) {
        // Same size as src, so the blurred halo outside its bounds is cut off.
        Bitmap shadow = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cvs = new Canvas(shadow);
        cvs.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint paint = new Paint();
        // SOLID keeps the inside opaque and blurs 15 pixels outward from the edges.
        paint.setMaskFilter(new BlurMaskFilter(15f, BlurMaskFilter.Blur.SOLID));
        int[] offset = new int[2];
        // With a mask filter, extractAlpha can return a larger bitmap; offset receives the shift,
        // usually negative, that lines it up with src.
        Bitmap blurredAlpha = src.extractAlpha(paint, offset);
        Paint shadowPaint = new Paint();
        // An alpha-only bitmap is painted in the paint's color, so the shape comes out black.
        shadowPaint.setColor(Color.BLACK);
        cvs.drawBitmap(blurredAlpha, offset[0], offset[1], shadowPaint);
        blurredAlpha.recycle();

        // src goes on top, so the shadow shows only around its edges.
        cvs.drawBitmap(src, 0, 0, null);
        return shadow;
    }

    // Map a rect in frame image coordinates to screen coordinates; also stores the scale
    public RectF mapToCanvas(Point size, RectF r) {
        RectF out = new RectF();
        // The canvas image's pixel size defines the coordinate space that r is given in.
        Bitmap frame = canvasView.getImage();

        float fw = size.x;
        float fh = size.y;
        int fhFrame = frame.getHeight();
        int fwFrame = frame.getWidth();

        // The inset from frameRect is subtracted on both sides of each axis. With a 1080x1920
        // screen, insets left 40 and top 100, and a 500x800 frame, availWidth is 1000 and
        // availHeight 1720, so pw is 2.0 and ph 2.15.
        int availHeight = (int) (fh - canvasView.frameRect.top * 2f);
        int availWidth = (int) (fw - canvasView.frameRect.left * 2f);
        float ph = availHeight * 1f / fhFrame;
        float pw = availWidth * 1f / fwFrame;

        // Stored for the clip-path builders; each method here that builds a path calls this first.
        scaleX = pw;
        scaleY = ph;

        // With the numbers above, a point at (250, 400) maps to left 540 and top 960; right and
        // bottom add frameRect.right and frameRect.bottom instead of left and top.
        float left = r.left * pw + canvasView.frameRect.left;
        float top = r.top * ph + canvasView.frameRect.top;
        float right = pw * r.right + canvasView.frameRect.right;
        float bottom = ph * r.bottom + canvasView.frameRect.bottom;

        out.set(left, top, right, bottom);
        return out;
    }

    public void showColorPicker() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // color_2 is the one addTextSticker reads for text and color_1 the one onCreate gives the
        // brush; both share the same fallback value.
        int initial = useSecondColor ? sp.getInt("color_2", -845543)
                : sp.getInt("color_1", -845543);
        // The listener receives the same preferences object to store the chosen color.
        AmbilWarnaDialog dlg = new AmbilWarnaDialog(this, initial, true,
                new PreferenceColorListener(this, sp));
        dlg.show();
    }

    @Override
    public void onSlotTapped(int sampleIndex, int canvasIndex) {
        // canvasIndex becomes the 1-based slot later used by addPhotoFrame and replaceImageInPath;
        // sampleIndex is not read here.
        selectedIndex = canvasIndex;
        textMenu.setVisibility(View.GONE);
        drawHandMenu.setVisibility(View.GONE);
        canvasView.setDrawMode(false);
        openImagePicker();
    }

    @Override
    public void applyFont(Object o) {
        // o.toString() must be an asset path such as an entry of fontPaths; createFromAsset throws
        // a RuntimeException when the font cannot be loaded.
        Typeface tf = Typeface.createFromAsset(getAssets(), o.toString());
        textInput.setTypeface(tf);
    }

    @Override
    public void onStickerTouched(Object object, TouchPoint tracker, int i) {
        if (object == null) return;

        // Frame photos get the action dialog; stickers, text and any other entity fall through to
        // the delete prompt.
        if (object instanceof ImageEntity && !((ImageEntity) object).isSticker()) {
            selectedSticker = (ImageEntity) object;
            // Both are kept for the replace action, whose image swap reads them in
            // replaceImageInPath.
            touchTracker = tracker;

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.d001724);
            // The back key does not dismiss it; it closes through its own buttons' listeners.
            dialog.setCancelable(false);
            dialog.show();

            LinearLayout filter = (LinearLayout) dialog.findViewById(R.id.double_filter);
            LinearLayout replace = (LinearLayout) dialog.findViewById(R.id.double_replace_image);
            LinearLayout cancel = (LinearLayout) dialog.findViewById(R.id.double_btn_cancel);
            LinearLayout flip = (LinearLayout) dialog.findViewById(R.id.double_flip_image);

            cancel.setOnClickListener(new CancelDialogClickListener(this, dialog));
            flip.setOnClickListener(new FlipItemClickListener(this, dialog, object));
            filter.setOnClickListener(new OpenEditorClickListener(this, dialog, object));
            replace.setOnClickListener(new OpenPickerClickListener(this, dialog));
            // Returning here keeps a photo from also getting the delete prompt.
            return;
        }

        // Delete sticker dialog
        final Dialog del = new Dialog(this);
        del.requestWindowFeature(Window.FEATURE_NO_TITLE);
        del.setContentView(R.layout.d001723);
        del.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        del.setCanceledOnTouchOutside(false);

        Button yes = (Button) del.findViewById(R.id.dialogYes);
        Button no = (Button) del.findViewById(R.id.dialogNo);
        yes.setOnClickListener(new DeleteItemClickListener(this, object, del));
        no.setOnClickListener(new DismissDialogClickListener(this, del));
        del.show();
    }

    /**
     * Writes a PNG named from PhotoFrameApp.savedFileName into DCIM/<app name>/, creating the folder if
     * it is missing. The media scan is broadcast for that file path.
     */
    public boolean saveBitmapToDcim(String name, int quality, Bitmap bitmap) {
        // Stays true unless creating, opening or writing the file throws.
        boolean ok = true;
        // The folder is the external storage root plus DCIM and the app name.
        String folder = Environment.getExternalStorageDirectory().toString()
                + "/DCIM/" + getApplicationContext().getResources().getString(R.string.app_name) + "/";
        try {
            File output = new File(folder);
            if (!output.exists()) output.mkdirs();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File out = new File(folder, PhotoFrameApp.savedFileName + ".png");
            i.setData(Uri.fromFile(out));
            sendBroadcast(i);
            out.createNewFile();
            FileOutputStream fos = new FileOutputStream(out, true);
            // PNG is lossless, so the encoder ignores the quality value; the whole image is
            // buffered in memory before the single write.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            try {
                fos.write(bos.toByteArray());
            } finally {
                // finally closes the stream even when write throws.
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ok = false;
        } catch (IOException e) {
            e.printStackTrace();
            ok = false;
        }
        return ok;
    }

    // Fill a solid color wherever the canvas image is not transparent
    protected Bitmap applyColorMask(int solidColor) {
        // Same masking as applyTextureMask, with one flat color in place of the tiled texture.
        Bitmap srcBmp = canvasView.getImage();
        int width = srcBmp.getWidth();
        Rect bounds = new Rect(0, 0, width, srcBmp.getHeight());

        Bitmap texture = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(texture);
        canvas.drawColor(solidColor);

        int count = bounds.width() * bounds.height();
        int[] maskPixels = new int[count];
        int[] targetPixels = new int[count];

        srcBmp.getPixels(maskPixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        texture.getPixels(targetPixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());

        for (int i = 0; i < count; i++) {
            // Only fully zero pixels are cleared, as in applyTextureMask.
            if (maskPixels[i] == Color.TRANSPARENT) {
                targetPixels[i] = Color.TRANSPARENT;
            }
        }
        texture.setPixels(targetPixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        return texture;
    }

    // Create a text sticker on canvas from the input fields
    public void addTextSticker() {
        canvasView.setDrawMode(false);
        // Reads the main edit field, not the text dialog's input.
        String text = textEditText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "Please Add Text", Toast.LENGTH_SHORT).show();
            return;
        }

        // The text is placed around the screen center.
        int x = screenSize.x / 2;
        int y = screenSize.y / 2;
        Resources res = getResources();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        int textColor = sp.getInt("color_2", -845543);
        // 35 scaled by density; at density 2.0 this gives 70 px.
        int textSize = (int) (35 * densityDpi);

        currentTextItem = new TextEntity(text, fontName, textSize, textColor, colorToHex(textColor), res, getBaseContext());
        currentTextItem.setSelected(true);
        currentTextItem.setClipEnabled(true);
        this.canvasView.addEntity(currentTextItem);

        // With a 1080x1920 screen and size 70 this is left 540-140=400, top 910, right 640, bottom
        // 960.
        RectF textRect = new RectF(x - textSize * 2, y - 50, x + 100, y);
        // No clip path is passed, so the text is not confined to a slot.
        this.canvasView.placeEntity(this, textRect, null);
        this.canvasView.invalidate();
    }

    @Override
    public void onImageResourceChosen(int resId) {
        if (useDirectImage) {
            canvasView.applyResource(resId);
        } else {

            // Decoded with default options, so the resource is scaled to the screen density.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), resId);
            ImageEntity newSticker = new ImageEntity(bmp, getResources());
            canvasView.addEntity(newSticker);
            // With the sticker flag set, onStickerTouched offers the delete prompt for it instead
            // of the photo actions.
            newSticker.setClipEnabled(false);
            newSticker.setSticker(true);

            // Passes the canvas image's width and height to placeSticker.
            int[] dims = new int[]{
                    canvasView.getImage().getWidth(),
                    canvasView.getImage().getHeight()
            };
            canvasView.placeSticker(this, true, dims);

            // stickerDialog must exist by then; it is created by showStickerDialog.
            if (stickerDialog.isShowing()) {
                stickerDialog.dismiss();
            }
        }
        canvasView.invalidate();
    }

    @Override
    public void onFrameChanged(int newFrameId) {
        // Choosing the current frame again skips the reload; the frame panel closes either way.
        if (frameId != newFrameId) {
            frameId = newFrameId;
            // The new frame is installed first; the texture mask and the slot mapping that follow
            // both read canvasView.getImage().
            this.canvasView.setFrame(loadBitmap(frameId, true), frameId);
            // The current textureId is reapplied to the new frame.
            this.canvasView.setTextureBitmap(createBlurredShadow(applyTextureMask(textureId)));
            redrawFrame(frameId);
            this.canvasView.invalidate();
        }
        this.frameMenu.setVisibility(View.GONE);
    }

    @Override
    public void onTextColorChosen(int i) {
        // A grid entry equal to #123123 opens the full color picker instead of being applied to
        // the text.
        if (Color.parseColor("#123123") == i) {
            new AmbilWarnaDialog(this, Color.RED, true,
                    new TextColorPickListener(this)).show();
        } else {
            this.textInput.setTextColor(i);
        }
    }

    @Override
    public void onBackgroundColorChosen(int i) {
        // #f2f1f0 opens the picker and #123123 clears the background to transparent; any other
        // value is used as is.
        if (Color.parseColor("#f2f1f0") == i) {
            new AmbilWarnaDialog(this, Color.RED, true,
                    new TextBackgroundPickListener(this)).show();
        } else if (Color.parseColor("#123123") == i) {
            this.textBackgroundColor = Color.TRANSPARENT;
            this.textInput.setBackgroundColor(Color.TRANSPARENT);
        } else {
            this.textBackgroundColor = i;
            this.textInput.setBackgroundColor(i);
        }
        // Opacity resets to 255 after every background choice.
        this.textOpacitySeekBar.setProgress(255);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean changed = true;
        // Any result other than RESULT_OK only sets RESULT_CANCELED on this activity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100: {
                    if (data != null) {
                        // Nothing happens when the picker returns no path extra.
                        String path = data.getStringExtra("path");
                        if (path != null) {
                            new LoadFramePictureTask(this).execute(new String[]{path});
                        }
                    }
                    break;
                }
                case 101: {
                    // The try also covers a null data or extras, which would throw on the next
                    // line.
                    try {
                        String savepath = data.getExtras().getString("savepath");
                        if (savepath != null) {
                            new LoadPictureTask(this, savepath).execute(new String[]{savepath});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 105: {
                    if (data != null) {
                        String path = data.getStringExtra("path");
                        if (path != null) {
                            new ReloadPictureTask(this, path).execute(new String[]{path});
                        }
                    }
                    break;
                }
                case 200:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            changed = extras.getBoolean("bitmapchanged");
                        }
                    }
                    break;

            }
        } else {
            setResult(RESULT_CANCELED);
        }
    }

    @Override
    public void onBackPressed() {
        // Same handling as the toolbar back button in onClickBack.
        handleBack();
    }

    @Override
    public void onClick(View v) {
        // The draw button toggles the hand-drawing panel and draw mode together; opening it hides
        // every other panel.
        if (v.getId() == R.id.main_draw) {
            if (drawHandMenu.isShown()) {
                canvasView.setDrawMode(false);
                drawHandMenu.setVisibility(View.GONE);
            } else {
                canvasView.setDrawMode(true);
                textMenu.setVisibility(View.GONE);
                textureMenu.setVisibility(View.GONE);
                stickerMenu.setVisibility(View.GONE);
                textColorMenu.setVisibility(View.GONE);
                frameMenu.setVisibility(View.GONE);
                drawHandMenu.setVisibility(View.VISIBLE);
                drawHandMenu.startAnimation(
                        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_1));
            }
        } else if (v.getId() == R.id.main_sticker) {
            canvasView.setDrawMode(false);
            // The sticker button opens the sticker dialog rather than the sticker panel, after
            // hiding the other panels.
            if (stickerMenu.getVisibility() == View.VISIBLE) {
                stickerMenu.setVisibility(View.GONE);
            } else {
                textMenu.setVisibility(View.GONE);
                textColorMenu.setVisibility(View.GONE);
                textureMenu.setVisibility(View.GONE);
                drawHandMenu.setVisibility(View.GONE);
                frameMenu.setVisibility(View.GONE);
                showStickerDialog();
            }
        } else if (v.getId() == R.id.imageview_stickers) {
            stickerMenu.setVisibility(View.GONE);
        } else if (v.getId() == R.id.main_frame) {
            canvasView.setDrawMode(false);
            // Frame, texture and text buttons follow one pattern: tap again to close, otherwise
            // hide the rest and open this one.
            if (frameMenu.getVisibility() == View.VISIBLE) {
                frameMenu.setVisibility(View.GONE);
            } else {
                textMenu.setVisibility(View.GONE);
                textColorMenu.setVisibility(View.GONE);
                textureMenu.setVisibility(View.GONE);
                drawHandMenu.setVisibility(View.GONE);
                stickerMenu.setVisibility(View.GONE);
                frameMenu.setVisibility(View.VISIBLE);
                frameMenu.startAnimation(
                        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_1));
            }
        } else if (v.getId() == R.id.main_texture) {
            canvasView.setDrawMode(false);
            if (textureMenu.getVisibility() == View.VISIBLE) {
                textureMenu.setVisibility(View.GONE);
            } else {
                textureMenu.startAnimation(
                        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_1));
                textMenu.setVisibility(View.GONE);
                stickerMenu.setVisibility(View.GONE);
                textColorMenu.setVisibility(View.GONE);
                frameMenu.setVisibility(View.GONE);
                textureMenu.setVisibility(View.VISIBLE);
                drawHandMenu.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.imageview_done) {
            textureMenu.setVisibility(View.GONE);
        } else if (v.getId() == R.id.main_text) {
            canvasView.setDrawMode(false);
            if (textMenu.getVisibility() == View.VISIBLE) {
                textMenu.setVisibility(View.GONE);
            } else {
                textColorMenu.setVisibility(View.GONE);
                textureMenu.setVisibility(View.GONE);
                stickerMenu.setVisibility(View.GONE);
                frameMenu.setVisibility(View.GONE);
                drawHandMenu.setVisibility(View.GONE);
                showTextDialog();
            }
        } else if (v.getId() == R.id._draw_hand5) {
            // Undo and redo switch draw mode on before acting on the strokes.
            canvasView.setDrawMode(true);
            canvasView.undo();
        } else if (v.getId() == R.id._draw_hand6) {
            canvasView.setDrawMode(true);
            canvasView.redo();
        } else if (v.getId() == R.id._draw_hand7) {
            canvasView.setDrawMode(false);
            if (drawHandMenu.isShown()) {
                drawHandMenu.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id._draw_hand3) {
            canvasView.setDrawMode(true);
            // INVISIBLE keeps the seek bar's space in the layout, so the panel does not shift.
            if (brushSizeSeekBar.isShown()) {
                brushSizeSeekBar.setVisibility(View.INVISIBLE);
            } else {
                brushSizeSeekBar.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id._draw_hand4) {
            canvasView.setDrawMode(true);
            // false makes showColorPicker edit color_1, the brush color.
            useSecondColor = false;
            showColorPicker();
        } else if (v.getId() == R.id.imgview_Done1) {
            // Adds the text, then hides the text row with an exit animation and shows the text
            // color panel.
            addTextSticker();
            textMenu.setVisibility(View.INVISIBLE);
            textMenu.startAnimation(
                    AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_3));
            textColorMenu.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.imgview_Color1) {
            canvasView.setDrawMode(false);
            // true makes the picker edit color_2, the text color.
            useSecondColor = true;
            showColorPicker();
        } else if (v.getId() == R.id.main_text_done) {
            textColorMenu.setVisibility(View.GONE);
        } else if (v.getId() == R.id.main_save) {
            try {
                // Saving needs photoCount above the slot count; with 3 slots the three added
                // photos raise it to 4.
                if (photoCount > canvasView.getSlotCount()) {
                    if (captureCanvas() != null) {
                        startSaveTask(captureCanvas());
                    } else {
                        Toast.makeText(this, "Something Wrong Please Try Again !!!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "Please Add photo and create collage !!!", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ignored) {

            }
        }
    }

    public void onClickBack(View v) {
        handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d001243);
        // The interstitial is created and given its unit id and listener before
        // loadInterstitialAd, which dereferences it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.int_ads));
        interstitialAd.setAdListener(new InterstitialListener(this));
        loadInterstitialAd();

        this.textBackgroundColor = Color.TRANSPARENT;
        AppPaths.editorActive = true;
        this.appContext = this;
        this.shapeProvider = new PhotoFrameApp();

        // Output and temp folders are created up front so later writes find them.
        Act_Photo_in_Frame.storageDir = new File(AppPaths.outputDir);
        if (!Act_Photo_in_Frame.storageDir.exists()) {
            Act_Photo_in_Frame.storageDir.mkdirs();
        }
        File tempDir = new File(AppPaths.tempDir);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }

        this.frameMenu = findViewById(R.id.main_include_frame);
        this.frameId = 0;
        Bundle extras = getIntent().getExtras();
        // frame and type are read only when the frame key is present; otherwise frameId stays 0
        // and collageType keeps its default 0.
        if (extras != null && extras.containsKey("frame")) {
            this.collageType = extras.getInt("type");
            this.frameId = extras.getInt("frame");
        }

        this.canvasView = (FrameCanvasView) findViewById(R.id.main_stickpath123);
        this.canvasView.setOnTapListener(this);
        this.canvasView.setOnButtonClickListener(this);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The brush starts with the saved color_1.
        this.canvasView.setPaintColor(prefs.getInt("color_1", -845543));

        this.brushSizeSeekBar = (SeekBar) findViewById(R.id.seekbar_draw_hand);
        this.brushSizeSeekBar.setMax(50);
        this.brushSizeSeekBar.setProgress(10);
        this.brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(this));

        this.textureMenu = findViewById(R.id.main_include_texture);
        this.stickerMenu = findViewById(R.id.main_include_sticker);
        this.textColorMenu = (LinearLayout) findViewById(R.id.main_include_text2);
        this.filterContainer = (LinearLayout) findViewById(R.id.linear_filter);

        // filterContainer is looked up just above, so the list can be filled.
        populateFilterList();
        this.textureMenu.setVisibility(View.GONE);
        this.drawHandMenu = findViewById(R.id.linear_draw_hand2);

        // Screen size is needed before setup and before any slot mapping.
        this.screenSize = getScreenSize(((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());

        Bitmap plusIcon = loadBitmap(R.drawable.image_button_plus, false);

        // A frame bitmap loads only for a nonzero frame id.
        if (this.frameId != 0) {
            this.frameBitmap = loadBitmap(frameId, true);
            this.canvasView.setFrameBitmap(this.frameBitmap);
            this.canvasView.invalidate();
        }

        this.textEditText = (EditText) findViewById(R.id.mainEditText1);
        attachTextListeners();
        this.cachedPoints.clear();

        this.textMenu = (LinearLayout) findViewById(R.id.linear_edittext);
        this.textMenu.setVisibility(View.INVISIBLE);

        // setup gets the frame id, the plus icon and the screen size; it runs before the texture
        // mask, which reads the canvas image.
        this.canvasView.setup(this.frameId, plusIcon, this.screenSize);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // density is a scale factor, for example 2.0 on a 320 dpi screen.
        this.densityDpi = dm.density;

        // A random texture is chosen per launch; image_text_4 is swapped for dummy_texture.
        int randomTextureId = Act_Photo_in_Frame.pickRandom(PhotoFrameApp.textures);
        if (randomTextureId == R.drawable.image_text_4) {
            this.textureId = R.drawable.dummy_texture;
        } else {
            this.textureId = randomTextureId;
        }

        this.canvasView.setTextureBitmap(createBlurredShadow(applyTextureMask(this.textureId)));
        this.canvasView.invalidate();
        // The frame list is built last, with this activity as the frame-change listener for the
        // chosen collageType.
        FrameListBuilder.build(this, (LinearLayout) findViewById(R.id.linear_frame), this, this.collageType);
    }

    @Override
    protected void onDestroy() {
        try {
            // Removes the temp folder under DCIM; any failure is ignored so destroy always
            // completes.
            FileUtils.deleteDirectory(Environment.getExternalStorageDirectory() + "/dcim/" + AppGlobals.folderName + "/temp");
        } catch (Exception ignored) {
        }
        // Releases the banner from the last sticker dialog, if one was ever shown.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause and resume reach the banner only when one exists.
        if (this.bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.bannerAd != null) {
            this.bannerAd.resume();
        }
    }
}
