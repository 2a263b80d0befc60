/*
 * Runs OnewayAdapter and SigmobAdapter through the AdAdapter calls on Robolectric, with the
 * network SDKs supplied by the stubs folder. One proxy listener records every callback into
 * events. idle advances the main looper's clock so that posted and delayed SDK callbacks fire.
 * assertEvents compares the recorded list with the expected calls and then empties it. setUp
 * clears both SDKs' static state and then calls initSdk on each adapter, so every test starts with
 * both SDKs freshly started.
 */
package adapter.ads.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.config.model.AdSlot;
import ads.config.model.PlatformConfig;
import ads.util.SdkState;
import com.sigmob.windad.WindAds;
import mobi.oneway.export.Ad.OnewaySdk;

@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {
	/**
	 * A single type that is every listener, so one recorder can be passed to any adapter call.
	 */
	interface Listener extends AdAdapter.SplashListener, AdAdapter.RewardVideoListener, AdAdapter.ExpressListener,
			AdAdapter.InterstitialListener, AdAdapter.BannerListener, AdAdapter.FeedListener, AdAdapter.ExpressFeedListener {
	}

	private final List<String> events = new ArrayList<>();
	// writes down each call as its name and arguments
	private final Listener listener = (Listener) Proxy.newProxyInstance(Listener.class.getClassLoader(),
			new Class<?>[] {Listener.class}, (proxy, method, args) -> {
				// Methods with no parameters get null args, so they are recorded by name alone;
				// the others read like onError[-90001, no placement id].
				events.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
				return null;
			});
	private final OnewayAdapter oneway = new OnewayAdapter();
	private final SigmobAdapter sigmob = new SigmobAdapter();
	private Activity activity;
	private FrameLayout container;
	private ViewGroup window;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		container = new FrameLayout(activity);
		window = (ViewGroup) activity.getWindow().getDecorView();
		// The Oneway app id and the Sigmob options are both static, so they are cleared here to
		// stop one test's SDK state from leaking into the next.
		OnewaySdk.configure(activity, null);
		SdkState.reset();
		assertTrue(oneway.initSdk(activity, new PlatformConfig("oneway-app", "oneway-key"), false, false));
		assertTrue(sigmob.initSdk(activity, new PlatformConfig("sigmob-app", "sigmob-key"), false, false));
	}

	private static void idle(int seconds) {
		// Runs the main-looper tasks that fall due within the given time, including tasks those
		// tasks post; idle(0) runs only what is due now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private void assertEvents(String... expected) {
		assertEquals(Arrays.asList(expected), events);
		// Clearing the list makes each assertion cover only the calls made since the previous one.
		events.clear();
	}

	@Test
	public void splashShowsInTheContainerUntilDismissedOrReportsTheLoadError() {
		for (AdAdapter adapter : new AdAdapter[] {oneway, sigmob}) {
			adapter.showSplashAd(activity, new AdSlot("splash"), container, null, 3000, listener);
			idle(0);
			// The view this adapter just added is the last child, because an earlier adapter's
			// splash view may still be in the container.
			container.getChildAt(container.getChildCount() - 1).performClick();
			// Five seconds pass the stubs' three-second timer that ends a splash.
			idle(5);
			assertEvents("onAdLoaded", "onAdShow", "onAdClick", "onAdDismiss");
		}
		// the Oneway ad is destroyed when it finishes; the no-ads error gets the hidden message
		assertEquals(1, container.getChildCount());
		oneway.showSplashAd(activity, new AdSlot(""), container, null, 3000, listener);
		sigmob.showSplashAd(activity, new AdSlot(""), container, null, 3000, listener);
		idle(0);
		// With an empty slot id, Oneway's NO_PLACEMENT failure arrives as -90001 with the SDK's
		// text, and Sigmob's no-ads error arrives as 600100 with an empty text. Both are posted,
		// so they appear only after idle(0), in the order the two calls were made.
		assertEvents("onError[-90001, no placement id]", "onError[600100, ]");
	}

	@Test
	public void rewardVideoPlaysOverTheActivityRewardsAndCloses() {
		int before = window.getChildCount();
		for (AdAdapter adapter : new AdAdapter[] {oneway, sigmob}) {
			// loadRewardVideo also shows the ad: no show call is made, yet the ad's view is in the
			// window after idle(0).
			adapter.loadRewardVideo(activity, new AdSlot("video"), false, null, null, listener);
			idle(0);
			window.getChildAt(before).performClick();
			// Twenty seconds cover the stubs' 15-second play, after which the view is removed and
			// the ad closes.
			idle(20);
			assertEquals(before, window.getChildCount());
		}
		String[] played = {"onAdShow", "onAdClick", "onVideoComplete", "onReward[null]", "onAdClose"};
		assertEvents("onVideoCached", "onAdLoaded", played[0], played[1], played[2], played[3], played[4],
				"onAdLoaded", "onVideoCached", played[0], played[1], played[2], played[3], played[4]);
	}

	@Test
	public void onewayRewardVideoReportsAnErrorOnceAndIsDestroyedOnce() {
		oneway.loadRewardVideo(activity, new AdSlot(""), false, null, null, listener);
		oneway.loadRewardVideo(activity, new AdSlot("video"), false, null, null, listener);
		idle(0);
		// With the Activity finishing, the third ad's show posts an ERROR close, which is reported
		// as -90200 and then onAdClose. The second ad's 15-second timer then finds the Activity
		// finishing and closes as SKIPPED, giving onAdClose with no onVideoComplete or onReward.
		// The stub's destory throws on a second call, so the run also fails if an ad is destroyed
		// twice.
		activity.finish();
		oneway.loadRewardVideo(activity, new AdSlot("video"), false, null, null, listener);
		idle(20);
		assertEvents("onError[-90001, no placement id]", "onVideoCached", "onAdLoaded", "onAdShow", "onVideoCached", "onAdLoaded",
				"onError[-90200, ]", "onAdClose", "onAdClose");
	}

	@Test
	public void formatsTheAdaptersDoNotServeAnswerAnErrorAfterTheCall() {
		for (AdAdapter adapter : new AdAdapter[] {oneway, sigmob}) {
			adapter.postLoadError(activity, null, 0f, listener);
			adapter.postLoadError(activity, null, null, 0f, 0f, listener);
			// The cast is needed because 0 also fits the float overload, and the listener is an
			// ExpressListener as well, so without it the call would be ambiguous.
			adapter.postLoadError(activity, null, 0, (AdAdapter.FeedListener) listener);
			adapter.postLoadError(activity, null, 0f, 1, listener);
		}
		// This three-argument overload is declared on the concrete adapters, not in AdAdapter.
		oneway.postLoadError(activity, null, (AdAdapter.InterstitialListener) listener);
		sigmob.postLoadError(activity, null, (AdAdapter.InterstitialListener) listener);
		// Nothing is reported during the calls themselves; every error is posted to the looper.
		assertEvents();
		idle(0);
		String oneError = "onError[-90100, ]", sigmobError = "onError[-50001, ]";
		// Oneway answers with -90100 and Sigmob with -50001, and the feed forms pass a null ad, in
		// the order the calls were made.
		assertEvents(oneError, oneError, "onError[null, -90100, ]", "onError[null, -90100, ]",
				sigmobError, sigmobError, "onError[null, -50001, ]", "onError[null, -50001, ]", oneError, sigmobError);
	}

	@Test
	public void sigmobLoadErrorWhileNotStartedStartsTheSdkAgain() {
		SdkState.reset();
		sigmob.loadRewardVideo(activity, new AdSlot("video"), false, null, null, listener);
		idle(0);
		// After the reset, the stub's load finds no options and fails as ERROR_NOT_STARTED, whose
		// message is its name.
		assertEvents("onError[500432, ERROR_NOT_STARTED]");
		assertEquals("sigmob-app", SdkState.currentAppId());
	}

	@Test
	public void sigmobStartsTheSharedSdkOnceAndAnotherAppIdRestartsIt() {
		SigmobAdapter other = new SigmobAdapter();
		// The stub keeps the first options it was given, so this start leaves sigmob-app in place.
		other.initSdk(activity, new PlatformConfig("other-app", "other-key"), false, false);
		assertEquals("sigmob-app", SdkState.currentAppId());
		assertEquals("sigmob-key", WindAds.sharedAds().getOptions().getAppKey());
		other.showSplashAd(activity, new AdSlot("splash"), container, null, 3000, listener);
		// The switch to other-app happens during the showSplashAd call itself, before any looper
		// idle.
		assertEquals("other-app", SdkState.currentAppId());
	}
}
