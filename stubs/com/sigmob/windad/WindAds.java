// Stand-in of the Sigmob ad SDK.
package com.sigmob.windad;

import android.app.Activity;
import android.text.TextUtils;

public class WindAds {
	private static final WindAds SHARED = new WindAds();

	private WindAdOptions options;

	public static WindAds sharedAds() {
		return SHARED;
	}

	public void startWithOptions(Activity activity, WindAdOptions options) {
		if (this.options == null) {
			this.options = options;
		}
	}

	public void setActivity(Activity activity) {
		// the ads here take their Activity directly
	}

	public WindAdOptions getOptions() {
		return options;
	}

	public void reset() {
		options = null;
	}

	public WindAdError loadError(String placementId) {
		if (options == null) {
			return WindAdError.ERROR_NOT_STARTED;
		}
		return TextUtils.isEmpty(placementId) ? WindAdError.RTB_SIG_DSP_NO_ADS_ERROR : null;
	}
}
