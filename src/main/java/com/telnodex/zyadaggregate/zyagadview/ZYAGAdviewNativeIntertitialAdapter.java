/*
 * Loads a native ad from the ad SDK and shows it as a full-screen interstitial, built from layouts
 * looked up by name. loadAd checks the config, starts the request and adds a hidden container to
 * the activity. The SDK's listener callbacks keep the first returned ad in nativeAd and report
 * success or failure to the delegate. showAd makes the container visible, fills a title and a
 * WebView from nativeAd, reports an impression and wires click and close handling; close hides the
 * container and reports completion. isAdAvailable and unload both depend on nativeAd.
 */
package com.telnodex.zyadaggregate.zyagadview;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kuaiyou.loader.AdViewNativeManager;
import com.kuaiyou.loader.loaderInterface.AdViewNativeListener;
import com.telnodex.zyadaggregate.ZYAGAdPlatformInterstitialAdapter;
import com.telnodex.zyadaggregate.ZYAdAggregate;

import java.util.HashMap;
import java.util.List;

public class ZYAGAdviewNativeIntertitialAdapter extends ZYAGAdPlatformInterstitialAdapter implements AdViewNativeListener {

	private AdViewNativeManager adViewNative;
	/**
	 * The received ad as a map of fields; this class reads the keys "title", "adImage" and "adId".
	 */
	private HashMap<String, Object> nativeAd;
	/**
	 * The overlay layout added on top of the activity's content; rootViewGroup is the child inside
	 * it that holds the ad views.
	 */
	private ViewGroup nativeInterAdContainer;
	private ViewGroup rootViewGroup;
	/**
	 * Page template for the WebView. showAd replaces the "image_path" placeholder with the ad's
	 * image URL, and the zero padding and margin with 100% sizes make the image fill the view.
	 */
	public static String HTML = "<meta charset='utf-8'>"
			+ "<style type='text/css'>"
			+ "* { padding: 0px; margin: 0px;}"
			+ "a:link { text-decoration: none;}"
			+ "</style>"
			+ "<div  style='width: 100%; height: 100%;'>"
			+ "<img src=\"image_path\" width=\"100%\" height=\"100%\" >"
			+ "</div>";

