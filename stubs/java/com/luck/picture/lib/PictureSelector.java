// Stand-in for the PictureSelector library (not served): entry point that opens the picker for an
// activity and reads the picked images back out of the result intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** The images carried by a PictureSelectorActivity result; empty when there are none. */
    @SuppressWarnings({"unchecked", "deprecation"})
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Serializable list = data != null ? data.getSerializableExtra(PictureSelectorActivity.EXTRA_RESULT) : null;
        return list instanceof List ? new ArrayList<>((List<LocalMedia>) list) : new ArrayList<LocalMedia>();
    }
}
