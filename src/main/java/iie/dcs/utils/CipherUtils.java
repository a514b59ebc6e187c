/*
 * Computes message digests through the JCA MessageDigest API: hash digests a byte array under a
 * named algorithm, and checkFileHashValue streams a file through SHA-256 and compares the digest
 * with an expected value, reporting each failure as a log entry plus a null or false result.
 */
package iie.dcs.utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class CipherUtils {
    private static final String TAG = "CipherUtils";

    /**
     * Returns null, after logging, when no provider offers algName.
     */
    public static byte[] hash(String algName, byte[] data) {
        MessageDigest md = null;
        byte hashValue[] = null;
        try {
            md = MessageDigest.getInstance(algName);
            md.update(data);
            hashValue = md.digest();
        } catch (NoSuchAlgorithmException ex) {
            LogUtils.e(TAG, "Failed to compute hash:" + ex.toString());
        }
        return hashValue;
    }

    public static boolean checkFileHashValue(String filePath,
                                             byte[] hashValue) {
        LogUtils.i(TAG, "begin to compute hash of file:" + filePath);
        File file = new File(filePath);
        if (!file.exists()) {
            LogUtils.e(TAG, "file " + filePath + " doesn't exist");
            return false;
        }

        byte[] buffer = new byte[1024];
        int actualLen = 0;
        MessageDigest md = null;
        FileInputStream in = null;

        try {
            md = MessageDigest.getInstance("SHA-256");
            in = new FileInputStream(file);
            // Only the actualLen bytes each read returns are fed to the digest, so a short final
            // chunk adds no stale buffer bytes.
            while ((actualLen = in.read(buffer, 0, buffer.length)) != -1) {
                md.update(buffer, 0, actualLen);
            }
            in.close();
        } catch (Exception ex) {
            LogUtils.e(TAG, "failed to compute hash of file:" + ex.toString());
            // Any failure, such as a read error, closes the stream if it was opened and reports a
            // mismatch.
            try {
                if (in != null)
                    in.close();
            } catch (Exception ignored) {
            }
            return false;
        }
        byte[] newHashValue = md.digest();
        // A null expected hash, or one of a different length, compares unequal.
        return Arrays.equals(newHashValue, hashValue);
    }

}
