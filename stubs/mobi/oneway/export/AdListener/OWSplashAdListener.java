// Stand-in of the Oneway ad SDK.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewaySdkError;

public interface OWSplashAdListener {
	void onAdError(OnewaySdkError error, String message);
	void onAdReady();
	void onAdFinish();
	void onAdShow();
	void onAdClick();
}
