/*
 * Checks the colouring canvas and the native fill behind it. Tapping with a palette colour
 * selected fills the white region under the tap, and leaving saves the result as a PNG in
 * files/works with a PaintingLocal row. Reopening that row's painting shows the saved colour.
 * MapHandle.checkModify is expected to tell plain line art from a page that has been filled.
 */
package com.telnodex.colorelax.ui.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnodex.colorelax.AppTestBase;
import com.telnodex.colorelax.MainActivity;
import com.telnodex.colorelax.R;
import com.telnodex.colorelax.model.Painting;
import com.telnodex.colorelax.model.PaintingLocal;
import com.zy.colorex.photoview.nativec.MapHandle;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawActivityTest extends AppTestBase {
    /**
     * The colour expected from the fourth swatch in the palette.
     */
    private static final int BLUE = 0xFF1E88E5;

    @Test
    public void aTapFillsTheWhiteRegionAndLeavingKeepsTheWork() throws Exception {
        MainActivity main = start(MainActivity.class);
        String line = server.baseUrl() + "images/line1.png";
        // The line image URL from the test server is used for both image fields of the painting.
        DrawActivity.start(main, new Painting(101, 0, 1, line, line, "", 1, 0, 1, 0), true);
        DrawActivity draw = startNext(main, DrawActivity.class);
        ImageView canvas = shown(draw);
        ((ViewGroup) draw.findViewById(R.id.ll_draw_colours)).getChildAt(3).performClick();
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, canvas.getWidth() / 2f, canvas.getHeight() / 2f, 0));
        Bitmap page = ((BitmapDrawable) canvas.getDrawable()).getBitmap();
        // Pixel (100, 100) lies in the region filled by the centre tap, while (30, 30) lies
        // outside it and stays white.
        assertEquals(BLUE, page.getPixel(100, 100));
        assertEquals(Color.WHITE, page.getPixel(30, 30));

        draw.onBackPressed();
        finished(draw);
        PaintingLocal work = DataSupport.where("imgid = 101").findFirst(PaintingLocal.class);
        File file = new File(work.getLocalPath());
        // Saved works are kept in a works folder under the app's files directory.
        assertEquals(new File(draw.getFilesDir(), "works"), file.getParentFile());
        try (FileInputStream in = new FileInputStream(file)) {
            // The saved file is decoded again, so the colour is checked on disk and not only on
            // screen.
            assertEquals(BLUE, BitmapFactory.decodeStream(in).getPixel(100, 100));
        }

        // Reopening with the saved row's painting loads the stored work, so the fill is still
        // there.
        DrawActivity.start(main, work.getPainting(), true);
        assertEquals(BLUE, ((BitmapDrawable) shown(startNext(main, DrawActivity.class)).getDrawable()).getBitmap().getPixel(100, 100));
    }

    @Test
    public void checkModifyTellsLineArtFromAColouredWork() {
        // Copying with isMutable true gives a writable ARGB_8888 bitmap for fill to change.
        Bitmap page = BitmapFactory.decodeStream(getClass().getResourceAsStream("/contentserver/images/line1.png"))
                .copy(Bitmap.Config.ARGB_8888, true);
        assertFalse(MapHandle.checkModify(page));
        // fill returns true here after it colours the region at (100, 100).
        assertTrue(MapHandle.fill(page, 100, 100, BLUE));
        assertTrue(MapHandle.checkModify(page));
    }

    private static ImageView shown(DrawActivity draw) {
        ImageView canvas = draw.findViewById(R.id.iv_draw_canvas);
        waitFor("the painting", () -> canvas.getDrawable() != null);
        return canvas;
    }
}
