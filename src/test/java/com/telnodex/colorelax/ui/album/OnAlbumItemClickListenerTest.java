/*
 * Checks what tapping a painting in the album of MainActivity does, run under Robolectric against
 * the test base's server. A tap can open the canvas, open the operate dialog for a saved work, or
 * open the start dialog for a video painting. The paint helper makes saved works by opening a card
 * in DrawActivity, optionally filling its centre, and backing out. The card and item helpers find
 * a painting's view and model by scanning the album rows that are laid out. The shown helper runs
 * a click and then waits for the tagged fragment's view, so button lookups on a dialog must go
 * through it.
 */
package com.telnodex.colorelax.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.telnodex.colorelax.AppTestBase;
import com.telnodex.colorelax.Definition;
import com.telnodex.colorelax.MainActivity;
import com.telnodex.colorelax.R;
import com.telnodex.colorelax.model.AdvertisingRecord;
import com.telnodex.colorelax.model.Painting;
import com.telnodex.colorelax.model.PaintingLocal;
import com.telnodex.colorelax.model.UserBean;
import com.telnodex.colorelax.ui.draw.DrawActivity;
import com.telnodex.colorelax.ui.login.LoginActivity;
import com.telnodex.colorelax.ui.share.FilterActivity;
import com.telnodex.colorelax.utils.SPUtils;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen lets the outer list lay out more rows at once, because card only sees children
 * that the RecyclerViews have laid out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1500dp")
public class OnAlbumItemClickListenerTest extends AppTestBase {
    /**
     * Fragment tags of the two dialogs; shown and fragment look the dialogs up by these.
     */
    private static final String OPERATE = "PaintingOperateNewDialog", START = "StartDrawDialog";

