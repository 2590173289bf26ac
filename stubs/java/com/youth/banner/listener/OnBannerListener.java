// Stand-in for the youth Banner library (not served): click callback of a banner slide.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** Called with the index of the slide that was clicked. */
    void OnBannerClick(int position);
}
