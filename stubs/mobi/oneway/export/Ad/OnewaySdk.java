// Stand-in of the Oneway ad SDK.
package mobi.oneway.export.Ad;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.function.BiConsumer;

import mobi.oneway.export.enums.OnewaySdkError;

public class OnewaySdk {
	private static String appId;

	public static void configure(Context context, String appId) {
		OnewaySdk.appId = appId;
	}

	static void load(Handler handler, String placementId, Runnable ready, BiConsumer<OnewaySdkError, String> failed) {
		handler.post(() -> {
			if (appId == null) {
				failed.accept(OnewaySdkError.NOT_CONFIGURED, "configure the SDK first");
			} else if (TextUtils.isEmpty(placementId)) {
				failed.accept(OnewaySdkError.NO_PLACEMENT, "no placement id");
			} else {
				ready.run();
			}
		});
	}
}
