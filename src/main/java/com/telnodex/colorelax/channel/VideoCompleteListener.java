package com.telnodex.colorelax.channel;

/** Called when the channel's video ad has played to its end. */
public interface VideoCompleteListener {
    void onVideoComplete();
}
