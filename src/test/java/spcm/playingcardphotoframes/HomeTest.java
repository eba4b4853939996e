/*
 * Tests of the launch screen, the home screen and the frame list. Each test starts from a freshly
 * built home activity with the permission flag reset. It then clicks views by id and checks the
 * next started intent, the latest dialog or toast, or whether the activity is finishing. Storage
 * permission is granted through the application shadow and network state is set through the
 * connectivity shadow. The last test follows a frame choice into the editor.
 */
package spcm.playingcardphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.GridView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Rebuilt before each test; homeStoresScreenAndFolder checks the static values it stores.
     */
    private Act_Slash home;

    @Before
    public void setUp() {
        // The flag is static, so it is reset here so that a test setting it to "1" does not carry
        // over into the next.
        AppUtils.permition = "0";
        home = Robolectric.buildActivity(Act_Slash.class).setup().get();
    }

    /**
     * Gives the class name of the next activity that the given activity started; if none was
     * started, the call fails with a NullPointerException.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherStartOpensHome() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher's intent is built into the entry activity, whose start image must hand over
        // to home and finish.
        Activity entry = Robolectric.buildActivity(InterstitialStartActivity.class, launch).setup().get();
        entry.findViewById(R.id.imageview_start).performClick();
        assertEquals(Act_Slash.class.getName(), started(entry));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void homeStoresScreenAndFolder() {
        assertEquals(home.getString(R.string.app_name), AppGlobals.folderName);
        // 320 × 470 at density 1 matches Robolectric's default screen.
        assertEquals(320, AppUtils.screenWidth);
        assertEquals(470, AppUtils.screenHeight);
        assertEquals(1f, AppUtils.density, 0f);
    }

    @Test
    public void startWithPermissionOpensTheFrameList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.img_start).performClick();
        assertEquals(Act_Frame.class.getName(), started(home));
    }

    @Test
    public void startWithoutPermissionAsksThroughTheDialog() {
        home.findViewById(R.id.img_start).performClick();
        // Without the permission, start opens the permission dialog; its first button must open
        // this app's details page in system settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_permition_dos).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());

        home.findViewById(R.id.img_start).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The later button must keep the dialog open while permission is missing, and close it and
        // set the flag to "1" once it is granted.
        dialog.findViewById(R.id.btn_permition_later).performClick();
        assertTrue("still not granted", dialog.isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.btn_permition_later).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", AppUtils.permition);
    }

    @Test
    public void refusedPermissionShowsTheDialog() {
        // -1 is PackageManager.PERMISSION_DENIED, so this refused grant must bring up the
        // permission dialog.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_permition_dos));
    }

    @Test
    public void storeLinks() {
        home.findViewById(R.id.img_rateus).performClick();
        // Rate opens the store page for this package, and more opens the developer page named by
        // app_developer_name.
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.img_more).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=" + home.getString(R.string.app_developer_name),
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void creationsWithNoPictureToasts() {
        // With no saved picture, creations must only toast and start nothing.
        home.findViewById(R.id.my_craetion).performClick();
        assertEquals("Photos Not Found.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backOnlineOpensExitWhoseButtonsCloseOrReturn() {
        // Robolectric reports a connected network by default, so back must open the exit screen
        // and finish home.
        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(home.isFinishing());

        ExitActivity screen = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        screen.findViewById(R.id.appreturns).performClick();
        assertEquals(Act_Slash.class.getName(), started(screen));
        // A second exit screen is built from the same intent so that the close button is tested on
        // an activity that has not already left.
        ExitActivity other = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        other.findViewById(R.id.closebtn).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void backOfflineAsksYesOrNo() {
        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes back ask for confirmation instead of opening the exit
        // screen.
        shadowOf(manager).setActiveNetworkInfo(null);
        home.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to Exit ?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click's queued work run before finishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void tappedFrameOpensTheEditorOnIt() {
        Act_Frame frames = Robolectric.buildActivity(Act_Frame.class).setup().get();
        GridView grid = (GridView) frames.findViewById(R.id.gridViewFrames);
        // There must be 20 frames. Position 2 must send big_shape_type1_3 as the "frame" extra,
        // and an editor built on that frame has one slot.
        assertEquals(20, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        Intent open = shadowOf(frames).getNextStartedActivity();
        assertEquals(Act_Photo_in_Frame.class.getName(), open.getComponent().getClassName());
        assertEquals(R.drawable.big_shape_type1_3, open.getIntExtra("frame", 0));

        Act_Photo_in_Frame editor = Robolectric.buildActivity(Act_Photo_in_Frame.class, open).setup().get();
        assertEquals(1, editor.canvasView.getSlotCount());
    }
}
