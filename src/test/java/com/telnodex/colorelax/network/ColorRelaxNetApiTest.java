/*
 * Calls three ColorRelaxNetApi methods directly, blocking on each reply. Each call must reach the
 * server as a POST with exactly the expected form fields, and its reply must parse into code 0
 * with message "ok".
 */
package com.telnodex.colorelax.network;

import static org.junit.Assert.assertEquals;

import com.telnodex.colorelax.AppTestBase;
import com.telnodex.colorelax.model.BaseBean;
import com.telnodex.colorelax.network.api.ColorRelaxNetApi;
import com.telnodex.colorelax.ui.gallery.discover.bean.DiscoverBean;

import contentserver.ContentServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorRelaxNetApiTest extends AppTestBase {
    private void assertPosted(String path, Map<String, String> fields, BaseBean answer) {
        ContentServer.Recorded request = server.last(path);
        assertEquals("POST", request.method);
        // Map equality fails on any missing field, any extra field or any field with a different
        // value.
        assertEquals(fields, request.params);
        assertEquals(0, answer.getCode());
        assertEquals("ok", answer.getMsg());
    }

    @Test
    public void galleryInspirationAndReportPostTheirFormFieldsAndReadTheAnswer() {
        ColorRelaxNetApi api = NetWorkManager.getInstance().getColorRelaxJavaNetApi();

        // The arguments map in order to method, page, access_token and uid; blockingFirst waits
        // for the first reply emitted.
        DiscoverBean gallery = api.getGalleryInfo("likes", "2", "token", "7").blockingFirst();
        assertPosted("likes/weibo", Map.of("method", "likes", "page", "2", "access_token", "token", "uid", "7"), gallery);

        DiscoverBean inspiration = api.getInspiration("list", "1", "7", "3", "store", "token", "1.4", "9", "101")
                .blockingFirst();
        assertPosted("weibo/getWeiboList", Map.of("method", "list", "type", "1", "myid", "7", "page", "3",
                "channel", "store", "access_token", "token", "version", "1.4", "mid", "9", "img_id", "101"), inspiration);

        // The int type id 4 is sent as the form text "4".
        BaseBean report = api.reportGallery("add", 4, "7", "9", "spam", "token", "1.4").blockingFirst();
        assertPosted("Inform/add", Map.of("method", "add", "type_id", "4", "myid", "7", "wid", "9",
                "reason", "spam", "access_token", "token", "version", "1.4"), report);
    }
}
