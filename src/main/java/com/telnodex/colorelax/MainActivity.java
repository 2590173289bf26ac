/*
 * Builds the home screen: on a fresh start it puts the album fragment into the content frame, then
 * passes the bottom navigation to the helper's disableShiftMode and routes its item taps.
 */
package com.telnodex.colorelax;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;

import com.telnodex.colorelax.ui.album.AlbumNewFragment;
import com.telnodex.colorelax.ui.setting.SettingNewActivity;
import com.telnodex.colorelax.views.BottomNavigationViewHelper;

/**
 * The album above a bottom navigation: the album item stays here, the settings item opens the
 * settings screen.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start; after recreation the fragment manager restores the album itself,
        // and replacing it again would throw that restored fragment away for a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_main_content, AlbumNewFragment.getInstance())
                    .commit();
        }
        BottomNavigationView navigation = findViewById(R.id.bnv_main);
        BottomNavigationViewHelper.INSTANCE.disableShiftMode(navigation);
        navigation.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.menu_main_setting) {
                startActivity(new Intent(this, SettingNewActivity.class));
                // Returning false leaves the current item highlighted while settings opens as a
                // separate screen; every other item returns true and shows as selected.
                return false;
            }
            return true;
        });
    }
}
