/*
 * Holds the server's banner data: a base address shared by the banners and a list of entries, each
 * with an image, a link and two type codes. The fields are filled only by deserialization, since
 * the classes have getters and no setters.
 */
package com.telnodex.colorelax.model;

import java.util.List;

public class BannerBean {
    private String basebannerurl;
    private List<BannerlistBean> bannerlist;

    public String getBasebannerurl() {
        return basebannerurl;
    }

    public List<BannerlistBean> getBannerlist() {
        return bannerlist;
    }

    public static class BannerlistBean {
        private String bannerimg;
        private String bannerurl;
        /** 2: bannerurl is a type id; 3: the pay dialog; otherwise a web address. */
        private int jtype;
        private int ltype;

        public String getBannerimg() {
            return bannerimg;
        }

        public String getBannerurl() {
            return bannerurl;
        }

        public int getJtype() {
            return jtype;
        }

        public int getLtype() {
            return ltype;
        }
    }
}
