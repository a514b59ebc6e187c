/*
 * Carries a major and a minor version number across a Parcel as two ints, and prints them as
 * major.minor, so Version(2, 5) prints 2.5.
 */
package iie.dcs.securecore.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Major and minor version number passed through a Parcel, major first.
 */
public final class Version implements Parcelable {
    private int mMajor = 0;

    private int mMinor = 0;

    /**
     * 构造函数不带参数
     */
    public Version() {
    }

    /**
     * 构造函数
     *
     * @param major 主版本号
     * @param minor 次版本号
     */
    public Version(int major, int minor) {
        mMajor = major;
        mMinor = minor;
    }

    public Version(Parcel source) {
        readFromParcel(source);
    }

    @Override
    public String toString() {
        return mMajor + "." + mMinor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match readFromParcel: major, then minor. ParcelablesTest builds a
        // DeviceInfo parcel by writing versions inline in this two-int layout.
        dest.writeInt(mMajor);
        dest.writeInt(mMinor);
    }

    public void readFromParcel(Parcel source) {
        mMajor = source.readInt();
        mMinor = source.readInt();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild a Version; createFromParcel reads through
     * the Parcel constructor.
     */
    public static final Creator<Version> CREATOR = new Creator<Version>() {

        @Override
        public Version createFromParcel(Parcel source) {
            return new Version(source);
        }

        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }

    };
}
