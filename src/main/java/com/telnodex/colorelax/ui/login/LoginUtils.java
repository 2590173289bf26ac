package com.telnodex.colorelax.ui.login;

import android.content.Context;
import android.content.Intent;

import com.telnodex.colorelax.Definition;
import com.telnodex.colorelax.model.UserBean;

/**
 * Sets or clears the signed-in user and tells the screens through the login broadcast.
 */
public class LoginUtils {
    public static final String LOGIN_ACTION = "zjkj.login.broadcastreceiver";

    public static void logIn(Context context, UserBean userBean) {
        Definition.USER_BEAN = userBean;
        context.sendBroadcast(new Intent(LOGIN_ACTION));
    }

    public static void logOut(Context context) {
        Definition.USER_BEAN = null;
        context.sendBroadcast(new Intent(LOGIN_ACTION));
    }
}
