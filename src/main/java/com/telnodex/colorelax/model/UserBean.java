/*
 * Wraps a user id in the nested data, auth and uid shape that the network code reads through
 * getData().getAuth().getUid(). The constructor builds the whole chain, so none of its links is
 * null.
 */
package com.telnodex.colorelax.model;

public class UserBean {
    private DataBean data;

    public UserBean(String uid) {
        data = new DataBean();
        data.auth = new AuthBean();
        data.auth.uid = uid;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AuthBean auth;

        public AuthBean getAuth() {
            return auth;
        }
    }

    public static class AuthBean {
        private String uid;

        public String getUid() {
            return uid;
        }
    }
}
