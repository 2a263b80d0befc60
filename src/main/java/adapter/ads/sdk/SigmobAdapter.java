/*
 * Bridges the Sigmob WindAds SDK to the AdAdapter contract. initSdk stores the platform config,
 * creates a Handler and starts the SDK through an Activity that wraps the application context.
 * Before each load, splash and rewarded requests point the shared SDK at the current Activity and
 * restart it if SdkState records a different app id. Their errors go to the listener, and one
 * specific error code also forces a restart. The postLoadError overloads post a fixed -50001 error
 * through the Handler, and the fragment factories return null.
 */
package adapter.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ads.config.model.AdSlot;
import ads.config.model.PlatformConfig;
import ads.util.ActivityPatcher;
import ads.util.Messages;
import ads.util.SdkState;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

public class SigmobAdapter implements AdAdapter {
	/**
	 * Built with the no-argument constructor, so it is bound to the Looper of the thread that
	 * calls initSdk. That thread must have one, and posted postLoadError callbacks run there.
	 */
	public Handler handler;
	/**
	 * App id this adapter was configured with; restartIfIdChanged compares it against the one
	 * SdkState records.
	 */
	public String appId;
	public PlatformConfig config;

	@Override
	public boolean initSdk(Context context, PlatformConfig config, boolean randomTargeting, boolean earnReward) {
		// The SDK is started with an Activity; wrap the application context in one.
		Activity activity = new Activity() {
			@Override
			public Context getApplicationContext() {
				// Only this method is overridden; it forwards to the real context, so code asking
				// this Activity for its application context gets the app's.
				return context.getApplicationContext();
			}
		};
		// The wrapper is attached before startSdk hands it to the SDK.
		ActivityPatcher.attach(activity, Messages.get(""), context.getApplicationContext(), true);
		handler = new Handler();
		this.config = config;
		appId = config.getAppId();
		startSdk(activity, false);
		return true;
	}

	/**
	 * A forced start clears SdkState first, while the plain start from initSdk leaves it
	 * untouched. Both paths start with the app id and key from the stored config.
	 */
	public final void startSdk(Activity context, boolean forced) {
		if (forced) SdkState.reset();
		WindAds.sharedAds().startWithOptions(context,
				new WindAdOptions(config.getAppId(), config.getAppKey(), false));
	}

	public Fragment newFragment(AdSlot config, AdAdapter.FeedFragmentListener callback) {
		return null;
	}

	public Fragment newFragment(AdSlot config, AdAdapter.ContentFragmentListener callback) {
		return null;
	}

	@Override
	public void postLoadError(Activity activity, AdSlot config, float naFlat, AdAdapter.ExpressListener errorCallback) {
		// Posted rather than called directly, so the -50001 error reaches the listener only after
		// this method returns.
		handler.post(new Runnable() {
			@Override
			public void run() {
				errorCallback.onError(-50001, Messages.get(""));
			}
		});
	}

