/*
 * Checks the settings screen: the cache size and its clearing, the rows that open other screens,
 * the social rows shown only when a preference is set, the pay dialog in each VIP state, signing
 * in and out, and the login broadcast receiver's lifetime. The click helpers idle the main looper
 * after each tap so posted work finishes before the next assertion. The text helpers read a
 * TextView by id from an activity's window or from a dialog's view.
 */
package com.telnodex.colorelax.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.telnodex.colorelax.AppTestBase;
import com.telnodex.colorelax.Definition;
import com.telnodex.colorelax.R;
import com.telnodex.colorelax.model.UserBean;
import com.telnodex.colorelax.ui.CommonWebActivity;
import com.telnodex.colorelax.ui.login.LoginActivity;
import com.telnodex.colorelax.ui.login.LoginUtils;
import com.telnodex.colorelax.utils.SPUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingNewActivityTest extends AppTestBase {
    /**
     * The application context gives the cache folders and the preferences used by the screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsAndClearsTheCacheAndItsRowsOpenTheirScreens() throws Exception {
        // Two files of 1024 bytes, one in the internal cache and one in the external cache, add up
        // to 2048 bytes, which is shown as "2.0KB".
        Files.write(new File(app.getCacheDir(), "a").toPath(), new byte[1024]);
        Files.write(new File(app.getExternalCacheDir(), "b").toPath(), new byte[1024]);
        SettingNewActivity settings = start(SettingNewActivity.class);
        assertEquals("2.0KB", text(settings, R.id.tv_setting_num));
        click(settings, R.id.rl_setting_clear);
        // Clearing empties both folders, and the label then reads "0B".
        assertEquals("0B", text(settings, R.id.tv_setting_num));

        click(settings, R.id.rl_setting_appraise);
        // The rating row starts an ACTION_VIEW intent for the app's store page.
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.telnodex.colorelax", market.getDataString());
        click(settings, R.id.rl_setting_feedback);
        startNext(settings, FeedBackActivity.class);
        click(settings, R.id.rl_setting_help);
        startNext(settings, TutorialActivity.class);
        click(settings, R.id.iv_setting_back);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void socialRowOnlyWithTheSettingAndItOpensTheWebPage() {
        SettingNewActivity plain = start(SettingNewActivity.class);
        // Without the haveSocial preference both social rows are gone.
        assertEquals(View.GONE, plain.findViewById(R.id.rl_setting_social).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.rl_setting_wechat).getVisibility());

        // The preference is set before a second screen is started, because the first screen has
        // already decided its rows' visibility.
        SPUtils.putBoolean(app, "haveSocial", true);
        SettingNewActivity settings = start(SettingNewActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_setting_wechat).getVisibility());
        click(settings, R.id.rl_setting_social);
        CommonWebActivity web = startNext(settings, CommonWebActivity.class);
        assertEquals("社交平台", text(web, R.id.tv_common_web));
        // The web screen loads this page into its WebView.
        assertEquals("http://app.example/mh5/",
                shadowOf((WebView) web.findViewById(R.id.wv_common_web)).getLastLoadedUrl());
        click(web, R.id.iv_common_web_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void payDialogShowsTheVipStateAndPaysThroughTheBilling() {
        // The VIP state is read from the static fields in Definition when the screen is created,
        // so they are set before start.
        Definition.IS_VIP = "1";
        Definition.VIP_END_DATE = "2027-06-30";
        SettingNewActivity vip = start(SettingNewActivity.class);
        assertEquals("续费VIP", text(vip, R.id.tv_setting_continue));
        DialogFragment dialog = openPayDialog(vip);
        assertEquals("2027-06-30到期", text(dialog.getView(), R.id.tv_dp_state));
        // The crown image in the dialog has a different centre colour in each VIP state.
        assertEquals(0xFFF5B700, crownColour(dialog));
        click(dialog.getView(), R.id.iv_dp_close);
        // After close, the fragment no longer holds a dialog.
        assertNull(dialog.getDialog());

        Definition.IS_VIP = "0";
        SettingNewActivity settings = start(SettingNewActivity.class);
        assertEquals("升级为VIP版", text(settings, R.id.tv_setting_continue));
        dialog = openPayDialog(settings);
        assertEquals("未开通", text(dialog.getView(), R.id.tv_dp_state));
        assertEquals(0xFF212121, crownColour(dialog));
        click(dialog.getView(), R.id.tv_dp_repay);
        // Repay leaves the dialog showing.
        assertTrue(dialog.getDialog().isShowing());
        click(dialog.getView(), R.id.tv_dp_pay);
        assertNull(dialog.getDialog());
        // Paying closes the dialog, and IS_VIP still reads "0" in this test.
        assertEquals("0", Definition.IS_VIP);
    }

    @Test
    public void signsInThroughTheLoginScreenAndOutAgain() throws Exception {
        SettingNewActivity settings = start(SettingNewActivity.class);
        assertEquals(settings.getString(R.string.login), text(settings, R.id.tv_setting_logout));
        click(settings, R.id.tv_setting_logout);
        LoginActivity login = startNext(settings, LoginActivity.class);
        // Signing in on the login screen finishes it and sets the shared user, and the settings
        // label switches to logout.
        click(login, R.id.tv_login_sign_in);
        assertTrue(login.isFinishing());
        assertNotNull(Definition.USER_BEAN);
        assertEquals(settings.getString(R.string.pref_title_logout), text(settings, R.id.tv_setting_logout));

        Thread.sleep(1100); // the button takes one click a second
        click(settings, R.id.tv_setting_logout);
        assertNull(Definition.USER_BEAN);
        assertEquals(settings.getString(R.string.login), text(settings, R.id.tv_setting_logout));
    }

    @Test
    public void hearsTheLoginBroadcastUntilItStops() {
        SettingNewActivity settings = start(SettingNewActivity.class);
        // The dialog-styled login screen pauses the settings screen; finishing resumes it.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(settings);
        instrumentation.callActivityOnResume(settings);
        // logIn sends the login broadcast, and idling the main looper delivers it to the resumed
        // screen.
        LoginUtils.logIn(app, new UserBean("someone"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.pref_title_logout), text(settings, R.id.tv_setting_logout));

        instrumentation.callActivityOnStop(settings);
        // Once the screen is stopped, no receiver for LOGIN_ACTION is left registered.
        assertFalse(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction(LoginUtils.LOGIN_ACTION)));
    }

    private DialogFragment openPayDialog(SettingNewActivity settings) {
        click(settings, R.id.rl_setting_pay);
        // The pay dialog is found by its "PayDialog" tag, and it must already be showing.
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("PayDialog");
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    /** The colour in the middle of the crown that the dialog loaded. */
    private static int crownColour(DialogFragment dialog) {
        ImageView crown = dialog.getView().findViewById(R.id.iv_dp_state);
        // The crown is loaded asynchronously, so the test polls until a bitmap is set.
        waitFor("the crown", () -> crown.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) crown.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void click(android.app.Activity activity, int id) {
        // Searching from the decor view finds ids anywhere in the activity's window.
        click(activity.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after each click lets work posted by the click finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
