package ads.util;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Field;

/** Gives a bare Activity a base Context through the field that it is named. */
public final class ActivityPatcher {
	public static void attach(Activity activity, String fieldName, Context base, boolean searchSuperclasses) {
		for (Class<?> type = activity.getClass(); type != null; type = searchSuperclasses ? type.getSuperclass() : null) {
			try {
				Field field = type.getDeclaredField(fieldName);
				field.setAccessible(true);
				field.set(activity, base);
				return;
			} catch (ReflectiveOperationException e) {
				// not here
			}
		}
	}
}
