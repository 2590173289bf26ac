// Stand-in for the youth Banner library (not served): an image carousel that shows one image at
// a time in a single ImageView and moves to the next one on a timer while auto-playing.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final int DEFAULT_DELAY_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            if (!autoPlaying) return;
            if (imageUrls.size() > 1) {
                currentIndex = (currentIndex + 1) % imageUrls.size();
                showCurrent();
            }
            handler.postDelayed(this, delayTime);
        }
    };

    private List<Object> imageUrls = new ArrayList<>();
    private ImageLoader imageLoader;
    private ImageView imageView;
    private OnBannerListener listener;
    private int delayTime = DEFAULT_DELAY_MS;
    private int currentIndex;
    private boolean autoPlaying;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the loader and replaces the image view with one it creates. */
    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        if (imageView != null) removeView(imageView);
        imageView = null;
        if (loader != null) {
            imageView = loader.createImageView(getContext());
            imageView.setOnClickListener(v -> {
                if (listener != null && !imageUrls.isEmpty()) listener.OnBannerClick(currentIndex);
            });
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    /** This carousel draws no indicator, so every style looks the same. */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        // A zero or negative delay falls back to 2000 ms here, whereas the Banner library stores
        // the given value as is.
        this.delayTime = delayTime > 0 ? delayTime : DEFAULT_DELAY_MS;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the current image and begins auto play. */
    public Banner start() {
        if (currentIndex >= imageUrls.size()) currentIndex = 0;
        showCurrent();
        startAutoPlay();
        return this;
    }

    /** Replaces the images and shows the first one. */
    public Banner update(List<?> imageUrls) {
        this.imageUrls = imageUrls != null ? new ArrayList<Object>(imageUrls) : new ArrayList<>();
        currentIndex = 0;
        showCurrent();
        if (autoPlaying) startAutoPlay();
        return this;
    }

    public List<?> getImageUrls() {
        return imageUrls;
    }

    public void startAutoPlay() {
        autoPlaying = true;
        handler.removeCallbacks(nextTask);
        handler.postDelayed(nextTask, delayTime);
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        handler.removeCallbacks(nextTask);
    }

    public void releaseBanner() {
        stopAutoPlay();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The loader is called again on every advance, on the one shared view. The Banner library
     * instead builds a view per image and loads each one when the images are set.
     */
    private void showCurrent() {
        if (imageView == null) return;
        if (imageUrls.isEmpty()) {
            imageView.setImageDrawable(null);
        } else if (imageLoader != null) {
            imageLoader.displayImage(getContext(), imageUrls.get(currentIndex), imageView);
        }
    }
}
