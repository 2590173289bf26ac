/*
 * Stores through LitePal one row per unlock; saveRecord inserts the row and then notifies
 * subscribers, and checkRecordState reports whether any row has the given image id.
 */
package com.telnodex.colorelax.model;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * A painting unlocked by watching an ad; posted on EventBus when saved.
 */
public class AdvertisingRecord extends DataSupport {
    public enum AdvertisingType {
        Interstitial
    }

    private int imgid;
    private AdvertisingType type;

    public AdvertisingRecord(int imgid, AdvertisingType type) {
        this.imgid = imgid;
        this.type = type;
    }

    public static void saveRecord(int imgid, AdvertisingType type) {
        AdvertisingRecord record = new AdvertisingRecord(imgid, type);
        record.save();
        EventBus.getDefault().post(record);
    }

    public static boolean checkRecordState(int imgid) {
        // Any row counts, whatever its type; the id goes in as a query argument string.
        return DataSupport.where("imgid = ?", String.valueOf(imgid)).findFirst(AdvertisingRecord.class) != null;
    }
}
