/*
 * Opens MainActivity against the local ContentServer and waits until the album rows and every
 * visible image are in place. It then prints a summary line for each laid-out row and saves a PNG
 * of the whole window. The tall screen qualifier lets more rows be laid out at once, and native
 * graphics mode makes drawing produce real pixels.
 */
package com.telnodex.colorelax;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.youth.banner.Banner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs MainActivity against the content-server replacement,
 * prints the album's rows and writes target/screenshots/album.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1500dp")
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.list_view);
        // Three attached rows and more than two visible texts show that the album data has arrived
        // and been bound.
        waitFor("the album", () -> list.getChildCount() >= 3 && texts(list).size() > 2);
        waitFor("the images", () -> {
            // Requests a fresh layout on each poll, so the next looper idle lays out rows and
            // images that changed since the last check.
            main.getWindow().getDecorView().requestLayout();
            return allImagesShown(list);
        });
        System.out.println("Album at " + server.baseUrl());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            Banner banner = row.findViewById(R.id.b_album_header);
            // Only the header row holds a banner. Other rows print their title, their item count,
            // and either the category names, when the inner list shows texts, or "paintings", when
            // it shows only images.
            if (banner != null) {
                System.out.println("  row " + i + ": banner, " + banner.getImageUrls().size() + " images");
            } else {
                RecyclerView items = row.findViewById(R.id.rv_common_album);
                List<String> names = texts(items);
                System.out.println("  row " + i + ": " + texts(row).get(0) + ", " + items.getAdapter().getItemCount()
                        + (names.isEmpty() ? " paintings" : " types " + names));
            }
        }
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/album.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static boolean allImagesShown(View view) {
        // Checks only each view's own visibility flag, so an empty ImageView inside a hidden
        // parent still holds up the wait.
        if (view instanceof ImageView && view.getVisibility() == View.VISIBLE && ((ImageView) view).getDrawable() == null) {
            return false;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (!allImagesShown(((android.view.ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
