/*
 * Robolectric tests that start MainActivity against the test content server and check the album
 * list it shows: the header banner, the categories row and one row per painting section. Each test
 * opens the activity, waits until an expected row title is laid out, then reads row titles, the
 * items of each row's nested adapter, banner image URLs and the query parameters the server
 * recorded. Reloads are set off by a simulated pull-down drag, by a saved advertising record and
 * by EventBus posts. Preferences and the VIP flag are written before the activity starts so that
 * they shape the first load.
 */
package com.telnodex.colorelax.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telnodex.colorelax.AppTestBase;
import com.telnodex.colorelax.Definition;
import com.telnodex.colorelax.MainActivity;
import com.telnodex.colorelax.R;
import com.telnodex.colorelax.model.AdvertisingRecord;
import com.telnodex.colorelax.model.Painting;
import com.telnodex.colorelax.model.PaintingLocal;
import com.telnodex.colorelax.model.TelnodexManager;
import com.telnodex.colorelax.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;

import contentserver.ContentServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The tall screen keeps the header and all sections laid out at once, which the helpers need
 * because they only read the list's attached child views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class AlbumNewFragmentTest extends AppTestBase {
    /**
     * Both fields are set by openAlbum, or main alone by a test that calls start itself; every row
     * helper below reads list, so it must be opened first.
     */
    private MainActivity main;
    private RecyclerView list;

    /**
     * Pass the title of the last row the test expects, so the wait ends only once every row it
     * checks has been bound.
     */
    private void openAlbum(String lastTitle) {
        main = start(MainActivity.class);
        list = main.findViewById(R.id.list_view);
        waitFor("the album", () -> titles().contains(lastTitle));
    }

    /** The row titles, top to bottom. */
    private List<String> titles() {
        List<String> out = new ArrayList<>();
        // Rows that are not attached are missed, and children without a title view, such as the
        // banner header, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_common_album_title);
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    /**
     * Returns null when no attached row carries the title, as happens while a reload has emptied
     * the list.
     */
    private View row(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_common_album_title);
            if (t != null && t.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private List<Integer> paintingIds(String title) {
        List<Integer> ids = new ArrayList<>();
        // This throws if the row is absent, so callers that run during a reload check row() for
        // null first.
        RecyclerView paintings = row(title).findViewById(R.id.rv_common_album);
        for (Painting p : ((AlbumListAdatper) paintings.getAdapter()).getItems()) {
            ids.add(p.getImgid());
        }
        return ids;
    }

    private Banner banner() {
        // The banner is assumed to be the first attached child, which holds only while the list is
        // scrolled to the top.
        return list.getChildAt(0).findViewById(R.id.b_album_header);
    }

    private long albumRequests() {
        // The count is cumulative over the whole test. The rating reload expects 5: the first
        // load, the pull, the saved record, the local painting and the rating post.
        return server.requests().stream().filter(r -> r.path.equals("GetSimpleImageInfo")).count();
    }

    /**
     * Missing extras read as -1, so an absent type or position fails the comparison instead of
     * matching a default.
     */
    private void assertOpensType(Intent intent, String name, int type, int position, String image) {
        assertEquals(AlbumTypeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("typeName"));
        assertEquals(type, intent.getIntExtra("type", -1));
        assertEquals(position, intent.getIntExtra("position", -1));
        assertEquals(server.baseUrl() + "images/" + image, intent.getStringExtra("url"));
    }

    @Test
    public void opensWithBannerCategoriesAndSectionsFromTheServer() {
        // Cleared before the activity starts; the final assertion shows that loading the album
        // turns the flag on.
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "haveSocial", false);
        openAlbum("Video paintings");

        assertEquals(Arrays.asList("Categories", "Animals", "Flowers", "Video paintings"), titles());
        String images = server.baseUrl() + "images/";
        assertEquals(Arrays.asList(images + "banner1.png", images + "banner2.png", images + "banner3.png"),
                banner().getImageUrls());
        assertEquals(Arrays.asList("Categories", "Animals", "Flowers", "Mandala"), texts(row("Categories")));
        assertEquals(Arrays.asList(101, 102, 103), paintingIds("Animals"));
        assertEquals(Arrays.asList(2551, 2552), paintingIds("Video paintings"));
        // Map equality also fails on any extra or missing parameter, so the exact query is pinned.
        assertEquals(Map.of("mv", "1", "sv", "1.4"), server.last("GetBannerInfo").params);
        assertEquals(Map.of("uno", "0", "device", "2", "operateinfo", "", "version", "1.4"),
                server.last("GetSimpleImageInfo").params);
        assertTrue(SPUtils.getBoolean(main, "haveSocial", false));
    }

    @Test
    public void pullDownAndEventsReloadWithUnlockedPaintingsFirstInTheVideoSection() {
        openAlbum("Video paintings");

        // Written before the pull, so that the reload sees the unlocked id.
        SPUtils.putString(main, "unlockImgIds", "201");
        pullDown();
        // Three items means the two served video paintings plus the unlocked id 201 at the head.
        waitFor("the reload", () -> row("Video paintings") != null && paintingIds("Video paintings").size() == 3);
        assertEquals(Arrays.asList(201, 2551, 2552), paintingIds("Video paintings"));

        // A list of ids: each is put at the head in turn, so the last one ends up first.
        SPUtils.putString(main, "unlockImgIds", "101,202");
        // No pull follows, so the next wait depends on the reload that comes after this record is
        // saved.
        AdvertisingRecord.saveRecord(101, AdvertisingRecord.AdvertisingType.Interstitial);
        waitFor("the reload", () -> row("Video paintings") != null && paintingIds("Video paintings").size() == 4);
        assertEquals(Arrays.asList(202, 101, 2551, 2552), paintingIds("Video paintings"));
        assertEquals(Arrays.asList("Categories", "Animals", "Flowers", "Video paintings"), titles());

        Painting painting = new Painting(101, 0, 1, "", "", "", 1, 0, 1, 0);
        EventBus.getDefault().post(new PaintingLocal.LocalPaintingMessage(new PaintingLocal(1, painting, 0, 0,
                false, 0, "", 101, 101, 0, 1, "", "", "", 1, 0, 1, 0), PaintingLocal.LocalOperate.ADD));
        // Five adapter items are the banner, the categories row and the three sections, so the
        // list has been fully rebuilt.
        waitFor("a reload on a local painting", () -> albumRequests() == 4 && list.getAdapter().getItemCount() == 5);
        EventBus.getDefault().post(TelnodexManager.singleton(main));
        waitFor("a reload on rating", () -> albumRequests() == 5 && list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void anAlbumWithoutSectionsEndsItsRefreshWhilePaintingsAreUnlocked() throws Exception {
        // Counts how many responses the bare server has sent.
        AtomicInteger answers = new AtomicInteger();
        // Port 0 lets the system choose a free loopback port, which is then read back for the
        // server URL.
        HttpServer bare = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bare.createContext("/", exchange -> {
            // Every path gets the same body: an empty banner list and no sections at all.
            byte[] body = "{\"bannerlist\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            answers.incrementAndGet();
        });
        bare.start();
        try {
            SPUtils.putString(RuntimeEnvironment.getApplication(), "unlockImgIds", "201");
            SPUtils.putString(RuntimeEnvironment.getApplication(), "server_url",
                    "http://127.0.0.1:" + bare.getAddress().getPort() + "/");
            main = start(MainActivity.class);
            // Only a refresh that has ended takes a new pull, which asks for the banner again.
            waitFor("a new pull after the bare album", () -> pullDown() && answers.get() > 2);
        } finally {
            // Stopping in finally releases the port even when the wait times out.
            bare.stop(0);
        }
    }

    @Test
    public void aFailedRefreshTakesTheNextPull() {
        openAlbum("Video paintings");
        // Starting and at once stopping a server gives a URL with nothing listening, so every
        // request fails.
        ContentServer gone = ContentServer.start(0);
        gone.stop();
        SPUtils.putString(main, "server_url", gone.baseUrl());
        // An item count of 0 shows that the list was cleared as the refresh began.
        waitFor("the refresh to start", () -> pullDown() && list.getAdapter().getItemCount() == 0);

        // With the URL restored, the next pull must still be accepted even though the last refresh
        // failed.
        SPUtils.putString(main, "server_url", server.baseUrl());
        waitFor("a new pull to reload", () -> pullDown() && titles().contains("Video paintings"));
    }

    /** Drags the list down from its top far enough to refresh it; always true. */
    private boolean pullDown() {
        // The drag presses at y=100, moves to 150 and then to 400, and lifts at 400: a 300 px pull
        // spread over 150 ms.
        View refresh = main.findViewById(R.id.xrefreshview);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
        return true;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrolledPastTheTopANonVipGetsThePayBannerThatOpensThePayDialog() {
        // On the shorter screen only the rows down to Animals are sure to be laid out, so the wait
        // uses that title.
        openAlbum("Animals");
        View payBanner = main.findViewById(R.id.rl_fan_pay);
        assertEquals(View.GONE, payBanner.getVisibility());

        // Scrolling 700 px moves the header banner out of view, and that is when the pay banner is
        // expected to show.
        list.scrollBy(0, 700);
        assertEquals(View.VISIBLE, payBanner.getVisibility());
        main.findViewById(R.id.tv_fan_banner_confirm).performClick();
        waitFor("the pay dialog", () -> main.getSupportFragmentManager().findFragmentByTag("PayDialog") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aVipSeesNoPayBannersNoVideoSectionAndNoPayBannerOnScroll() {
        Definition.IS_VIP = "1";
        openAlbum("Animals");
        // banner, categories, Animals, Flowers: no video section
        assertEquals(4, list.getAdapter().getItemCount());

        String images = server.baseUrl() + "images/";
        // A VIP gets two banner images where a non-VIP gets three.
        assertEquals(Arrays.asList(images + "banner1.png", images + "banner2.png"), banner().getImageUrls());
        list.scrollBy(0, 700);
        assertEquals(View.GONE, main.findViewById(R.id.rl_fan_pay).getVisibility());
    }

    @Test
    public void bannerClicksOpenTheWebPageTheTypeOrThePayDialogByJtype() {
        openAlbum("Video paintings");
        // The first child of the banner is the image slot that is clicked.
        View image = banner().getChildAt(0);

        image.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://app.example/social", web.getDataString());

        // Three seconds of main-looper time pass between clicks, and the same first slot is then
        // expected to open the type screen instead of the web page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        banner().getChildAt(0).performClick();
        assertOpensType(shadowOf(main).getNextStartedActivity(), "Flowers", 2, 1, "type2.png");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        banner().getChildAt(0).performClick();
        waitFor("the pay dialog", () -> main.getSupportFragmentManager().findFragmentByTag("PayDialog") != null);
        // The pay dialog is a fragment, so no activity may be started for this click.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void categoriesAndShowMoreOpenTheTypeScreenWithThatTypesPaintings() {
        openAlbum("Video paintings");
        row("Flowers").findViewById(R.id.tv_common_album_show_more).performClick();
        // Idling the main looper runs the posted click work, so the started intent has been
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensType(shadowOf(main).getNextStartedActivity(), "Flowers", 2, 1, "type2.png");
        row("Animals").findViewById(R.id.tv_common_album_show_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensType(shadowOf(main).getNextStartedActivity(), "Animals", 1, 0, "type1.png");
        // The categories row shows no show-more link.
        assertEquals(View.GONE, row("Categories").findViewById(R.id.tv_common_album_show_more).getVisibility());

        RecyclerView categories = row("Categories").findViewById(R.id.rv_common_album);
        categories.getChildAt(0).performClick();
        AlbumTypeActivity typeScreen = startNext(main, AlbumTypeActivity.class);
        // The category tile for Animals sends position 1, while its show-more link sent position
        // 0.
        assertOpensType(typeScreen.getIntent(), "Animals", 1, 1, "type1.png");
        assertEquals("Animals", ((TextView) typeScreen.findViewById(R.id.tv_album_type_title)).getText().toString());
        RecyclerView paintings = typeScreen.findViewById(R.id.rv_album_type);
        waitFor("the paintings of the type", () -> paintings.getChildCount() == 3);
        // The type screen asks for paintings with operateinfo set to 1, where the album load sent
        // it empty.
        assertEquals("1", server.last("GetSimpleImageInfo").params.get("operateinfo"));
        // The head image counts as loaded once its ImageView holds a drawable.
        waitFor("the head image", () -> ((android.widget.ImageView) typeScreen.findViewById(R.id.iv_album_type_head)).getDrawable() != null);
    }
}
