/*
 * A single entry for the ad platform, created on first use. It reports a version string, analytics
 * and type names, a type id, and the adapter classes for banner, interstitial, video and splash
 * ads. initSdk starts the ad SDK with the current activity and an app id, and a static flag set by
 * the SDK callbacks skips later calls once an init has succeeded.
 */
package com.telnodex.zyadaggregate.zyagadview;

import com.kuaiyou.loader.InitSDKManager;
import com.kuaiyou.loader.loaderInterface.InitSDKInterface;
import com.telnodex.zyadaggregate.ZYAGAdPlatform;
import com.telnodex.zyadaggregate.ZYAdAggregate;

import java.util.ArrayList;

public class ZYAGAdPlatformAdview extends ZYAGAdPlatform {
	private static ZYAGAdPlatformAdview _instance;

	public static ZYAGAdPlatformAdview instance()
	{
		// Created on the first call and shared by later calls.
		if(_instance == null) { _instance = new ZYAGAdPlatformAdview(); }
		return _instance;
	}
	private ZYAGAdPlatformAdview()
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
		classes.add(ZYAGAdviewBannerAdapter.class);
		classes.add(ZYAGAdviewIntertitialAdapter.class);
		classes.add(ZYAGAdviewVideoAdapter.class);
		classes.add(ZYAGAdviewSplashAdapter.class);
		return classes;
	}

	/**
	 * Only the success callback sets this to true; a failure sets it to false, so a later initSdk
	 * call tries again. While an init is still pending the flag is false, so a second call starts
	 * another init.
	 */
	public static boolean isInitSdk = false;

	public void initSdk(String appId)
	{
		if (!isInitSdk) {
			InitSDKManager.getInstance().init(ZYAdAggregate.instance().getActivity(), appId, new InitSDKInterface() {
				@Override
				public void initSuccessed() {
					isInitSdk = true;
				}

				@Override
				public void updateStatus(int newStatus) {

				}

				@Override
				public void initFailed(String errorCode) {
					isInitSdk = false;
				}
			});
		}
	}

	@Override
	public String analyticsName()
	{
		return "adview";
	}

	@Override
	public String typeEnumName() { return "ZYAGAdPlatformTypeAdview"; }
	@Override
	public int typeId() { return 7; }


}
