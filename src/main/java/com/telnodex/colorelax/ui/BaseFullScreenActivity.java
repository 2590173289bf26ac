/*
 * Makes subclass screens full screen with no title. Subclasses call setContentView after
 * super.onCreate, which matters because the no-title feature must be requested before any content
 * is set.
 */
package com.telnodex.colorelax.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A screen without title or status bar; contentViewId names its layout.
 */
public abstract class BaseFullScreenActivity extends AppCompatActivity {

    public abstract int contentViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
