package com.telnodex.colorelax.channel;

/** Called when the channel's interstitial ad closes. */
public interface ChannelCloseListener {
    void onCloseCallback();
}
