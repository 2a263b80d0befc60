// Stand-in of the Sigmob ad SDK.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.Map;

public class WindRewardedVideoAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final String placementId;
	private WindRewardedVideoAdListener listener;

	public WindRewardedVideoAd(Activity activity, WindRewardAdRequest request) {
		this.placementId = request.placementId;
	}

	public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		handler.post(() -> {
			WindAdError error = WindAds.sharedAds().loadError(placementId);
			if (error != null) {
				listener.onVideoAdLoadError(error, placementId);
				return;
			}
			listener.onVideoAdPreLoadSuccess(placementId);
			listener.onVideoAdLoadSuccess(placementId);
		});
	}

	public void show(Activity activity, Map<String, Object> options) {
		ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
		View view = new View(activity);
		view.setOnClickListener(v -> listener.onVideoAdClicked(placementId));
		window.addView(view);
		handler.post(() -> listener.onVideoAdPlayStart(placementId));
		// This stub plays no video: it shows a blank view and ends after a fixed 15 seconds,
		// whereas the real SDK reports the end when the video finishes.
		handler.postDelayed(() -> {
			listener.onVideoAdPlayEnd(placementId);
			window.removeView(view);
			listener.onVideoAdClosed(new WindRewardInfo(), placementId);
		}, 15000);
	}
}
