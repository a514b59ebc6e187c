/*
 * Mutable holder for one long that can be changed through setPLong and moved as a Parcel holding a
 * single long. It prints in hex.
 */
package iie.dcs.securecore.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class PLong implements Parcelable {
    private long mLong = 0L;

    /**
     * 实例化并设置PLong值
     *
     * @param val
     */
    public PLong(long val) {
        mLong = val;
    }

    /**
     * 构造函数
     */
    public PLong() {
        mLong = 0L;
    }

    /**
     * 得到长整数值
     *
     * @return
     */
    public long getPLong() {
        return mLong;
    }

    /**
     * Narrows by dropping the upper 32 bits, so values outside int range wrap: 0x100000001 gives 1
     * and 0xFFFFFFFF gives -1.
     */
    public int getInt() {
        return (int) mLong;
    }

    /**
     * 设置长整数值
     *
     * @param val
     */
    public void setPLong(long val) {
        this.mLong = val;
    }

    /**
     * Hex with a 0X prefix and lower-case digits, so 16 gives 0X10 and 255 gives 0Xff.
     */
    @Override
    public String toString() {
        return "0X" + Long.toHexString(mLong);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mLong);
    }

    public PLong(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Reads the single long written by writeToParcel and replaces the current value.
     */
    public void readFromParcel(Parcel source) {
        mLong = source.readLong();
    }

    public static final Creator<PLong> CREATOR = new Creator<PLong>() {

        @Override
        public PLong createFromParcel(Parcel source) {
            return new PLong(source);
        }

        @Override
        public PLong[] newArray(int size) {
            return new PLong[size];
        }

    };

}
