/*
 * Holds a file's name, size, read rights and write rights as a mutable Parcelable. Setters fill
 * it, and getters and toString read it back. writeToParcel and readFromParcel move the four fields
 * in one fixed order: the name string first, then size, read rights and write rights as longs.
 */
package iie.dcs.securecore.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class FileAttribute implements Parcelable {
    private String mFileName = "";
    private long mFileSize = 0L;
    /**
     * 文件读权限
     */
    private long mReadRights = 0L;
    /**
     * 文件写权限
     */
    private long mWriteRights = 0L;


    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }


    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
    }

    public void setReadRights(long readRights) {
        this.mReadRights = readRights;
    }

    public void setWriteRights(long writeRights) {
        this.mWriteRights = writeRights;
    }

    /**
     * @return the mFileName
     */
    public String getFileName() {
        return mFileName;
    }

    /**
     * @return the mFileSize
     */
    public long getFileSize() {
        return mFileSize;
    }


    /**
     * @return the mReadRights
     */
    public long getReadRights() {
        return mReadRights;
    }

    /**
     * @return the mWriteRights
     */
    public long getWriteRights() {
        return mWriteRights;
    }

    /**
     * Produces text such as FileName:a.txt, FileSize:10, ReadRight:0, WriteRight:0. with a
     * trailing space after the period.
     */
    @Override
    public String toString() {
        StringBuilder Str = new StringBuilder("");
        Str.append("FileName:" + this.mFileName + ", ");
        Str.append("FileSize:" + this.mFileSize + ", ");
        Str.append("ReadRight:" + this.mReadRights + ", ");
        Str.append("WriteRight:" + this.mWriteRights + ". ");
        return Str.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with readFromParcel: one string, then three longs.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mFileName);
        dest.writeLong(this.mFileSize);
        dest.writeLong(this.mReadRights);
        dest.writeLong(this.mWriteRights);
    }

    public FileAttribute() {
        // Repeats the field initializer. A fresh instance has an empty name and zero size and
        // rights.
        mFileName = "";
    }

    /**
     * Used by CREATOR to rebuild an instance from data written by writeToParcel.
     */
    public FileAttribute(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        // If a null name was set before writing, readString returns null here. The empty-string
        // default therefore does not guarantee a non-null name after unparcelling.
        this.mFileName = source.readString();
        this.mFileSize = source.readLong();
        this.mReadRights = source.readLong();
        this.mWriteRights = source.readLong();
    }

    /**
     * Android's hook for creating instances and arrays of this type while reading a parcel.
     */
    public static final Creator<FileAttribute> CREATOR = new Creator<FileAttribute>() {

        @Override
        public FileAttribute createFromParcel(Parcel source) {
            return new FileAttribute(source);
        }

        @Override
        public FileAttribute[] newArray(int size) {
            return new FileAttribute[size];
        }

    };
}
