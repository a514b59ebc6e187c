/*
 * Shows a toast with the given text through the platform Toast API, for its short or long
 * duration; each call makes a new toast.
 */
package iie.dcs.utils;

import android.content.Context;
import android.widget.Toast;

public final class TUtils {
    private TUtils() {
        throw new IllegalAccessError();
    }

    public static void showTextShort(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    public static void showTextLong(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }
}
