// Stand-in of the Oneway ad SDK.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;

public class OWRewardedAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final String placementId;
	private final OWRewardedAdListener listener;
	private View view;
	private boolean destroyed;

	public OWRewardedAd(Activity activity, String placementId, OWRewardedAdListener listener) {
		this.placementId = placementId;
		this.listener = listener;
	}

	public void loadAd() {
		OnewaySdk.load(handler, placementId, listener::onAdReady, listener::onSdkError);
	}

	public void show(Activity activity) {
		if (activity.isFinishing()) {
			handler.post(() -> end(OnewayAdCloseType.ERROR));
			return;
		}
		view = new View(activity);
		view.setOnClickListener(v -> listener.onAdClick(placementId));
		((ViewGroup) activity.getWindow().getDecorView()).addView(view);
		handler.post(() -> listener.onAdShow(placementId));
		// This stub plays no video: it ends after a fixed 15 seconds with a blank view, whereas
		// the real SDK ends when the video finishes.
		handler.postDelayed(() -> end(activity.isFinishing() ? OnewayAdCloseType.SKIPPED : OnewayAdCloseType.COMPLETED), 15000);
	}

	private void end(OnewayAdCloseType closeType) {
		listener.onAdFinish(placementId, closeType, null);
		listener.onAdClose(placementId, closeType);
	}

	public void destory() {
		if (destroyed) {
			throw new IllegalStateException("ad already destroyed");
		}
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
		if (view != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
