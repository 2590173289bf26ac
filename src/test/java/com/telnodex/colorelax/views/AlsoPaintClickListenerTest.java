/*
 * Tests the path from a picture-id tap, through AlsoPaintClickListener, to the drawing canvas
 * under Robolectric. The first test waits for the StartDrawDialog fragment and takes its free
 * option. It then expects an interstitial record for 2552 and a DrawActivity intent whose Painting
 * points at the test server's line image. The second test runs four conditions in turn and expects
 * the canvas each time with no dialog.
 */
package com.telnodex.colorelax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.telnodex.colorelax.AppTestBase;
import com.telnodex.colorelax.Definition;
import com.telnodex.colorelax.MainActivity;
import com.telnodex.colorelax.R;
import com.telnodex.colorelax.channel.ImlAdErrorListener;
import com.telnodex.colorelax.model.AdvertisingRecord;
import com.telnodex.colorelax.model.Painting;
import com.telnodex.colorelax.ui.draw.DrawActivity;
import com.telnodex.colorelax.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlsoPaintClickListenerTest extends AppTestBase {
    @Test
    public void loadsThePictureAndOffersTheAdBeforeDrawing() {
        MainActivity main = start(MainActivity.class);
        new AlsoPaintClickListener().onClick(main, "2552");
        // The dialog comes up asynchronously, so the test polls. getView is checked too, because
        // the fragment can be found before its view is built.
        waitFor("the ad dialog", () -> dialog(main) != null && dialog(main).getView() != null);
        dialog(main).getView().findViewById(R.id.iv_dsd_free).performClick();
        assertTrue(AdvertisingRecord.checkRecordState(2552));
        Painting painting = (Painting) drawn(main).getSerializableExtra("painting");
        assertEquals(2552, painting.getImgid());
        assertEquals(server.baseUrl() + "images/line2.png", painting.getFullimg());
    }

    @Test
    public void adsOffAnUnlockedPictureAdsNotStartedOrAVipDrawAtOnce() {
        MainActivity main = start(MainActivity.class);
        // Ads off, ads not started, VIP, then unlocked: the record stays, so it comes last.
        for (int check : new int[]{0, 2, 3, 1}) {
            // Only check 0 turns the ad switch off; every other pass turns it on, so that only the
            // condition under test can skip the dialog.
            SPUtils.putBoolean(main, "zYShowAd", check != 0);
            if (check == 1) {
                AdvertisingRecord.saveRecord(2552, AdvertisingRecord.AdvertisingType.Interstitial);
            }
            if (check == 2) {
                // Every pass except check 2 reports a started ad, so the error state set in pass 2
                // does not carry into passes 3 and 1.
                ImlAdErrorListener.singletonInstance().onAdError("not started");
            } else {
                ImlAdErrorListener.singletonInstance().onAdStarted();
            }
            Definition.IS_VIP = check == 3 ? "1" : "0";
            new AlsoPaintClickListener().onClick(main, "2552");
            assertEquals(2552, ((Painting) drawn(main).getSerializableExtra("painting")).getImgid());
            assertNull(dialog(main));
        }
    }

    /** The intent of the canvas that the activity started once the picture had loaded. */
    private static Intent drawn(MainActivity main) {
        // Peeking waits without consuming. getNextStartedActivity then removes the intent, so the
        // next loop pass sees only the activity its own click started.
        waitFor("the canvas", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Fragment dialog(MainActivity main) {
        // Null when no ad dialog was added, which the second test asserts after every direct start
        // of the canvas.
        return main.getSupportFragmentManager().findFragmentByTag("StartDrawDialog");
    }
}
