/*
 * Holds one album painting as the screens pass it around: server ids, image addresses and the path
 * of the user's saved work. Painting.from builds it from server data. AlbumTypeActivity then
 * copies fullimgLocal, updatetype and updateid from the newest saved row; these are the only
 * fields with setters. Being Serializable lets DrawActivity receive it as an intent extra.
 */
package com.telnodex.colorelax.model;

import java.io.Serializable;

/**
 * A painting of the album; fullimgLocal is the path of the user's work on it, or empty.
 */
public class Painting implements Serializable {
    private int imgid;
    private int paintingImage;
    private int orderid;
    private String thumbimg;
    private String fullimg;
    private String fullimgLocal;
    private int typeid;
    private int isnew;
    private int updatetype;
    private int updateid;

    public Painting(int imgid, int paintingImage, int orderid, String thumbimg, String fullimg, String fullimgLocal,
                    int typeid, int isnew, int updatetype, int updateid) {
        this.imgid = imgid;
        this.paintingImage = paintingImage;
        this.orderid = orderid;
        this.thumbimg = thumbimg;
        this.fullimg = fullimg;
        this.fullimgLocal = fullimgLocal;
        this.typeid = typeid;
        this.isnew = isnew;
        this.updatetype = updatetype;
        this.updateid = updateid;
    }

    /** A painting of the server's album data, with no local work yet. */
    public static Painting from(AblumBean.ImageinfoBean section, AblumBean.ImageinfoBean.ImagelistBean image) {
        // Each image address is the section's base followed by the image's relative name, so base
        // "img/" and "a.png" give "img/a.png". paintingImage starts at 0, updatetype at 1 and
        // updateid at 0. The empty fullimgLocal makes CustomBindingAdapter and DrawActivity fall
        // back to the server image.
        return new Painting(image.getImgid(), 0, image.getOrderid(),
                section.getBasethumbimageurl() + image.getThumbimg(),
                section.getBasefullimageurl() + image.getFullimg(),
                "", image.getTypeid(), image.getIsnew(), 1, 0);
    }

    public int getImgid() {
        return imgid;
    }

    public int getPaintingImage() {
        return paintingImage;
    }

    public int getOrderid() {
        return orderid;
    }

    public String getThumbimg() {
        return thumbimg;
    }

    public String getFullimg() {
        return fullimg;
    }

    public String getFullimgLocal() {
        return fullimgLocal;
    }

    public void setFullimgLocal(String fullimgLocal) {
        this.fullimgLocal = fullimgLocal;
    }

    public int getTypeid() {
        return typeid;
    }

    public int getIsnew() {
        return isnew;
    }

    public int getUpdatetype() {
        return updatetype;
    }

    public void setUpdatetype(int updatetype) {
        this.updatetype = updatetype;
    }

    public int getUpdateid() {
        return updateid;
    }

    public void setUpdateid(int updateid) {
        this.updateid = updateid;
    }
}
