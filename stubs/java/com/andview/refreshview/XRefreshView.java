// Stand-in for the XRefreshView library (not served): a vertical container whose content child
// can be pulled down from its top to trigger a refresh callback.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {
    /** How far (after halving the finger distance) the content must move to start a refresh. */
    private static final int REFRESH_THRESHOLD_DP = 40;

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private final int touchSlop;
    private final float refreshThreshold;
    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean refreshing;
    private boolean dragging;
    private float downX;
    private float downY;
    private float offset;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshThreshold = REFRESH_THRESHOLD_DP * context.getResources().getDisplayMetrics().density;
    }

    /** This container has no load-more footer, so there is nothing to enable. */
    public void setPullLoadEnable(boolean enable) {
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    /** How long the header stays after a refresh; this container has no header. */
    public void setPinnedTime(int pinnedTime) {
    }

    /** Horizontal moves always stay with the content: only vertical pulls are taken here. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /** true marks the view refreshing and calls onRefresh(true) straight away. */
    public void setAutoRefresh(boolean autoRefresh) {
        if (!autoRefresh || refreshing) return;
        refreshing = true;
        if (listener != null) listener.onRefresh(true);
    }

    public void stopRefresh() {
        refreshing = false;
        resetContent();
    }

    /** There is no load-more footer, so nothing is ever loading; kept for the caller. */
    public void stopLoadMore() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (isPullStart(ev)) dragging = true;
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isPullStart(ev)) dragging = true;
                if (dragging) {
                    offset = Math.max(0f, (ev.getY() - downY) / 2f);
                    View content = getContent();
                    if (content != null) content.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean pulledFar = dragging && offset >= refreshThreshold;
                resetContent();
                if (pulledFar && !refreshing) {
                    refreshing = true;
                    if (listener != null) listener.onRefresh(true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetContent();
                return true;
            default:
                return true;
        }
    }

    /** A downward, mostly vertical move past the slop while the content is at its top. */
    private boolean isPullStart(MotionEvent ev) {
        if (!pullRefreshEnable || refreshing) return false;
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        View content = getContent();
        return dy > touchSlop && Math.abs(dy) > Math.abs(dx)
                && content != null && !content.canScrollVertically(-1);
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void resetContent() {
        dragging = false;
        offset = 0f;
        View content = getContent();
        if (content != null) content.setTranslationY(0f);
    }
}
