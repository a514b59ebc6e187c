/*
 * Holds a PIN's maximum retry count, its remaining retry count and whether it is still the default
 * PIN, as a mutable Parcelable. Setters and getters access each field directly. The parcel layout
 * is three ints in field order, with the boolean stored as 1 or 0.
 */
package iie.dcs.securecore.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class PINInfo implements Parcelable {
    /**
     * 最大重试次数
     */
    private int mMaxRetryCount = 0;
    /**
     * 剩余重试次数
     */
    private int mRemainRetryCount = 0;
    /**
     * 是否缺省PIN  true:是    false:不是
     */
    private boolean mDefaultPIN = true;

    /**
     * Leaves both counts at 0 and the default flag at true, as the field initializers set them.
     */
    public PINInfo() {

    }

    /**
     * @return the mMaxRetryCount
     */
    public int getMaxRetryCount() {
        return mMaxRetryCount;
    }

    /**
     * @param maxRetryCount the mMaxRetryCount to set
     */
    public void setMaxRetryCount(int maxRetryCount) {
        this.mMaxRetryCount = maxRetryCount;
    }

    /**
     * @return the mRemainRetryCount
     */
    public int getRemainRetryCount() {
        return mRemainRetryCount;
    }

    /**
     * @param remainRetryCount the mRemainRetryCount to set
     */
    public void setRemainRetryCount(int remainRetryCount) {
        this.mRemainRetryCount = remainRetryCount;
    }


    /**
     * @return the mDefaultPIN
     */
    public boolean isDefaultPIN() {
        return mDefaultPIN;
    }

    /**
     * @param defaultPIN the mDefaultPIN to set
     */
    public void setDefaultPIN(boolean defaultPIN) {
        this.mDefaultPIN = defaultPIN;
    }
    
    
    /**
     * Formats text such as Max Retry Count:10, Remain Retry Count:3, Default PIN:true. with a
     * trailing space.
     */
    @Override
    public String toString() {
        StringBuilder Str = new StringBuilder("");
        Str.append("Max Retry Count:" + this.mMaxRetryCount + ", ");
        Str.append("Remain Retry Count:" + this.mRemainRetryCount + ", ");
        Str.append("Default PIN:" + this.mDefaultPIN + ". ");
        return Str.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flag is written as the int 1 or 0, so the layout is three ints, which readFromParcel
     * reads back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mMaxRetryCount);
        dest.writeInt(this.mRemainRetryCount);
        dest.writeInt(this.mDefaultPIN ? 1 : 0);
    }

    public PINInfo(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        this.mMaxRetryCount = source.readInt();
        this.mRemainRetryCount = source.readInt();
        // Only exactly 1 reads as true. Any other int, such as 2 or -1, yields false.
        this.mDefaultPIN = source.readInt() == 1;
    }

    /**
     * Android's hook for creating instances and arrays of this type while reading a parcel.
     */
    public static final Creator<PINInfo> CREATOR = new Creator<PINInfo>() {

        @Override
        public PINInfo createFromParcel(Parcel source) {
            return new PINInfo(source);
        }

        @Override
        public PINInfo[] newArray(int size) {
            return new PINInfo[size];
        }

    };

}