	//初始化广告
	@Override
	public void loadAd()
	{
		// A missing config, appId or zoneId fails at once with AdZoneIdEmpty, before any SDK
		// object or container is created.
		if(getConfig() == null || getConfig().appId == null || getConfig().appId.isEmpty() || getConfig().zoneId == null || getConfig().zoneId.isEmpty()) { getDelegate().onFailToReceiveAd(this, ZYAdAggregate.ErrorType.AdZoneIdEmpty); return; }

		adViewNative = new AdViewNativeManager(this.getContainerActivity(), getConfig().appId, getConfig().zoneId, this);

		// The request starts before the container exists; the receive callback only stores data,
		// and the container is first used in showAd.
		adViewNative.setAdSize(1080, 400);
		adViewNative.requestAd();


		// An earlier load's container is taken off the activity first.
		if (nativeInterAdContainer != null && nativeInterAdContainer.getParent() != null) {
			((ViewGroup) nativeInterAdContainer.getParent()).removeView(nativeInterAdContainer);
		}
		// 插屏容器，先隐藏
		nativeInterAdContainer = (ViewGroup) LayoutInflater.from(this.getContainerActivity()).inflate(this.getContainerActivity().getResources().getIdentifier("activity_adview_interstitial", "layout", this.getContainerActivity().getPackageName()),  null);
		// Layouts and ids are found by name with getIdentifier at runtime, so the names must match
		// resources in the app's package.
		this.getContainerActivity().addContentView(nativeInterAdContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		rootViewGroup = (ViewGroup) nativeInterAdContainer.findViewById(this.getContainerActivity().getResources().getIdentifier("adview_inter_container", "id", this.getContainerActivity().getPackageName()));
		// Kept GONE until showAd, so the empty overlay does not cover the activity while the ad
		// loads.
		nativeInterAdContainer.setVisibility(View.GONE);

	}

	//广告加载成功
	@Override
	public void onNativeAdReceived(List ads) {
		// 取第一条广告
		if (ads!=null && !ads.isEmpty()) {
			// Only the first ad is kept. A null or empty list is reported as a failure.
			nativeAd = (HashMap<String, Object>) ads.get(0);
			// Success is reported as soon as the data is stored; no view is built until showAd.
			this.getDelegate().onReceiveAd(this);
		}
		else
		{
			this.getDelegate().onFailToReceiveAd(this, ZYAdAggregate.ErrorType.PlatformAdFailed, "no ad");
		}
	}

	//广告加载失败
	@Override
	public void onNativeAdReceiveFailed(String error) {
		this.getDelegate().onFailToReceiveAd(this, ZYAdAggregate.ErrorType.PlatformAdFailed, error);
	}

	//显示广告
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void showAd()
	{
		if (nativeInterAdContainer != null) {
			nativeInterAdContainer.setVisibility(View.VISIBLE);
			// Each showAd call inflates a new content layout and adds it to rootViewGroup.
			View dropDownContainer = LayoutInflater.from(this.getContainerActivity()).inflate(this.getContainerActivity().getResources().getIdentifier("adview_native_inter", "layout", this.getContainerActivity().getPackageName()),  null);

			final WebView imageViewIcon = (WebView) dropDownContainer.findViewById(this.getContainerActivity().getResources().getIdentifier("image", "id", this.getContainerActivity().getPackageName()));
			final TextView title = (TextView) dropDownContainer.findViewById(this.getContainerActivity().getResources().getIdentifier("title", "id", this.getContainerActivity().getPackageName()));
			// The view with id "btn_close" is held in the variable named description and is the
			// close control wired below.
			final TextView description = (TextView) dropDownContainer.findViewById(this.getContainerActivity().getResources().getIdentifier("btn_close", "id", this.getContainerActivity().getPackageName()));

			rootViewGroup.addView(dropDownContainer);

			if (nativeAd != null) {
				title.setText((CharSequence)nativeAd.get("title"));

				// The WebView is filled only when adImage is non-empty; otherwise only the title
				// is set.
				if (!TextUtils.isEmpty((CharSequence) nativeAd.get("adImage"))) {
					//图片不为空则显示图片内容
					if (imageViewIcon != null) {
						imageViewIcon.loadData(new String(HTML).replace("image_path", (CharSequence) nativeAd.get("adImage")), "text/html; charset=UTF-8", null);

						imageViewIcon.setOnTouchListener(new View.OnTouchListener() {
							public boolean onTouch(View v, MotionEvent event) {
								// Only ACTION_UP reports a click, so one tap counts once.
								// Returning false lets the WebView still handle the touch.
								switch (event.getAction()) {
									case MotionEvent.ACTION_UP:
										adViewNative.reportClick((String) nativeAd.get("adId"));
										getDelegate().onClicked(ZYAGAdviewNativeIntertitialAdapter.this);
										break;
									default:
										break;
								}
								return false;
							}
						});
					}
				}

				// The impression is reported when the ad is shown, not when it is received, and
				// only if an ad is stored.
				adViewNative.reportImpression((String) nativeAd.get("adId"));

			}

			if (rootViewGroup!=null) {
				// A tap on the root view also reports a click with the same ad id as a tap on the
				// image.
				rootViewGroup.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						adViewNative.reportClick((String) nativeAd.get("adId"));
						getDelegate().onClicked(ZYAGAdviewNativeIntertitialAdapter.this);
					}
				});
			}

			description.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Close clears and hides the overlay and reports completion, but nativeAd
					// stays set, so isAdAvailable returns true until unload.
					nativeInterAdContainer.removeAllViews();
					nativeInterAdContainer.setVisibility(View.GONE);

					getDelegate().onComplete(ZYAGAdviewNativeIntertitialAdapter.this);

				}
			});

		}

	}

	//广告是否准备好
	@Override
	public boolean isAdAvailable()
	{
		// True from a successful receive until unload clears the stored ad.
		return (this.nativeAd != null);
	}

	//清除广告
	@Override
	public void unload()
	{
		if(this.nativeAd != null)
		{
			this.nativeAd = null;
		}

		if (nativeInterAdContainer!=null) {
			nativeInterAdContainer.removeAllViews();
		}
	}

	/**
	 * The SDK's close and download callbacks are left empty; closing is handled by the close
	 * control in showAd.
	 */
	@Override
	public void onNativeAdClosed(View view) {

	}

	@Override
	public void onDownloadStatusChange(int status) {

	}


}
