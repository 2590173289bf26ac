// Stand-in for the PictureSelector library (not served): a screen-less activity that lets the
// system picker choose images, optionally compresses them to JPEG in the cache, and returns them.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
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
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "picture.mimeType";
    static final String EXTRA_MAX_SELECT = "picture.maxSelectNum";
    static final String EXTRA_MIN_SELECT = "picture.minSelectNum";
    static final String EXTRA_SPAN_COUNT = "picture.imageSpanCount";
    static final String EXTRA_COMPRESS = "picture.compress";
    static final String EXTRA_GIF = "picture.isGif";
    static final String EXTRA_CAMERA = "picture.isCamera";
    static final String EXTRA_QUALITY = "picture.cropCompressQuality";
    static final String EXTRA_SELECTION_MODE = "picture.selectionMode";
    static final String EXTRA_RESULT = "picture.selectList";
    static final int DEFAULT_QUALITY = 90;

    private static final int REQUEST_PICK = 0x5e1;

    private int mimeType;
    private int maxSelectNum;
    private boolean compress;
    private int quality;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mimeType = intent.getIntExtra(EXTRA_MIME_TYPE, 1);
        maxSelectNum = Math.max(1, intent.getIntExtra(EXTRA_MAX_SELECT, 9));
        compress = intent.getBooleanExtra(EXTRA_COMPRESS, false);
        quality = intent.getIntExtra(EXTRA_QUALITY, DEFAULT_QUALITY);
        if (quality <= 0 || quality > 100) quality = DEFAULT_QUALITY;
        if (savedInstanceState == null) openPicker();
    }

    private void openPicker() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        if (maxSelectNum > 1) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        List<Uri> uris = pickedUris(data);
        if (resultCode != RESULT_OK || uris.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<LocalMedia> selected = new ArrayList<>();
        for (Uri uri : uris) {
            LocalMedia media = new LocalMedia(uri.toString(), mimeType);
            if (compress) compressInto(uri, media);
            selected.add(media);
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, selected));
        finish();
    }

    private List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) return uris;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < maxSelectNum; i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) uris.add(uri);
            }
        }
        if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
        return uris;
    }

    /** Writes a JPEG copy at the chosen quality (or the raw bytes if it cannot be decoded). */
    private void compressInto(Uri uri, LocalMedia media) {
        try {
            File dir = new File(getCacheDir(), "picture_compress");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            File out = File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", dir);
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = in != null ? BitmapFactory.decodeStream(in) : null;
            }
            if (bitmap != null) {
                try (OutputStream os = new FileOutputStream(out)) {
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                        throw new IOException("JPEG encoding failed for " + uri);
                    }
                } finally {
                    bitmap.recycle();
                }
            } else {
                copy(uri, out);
            }
            media.setCompressPath(out.getAbsolutePath());
            media.setCompressed(true);
        } catch (IOException | SecurityException e) {
            // Left uncompressed: compressPath stays null and isCompressed() false.
            media.setCompressed(false);
        }
    }

    private void copy(Uri uri, File out) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) throw new IOException("No stream for " + uri);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) os.write(buffer, 0, n);
        }
    }
}
