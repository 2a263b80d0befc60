// Stand-in of the Oneway ad SDK.
package mobi.oneway.export.enums;

public enum OnewaySdkError {
	NOT_CONFIGURED, NO_PLACEMENT
}
