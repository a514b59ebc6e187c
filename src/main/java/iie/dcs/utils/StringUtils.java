/*
 * Converts between byte arrays and hex strings of two digits per byte.
 */
package iie.dcs.utils;

/**
 * Turns bytes into hex text and back.
 */
public final class StringUtils {
    private StringUtils() {
        throw new IllegalAccessError();
    }

    /**
     * Two lower-case hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0aff".
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder sb = new StringBuilder(src.length * 2);
        for (byte b : src) {
            // The mask drops sign extension: (byte) 0xFF shifts to -1, and -1 & 0x0F is 15, giving
            // f.
            sb.append(Character.forDigit((b >> 4) & 0x0F, 16));
            sb.append(Character.forDigit(b & 0x0F, 16));
        }
        return sb.toString();
    }

    /**
     * Reads two hex digits per byte, in either case; "0aFF" gives {0x0A, (byte) 0xFF}.
     */
    public static byte[] hexStringToBytes(String hex) {
        // An odd final digit is ignored, and a pair that is not hex throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
