/*
 * Wraps one 64-bit handle value as a mutable Parcelable, with 0 as the null handle. The
 * no-argument constructor and the field default both give 0. The value travels as a single long
 * and prints in hex.
 */
package iie.dcs.securecore.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class Handle implements Parcelable {
    /**
     * NULL句柄
     */
    public static final long NullHandle = 0L;

    private long mHandle = 0L;

    /**
     * @return the mHandle
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * @param handle the mHandle to set
     */
    public void setHandle(long handle) {
        this.mHandle = handle;
    }

    /**
     * 构造函数带一个长整数
     *
     * @param handle 句柄
     */
    public Handle(long handle) {
        mHandle = handle;
    }

    /**
     * 构造函数不带参数
     */
    public Handle() {
        mHandle = NullHandle;
    }

    /**
     * 构造函数
     *
     * @param source Parcel
     */
    public Handle(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Prints hex digits after a 0X prefix, with lower-case letters, so 255 gives 0Xff. Negative
     * values print as unsigned two's complement, so -1 gives 0Xffffffffffffffff.
     */
    @Override
    public String toString() {
        return "0X" + Long.toHexString(mHandle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mHandle);
    }

    /**
     * Reads the single long written by writeToParcel and overwrites the current value.
     */
    public void readFromParcel(Parcel source) {
        mHandle = source.readLong();
    }

    public static final Creator<Handle> CREATOR = new Creator<Handle>() {

        @Override
        public Handle createFromParcel(Parcel source) {
            return new Handle(source);
        }

        @Override
        public Handle[] newArray(int size) {
            return new Handle[size];
        }

    };
}
