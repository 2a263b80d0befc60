// Stand-in of the Sigmob ad SDK.
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

public interface WindSplashADListener {
	void onSplashAdSuccessPresent();
	void onSplashAdSuccessLoad();
	void onSplashAdFailToLoad(WindAdError error, String placementId);
	void onSplashClosed();
	void onSplashAdClicked();
}
