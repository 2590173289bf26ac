/*
 * Before each test, starts a ContentServer, writes its base URL under "server_url" and resets the
 * static VIP and user fields. start and startNext build activities with Robolectric and keep their
 * controllers for stopAll. After each test, stopAll tears down the activities, Glide and the
 * server, in that order. waitFor runs the main looper while network replies and image loads finish
 * on other threads.
 */
package com.telnodex.colorelax;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnodex.colorelax.utils.SPUtils;

import contentserver.ContentServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app against the content-server replacement on 127.0.0.1; every activity a test
 * starts is destroyed after it.
 */
public abstract class AppTestBase {
    protected ContentServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        server = ContentServer.start(0);
        SPUtils.putString(RuntimeEnvironment.getApplication(), "server_url", server.baseUrl());
        // Definition fields are static and outlive a single test, so each test starts as a non-VIP
        // with no user.
        Definition.IS_VIP = "0";
        Definition.VIP_END_DATE = null;
        Definition.USER_BEAN = null;
    }

    @After
    public void stopAll() {
        // Walks backwards so the activity started last is destroyed first.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = controllers.get(i);
            // Skips activities that finished() has already taken through destroy.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Runs the work that the destroy steps posted before Glide is torn down and the server
        // stops.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the Glide singleton so the next test builds a fresh one.
        Glide.tearDown();
        server.stop();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and becoming
        // visible, so the returned activity is already on screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity that the given one asked for last, and checks it is of that type. */
    protected <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Robolectric hands over and removes the queued intent, so each started activity is
        // checked once; the assertion compares the target class name.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + next, next != null && type.getName().equals(next.getComponent().getClassName()));
        return start(type, next);
    }

    /** Takes an activity that called finish() through pause, stop and destroy, as the system would. */
    protected void finished(Activity activity) {
        assertTrue(activity + " did not finish", activity.isFinishing());
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Lets the main looper run until the condition holds, failing after ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Real time is used because replies and image loads finish on other threads; the 20 ms
        // sleep gives them time between looper runs.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of all visible TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view skips its whole subtree. The walk is depth first, with a parent's text
        // before its children's; the categories row, for example, gives [Categories, Animals,
        // Flowers, Mandala].
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