	public void postLoadError(Activity activity, AdSlot config, AdAdapter.InterstitialListener errorCallback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				errorCallback.onError(-50001, Messages.get(""));
			}
		});
	}

	@Override
	public void postLoadError(Activity activity, AdSlot config, ViewGroup container, float displayW, float displayH, AdAdapter.BannerListener errorCallback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				errorCallback.onError(-50001, Messages.get(""));
			}
		});
	}

	@Override
	public void postLoadError(Activity activity, AdSlot config, int errorCode, AdAdapter.FeedListener errorCallback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				errorCallback.onError(null, -50001, Messages.get(""));
			}
		});
	}

	@Override
	public void postLoadError(Activity activity, AdSlot config, float naFlat, int count, AdAdapter.ExpressFeedListener callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onError(null, -50001, Messages.get(""));
			}
		});
	}

	public Fragment newFragment(Activity activity, AdSlot config, AdAdapter.PageFragmentListener callback) {
		return null;
	}

	/**
	 * Restarts only when a non-empty app id is recorded and differs from appId, e.g. a recorded
	 * "A" with appId "B". A null or empty record, or a match, leaves the SDK as it is.
	 */
	public final void restartIfIdChanged(Activity activity) {
		String currentAppId = SdkState.currentAppId();
		if (!TextUtils.isEmpty(currentAppId) && !currentAppId.equals(appId)) {
			startSdk(activity, true);
		}
	}

	public final void retryOnCode(Activity context, int errorCode) {
		// Only this exact code forces a restart; every other error is just reported.
		if (errorCode == 500432) {
			startSdk(context, true);
		}
	}

	@Override
	public void showSplashAd(final Activity activity, AdSlot config, final ViewGroup container, final View skip, final int timeoutMillis, final AdAdapter.SplashListener listener) {
		// The shared SDK is pointed at the current Activity, and the app-id check runs before the
		// request, so any restart happens ahead of the load.
		WindAds.sharedAds().setActivity(activity);
		restartIfIdChanged(activity);
		WindSplashAdRequest request = new WindSplashAdRequest(config.getSlotId(), null, null);
		request.setDisableAutoHideAd(true);
		request.setFetchDelay(5);
		WindSplashAD splashAd = new WindSplashAD(activity, request, new WindSplashADListener() {
			@Override
			public void onSplashAdSuccessPresent() {
				listener.onAdShow();
			}

			@Override
			public void onSplashAdSuccessLoad() {
				listener.onAdLoaded();
			}

			@Override
			public void onSplashAdFailToLoad(WindAdError windAdError, String s) {
				handleError(windAdError);
			}

			public final void handleError(WindAdError windAdError) {
				// The no-ads error gets its text from Messages instead of the SDK message, and
				// every error keeps the SDK's own code. The restart check runs after the listener
				// has been told.
				listener.onError(windAdError.getErrorCode(), windAdError.getErrorCode() == WindAdError.RTB_SIG_DSP_NO_ADS_ERROR.getErrorCode() ? Messages.get("") : windAdError.getMessage());
				retryOnCode(activity, windAdError.getErrorCode());
			}

			@Override
			public void onSplashClosed() {
				listener.onAdDismiss();
			}

			@Override
			public void onSplashAdClicked() {
				listener.onAdClick();
			}
		});
		// Loads and shows in one call into container; the listener above reports each stage.
		splashAd.loadAdAndShow(container);
	}

	@Override
	public void loadRewardVideo(final Activity activity, AdSlot config, final boolean isExciting, final boolean[] earnReward, final String mediaExtra, final AdAdapter.RewardVideoListener listener) {
		WindAds.sharedAds().setActivity(activity);
		restartIfIdChanged(activity);
		WindRewardAdRequest request = new WindRewardAdRequest(config.getSlotId(), null, null);
		final WindRewardedVideoAd video = new WindRewardedVideoAd(activity, request);
		video.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
			@Override
			public void onVideoAdLoadSuccess(String s) {
				// The video is shown as soon as it loads; onAdLoaded is reported separately, from
				// the preload-success callback.
				listener.onVideoCached();
				video.show(activity, null);
			}

			@Override
			public void onVideoAdLoadError(WindAdError windAdError, String s) {
				handleError(windAdError);
			}

			public final void handleError(WindAdError windAdError) {
				listener.onError(windAdError.getErrorCode(), windAdError.getErrorCode() == WindAdError.RTB_SIG_DSP_NO_ADS_ERROR.getErrorCode() ? Messages.get("") : windAdError.getMessage());
				retryOnCode(activity, windAdError.getErrorCode());
			}

			@Override
			public void onVideoAdPlayStart(String placementId) {
				listener.onAdShow();
			}

			@Override
			public void onVideoAdPlayEnd(String placementId) {
				listener.onVideoComplete();
				// Reaching the end of playback counts as earning the reward, which is passed as
				// null.
				listener.onReward(null);
			}

			@Override
			public void onVideoAdPlayError(WindAdError windAdError, String s) {
				handleError(windAdError);
			}

			@Override
			public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
				listener.onAdClose();
			}

			@Override
			public void onVideoAdClicked(String s) {
				listener.onAdClick();
			}

			@Override
			public void onVideoAdPreLoadSuccess(String s) {
				listener.onAdLoaded();
			}

			@Override
			public void onVideoAdPreLoadFail(String s) {
			}
		});
		video.loadAd();
	}
}
