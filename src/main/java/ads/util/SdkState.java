package ads.util;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

/** What the adapters read and change of the shared Sigmob SDK. */
public final class SdkState {
	// empty before any start
	public static String currentAppId() {
		WindAdOptions options = WindAds.sharedAds().getOptions();
		return options == null ? "" : options.getAppId();
	}

	public static void reset() {
		WindAds.sharedAds().reset();
	}
}
