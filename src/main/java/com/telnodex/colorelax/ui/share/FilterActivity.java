/*
 * Shows the saved image of the Painting passed in the "painting" extra and lets the user send it
 * to another app. start builds the intent, and onCreate reads the file path once. The preview and
 * the share both use that same File.
 */
package com.telnodex.colorelax.ui.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnodex.colorelax.R;
import com.telnodex.colorelax.model.Painting;
import com.telnodex.colorelax.ui.BaseFullScreenActivity;

import java.io.File;

/**
 * Shows a work and shares its image through the system share sheet.
 */
public class FilterActivity extends BaseFullScreenActivity {

    public static void start(Context context, Painting painting) {
        // The Painting travels as a Serializable extra, which onCreate reads back under the same
        // key with getSerializableExtra.
        context.startActivity(new Intent(context, FilterActivity.class).putExtra("painting", painting));
    }

    @Override
    public int contentViewId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentViewId());
        File work = new File(((Painting) getIntent().getSerializableExtra("painting")).getFullimgLocal());
        Glide.with(this).load(work).into((ImageView) findViewById(R.id.iv_filter_work));
        findViewById(R.id.tv_filter_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_filter_share).setOnClickListener(v -> {
            // FileProvider turns the local file into a content URI. The authority must match a
            // provider declared for this package, and getUriForFile throws when the file lies
            // outside that provider's configured paths.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", work);
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(send, getString(R.string.share)));
        });
    }
}
