/*
 * Holds the app id and key that an adapter's initSdk reads; neither can be changed.
 */
package ads.config.model;

public class PlatformConfig {
	private final String appId;
	private final String appKey;

	public PlatformConfig(String appId, String appKey) {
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
