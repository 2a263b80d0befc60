// Stand-in of the Sigmob ad SDK.
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
	final String placementId;

	public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
		this.placementId = placementId;
	}

	public void setDisableAutoHideAd(boolean disableAutoHideAd) {
		// the ad's view stays until the app takes it away
	}

	public void setFetchDelay(int seconds) {
		// the ad loads at once
	}
}
