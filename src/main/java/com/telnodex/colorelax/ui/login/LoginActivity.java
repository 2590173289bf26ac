/*
 * Shows the sign-in layout and passes a tap on sign in to the channel manager's login. Its
 * callback stores a UserBean built from the returned uid through LoginUtils.logIn, then closes the
 * screen.
 */
package com.telnodex.colorelax.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telnodex.colorelax.R;
import com.telnodex.colorelax.channel.ChannelMananger;
import com.telnodex.colorelax.model.UserBean;

/**
 * A dialog over the calling screen that signs the user in through the channel.
 */
public class LoginActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.tv_login_sign_in).setOnClickListener(v ->
                ChannelMananger.singleInstance().login(this, uid -> {
                    // The user is stored and the broadcast sent before finish(), so the screen
                    // closes only after the login state has changed.
                    LoginUtils.logIn(this, new UserBean(uid));
                    finish();
                }));
    }
}
