/*
 * Turns scanned QR content into bytes: parseQRCode lists bytes as signed decimal strings, keeping
 * only the last byte of each three-byte run that starts with 0xEF, and parseQRCodeForBytes decodes
 * a hex string and strips trailing padding whose length the final byte gives, with no decryption.
 */
package iie.dcs.utils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class QRCodeParseUtil {
    private QRCodeParseUtil() {
        throw new IllegalAccessError();
    }

    public static List<String> parseQRCode(String text) {
        return parseQRCode(text.getBytes(Charset.defaultCharset()));
    }

    /**
     * Returns each byte as a signed decimal string, of a three-byte sequence that starts with 0xEF
     * only its third byte.
     */
    public static List<String> parseQRCode(byte[] rawBytes) {
        List<String> result = new ArrayList<>();
        try {
            int i = 0;
            while (i < rawBytes.length) {
                if (rawBytes[i] == (byte) 0xEF) {
                    // 遇到0xEF开头的三字节序列时，只取其第三个字节
                    i++;
                    // A run cut short by the array's end throws out of bounds here; the catch only
                    // logs it, so the strings gathered so far are returned. For example {0x41,
                    // 0xEF, 0xBC, 0x8C} gives "65" and "-116".
                    result.add("" + rawBytes[++i]);
                    i++;
                } else {
                    result.add("" + rawBytes[i++]);
                }
            }
        } catch (Exception e) {
            LogUtils.e("QRCodeParseUtil", "" + e.toString());
        }
        return result;
    }

    /**
     * 扫描二维码后将二维码字符串转化成相应的信息返回，这里没有进行解密处理
     *
     * @param str 二维码中的16进制字符串
     * @return 返回二维码中包含的信息。
     */
    public static byte[] parseQRCodeForBytes(String str) {
        //获取扫描二维码生成的一串16进制码
        LogUtils.e("qrdata: str: ", str);

        //获取二维码信息的密文并转化为字节流
        byte[] cipher = StringUtils.hexStringToBytes(str);
        for (byte b : cipher) {
            LogUtils.e("qrdata cipher", Integer.toHexString(b));
        }

        //初始化明文字节流：不解密，明文即密文的字节
        byte[] plain = cipher;
        LogUtils.e("qrdata plain", Arrays.toString(plain));
        for (byte b : plain) {
            LogUtils.e("qrdata plain str", Integer.toHexString(b) + " char :" + (char) b);
        }
        //去掉明文的填充项。
        int length = plain.length;
        // A count above the length yields a zeroed array of that length; otherwise 16 bytes ending
        // in 4 return the first 12.
        if (plain[length - 1] > length) {
            return new byte[length];
        }
        return Arrays.copyOfRange(plain, 0, length - plain[length - 1]);
    }
}
