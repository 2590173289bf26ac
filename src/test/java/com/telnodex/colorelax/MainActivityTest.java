/*
 * Checks that MainActivity opens on the album fragment and that the album loads from the server.
 * It also checks that tapping the settings menu item asks to start SettingNewActivity.
 */
package com.telnodex.colorelax;

import static org.junit.Assert.assertTrue;

import com.telnodex.colorelax.ui.album.AlbumNewFragment;
import com.telnodex.colorelax.ui.setting.SettingNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {
    @Test
    public void showsTheAlbumAndItsSettingsItemOpensSettings() {
        MainActivity main = start(MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content) instanceof AlbumNewFragment);
        // "Animals" is a row title in the server's album data, so seeing that text shows the rows
        // were bound.
        waitFor("the album rows", () -> texts(main.findViewById(R.id.list_view)).contains("Animals"));

        main.findViewById(R.id.menu_main_setting).performClick();
        startNext(main, SettingNewActivity.class);
    }
}
