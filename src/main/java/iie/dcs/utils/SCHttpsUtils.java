/*
 * Sends an HTTPS POST by opening an HttpsURLConnection and handing it to SCHttpUtils.request, so
 * timeouts, status handling and null on failure are the same as for HTTP.
 */
package iie.dcs.utils;

import android.content.Context;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * One HTTPS POST per call, trusting the platform's default trust store.
 */
public final class SCHttpsUtils {
    private static final String TAG = "SCHttpsUtils";

    private SCHttpsUtils() {
        throw new IllegalAccessError();
    }

    /**
     * Sends params as the request body; answers the response body, or null on any failure.
     */
    public static byte[] doPost(Context context, String url, String params) {
        try {
            // An http URL opens a plain connection, so the cast throws and the method returns
            // null.
            return SCHttpUtils.request((HttpsURLConnection) new URL(url).openConnection(), params);
        } catch (Exception e) {
            LogUtils.e(TAG, "doPost failed: " + e.toString());
            return null;
        }
    }
}
