package com.telnodex.colorelax.model;

/**
 * One image of the feedback grid; the server also answers an image upload with one.
 */
public class FeedbackBean {
    private String imgUrl;
    private String name;
    private boolean select;

    public FeedbackBean(String imgUrl, String name, boolean select) {
        this.imgUrl = imgUrl;
        this.name = name;
        this.select = select;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }
}
