// Stand-in for the PictureSelector library (not served): a screen-less activity that lets the
// system picker choose an image, compresses it to JPEG in the cache when asked, and returns it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_COMPRESS = "picture.compress";
    static final String EXTRA_QUALITY = "picture.cropCompressQuality";
    static final String EXTRA_RESULT = "picture.selectList";
    static final int DEFAULT_QUALITY = 90;
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
        } else {
            // The path handed back is the picked content uri as a string, whereas the library
            // gives a file path on the device.
            LocalMedia media = new LocalMedia(data.getData().toString());
            if (getIntent().getBooleanExtra(EXTRA_COMPRESS, false)) {
                media.setCompressPath(compress(data.getData(), getIntent().getIntExtra(EXTRA_QUALITY, DEFAULT_QUALITY)));
            }
            ArrayList<LocalMedia> selected = new ArrayList<>();
            selected.add(media);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, selected));
        }
        finish();
    }

    /** A JPEG copy at the given quality in the cache; null when the image can't be read. */
    private String compress(Uri uri, int quality) {
        File dir = new File(getCacheDir(), "picture_compress");
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            dir.mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
