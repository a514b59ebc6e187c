/*
 * Describes a device: its version, maker, issuer, serial number, hardware and firmware versions,
 * algorithm capability words, space figures and buffer limits, all as plain values. It has getters
 * and no setters. The default constructor gives version 1.0, versions 0.0 for hardware and
 * firmware, and the preset name strings. The Parcel constructor and readFromParcel refill every
 * parcelled field from a stream written by writeToParcel, in the same fixed order. The reserved
 * byte array is not parcelled. A rebuilt copy therefore keeps the fresh 64-byte zero array from
 * the field initializer.
 */
package iie.dcs.securecore.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * After construction, only the constructors and readFromParcel assign the fields. getReserved
 * still hands out the array itself.
 */
public final class DeviceInfo implements Parcelable {
    // 默认最大保留字节数
    public final int MaxReservedByteCount = 64;
    /*
     * 版本号
     */
    private Version mVersion = null;
    /**
     * 模块生产厂商 注：默认和发行商相同
     */
    private String mManufacturer = "DCS";
    /**
     * 模块发行商，一般是指模块发行或者销售机构 注：默认和生产商相同
     */
    private String mIssuer = "DCS";
    /**
     * 模块序列号，APP可以通过序列号识别不同的模块设备
     */
    private String mSerialNumber = "DCS0001";
    /**
     * 硬件版本号
     */
    private Version mHardwareVersion = null;
    /**
     * 固件版本号
     */
    private Version mFirmwareVersion = null;
    /**
     * 对称算法能力
     */
    private long mAlgSymCap = 0;
    /**
     * 非对称算法能力
     */
    private long mMalAsymCap = 0;
    /**
     * 密码杂凑算法能力
     */
    private long mAlgHashCap = 0;
    /**
     * 设备认证者算法标识
     */
    private long mDevAuthAlgId = 0;
    /**
     * 模块总计空间大小
     */
    private long mTotalSpace = 0;
    /**
     * 剩余可用空间大小
     */
    private long mFreeSpace = 0;
    /**
     * 模块一次能够交换的最大 ECC 加密数据块的长度
     */
    private long mMaxECCBufferSize = 0;
    /**
     * 模块一次能够交换的最大数据块的长度
     */
    private long mMaxBufferSize = 0;
    /**
     * 备用
     */
    private byte[] mReserved = new byte[MaxReservedByteCount];

    /**
     * Separator appended after every field in toString except the last, which ends with a period
     * instead.
     */
    private final String Spliter = ", ";

    /**
     * 构造函数
     */
    public DeviceInfo() {
        // Only this constructor sets the three versions before use. Without them, toString and
        // writeToParcel would throw on the null Version fields.
        mVersion = new Version(1, 0);
        mHardwareVersion = new Version(0, 0);
        mFirmwareVersion = new Version(0, 0);
    }

    /**
     * @return the mVersion
     */
    public Version getVersion() {
        return mVersion;
    }

    /**
     * @return the mManufacturer
     */
    public String getManufacturer() {
        return mManufacturer;
    }


    /**
     * @return the mIssuer
     */
    public String getIssuer() {
        return mIssuer;
    }

    /**
     * @return the mSerialNumber
     */
    public String getSerialNumber() {
        return mSerialNumber;
    }

    /**
     * @return the mHardwareVersion
     */
    public Version getHardwareVersion() {
        return mHardwareVersion;
    }


    /**
     * @return the mFirmwareVersion
     */
    public Version getFirmwareVersion() {
        return mFirmwareVersion;
    }

    /**
     * @return the mAlgSymCap
     */
    public long getAlgSymCap() {
        return mAlgSymCap;
    }

    /**
     * @return the mMalAsymCap
     */
    public long getMalAsymCap() {
        return mMalAsymCap;
    }


    /**
     * @return the mAlgHashCap
     */
    public long getAlgHashCap() {
        return mAlgHashCap;
    }

    /**
     * @return the mDevAuthAlgId
     */
    public long getDevAuthAlgId() {
        return mDevAuthAlgId;
    }

    /**
     * @return the mTotalSpace
     */
    public long getTotalSpace() {
        return mTotalSpace;
    }

