// Stand-in of the Oneway ad SDK.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public interface OWRewardedAdListener {
	void onSdkError(OnewaySdkError error, String message);
	void onAdReady();
	void onAdFinish(String placementId, OnewayAdCloseType closeType, String extra);
	void onAdShow(String placementId);
	void onAdClose(String placementId, OnewayAdCloseType closeType);
	void onAdClick(String placementId);
}
