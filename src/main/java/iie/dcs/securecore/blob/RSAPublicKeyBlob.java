/*
 * Carries an RSA public key as an algorithm ID plus raw modulus and public exponent bytes, and
 * moves it across Android Parcels. Each array is written as a length (-1 for null) followed by its
 * bytes. readFromParcel reads them back in the same order, so the two methods must change
 * together. Validation accepts any non-null instance, whatever the fields hold.
 */
package iie.dcs.securecore.blob;

import android.os.Parcel;
import android.os.Parcelable;

import iie.dcs.utils.StringUtils;

public final class RSAPublicKeyBlob implements Parcelable {
    public static boolean isValid(final RSAPublicKeyBlob blob) {
        return (null != blob) && (blob.isValid());
    }

    /**
     * Checks no field, so a default instance with null arrays also passes.
     */
    public boolean isValid() {
        return true;
    }

    public long getAlgID() {
        return mAlgID;
    }

    public void setAlgID(final long algID) {
        mAlgID = algID;
    }

    public byte[] getModulus() {
        return mModulus;
    }

    public void setModulus(final byte[] modulus) {
        mModulus = modulus;
    }

    public byte[] getPublicExponent() {
        return mPublicExponent;
    }

    public void setPublicExponent(final byte[] publicExponent) {
        mPublicExponent = publicExponent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mAlgID);
        // Example: a 256-byte modulus writes 256 and then the bytes; a null modulus writes only
        // -1, which readFromParcel turns back into null.
        dest.writeInt(null == mModulus ? -1 : mModulus.length);
        if (null != mModulus) {
            dest.writeByteArray(mModulus);
        }
        dest.writeInt(null == mPublicExponent ? -1 : mPublicExponent.length);
        if (null != mPublicExponent) {
            dest.writeByteArray(mPublicExponent);
        }
    }

    /**
     * Both arrays start null, so writing a default instance emits algorithm ID 0 and two -1
     * markers.
     */
    public RSAPublicKeyBlob() {
        mAlgID = 0L;
        mModulus = null;
        mPublicExponent = null;
    }

    public RSAPublicKeyBlob(final Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(final Parcel source) {
        mAlgID = source.readLong();
        // Reused for both arrays; each read consumes the prefix written just before that array.
        int length = source.readInt();
        // On -1 the field becomes null.
        if (-1 != length) {
            mModulus = new byte[length];
            source.readByteArray(mModulus);
        } else {
            mModulus = null;
        }
        length = source.readInt();
        if (-1 != length) {
            mPublicExponent = new byte[length];
            source.readByteArray(mPublicExponent);
        } else {
            mPublicExponent = null;
        }
    }

    public static final Parcelable.Creator<RSAPublicKeyBlob> CREATOR = new Parcelable.Creator<RSAPublicKeyBlob>() {
        @Override
        public RSAPublicKeyBlob createFromParcel(final Parcel source) {
            return new RSAPublicKeyBlob(source);
        }

        @Override
        public RSAPublicKeyBlob[] newArray(final int size) {
            return new RSAPublicKeyBlob[size];
        }
    };

    /**
     * Arrays print as hex followed by their byte count in parentheses, or as (null); every field,
     * the last included, ends with the separator.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("");
        sb.append("AlgID: " + mAlgID);
        sb.append(Spliter);

        sb.append("Modulus: ");
        if (null == mModulus) {
            sb.append("(null)");
        } else {
            sb.append(StringUtils.bytesToHexString(mModulus) + "(" + mModulus.length + ")");
        }
        sb.append(Spliter);

        sb.append("PublicExponent: ");
        if (null == mPublicExponent) {
            sb.append("(null)");
        } else {
            sb.append(StringUtils.bytesToHexString(mPublicExponent) + "(" + mPublicExponent.length + ")");
        }
        sb.append(Spliter);

        return sb.toString();
    }

    private long mAlgID;
    private byte[] mModulus;
    private byte[] mPublicExponent;

    private static final String Spliter = ", ";
}
