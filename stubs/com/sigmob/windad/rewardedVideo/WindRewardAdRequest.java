// Stand-in of the Sigmob ad SDK.
package com.sigmob.windad.rewardedVideo;

import java.util.Map;

public class WindRewardAdRequest {
	final String placementId;

	public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
		this.placementId = placementId;
	}
}
