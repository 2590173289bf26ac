/*
 * A full-screen help page whose back text closes it.
 */
package com.telnodex.colorelax.ui.setting;

import android.os.Bundle;

import com.telnodex.colorelax.R;
import com.telnodex.colorelax.ui.BaseFullScreenActivity;

/**
 * The help page.
 */
public class TutorialActivity extends BaseFullScreenActivity {
    /**
     * Gives the base class the help layout id; onCreate passes the same id to setContentView.
     */
    @Override
    public int contentViewId() {
        return R.layout.activity_tutorial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentViewId());
        findViewById(R.id.tv_tutorial_back).setOnClickListener(v -> finish());
    }
}
