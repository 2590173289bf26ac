package com.telnodex.colorelax;

import com.telnodex.colorelax.model.UserBean;

/**
 * The session state that the screens share.
 */
public class Definition {
    /** "1" for a VIP; "0" for everybody else until the channel's billing says otherwise. */
    public static String IS_VIP = "0";
    public static String VIP_END_DATE;
    /** The signed-in user, or null. */
    public static UserBean USER_BEAN;
}
