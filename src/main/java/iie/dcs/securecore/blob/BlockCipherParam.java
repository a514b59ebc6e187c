/*
 * Holds block-cipher settings (an IV, a padding type code and a feedback bit length) and moves
 * them across Android Parcels. writeToParcel and readFromParcel share one field order, and isValid
 * checks only the padding code.
 */
package iie.dcs.securecore.blob;

import android.os.Parcel;
import android.os.Parcelable;

import iie.dcs.securecore.data.PaddingType;
import iie.dcs.utils.StringUtils;

public final class BlockCipherParam implements Parcelable {

    public static boolean isValid(BlockCipherParam para){
        if ( para != null ){
            return para.isValid();
        }
        return false;
    }

    /**
     * Accepts only the NoPadding and PKCS5Padding codes; the IV and feedback length are not
     * checked here, and the default padding of 0 passes only if one of those codes is 0.
     */
    public boolean isValid(){
        if ( PaddingType.NoPadding.value() == mPaddingType || PaddingType.PKCS5Padding.value() == mPaddingType ){
            return true;
        }
        return false;
    }

    private byte[] mIV = null;
    public byte[] getIV() {
		return mIV;
	}
	public void setIV(byte[] iV) {
		mIV = iV;
	}
	public long getPaddingType() {
		return mPaddingType;
	}
	public void setPaddingType(long paddingType) {
		mPaddingType = paddingType;
	}
	public long getFeedBitLen() {
		return mFeedBitLen;
	}
	public void setFeedBitLen(long feedBitLen) {
		mFeedBitLen = feedBitLen;
	}

	private long mPaddingType = 0;
    private long mFeedBitLen = 0;
    

    private final static String Spliter = ", "; 
    
    public String toString() {
        StringBuilder sb = new StringBuilder();
        
        sb.append("IV:");
        if ( null == mIV){
        	sb.append("(null)");
        }else{
        	sb.append(StringUtils.bytesToHexString(mIV));
        	sb.append("(" + mIV.length + "):");
        }
        sb.append(Spliter);
        
        sb.append("PaddingType:" + mPaddingType);
        sb.append(Spliter);
        
        sb.append("FeedBitLen:" + mFeedBitLen);
        sb.append(Spliter);
        
        return sb.toString(); 
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes -1 instead of a length for a null IV so readFromParcel can restore null; a
        // zero-length IV writes 0 and comes back as an empty array.
        dest.writeInt( mIV==null?-1: mIV.length);
        if ( mIV != null ){
            dest.writeByteArray( mIV );
        }

        // These two longs must follow the IV in this exact order, because readFromParcel reads
        // them back by position.
        dest.writeLong( mPaddingType );
        dest.writeLong( mFeedBitLen );

    }

    public BlockCipherParam() {
    	mIV=null;
    }

    public BlockCipherParam(Parcel in)
    {
    	readFromParcel(in);
    }

    public void readFromParcel(Parcel in){
        int length=in.readInt();
        if ( -1 == length){
        	mIV=null;
        }else {
        	// Allocates the array at the written length so readByteArray can fill it in place.
        	mIV = new byte[length];
        	in.readByteArray(mIV);
        }
        
        mPaddingType=in.readLong();
        mFeedBitLen=in.readLong();
    }

    public final static Parcelable.Creator<BlockCipherParam> CREATOR = 
            new Creator<BlockCipherParam>() {

        @Override
        public BlockCipherParam createFromParcel(Parcel source) {
            return new BlockCipherParam(source); 
        }

        @Override
        public BlockCipherParam[] newArray(int size) {
            return new BlockCipherParam[size];
        }
     
    };
}
