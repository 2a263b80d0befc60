package ads.util;

/** Stands for the app's hidden texts: hands back what it is given. */
public final class Messages {
	public static String get(String text) {
		return text;
	}
}
