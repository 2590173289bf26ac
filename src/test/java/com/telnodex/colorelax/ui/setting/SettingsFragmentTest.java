/*
 * Tests the settings fragment hosted in a bare activity under Robolectric. It puts one 2048-byte
 * file in the cache and checks the clear-cache summary before and after a tap. It then signs in
 * through the LoginActivity opened by the login preference and checks that the title flips to
 * logout and back.
 */
package com.telnodex.colorelax.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListView;

import com.telnodex.colorelax.AppTestBase;
import com.telnodex.colorelax.Definition;
import com.telnodex.colorelax.R;
import com.telnodex.colorelax.ui.login.LoginActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends AppTestBase {

    @Test
    public void showsAndClearsTheCacheAndItsLoginTitleFollowsTheLoginState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 2048 bytes is exactly 2 KB, so the summary must read 2.0KB; any other file in the cache
        // directory would change that number.
        Files.write(new File(app.getCacheDir(), "a").toPath(), new byte[2048]);
        // No screen of the app hosts the fragment, so a plain activity does.
        Activity host = start(Activity.class);
        SettingsFragment fragment = new SettingsFragment();
        // commitNow attaches the fragment synchronously, so its preferences and its list view
        // exist for the lookups and clicks below.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        Preference cache = fragment.findPreference(host.getString(R.string.pref_key_clear_cache));
        assertEquals("2.0KB", cache.getSummary());
        click(fragment, cache);
        assertEquals("0B", cache.getSummary());

        Preference login = fragment.findPreference(host.getString(R.string.pref_key_login));
        assertEquals(host.getString(R.string.pref_title_login), login.getTitle());
        click(fragment, login);
        LoginActivity loginActivity = startNext(host, LoginActivity.class);
        loginActivity.findViewById(R.id.tv_login_sign_in).performClick();
        // Runs whatever the sign-in posted to the main looper, so the title is read only after the
        // login state has changed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.pref_title_logout), login.getTitle());

        click(fragment, login);
        assertNull(Definition.USER_BEAN);
        assertEquals(host.getString(R.string.pref_title_login), login.getTitle());
    }

    /** Taps the preference's row in the fragment's list. */
    private static void click(SettingsFragment fragment, Preference preference) {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by identity against the adapter's items. A preference that is not
            // in the list is never clicked, and the method then only idles the looper.
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
            }
        }
        // Idling after the click lets anything the click posted to the main looper run before the
        // caller asserts on summaries or titles.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
