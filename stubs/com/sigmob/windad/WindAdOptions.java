// Stand-in of the Sigmob ad SDK.
package com.sigmob.windad;

public class WindAdOptions {
	private final String appId;
	private final String appKey;

	public WindAdOptions(String appId, String appKey, boolean personalized) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}
}
