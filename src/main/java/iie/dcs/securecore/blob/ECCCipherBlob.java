/*
 * Carries one SM2 ciphertext as four byte arrays (the X and Y coordinates, an SM3 hash and the
 * variable-length encrypted data) and converts it to and from a flat byte array and an Android
 * Parcel. toByteArray and readFromByteArray use the same layout: a prefix byte, then X, Y, hash
 * and ciphertext. The Parcel form writes each array as a length, or -1 for null, followed by its
 * bytes, in the same order readFromParcel reads them. isValid checks the sizes that the
 * fixed-length fields need.
 */
package iie.dcs.securecore.blob;

import android.os.Parcel;
import android.os.Parcelable;

import iie.dcs.securecore.data.SMAlgorithm;
import iie.dcs.utils.StringUtils;

public final class ECCCipherBlob implements Parcelable {

    public static boolean isValid(ECCCipherBlob cipher){
        if ( cipher != null ){
            return cipher.isValid();
        }
        return false;
    }

    /**
     * Requires all four arrays, with X and Y of SM2_PUB_KEY_LENGTH_HALF bytes, a hash of
     * SM3_HASH_LENGTH bytes and at least one byte of ciphertext, so an empty cipher array fails.
     */
    public boolean isValid(){
        if ( mXCoordinate !=null && mYCoordinate!=null
                && mHASH!=null && mCipher!=null
        		&&SMAlgorithm.SM2_PUB_KEY_LENGTH_HALF==mXCoordinate.length
        		&&SMAlgorithm.SM2_PUB_KEY_LENGTH_HALF==mYCoordinate.length
        		&&SMAlgorithm.SM3_HASH_LENGTH==mHASH.length
                && 0<mCipher.length ){
            return true;
        }
        return false;
    }

    private byte[] mXCoordinate = null;    
    public byte[] getXCoordinate() {
		return mXCoordinate;
	}
	public void setXCoordinate(byte[] xCoordinate) {
		mXCoordinate = xCoordinate;
	}
	public byte[] getYCoordinate() {
		return mYCoordinate;
	}
	public void setYCoordinate(byte[] yCoordinate) {
		mYCoordinate = yCoordinate;
	}
	public byte[] getHASH() {
		return mHASH;
	}
	public void setHASH(byte[] hASH) {
		mHASH = hASH;
	}
	private byte[] mYCoordinate = null;
    private byte[] mHASH = null;
    private byte[] mCipher = null;

    
    public byte[] getCipher() {
		return mCipher;
	}
	public void setCipher(byte[] cipher) {
		mCipher = cipher;
	}
	private final static String Spliter = ", ";
    
    public String toString() {
        StringBuilder sb = new StringBuilder("");
        
        sb.append("X:");
        if ( null == mXCoordinate){
        	sb.append("(null) ");
        }else{
        	sb.append(StringUtils.bytesToHexString(mXCoordinate) + "(" + mXCoordinate.length + ") ");
        }
        sb.append(Spliter);
        
        sb.append("Y:");
        if ( null == mYCoordinate){
        	sb.append("(null) ");
        }else{
        	sb.append(StringUtils.bytesToHexString(mYCoordinate) + "(" + mYCoordinate.length + ") ");
        }

        sb.append(Spliter);
        
        sb.append("HASH:");
        if ( null == mHASH){
        	sb.append("(null)");
        }else{
        	sb.append(StringUtils.bytesToHexString(mHASH) + "(" + mHASH.length + ") ");
        }
        sb.append(Spliter);
        
        sb.append("Cipher:");
        if ( null == mCipher){
        	sb.append("(null)");
        }else{
        	sb.append(StringUtils.bytesToHexString(mCipher) + "(" + mCipher.length + ") ");
        }
        sb.append(Spliter);        
        return sb.toString(); 
    }
    
    /**
     * Returns null if any part is missing; lengths are not checked here, so the output has
     * whatever sizes the fields hold.
     */
    public byte[] toByteArray(){  	
    	if (mXCoordinate==null 
    			|| mYCoordinate==null 
    			|| mHASH ==null 
    			|| mCipher ==null)
    	  return null;
    	
    	byte[] cipher;	
    	// The extra 1 reserves index 0 for ECC_COORDINATE_PREFIX; i then advances by each part's
    	// length so the parts sit back to back.
    	int length= 1+ (mXCoordinate.length
    			+mYCoordinate.length
    			+mHASH.length
    			+mCipher.length);
    	cipher=new byte[length];
    	cipher[0]=SMAlgorithm.ECC_COORDINATE_PREFIX;
    	int i=1;
    	System.arraycopy(mXCoordinate, 0, cipher, i, mXCoordinate.length);
    	i+=mXCoordinate.length;
    	
    	System.arraycopy(mYCoordinate, 0, cipher, i, mYCoordinate.length);
    	i+=mYCoordinate.length;
    	
    	System.arraycopy(mHASH, 0, cipher, i, mHASH.length);
    	i+=mHASH.length;
    	
    	System.arraycopy(mCipher, 0, cipher, i, mCipher.length);
    	return cipher;
    }  
   
