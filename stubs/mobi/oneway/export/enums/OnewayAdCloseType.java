// Stand-in of the Oneway ad SDK.
package mobi.oneway.export.enums;

public enum OnewayAdCloseType {
	COMPLETED, SKIPPED, ERROR
}
