// Stand-in of the Oneway ad SDK.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import mobi.oneway.export.AdListener.OWSplashAdListener;

public class OWSplashAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final String placementId;
	private final OWSplashAdListener listener;
	private View view;

	public OWSplashAd(Activity activity, String placementId, OWSplashAdListener listener, int timeoutMillis) {
		this.placementId = placementId;
		this.listener = listener;
	}

	public void loadSplashAd() {
		OnewaySdk.load(handler, placementId, listener::onAdReady, listener::onAdError);
	}

	public void showSplashAd(ViewGroup container) {
		view = new View(container.getContext());
		view.setOnClickListener(v -> listener.onAdClick());
		container.addView(view);
		handler.post(listener::onAdShow);
		// This stub finishes after a fixed three seconds, whatever timeout was given.
		handler.postDelayed(listener::onAdFinish, 3000);
	}

	public void destory() {
		((ViewGroup) view.getParent()).removeView(view);
	}
}
