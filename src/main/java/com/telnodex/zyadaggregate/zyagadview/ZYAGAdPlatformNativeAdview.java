/*
 * A single entry for a separate native platform, created on first use. It shares the version
 * string with the other entry but has its own analytics name, type name and type id, and lists
 * only the native interstitial adapter.
 */
package com.telnodex.zyadaggregate.zyagadview;

import com.telnodex.zyadaggregate.ZYAGAdPlatform;

import java.util.ArrayList;

public class ZYAGAdPlatformNativeAdview extends ZYAGAdPlatform {
	private static ZYAGAdPlatformNativeAdview _instance;

	public static ZYAGAdPlatformNativeAdview instance()
	{
		if(_instance == null) { _instance = new ZYAGAdPlatformNativeAdview(); }
		return _instance;
	}
	private ZYAGAdPlatformNativeAdview()
	{

	}

	@Override
	public String sdkVersion()
	{
		return String.valueOf(408);
	}

	@Override
	public ArrayList<Class> getAdapterClasses() {
		ArrayList<Class> classes = new ArrayList<Class>();
		// The one adapter class for this platform, so only native interstitials are handled here.
		classes.add(ZYAGAdviewNativeIntertitialAdapter.class);
		return classes;
	}

	@Override
	public String analyticsName()
	{
		return "nativeAdview";
	}

	@Override
	public String typeEnumName() { return "ZYAGAdPlatformTypeNativeAdview"; }
	@Override
	public int typeId() { return 25; }


}
