// Stand-in of the Sigmob ad SDK.
package com.sigmob.windad;

public enum WindAdError {
	ERROR_NOT_STARTED(500432), RTB_SIG_DSP_NO_ADS_ERROR(600100);

	private final int errorCode;

	WindAdError(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getMessage() {
		return name();
	}
}
