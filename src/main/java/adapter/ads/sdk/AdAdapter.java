/*
 * Defines what every ad-network adapter must do. initSdk starts a network's SDK from a
 * PlatformConfig and reports whether it succeeded. showSplashAd and loadRewardVideo run a splash
 * or rewarded ad and report its progress through the listener passed with that call. The
 * postLoadError overloads answer express, banner, feed and express-feed requests with an error on
 * that format's listener.
 */
package adapter.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ads.config.model.AdSlot;
import ads.config.model.PlatformConfig;

public interface AdAdapter {
	boolean initSdk(Context context, PlatformConfig config, boolean randomTargeting, boolean earnReward);

	void postLoadError(Activity activity, AdSlot config, float naFlat, ExpressListener errorCallback);

	void postLoadError(Activity activity, AdSlot config, ViewGroup container, float displayW, float displayH, BannerListener errorCallback);

	void postLoadError(Activity activity, AdSlot config, int errorCode, FeedListener errorCallback);

	void postLoadError(Activity activity, AdSlot config, float naFlat, int count, ExpressFeedListener callback);

	void showSplashAd(Activity activity, AdSlot config, ViewGroup container, View skip, int timeoutMillis, SplashListener callback);

	/**
	 * earnReward and mediaExtra may be null; the tests pass null for both and still receive
	 * onReward.
	 */
	void loadRewardVideo(Activity activity, AdSlot config, boolean isExciting, boolean[] earnReward, String mediaExtra, RewardVideoListener callback);

	interface SplashListener {
		void onError(int code, String message);
		void onAdLoaded();
		void onAdShow();
		void onAdClick();
		void onAdDismiss();
	}

	/**
	 * Adapters need not call these in one fixed order: in the tests Oneway reports onVideoCached
	 * before onAdLoaded, and Sigmob reports them the other way round.
	 */
	interface RewardVideoListener {
		void onError(int code, String message);
		void onAdLoaded();
		void onVideoCached();
		void onAdShow();
		void onAdClick();
		void onVideoComplete();
		void onReward(Object reward);
		void onAdClose();
	}

	interface ExpressListener {
		void onError(int code, String message);
	}

	interface InterstitialListener {
		void onError(int code, String message);
	}

	interface BannerListener {
		void onError(int code, String message);
	}

	/**
	 * Unlike the other error listeners, the two feed listeners also pass the ad; in the errors
	 * that postLoadError sends in the tests, that ad is null.
	 */
	interface FeedListener {
		void onError(Object ad, int code, String message);
	}

	interface ExpressFeedListener {
		void onError(Object ad, int code, String message);
	}

	interface FeedFragmentListener {
	}

	interface ContentFragmentListener {
	}

	interface PageFragmentListener {
	}
}