    /**
     * @return the mFreeSpace
     */
    public long getFreeSpace() {
        return mFreeSpace;
    }

    /**
     * @return the mMaxECCBufferSize
     */
    public long getMaxECCBufferSize() {
        return mMaxECCBufferSize;
    }

    /**
     * @return the mMaxBufferSize
     */
    public long getMaxBufferSize() {
        return mMaxBufferSize;
    }

    /**
     * @return the mReserved
     */
    public byte[] getReserved() {
        return mReserved;
    }
    
    
    /**
     * Builds one line of label: value pairs in declaration order, with numbers in decimal, for
     * example AlgSymCap: 0. The reserved bytes are left out.
     */
    @Override
    public String toString() {
        StringBuilder Str = new StringBuilder("");
        Str.append("Version: " + mVersion.toString() + this.Spliter);
        Str.append("Manufacturer: " + mManufacturer + this.Spliter);
        Str.append("Issuer: " + mIssuer + this.Spliter);
        Str.append("SerialNumber: " + mSerialNumber + this.Spliter);
        Str.append("HardwareVersion: " + mHardwareVersion.toString() + this.Spliter);
        Str.append("FirmwareVersion: " + mFirmwareVersion.toString() + this.Spliter);
        Str.append("AlgSymCap: " + mAlgSymCap + this.Spliter);
        Str.append("MalAsymCap: " + mMalAsymCap + this.Spliter);
        Str.append("AlgHashCap: " + mAlgHashCap + this.Spliter);
        Str.append("DevAuthAlgId: " + mDevAuthAlgId + this.Spliter);
        Str.append("TotalSpace: " + mTotalSpace + this.Spliter);
        Str.append("FreeSpace: " + mFreeSpace + this.Spliter);
        Str.append("MaxECCBufferSize: " + mMaxECCBufferSize + this.Spliter);
        Str.append("MaxBufferSize: " + mMaxBufferSize + ". ");

        return Str.toString();
    }

    /**
     * Returns 0 because no file descriptors are written, so no content flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in readFromParcel. Adding or moving a field
     * in only one of them shifts every later value. Each Version writes its own data inline.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        mVersion.writeToParcel(dest, flags);
        dest.writeString(mManufacturer);
        dest.writeString(mIssuer);
        dest.writeString(mSerialNumber);
        mHardwareVersion.writeToParcel(dest, flags);
        mFirmwareVersion.writeToParcel(dest, flags);
        // Eight longs follow the three versions and three strings, ending with the maximum buffer
        // size.
        dest.writeLong(mAlgSymCap);
        dest.writeLong(mMalAsymCap);
        dest.writeLong(mAlgHashCap);
        dest.writeLong(mDevAuthAlgId);
        dest.writeLong(mTotalSpace);
        dest.writeLong(mFreeSpace);
        dest.writeLong(mMaxECCBufferSize);
        dest.writeLong(mMaxBufferSize);

    }

    /**
     * Used by CREATOR. The field initializers run first and leave the versions null, and
     * readFromParcel then replaces them.
     */
    public DeviceInfo(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Replaces each Version with a new instance before reading into it, so an existing object's
     * versions are not overwritten in place. Every read must follow writeToParcel's order exactly.
     */
    public void readFromParcel(Parcel source) {
        mVersion = new Version();
        mVersion.readFromParcel(source);
        mManufacturer = source.readString();
        mIssuer = source.readString();
        mSerialNumber = source.readString();
        mHardwareVersion = new Version();
        mHardwareVersion.readFromParcel(source);
        mFirmwareVersion = new Version();
        mFirmwareVersion.readFromParcel(source);
        mAlgSymCap = source.readLong();
        mMalAsymCap = source.readLong();
        mAlgHashCap = source.readLong();
        mDevAuthAlgId = source.readLong();
        mTotalSpace = source.readLong();
        mFreeSpace = source.readLong();
        mMaxECCBufferSize = source.readLong();
        mMaxBufferSize = source.readLong();
    }

    /**
     * Android's Parcelable hook for rebuilding single instances and typed arrays when a parcel is
     * read.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {

        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(source);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new DeviceInfo[size];
        }

    };
}
