/*
 * Base for fragments that list paintings; subclasses supply an AlbumListAdatper through
 * createAdapter and implement initSwipeRefresh.
 */
package com.telnodex.colorelax.ui.album;

import android.support.v4.app.Fragment;

/**
 * A fragment that lists paintings.
 */
public abstract class BaseAlbumListFragment extends Fragment {

    public abstract AlbumListAdatper createAdapter();

    public abstract void initSwipeRefresh();
}
