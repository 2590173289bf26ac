/*
 * Lets the user colour one painting. start passes the painting in an intent. onCreate builds the
 * swatches, loads the saved work or else the server image into a mutable bitmap, and maps each tap
 * to bitmap pixels for MapHandle.fill. On finishing, saveWork writes the PNG, creates or updates
 * the row matching its path, and posts ADD so that lists reload.
 */
package com.telnodex.colorelax.ui.draw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnodex.colorelax.R;
import com.telnodex.colorelax.model.Painting;
import com.telnodex.colorelax.model.PaintingLocal;
import com.telnodex.colorelax.ui.BaseFullScreenActivity;
import com.zy.colorex.photoview.nativec.MapHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * The canvas: a tap fills the touched white region with the chosen colour; leaving saves the work
 * as a PNG in the app's files, with its PaintingLocal row.
 */
public class DrawActivity extends BaseFullScreenActivity {
    private static final int[] COLOURS = {0xFFE53935, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA};
    private Painting mPainting;
    private ImageView mCanvas;
    private Bitmap mBitmap;
    private int mColour = COLOURS[0];

    public static void start(Context context, Painting painting, boolean flag) {
        Intent intent = new Intent(context, DrawActivity.class);
        intent.putExtra("painting", painting);
        intent.putExtra("flag", flag);
        // A context that is not an Activity needs a new task to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int contentViewId() {
        return R.layout.activity_draw;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentViewId());
        mPainting = (Painting) getIntent().getSerializableExtra("painting");
        mCanvas = findViewById(R.id.iv_draw_canvas);
        findViewById(R.id.tv_draw_back).setOnClickListener(v -> finish());
        LinearLayout swatches = findViewById(R.id.ll_draw_colours);
        for (int colour : COLOURS) {
            View swatch = getLayoutInflater().inflate(R.layout.item_draw_colour, swatches, false);
            swatch.setBackgroundColor(colour);
            swatch.setOnClickListener(v -> mColour = colour);
            swatches.addView(swatch);
        }
        mCanvas.setOnTouchListener((v, event) -> {
            // Only lifting a finger fills, and taps before the bitmap has loaded are ignored.
            // Returning true keeps the gesture coming to this listener.
            if (event.getAction() == MotionEvent.ACTION_UP && mBitmap != null) {
                float[] point = {event.getX() - mCanvas.getPaddingLeft(), event.getY() - mCanvas.getPaddingTop()};
                Matrix inverse = new Matrix();
                mCanvas.getImageMatrix().invert(inverse);
                // Removing the padding and inverting the image matrix turns view coordinates into
                // bitmap pixels. With the image scaled by 2 and no offset, a tap at (200, 100)
                // maps to pixel (100, 50).
                inverse.mapPoints(point);
                if (MapHandle.fill(mBitmap, (int) point[0], (int) point[1], mColour)) {
                    mCanvas.invalidate();
                }
            }
            return true;
        });

        File local = TextUtils.isEmpty(mPainting.getFullimgLocal()) ? null : new File(mPainting.getFullimgLocal());
        // A saved work on disk takes priority; without one, or when its file is gone, the server's
        // full image loads.
        Object source = local != null && local.exists() ? local : mPainting.getFullimg();
        // Skipping the memory cache stops a file that was rewritten at the same path from coming
        // back in its older state.
        Glide.with(this).asBitmap().load(source).skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The copy is a mutable ARGB_8888 bitmap that the fill can write into, separate
                // from the one Glide handed over.
                mBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                mCanvas.setImageBitmap(mBitmap);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving only when finishing avoids a write each time the screen is merely covered. With
        // no bitmap loaded, there is nothing to save.
        if (isFinishing() && mBitmap != null) {
            saveWork();
        }
    }

    private void saveWork() {
        String path = mPainting.getFullimgLocal();
        // A work without a path gets a new file, works/<imgid>_<millis>.png, in app files. A work
        // that has a path is overwritten there, so it keeps one file.
        if (TextUtils.isEmpty(path)) {
            File dir = new File(getFilesDir(), "works");
            dir.mkdirs();
            path = new File(dir, mPainting.getImgid() + "_" + System.currentTimeMillis() + ".png").getAbsolutePath();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write error nothing is recorded: the painting keeps its old path, and no row or
            // message follows.
            return;
        }
        mPainting.setFullimgLocal(path);
        long now = System.currentTimeMillis();
        // Rows are matched by path, so saving an existing work again updates its row instead of
        // adding a new one.
        PaintingLocal local = DataSupport.where("localPath=?", path).findFirst(PaintingLocal.class);
        if (local == null) {
            // A new row gets an id one above the largest stored. paintingImgId and imgid both take
            // the image id, which is the field AlbumTypeActivity queries by.
            long maxId = DataSupport.max(PaintingLocal.class, "id", long.class);
            local = new PaintingLocal(maxId + 1, mPainting, now, 1, false, now, path,
                    mPainting.getImgid(), mPainting.getImgid(), mPainting.getPaintingImage(), mPainting.getOrderid(),
                    mPainting.getThumbimg(), mPainting.getFullimg(), path, mPainting.getTypeid(), mPainting.getIsnew(),
                    mPainting.getUpdatetype(), mPainting.getUpdateid());
        } else {
            // An update keeps createTime, so the row's place in AlbumTypeActivity's createTime
            // order stays at its first save.
            local.setPainting(mPainting);
            local.setLastModifyTime(now);
        }
        local.save();
        EventBus.getDefault().post(new PaintingLocal.LocalPaintingMessage(local, PaintingLocal.LocalOperate.ADD));
    }
}
