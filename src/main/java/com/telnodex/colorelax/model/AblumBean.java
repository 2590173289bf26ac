/*
 * Holds the album data in two parts: typeinfo, a category with a base URL and a list of types, and
 * imageinfo, one group per type with base URLs for thumbnails and full images and its list of
 * images. All fields are private with getters only, so their values come from outside this code
 * and stay at null or zero until filled.
 */
package com.telnodex.colorelax.model;

import java.util.List;

public class AblumBean {
    private TypeinfoBean typeinfo;
    private List<ImageinfoBean> imageinfo;

    public TypeinfoBean getTypeinfo() {
        return typeinfo;
    }

    /**
     * Returns the stored list itself, so a caller's change to it shows in the bean; null if never
     * filled.
     */
    public List<ImageinfoBean> getImageinfo() {
        return imageinfo;
    }

    public static class TypeinfoBean {
        private String category;
        private String basetypeurl;
        private List<TypelistBean> typelist;

        public String getCategory() {
            return category;
        }

        public String getBasetypeurl() {
            return basetypeurl;
        }

        public List<TypelistBean> getTypelist() {
            return typelist;
        }

        public static class TypelistBean {
            /**
             * A typeid field also appears on ImageinfoBean and ImagelistBean.
             */
            private int typeid;
            private String typename;
            private String typedimg;

            public int getTypeid() {
                return typeid;
            }

            public String getTypename() {
                return typename;
            }

            public String getTypedimg() {
                return typedimg;
            }
        }
    }

    public static class ImageinfoBean {
        private int typeid;
        private String typename;
        private String basetypeurl;
        private String typedimg;
        /**
         * Base URLs sit beside each image's own thumbimg and fullimg, which are kept as given;
         * nothing here joins them.
         */
        private String basethumbimageurl;
        private String basefullimageurl;
        private List<ImagelistBean> imagelist;

        public int getTypeid() {
            return typeid;
        }

        public String getTypename() {
            return typename;
        }

        public String getBasetypeurl() {
            return basetypeurl;
        }

        public String getTypedimg() {
            return typedimg;
        }

        public String getBasethumbimageurl() {
            return basethumbimageurl;
        }

        public String getBasefullimageurl() {
            return basefullimageurl;
        }

        public List<ImagelistBean> getImagelist() {
            return imagelist;
        }

        public static class ImagelistBean {
            private int imgid;
            /**
             * orderid is kept as given; imagelist is not sorted by it here.
             */
            private int orderid;
            private String thumbimg;
            private String fullimg;
            private int typeid;
            /**
             * isnew is a plain int; this class gives its values no meaning.
             */
            private int isnew;

            public int getImgid() {
                return imgid;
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

            public int getTypeid() {
                return typeid;
            }

            public int getIsnew() {
                return isnew;
            }
        }
    }
}
