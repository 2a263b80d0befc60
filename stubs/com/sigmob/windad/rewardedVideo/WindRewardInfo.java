// Stand-in of the Sigmob ad SDK.
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {
}
