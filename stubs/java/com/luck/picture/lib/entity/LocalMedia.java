// Stand-in for the PictureSelector library (not served): one picked image, its content uri string
// and, when compression was asked for, the path of the compressed copy.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private static final long serialVersionUID = 1L;

    private String path;
    private String compressPath;
    private boolean compressed;
    private int mimeType;

    public LocalMedia() {
    }

    public LocalMedia(String path, int mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    /** The PictureMimeType code the gallery was opened with, e.g. PictureMimeType.ofImage(). */
    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }
}
