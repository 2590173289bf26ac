/*
 * Checks the feedback screen, where a grid of picked images ends in an add item until three images
 * are picked. The pick helper taps the add item, lets PictureSelectorActivity start the system
 * GET_CONTENT picker, and then hands both activity results back by hand. Each picked image is
 * uploaded, and submitting sends the form fields with the uploaded image URL in imgs. The shows
 * helper compares the grid's cells with expected colours by the centre pixel of each cell.
 */
package com.telnodex.colorelax.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.telnodex.colorelax.AppTestBase;
import com.telnodex.colorelax.R;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedBackActivityTest extends AppTestBase {
    /** The colour of the add item. */
    private static final int ADD = 0xFF1976D2;

    @Test
    public void sendsTheFormWithAnUploadedImage() throws Exception {
        FeedBackActivity feedback = start(FeedBackActivity.class);
        // At the start the grid holds only the add item.
        waitFor("the add item", () -> shows(feedback, ADD));
        pick(feedback, Color.RED);
        waitFor("the uploaded image", () -> shows(feedback, Color.RED, ADD));
        // The URL is built from the file name the server stored for the upload, which the form
        // must send back in imgs.
        String url = server.baseUrl() + "uploads/" + server.last("UploadFeedbackImage").files.get(0);

        type(feedback, R.id.et_feedback_qq, "12345");
        type(feedback, R.id.et_feedback_phone, "555-0100");
        type(feedback, R.id.et_feedback_email, "a@b.example");
        type(feedback, R.id.et_feedback_content, "Lovely colours");
        feedback.findViewById(R.id.rl_feedback_submit).performClick();
        waitFor("the thanks", () -> feedback.getString(R.string.feedback_sucess).equals(ShadowToast.getTextOfLatestToast()));
        // Map equality means the request carries exactly these five parameters and no others.
        assertEquals(Map.of("qq", "12345", "phone", "555-0100", "email", "a@b.example",
                "content", "Lovely colours", "imgs", url), server.last("ReportFeedback").params);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyContentGetsTheServersMessageAndStays() {
        FeedBackActivity feedback = start(FeedBackActivity.class);
        feedback.findViewById(R.id.rl_feedback_submit).performClick();
        // The error text comes from the server's reply and is shown as is; the screen stays open.
        waitFor("the error", () -> "content is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void takesThreeImagesAtMost() throws Exception {
        FeedBackActivity feedback = start(FeedBackActivity.class);
        pick(feedback, Color.RED);
        waitFor("one image and the add item", () -> shows(feedback, Color.RED, ADD));
        pick(feedback, Color.GREEN);
        waitFor("two images", () -> shows(feedback, Color.RED, Color.GREEN, ADD));
        PictureSelectorActivity third = pick(feedback, Color.BLUE);
        // The third image takes the add item's place, so the grid holds exactly three cells.
        waitFor("three images, no add item", () -> shows(feedback, Color.RED, Color.GREEN, Color.BLUE));

        // The picker's result arriving again is not uploaded as a fourth image.
        shadowOf(feedback).receiveResult(third.getIntent(), Activity.RESULT_OK, shadowOf(third).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The replayed result adds neither a fourth upload nor a fourth cell.
        assertEquals(3, server.uploads().size());
        assertEquals(3, grid(feedback).getAdapter().getItemCount());
    }

    /**
     * Taps the add item, picks a PNG of the colour in the system picker and hands the picker's
     * result back to the feedback screen.
     */
    private PictureSelectorActivity pick(FeedBackActivity feedback, int colour) throws Exception {
        RecyclerView grid = grid(feedback);
        // The last cell is the add item as long as fewer than three images are picked.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // Idling runs the click's posted work, so the picker's start is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        PictureSelectorActivity picker = startNext(feedback, PictureSelectorActivity.class);
        Intent system = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());

        // The file is named by the colour's hex, for example ffff0000.png for Color.RED, so each
        // pick writes its own file.
        File png = new File(feedback.getFilesDir(), Integer.toHexString(colour) + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker receives the file URI as the system picker's result, sets its own result, and
        // that result is then passed on to the feedback screen.
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(feedback).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        return picker;
    }

    /** Whether the grid's cells show these colours in order. */
    private static boolean shows(FeedBackActivity feedback, int... colours) {
        RecyclerView grid = grid(feedback);
        // The cell count must match exactly, so whether the add item is present decides the
        // result.
        if (grid.getChildCount() != colours.length) {
            return false;
        }
        for (int i = 0; i < colours.length; i++) {
            Drawable drawable = ((ImageView) grid.getChildAt(i).findViewById(R.id.iv_ifb)).getDrawable();
            // A cell that does not yet show a bitmap counts as a mismatch, so the waitFor calls
            // keep polling.
            if (!(drawable instanceof BitmapDrawable) || !near(((BitmapDrawable) drawable).getBitmap(), colours[i])) {
                return false;
            }
        }
        return true;
    }

    private static boolean near(Bitmap bitmap, int colour) {
        // Only the centre pixel is compared, with each channel allowed to be off by under 40; for
        // example (230, 20, 10) matches Color.RED because 25, 20 and 10 are all below 40.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(pixel) - Color.red(colour)) < 40
                && Math.abs(Color.green(pixel) - Color.green(colour)) < 40
                && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 40;
    }

    private static RecyclerView grid(FeedBackActivity feedback) {
        return feedback.findViewById(R.id.rv_feedback_img);
    }

    private static void type(FeedBackActivity feedback, int id, String text) {
        ((EditText) feedback.findViewById(id)).setText(text);
    }
}