    @Test
    public void aCardOpensTheCanvasAndAWorkTheOperateDialog() {
        // Each test starts from a loaded album, so the first tap on 101 inside paint opens the
        // canvas and saves a work, and only the second tap opens the operate dialog.
        MainActivity main = album();
        File work = new File(paint(main, 101, false).getFullimgLocal());
        View dialog = shown(main, OPERATE, () -> card(main, 101).performClick());
        // Opened from an album card, the copy and delete rows stay hidden;
        // aListOfWorksAlsoCopiesAndDeletes shows them through a listener built directly.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dpo_copy).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dpo_delete).getVisibility());

        dialog.findViewById(R.id.tv_dpo_share).performClick();
        FilterActivity filter = startNext(main, FilterActivity.class);
        filter.findViewById(R.id.tv_filter_share).performClick();
        // The filter screen starts a chooser whose EXTRA_INTENT wraps the real ACTION_SEND, so the
        // send intent is read out of it.
        Intent send = shadowOf(filter).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is a FileProvider URI under works that ends in the saved file's name,
        // not a file URI.
        assertEquals("content://com.telnodex.colorelax.fileprovider/works/" + work.getName(),
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        dialog.findViewById(R.id.tv_dpo_paint).performClick();
        assertEquals(DrawActivity.class.getName(), next(main));
        dialog.findViewById(R.id.tv_dpo_publish).performClick();
        // No user is signed in here, so publishing shows the need_login toast and starts the login
        // screen instead of sending anything.
        assertEquals(main.getString(R.string.need_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(main));
        dialog.findViewById(R.id.tv_dpo_restart).performClick();
        // Restart deletes the saved work at once, but the canvas starts later, so the test polls
        // rather than calling next straight away.
        assertFalse(work.exists());
        waitFor("the canvas after the full image", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(DrawActivity.class.getName(), next(main));
        dialog.findViewById(R.id.tv_dpo_keep).performClick();
        // Keep dismisses the dialog asynchronously, so the test waits for the fragment to leave
        // the manager.
        waitFor("the dialog to close", () -> fragment(main, OPERATE) == null);
    }

    @Test
    public void onlyAColouredWorkOfASignedInUserIsPublished() {
        // The user is set before the album starts so that the publish step finds a signed-in user.
        Definition.USER_BEAN = new UserBean("u1");
        MainActivity main = album();
        paint(main, 102, false);
        // 102 is saved without a touch and 101 is coloured by a tap at its centre, giving one
        // blank work and one coloured work.
        paint(main, 101, true);
        shown(main, OPERATE, () -> card(main, 102).performClick()).findViewById(R.id.tv_dpo_publish).performClick();
        // A work with nothing coloured is refused locally with the blank-works message.
        assertEquals(main.getString(R.string.message_blank_works), ShadowToast.getTextOfLatestToast());
        fragment(main, OPERATE).getView().findViewById(R.id.tv_dpo_keep).performClick();

        shown(main, OPERATE, () -> card(main, 101).performClick()).findViewById(R.id.tv_dpo_publish).performClick();
        waitFor("the success message", () -> main.getString(R.string.publish_sucess).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("u1", server.last("PublishImage").params.get("uid"));
        assertEquals("101", server.last("PublishImage").params.get("imgid"));
        assertEquals(1, server.last("PublishImage").files.size());
        // Exactly one PublishImage request proves that the blank work at 102 never reached the
        // server.
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("PublishImage")).count());
    }

    @Test
    public void theTypeScreenOpensTheSavedWorksOfItsPaintings() {
        MainActivity main = album();
        paint(main, 101, false);
        ((View) card(main, 101).getParent().getParent()).findViewById(R.id.tv_common_album_show_more).performClick();
        waitFor("the type screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        AlbumTypeActivity type = startNext(main, AlbumTypeActivity.class);
        RecyclerView paintings = type.findViewById(R.id.rv_album_type);
        // The type screen lists the paintings of 101's type, which are three here.
        waitFor("the paintings of the type", () -> paintings.getChildCount() == 3);
        // 101 comes first and already has a saved work, so tapping it opens the operate dialog.
        assertEquals(101, ((AlbumListAdatper) paintings.getAdapter()).getItems().get(0).getImgid());
        shown(type, OPERATE, () -> paintings.getChildAt(0).performClick()).findViewById(R.id.tv_dpo_keep).performClick();
        waitFor("the dialog to close", () -> fragment(type, OPERATE) == null);

        // This is the adapter's own list; the wait below expects it to be refilled in place with
        // new objects after the canvas closes.
        List<Painting> items = ((AlbumListAdatper) paintings.getAdapter()).getItems();
        Painting tapped = items.get(1);
        paintings.getChildAt(1).performClick();
        DrawActivity draw = startNext(type, DrawActivity.class);
        waitFor("the painting", () -> ((ImageView) draw.findViewById(R.id.iv_draw_canvas)).getDrawable() != null);
        draw.onBackPressed();
        finished(draw);
        // Read again from the server and the saved works, not the object the canvas was handed.
        waitFor("the work on the type screen", () -> items.get(1) != tapped && !TextUtils.isEmpty(items.get(1).getFullimgLocal()));
        // The second painting now carries a saved work, so the same tap opens the operate dialog
        // instead of the canvas.
        shown(type, OPERATE, () -> paintings.getChildAt(1).performClick());
    }

    @Test
    public void aListOfWorksAlsoCopiesAndDeletes() {
        MainActivity main = album();
        Painting work = paint(main, 101, false);
        // Reloads are counted from here, so the waits below compare with this baseline.
        int loads = loads();
        // The listener is called directly with the album list as the view, rather than through a
        // card tap.
        View dialog = shown(main, OPERATE, () -> new OnAlbumItemClickListener(-1, false, false).onAlbumItemClick(main.findViewById(R.id.list_view), work));
        dialog.findViewById(R.id.tv_dpo_copy).performClick();
        List<PaintingLocal> rows = DataSupport.where("imgid = 101").find(PaintingLocal.class);
        // Copy adds a second PaintingLocal row for 101 that points at a new file, and that row's
        // painting points at the copied file.
        assertEquals(2, rows.size());
        File copy = new File(rows.get(1).getLocalPath());
        assertTrue(copy.exists() && !copy.equals(new File(work.getFullimgLocal())));
        assertEquals(copy.getPath(), rows.get(1).getPainting().getFullimgLocal());
        // Copy reloads the album once, which makes one more GetSimpleImageInfo request.
        waitFor("the album to reload", () -> loads() == loads + 1);

        dialog.findViewById(R.id.tv_dpo_delete).performClick();
        // Delete removes the original file and its row, leaving only the copy; the second reload
        // brings the count to the baseline plus two.
        assertFalse(new File(work.getFullimgLocal()).exists());
        rows = DataSupport.where("imgid = 101").find(PaintingLocal.class);
        assertEquals(1, rows.size());
        assertEquals(copy.getPath(), rows.get(0).getLocalPath());
        waitFor("the album to reload", () -> loads() == loads + 2);
    }

    @Test
    public void aVideoPaintingWantsAnAdUntilTheUserSaysNoMore() {
        MainActivity main = album();
        int loads = loads();
        // 2551 is a video painting, so the tap shows the start dialog; the free button goes
        // straight to the canvas.
        shown(main, START, () -> card(main, 2551).performClick()).findViewById(R.id.iv_dsd_free).performClick();
        assertEquals(DrawActivity.class.getName(), next(main));
        // The unlock is stored as a comma-separated list of ids in preferences, with an
        // advertising record and a saved row for the painting.
        assertEquals("2551", SPUtils.getString(main, "unlockImgIds"));
        assertTrue(AdvertisingRecord.checkRecordState(2551));
        assertEquals(1, DataSupport.where("imgid = 2551").find(PaintingLocal.class).size());
        // The album reloads after the unlock and must show 2552 again before that card can be
        // tapped.
        waitFor("the album to reload", () -> loads() > loads && card(main, 2552) != null);

        shown(main, START, () -> card(main, 2552).performClick()).findViewById(R.id.iv_dsd_pay).performClick();
        // Pay swaps the start dialog for the pay dialog, so both conditions are checked together.
        waitFor("the pay dialog", () -> fragment(main, "PayDialog") != null && fragment(main, START) == null);

        View dialog = shown(main, START, () -> card(main, 2552).performClick());
        dialog.findViewById(R.id.iv_dsd_select).performClick();
        dialog.findViewById(R.id.iv_dsd_close).performClick();
        waitFor("the dialog to close", () -> fragment(main, START) == null);
        // Ticking select before closing stores noMoreVideoPopup as the string "true".
        assertEquals("true", SPUtils.getString(main, "noMoreVideoPopup"));
        // With that flag set, a video painting opens the canvas without a dialog and is added to
        // the list, giving "2551,2552".
        card(main, 2552).performClick();
        assertEquals(DrawActivity.class.getName(), next(main));
        assertEquals("2551,2552", SPUtils.getString(main, "unlockImgIds"));
        assertNull(fragment(main, START));
    }

    @Test
    public void aLockedPaintingAsksForARatingThatReloadsTheAlbum() {
        MainActivity main = album();
        int loads = loads();
        // The listener is built with arguments that make 101 locked behind a rating, which shows
        // an AlertDialog rather than the start dialog.
        new OnAlbumItemClickListener(1, true, true).onAlbumItemClick(main.findViewById(R.id.list_view), item(main, 101));
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the market page", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The positive button opens the app's store page by its package id, and the album reloads
        // afterwards.
        assertEquals(Uri.parse("market://details?id=com.telnodex.colorelax"), shadowOf(main).getNextStartedActivity().getData());
        waitFor("the album to reload", () -> loads() > loads);
        assertNull(fragment(main, START));
    }

    @Test
    public void videoComesBeforeTheWorkAndAVipPaintsAtOnce() {
        MainActivity main = album();
        View view = main.findViewById(R.id.list_view);
        Painting painting = item(main, 101);
        // Giving the painting a local full image makes it look saved, yet the start dialog still
        // comes first with this listener.
        painting.setFullimgLocal("work.png");
        shown(main, START, () -> new OnAlbumItemClickListener(1, false, true).onAlbumItemClick(view, painting));
        // With IS_VIP set to "1", the same kind of video painting opens the canvas at once.
        Definition.IS_VIP = "1";
        new OnAlbumItemClickListener(255, false, true).onAlbumItemClick(view, item(main, 2551));
        assertEquals(DrawActivity.class.getName(), next(main));
    }

    private MainActivity album() {
        // The album counts as ready once the card for 2552 is laid out.
        MainActivity main = start(MainActivity.class);
        waitFor("the album rows", () -> card(main, 2552) != null);
        return main;
    }

    /** Opens the painting from the album, colours it with a tap at the centre or not, and leaves. */
    private Painting paint(MainActivity main, int imgid, boolean colour) {
        card(main, imgid).performClick();
        DrawActivity draw = startNext(main, DrawActivity.class);
        ImageView canvas = draw.findViewById(R.id.iv_draw_canvas);
        waitFor("the painting", () -> canvas.getDrawable() != null);
        if (colour) {
            // A single ACTION_UP at the canvas centre is the tap that fills a region, as
            // DrawActivityTest shows.
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, canvas.getWidth() / 2f, canvas.getHeight() / 2f, 0));
        }
        draw.onBackPressed();
        finished(draw);
        // Leaving the canvas reloads the album, and the item only counts as saved once the
        // reloaded item carries a local path.
        waitFor("the work in the album", () -> item(main, imgid) != null && !TextUtils.isEmpty(item(main, imgid).getFullimgLocal()));
        // The item is read again after the reload, because the object that was tapped is not the
        // one that gains the path.
        return item(main, imgid);
    }

    private static View shown(FragmentActivity main, String tag, Runnable click) {
        // The click runs before the wait starts, so a dialog shown synchronously is found on the
        // first poll.
        click.run();
        waitFor(tag, () -> fragment(main, tag) != null && fragment(main, tag).getView() != null);
        return fragment(main, tag).getView();
    }

    private static Fragment fragment(FragmentActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so consecutive calls
     * read successive starts.
     */
    private static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private int loads() {
        // Each album load makes one GetSimpleImageInfo request, so counting these counts reloads.
        return (int) server.requests().stream().filter(r -> r.path.equals("GetSimpleImageInfo")).count();
    }

    private static Painting item(MainActivity main, int imgid) {
        View card = card(main, imgid);
        // Returns null when the painting has no laid-out card; otherwise maps the card to its
        // adapter position in the row.
        RecyclerView row = card == null ? null : (RecyclerView) card.getParent();
        return card == null ? null : ((AlbumListAdatper) row.getAdapter()).getItems().get(row.getChildAdapterPosition(card));
    }

    /** The first card of the painting that the album shows. */
    private static View card(MainActivity main, int imgid) {
        RecyclerView rows = main.findViewById(R.id.list_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView row = rows.getChildAt(i).findViewById(R.id.rv_common_album);
            // Rows that are not album grids, such as rows with another adapter, are skipped.
            if (row != null && row.getAdapter() instanceof AlbumListAdatper) {
                for (int j = 0; j < row.getChildCount(); j++) {
                    int at = row.getChildAdapterPosition(row.getChildAt(j));
                    // A position of -1 marks a child with no adapter position, for example one
                    // that is being removed, so that child is skipped.
                    if (at >= 0 && ((AlbumListAdatper) row.getAdapter()).getItems().get(at).getImgid() == imgid) {
                        return row.getChildAt(j);
                    }
                }
            }
        }
        return null;
    }
}
