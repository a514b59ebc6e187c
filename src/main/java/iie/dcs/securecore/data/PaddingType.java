package iie.dcs.securecore.data;

import android.support.annotation.NonNull;

import java.util.Arrays;

/**
 * 填充方式定义
 */
public enum PaddingType {
    /**
     * 不做填充
     */
    NoPadding(0),
    /**
     * PKCS5Padding方式
     */
    PKCS5Padding(1);

    private int mType = 0;

    PaddingType(int Type) {
        this.mType = Type;
    }

    public int value() {
        return (this.mType);
    }

    @Override
    public String toString() {
        return this.mType + "";
    }

    /**
     * 按PKCS5标准填充
     *
     * @param data
     * @return
     */
    public static byte[] PKCS5Pad(@NonNull byte[] data) {
        // Null input returns null; empty input yields one block of sixteen bytes, each of value
        // 16.
        if (null == data)
            return (null);

        // Always adds 1 to 16 bytes: 20 bytes grow to 32 (pad 12), and 32 bytes grow to 48 (a full
        // block of 16).
        int curBlockCount = data.length / 16;
        int newBlockCount = curBlockCount + 1;
        int newLen = newBlockCount * 16;

        byte[] ret = new byte[newLen];

        if (data.length > 0) {
            System.arraycopy(data, 0, ret, 0, data.length);
        }
        byte pad = (byte) (newLen - data.length);

        Arrays.fill(ret, data.length, ret.length, pad);

        return (ret);
    }

    /**
     * 按PKCS5标准去除数据填充位
     *
     * @param data
     * @return 去除填充后的数据，如果不符合PKCS5标准，返回NULL
     */
    public static byte[] PKCS5Unpad(@NonNull byte[] data) {
        //长度检查
        if (data == null || data.length == 0 || (data.length % 16) != 0) {
            return null;
        }
        byte pad = data[data.length - 1];
        // A last byte outside 1..16 is rejected, including byte values above 127, which read as
        // negative, and so are pad bytes that differ from it; otherwise that many bytes are cut
        // from the end.
        if (pad <= 0 || pad > 16) {
            return null;
        }
        for (int i = data.length - pad; i < data.length; i++) {
            if (data[i] != pad) {
                return null;
            }
        }

        return Arrays.copyOfRange(data, 0, data.length - pad);
    }

}