    /**
     * Rejects null input, input shorter than MIN_SM2_CIPHER_BLOB_LENGTH, or a first byte other
     * than ECC_COORDINATE_PREFIX, leaving the fields unchanged on failure.
     */
    public boolean readFromByteArray(byte[] cipher){
      	
    	if (cipher==null 
    			|| (cipher.length<SMAlgorithm.MIN_SM2_CIPHER_BLOB_LENGTH
    			|| cipher[0]!=SMAlgorithm.ECC_COORDINATE_PREFIX))
    	  return false;
    	
    	mXCoordinate=new byte[SMAlgorithm.SM2_PUB_KEY_LENGTH_HALF];
    	mYCoordinate=new byte[SMAlgorithm.SM2_PUB_KEY_LENGTH_HALF];
    	mHASH=new byte[SMAlgorithm.SM3_HASH_LENGTH];
    	// Everything beyond MIN_SM2_CIPHER_BLOB_LENGTH bytes is taken as ciphertext; input of
    	// exactly that length yields an empty array, which isValid rejects.
    	mCipher=new byte[cipher.length-SMAlgorithm.MIN_SM2_CIPHER_BLOB_LENGTH];
    	// Parsing starts after the prefix byte and mirrors toByteArray's order: fixed-size X, Y
    	// and hash, then the ciphertext copied from wherever the hash ends.
    	int i=1;
    	System.arraycopy(cipher, i, mXCoordinate, 0, mXCoordinate.length);
    	i+=mXCoordinate.length;
    	
    	System.arraycopy(cipher, i, mYCoordinate, 0, mYCoordinate.length);
    	i+=mYCoordinate.length;
    	
    	System.arraycopy(cipher, i, mHASH, 0, mHASH.length);
    	i+=mHASH.length;
    	
    	System.arraycopy(cipher, i, mCipher, 0, mCipher.length);
    	return true;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Each array is written as its length, or -1 for null, and then its bytes; readFromParcel
        // depends on this X, Y, hash, cipher order.
        dest.writeInt( mXCoordinate==null?-1: mXCoordinate.length);
        if ( mXCoordinate != null ){
            dest.writeByteArray( mXCoordinate );
        }
        
        dest.writeInt( mYCoordinate==null?-1: mYCoordinate.length);
        if ( mYCoordinate != null ){
            dest.writeByteArray( mYCoordinate );
        }

        dest.writeInt( mHASH==null?-1: mHASH.length);
        if ( mHASH != null ){
            dest.writeByteArray( mHASH );
        }
        dest.writeInt( mCipher==null?-1: mCipher.length);
        if ( mCipher != null ){
            dest.writeByteArray( mCipher );
        }
       
    }

    public ECCCipherBlob(Parcel in)
    {
    	readFromParcel(in);
    }
    
    public ECCCipherBlob() {
    	mXCoordinate=null;
    	mYCoordinate=null;
    	mHASH=null;
    	mCipher=null;
    }

    /**
     * Reads the four length-prefixed arrays in the order writeToParcel wrote them, turning a -1
     * length back into null and otherwise allocating an array of that size for readByteArray to
     * fill.
     */
    public void readFromParcel(Parcel in){
        int length=in.readInt();
        if ( -1 == length){
        	mXCoordinate=null;
        }else {
        	mXCoordinate = new byte[length];
        	in.readByteArray(mXCoordinate);
        }
        
        length=in.readInt();
        if ( -1 == length){
        	mYCoordinate=null;
        }else {
        	mYCoordinate = new byte[length];
        	in.readByteArray(mYCoordinate);
        }
        
        length=in.readInt();
        if ( -1 == length){
        	mHASH=null;
        }else {
        	mHASH = new byte[length];
        	in.readByteArray(mHASH);
        }
        length=in.readInt();
        if ( length==-1){
        	mCipher=null;
        }else{
        	mCipher = new byte[length];
            in.readByteArray(mCipher);
        }
    }

    public final static Parcelable.Creator<ECCCipherBlob> CREATOR = 
            new Creator<ECCCipherBlob>() {

        @Override
        public ECCCipherBlob createFromParcel(Parcel source) {
            return new ECCCipherBlob(source); 
        }

        @Override
        public ECCCipherBlob[] newArray(int size) {
            return new ECCCipherBlob[size];
        }
     
    };
}
