// Stand-in of the Sigmob ad SDK.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

public class WindSplashAD {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final WindSplashAdRequest request;
	private final WindSplashADListener listener;

	public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
		this.request = request;
		this.listener = listener;
	}

	public void loadAdAndShow(ViewGroup container) {
		handler.post(() -> {
			WindAdError error = WindAds.sharedAds().loadError(request.placementId);
			if (error != null) {
				listener.onSplashAdFailToLoad(error, request.placementId);
				return;
			}
			listener.onSplashAdSuccessLoad();
			View view = new View(container.getContext());
			view.setOnClickListener(v -> listener.onSplashAdClicked());
			container.addView(view);
			listener.onSplashAdSuccessPresent();
			// This stub ends every splash after a fixed three seconds; a real splash closes when
			// its display time ends or the user skips it.
			handler.postDelayed(listener::onSplashClosed, 3000);
		});
	}
}
