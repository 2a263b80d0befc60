/*
 * Bridges the Oneway SDK to the AdAdapter contract. initSdk configures the SDK with the platform
 * app id and creates a main-thread Handler, and every postLoadError overload uses that Handler to
 * deliver a fixed -90100 error asynchronously. Splash and rewarded ads are loaded, shown as soon
 * as the SDK reports them ready, and destroyed on finish or close. Each SDK callback is translated
 * into the matching listener call. The feed, content and page fragment factories return null.
 */
package adapter.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ads.config.model.AdSlot;
import ads.config.model.PlatformConfig;
import ads.util.Messages;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.Ad.OnewaySdk;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OnewayAdapter implements AdAdapter {
	/**
	 * Main-looper Handler assigned in initSdk; every postLoadError overload dereferences it, so
	 * initSdk must run before any of them.
	 */
	public Handler handler;
	@Override
	public boolean initSdk(Context context, PlatformConfig config, boolean randomTargeting, boolean earnReward) {
		handler = new Handler(Looper.getMainLooper());
		OnewaySdk.configure(context, config.getAppId());
		return true;
	}

	public Fragment newFragment(AdSlot config, AdAdapter.FeedFragmentListener callback) {
		return null;
	}

	public Fragment newFragment(AdSlot config, AdAdapter.ContentFragmentListener callback) {
		return null;
	}

	@Override
	public void postLoadError(Activity activity, AdSlot config, float naFlat, AdAdapter.ExpressListener errorCallback) {
		// Posting defers the error, so the caller receives it on the main thread after
		// postLoadError has returned, never synchronously inside the call.
		handler.post(new Runnable() {
			@Override
			public void run() {
				errorCallback.onError(-90100, Messages.get(""));
			}
		});
	}

	public void postLoadError(Activity activity, AdSlot config, AdAdapter.InterstitialListener errorCallback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				errorCallback.onError(-90100, Messages.get(""));
			}
		});
	}

	@Override
	public void postLoadError(Activity activity, AdSlot config, ViewGroup container, float displayW, float displayH, AdAdapter.BannerListener errorCallback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				errorCallback.onError(-90100, Messages.get(""));
			}
		});
	}

	@Override
	public void postLoadError(Activity activity, AdSlot config, int errorCode, AdAdapter.FeedListener errorCallback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Feed-style listeners take an extra leading argument, which is passed as null
				// here.
				errorCallback.onError(null, -90100, Messages.get(""));
			}
		});
	}

	@Override
	public void postLoadError(Activity activity, AdSlot config, float naFlat, int count, AdAdapter.ExpressFeedListener callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onError(null, -90100, Messages.get(""));
			}
		});
	}

	public Fragment newFragment(Activity activity, AdSlot config, AdAdapter.PageFragmentListener callback) {
		return null;
	}

	@Override
	public void showSplashAd(final Activity activity, final AdSlot config, final ViewGroup container, final View skip, final int timeoutMillis, final AdAdapter.SplashListener callback) {
		// A one-element array lets the anonymous listener reach the ad being constructed in this
		// same statement; a plain local could not be referenced from its own initializer.
		final OWSplashAd[] ad = {null};
		ad[0] = new OWSplashAd(activity, config.getSlotId(), new OWSplashAdListener() {
			@Override
			public void onAdError(OnewaySdkError onewaySdkError, String message) {
				// SDK error enums map to codes below -90000 by ordinal, e.g. ordinal 3 gives
				// -90000 - 3 = -90003.
				callback.onError(-90000 - onewaySdkError.ordinal(), message);
			}

			@Override
			public void onAdReady() {
				callback.onAdLoaded();
				// Loading and showing are chained, so the ad goes into container as soon as it is
				// ready and the caller never calls show itself.
				ad[0].showSplashAd(container);
			}

			@Override
			public void onAdFinish() {
				callback.onAdDismiss();
				ad[0].destory();
			}

			@Override
			public void onAdShow() {
				callback.onAdShow();
			}

			@Override
			public void onAdClick() {
				callback.onAdClick();
			}
		}, timeoutMillis);
		// This only starts the load; everything after it happens through the listener above,
		// bounded by the timeout given to the constructor.
		ad[0].loadSplashAd();
	}

	@Override
	public void loadRewardVideo(final Activity activity, AdSlot config, final boolean isExciting, final boolean[] earnReward, final String mediaExtra, final AdAdapter.RewardVideoListener callback) {
		final OWRewardedAd[] rewardedAd = {null};
		rewardedAd[0] = new OWRewardedAd(activity, config.getSlotId(), new OWRewardedAdListener() {
			// Guards so the error is reported and the ad destroyed only once.
			public boolean destroyed = false;
			public boolean errored = false;

			// Forwards only the first error; later ones, such as an ERROR finish after an SDK
			// error, are dropped.
			public final void reportError(int code, String message) {
				if (!errored) {
					errored = true;
					callback.onError(code, message);
				}
			}

			// Idempotent release, since an SDK error, an ERROR finish and onAdClose can all reach
			// it for the same ad.
			public final void destroy() {
				if (!destroyed) {
					destroyed = true;
					rewardedAd[0].destory();
				}
			}

			@Override
			public void onSdkError(OnewaySdkError onewaySdkError, String message) {
				reportError(-90000 - onewaySdkError.ordinal(), message);
				destroy();
			}

			@Override
			public void onAdReady() {
				// Cached and loaded fire together on readiness, followed at once by show, so a
				// ready ad is never held for later.
				callback.onVideoCached();
				callback.onAdLoaded();
				rewardedAd[0].show(activity);
			}

			@Override
			public void onAdFinish(String placementId, OnewayAdCloseType onewayAdCloseType, String s1) {
				// Any close type other than ERROR or COMPLETED reports nothing here; onAdClose
				// still closes and destroys the ad.
				if (onewayAdCloseType == OnewayAdCloseType.ERROR) {
					reportError(-90200, Messages.get(""));
					destroy();
				} else if (onewayAdCloseType == OnewayAdCloseType.COMPLETED) {
					callback.onVideoComplete();
					callback.onReward(null);
				}
			}

			@Override
			public void onAdShow(String s) {
				callback.onAdShow();
			}

			@Override
			public void onAdClose(String s, OnewayAdCloseType onewayAdCloseType) {
				callback.onAdClose();
				destroy();
			}

			@Override
			public void onAdClick(String s) {
				callback.onAdClick();
			}
		});
		rewardedAd[0].loadAd();
	}
}
