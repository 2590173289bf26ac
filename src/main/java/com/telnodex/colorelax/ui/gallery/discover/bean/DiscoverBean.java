/*
 * The reply type of the gallery and inspiration requests; it adds nothing to BaseBean.
 */
package com.telnodex.colorelax.ui.gallery.discover.bean;

import com.telnodex.colorelax.model.BaseBean;

public class DiscoverBean extends BaseBean {
}
