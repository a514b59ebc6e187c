/*
 * Holds an enveloped ECC key pair record (version, symmetric algorithm ID, encrypted private key,
 * ECC public key and ECC cipher blob) and moves it across Android Parcels. writeToParcel and
 * readFromParcel use the same field order, with the nested blobs handled by their own parcel
 * methods, so a change to one must be made in the other. isValid checks the version, the
 * algorithm, and that each part is present and valid before a record is used. toString renders
 * every field for logging.
 */
package iie.dcs.securecore.blob;

import android.os.Parcel;
import android.os.Parcelable;

import iie.dcs.securecore.data.SMAlgorithm;
import iie.dcs.utils.StringUtils;

public final class EnvelopedKeyBlob implements Parcelable {
    /**
     * Null-tolerant form of isValid, so callers can check a reference that may be null.
     */
    public static boolean isValid(final EnvelopedKeyBlob blob) {
        return (null != blob) && (blob.isValid());
    }

    public boolean isValid() {
        // True only when the version is 1, the algorithm is SM4 in ECB or CBC mode, the encrypted
        // key is non-null (an empty array passes), and both nested blobs pass their own static
        // checks. A freshly built instance fails because its encrypted key is null.
        return ((DEFAULT_VERSION == mVersion)
                && ((SMAlgorithm.SGD_SM4_ECB.value() == mSymmAlgID) || (SMAlgorithm.SGD_SM4_CBC.value() == mSymmAlgID))
                && (null != mEncryptedPriKey)
                && (ECCPublicKeyBlob.isValid(mPubKey))
                && ECCCipherBlob.isValid(mECCCipherBlob));
    }

    public long getVersion() {
        return mVersion;
    }

    public void setVersion(final long version) {
        mVersion = version;
    }

    public long getSymmAlgID() {
        return mSymmAlgID;
    }

    public void setSymmAlgID(final long symmAlgID) {
        mSymmAlgID = symmAlgID;
    }

    public byte[] getEncryptedPriKey() {
        return mEncryptedPriKey;
    }

    public void setEncryptedPriKey(final byte[] encryptedPriKey) {
        mEncryptedPriKey = encryptedPriKey;
    }

    public ECCPublicKeyBlob getPubKey() {
        return mPubKey;
    }

    public void setPubKey(final ECCPublicKeyBlob pubKey) {
        mPubKey = pubKey;
    }

    public ECCCipherBlob getECCCipherBlob() {
        return mECCCipherBlob;
    }

    public void setECCCipherBlob(final ECCCipherBlob ECCCipherBlob) {
        mECCCipherBlob = ECCCipherBlob;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mVersion);
        dest.writeLong(mSymmAlgID);
        // The length, or -1 for null, goes first so readFromParcel can tell null from an empty
        // array and size its buffer before reading.
        dest.writeInt(null == mEncryptedPriKey ? -1 : mEncryptedPriKey.length);
        if (null != mEncryptedPriKey) {
            dest.writeByteArray(mEncryptedPriKey);
        }

        // The nested blobs follow the byte array and must be non-null here; both the no-arg
        // constructor and readFromParcel create them.
        mPubKey.writeToParcel(dest, flags);
        mECCCipherBlob.writeToParcel(dest, flags);
    }

    public EnvelopedKeyBlob() {
        mVersion = DEFAULT_VERSION;
        mSymmAlgID = 0;
        mEncryptedPriKey = null;
        mPubKey = new ECCPublicKeyBlob();
        mECCCipherBlob = new ECCCipherBlob();
    }

    public EnvelopedKeyBlob(final Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(final Parcel source) {
        mVersion = source.readLong();
        mSymmAlgID = source.readLong();
        int nLength = source.readInt();
        if (-1 == nLength) {
            mEncryptedPriKey = null;
        } else {
            mEncryptedPriKey = new byte[nLength];
            source.readByteArray(mEncryptedPriKey);
        }

        // New nested objects are created and then filled from the parcel, in the order
        // writeToParcel wrote them.
        mPubKey = new ECCPublicKeyBlob();
        mPubKey.readFromParcel(source);
        mECCCipherBlob = new ECCCipherBlob();
        mECCCipherBlob.readFromParcel(source);
    }

    public static final Parcelable.Creator<EnvelopedKeyBlob> CREATOR = new Parcelable.Creator<EnvelopedKeyBlob>() {
        @Override
        public EnvelopedKeyBlob createFromParcel(final Parcel source) {
            return new EnvelopedKeyBlob(source);
        }

        @Override
        public EnvelopedKeyBlob[] newArray(final int size) {
            return new EnvelopedKeyBlob[size];
        }
    };

    public String toString() {
        // Each field is followed by the separator, so the result always ends with ", ".
        StringBuilder sb = new StringBuilder("");
        sb.append("Version: " + mVersion);
        sb.append(Spliter);
        sb.append("SymmAlgID: " + mSymmAlgID);
        sb.append(Spliter);

        sb.append("EncryptedPriKey: ");
        if (null == mEncryptedPriKey) {
            sb.append("(null)");
        } else {
            sb.append(StringUtils.bytesToHexString(mEncryptedPriKey) + "(" + mEncryptedPriKey.length + ")");
        }
        sb.append(Spliter);

        sb.append("PubKey:");
        if (null == mPubKey) {
            sb.append("(null)");
        } else {
            sb.append("(" + mPubKey.toString() + ")");
        }
        sb.append(Spliter);

        sb.append("Cipher:");
        if (null == mECCCipherBlob) {
            sb.append("(null)");
        } else {
            sb.append("(" + mECCCipherBlob.toString() + ")");
        }
        sb.append(Spliter);

        return sb.toString();
    }

    private long mVersion;
    private long mSymmAlgID;
    private byte[] mEncryptedPriKey;
    private ECCPublicKeyBlob mPubKey;
    private ECCCipherBlob mECCCipherBlob;

    /**
     * The only version isValid accepts, and the one the no-arg constructor sets.
     */
    private static final int DEFAULT_VERSION = 1;
    private static final String Spliter = ", ";
}
