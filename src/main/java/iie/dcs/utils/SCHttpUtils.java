/*
 * Performs blocking HTTP GET and POST calls with HttpURLConnection and hands back the whole
 * response body as bytes. doPost and doGet only build the connection. request sets the timeouts,
 * writes a UTF-8 body when one is given and reads the body of a 200 answer. It logs and returns
 * null for any other status or exception. SCHttpsUtils reuses request for its HTTPS connections.
 */
package iie.dcs.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request per call; each answers the response body, or null on any failure.
 */
public final class SCHttpUtils {
    private static final String TAG = "SCHttpUtils";

    /**
     * Milliseconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 10000;

    private SCHttpUtils() {
        throw new IllegalAccessError();
    }

    /**
     * Sends params as the request body.
     */
    public static byte[] doPost(String url, String params) {
        try {
            // A null params makes request send a GET, because request chooses POST only for a
            // non-null body.
            return request((HttpURLConnection) new URL(url).openConnection(), params);
        } catch (Exception e) {
            LogUtils.e(TAG, "doPost failed: " + e.toString());
            return null;
        }
    }

    /**
     * Appends params to the URL as its query.
     */
    public static byte[] doGet(String url, String params) {
        try {
            // params is appended as it is, with no URL encoding.
            String full = (params == null || params.isEmpty()) ? url : url + "?" + params;
            return request((HttpURLConnection) new URL(full).openConnection(), null);
        } catch (Exception e) {
            LogUtils.e(TAG, "doGet failed: " + e.toString());
            return null;
        }
    }

    /**
     * POSTs body when it is not null, else GETs; answers the body of a 200 response, or null.
     */
    static byte[] request(HttpURLConnection conn, String body) {
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                os.write(body.getBytes(StandardCharsets.UTF_8));
                os.close();
            }
            // Any status but 200 yields null, even another 2xx code.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtils.e(TAG, "HTTP status " + conn.getResponseCode());
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1 KB chunks until the end of the stream; an empty body gives an empty
            // array, not null.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            LogUtils.e(TAG, "request failed: " + e.toString());
            return null;
        } finally {
            // Runs on success and on failure alike, after the return value has been built.
            conn.disconnect();
        }
    }
}
