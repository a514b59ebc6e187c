/*
 * Stores an SM2 public key as separate X and Y coordinate arrays and converts between that form, a
 * flat byte array and an Android Parcel. readFromByteArray accepts two input lengths, while
 * toByteArray writes the prefixed form whenever both halves are set. A round trip through bytes
 * can therefore turn unprefixed input into prefixed output. isValid checks that both halves have
 * SM2_PUB_KEY_LENGTH_HALF bytes.
 */
package iie.dcs.securecore.blob;

import android.os.Parcel;
import android.os.Parcelable;

import iie.dcs.securecore.data.SMAlgorithm;
import iie.dcs.utils.StringUtils;

import java.util.Arrays;

public final class ECCPublicKeyBlob implements Parcelable {

    public static boolean isValid(ECCPublicKeyBlob pubKey){
        if ( pubKey != null ){
            return pubKey.isValid();
        }
        return false;
    }

    /**
     * Both coordinates must be present and exactly SM2_PUB_KEY_LENGTH_HALF bytes each; the
     * byte-array parser does not enforce this.
     */
    public boolean isValid(){
        if ( mXCoordinate != null &&  mYCoordinate != null
        		&&SMAlgorithm.SM2_PUB_KEY_LENGTH_HALF==mXCoordinate.length
        		&&SMAlgorithm.SM2_PUB_KEY_LENGTH_HALF==mYCoordinate.length){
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
	private byte[] mYCoordinate = null;
    private final static String Spliter = ", "; 
   
    /**
     * Leading byte written by toByteArray and required by readFromByteArray on prefixed input.
     */
    private final static byte PUBKEY_PREFIX = 0x04;  
    
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt( mXCoordinate==null?-1: mXCoordinate.length);
        if ( mXCoordinate != null ){
            dest.writeByteArray( mXCoordinate );
        }
        dest.writeInt( mYCoordinate==null?-1: mYCoordinate.length);
        if ( mYCoordinate != null ){
            dest.writeByteArray( mYCoordinate );
        }
    }

    public ECCPublicKeyBlob() {
    	mXCoordinate=null;
    	mYCoordinate=null;
    }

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
        return sb.toString(); 
    }
    
    // Accepts raw X||Y (64 bytes) or 0x04||X||Y (65 bytes)
    public boolean readFromByteArray(byte[] pubkey){

    	if (pubkey==null )
    	  return false;
    	if (pubkey.length==SMAlgorithm.SM2_PUB_KEY_LENGTH)	   	
    	{
    		// For the unprefixed length, startPos is length % 2 and stride is half the length;
    		// with the 64 bytes named above, startPos is 0, X takes bytes 0..31 and Y takes bytes
    		// 32..63.
    		int startPos=pubkey.length%2;
    		int stride=pubkey.length/2;
    		mXCoordinate=Arrays.copyOfRange(pubkey, startPos,startPos+stride);
    		mYCoordinate=Arrays.copyOfRange(pubkey, startPos+stride,pubkey.length);
    		return true;
    	}
    	if (pubkey.length==SMAlgorithm.SM2_PUB_KEY_LENGTH_WITH_PREFIX)	   	
    	{
    		// A prefixed array whose first byte is not PUBKEY_PREFIX is rejected before any field
    		// changes.
    		if (pubkey[0]!=PUBKEY_PREFIX)
    			return false;
    	
    		int startPos=1;
    		// Skips the prefix and splits the rest evenly: for 65 bytes, stride is 32, X is bytes
    		// 1..32 and Y is bytes 33..64.
    		int stride=(pubkey.length-1)/2;
    		mXCoordinate=Arrays.copyOfRange(pubkey, startPos,startPos+stride);
    		mYCoordinate=Arrays.copyOfRange(pubkey, startPos+stride,pubkey.length);
    		return true;
    	}
    	
    	// Any other length, including zero, returns false and leaves the fields untouched.
    	return false;
    }
    
    public byte[] toByteArray(){
    	
    	if (mXCoordinate==null || mYCoordinate== null)
    	  return null;
    	
    	byte[] arr;	
    	// Returns null when either half is missing; otherwise builds prefix, X, Y without checking
    	// their lengths.
    	int length= 1+ (mXCoordinate.length+mYCoordinate.length);
    	arr=new byte[length];
    	arr[0]=PUBKEY_PREFIX;
    	int i=1;
    	System.arraycopy(mXCoordinate, 0, arr, i, mXCoordinate.length);
    	i+=mXCoordinate.length;
    	
    	System.arraycopy(mYCoordinate, 0, arr, i, mYCoordinate.length);
    	return arr;
    }
    
    
    public ECCPublicKeyBlob(Parcel in)
    {
    	readFromParcel(in);
    }

    /**
     * Reads each half as a length, -1 meaning null, then that many bytes, in the X-then-Y order
     * writeToParcel uses.
     */
    public void readFromParcel(Parcel in){
        int length=in.readInt();
        mXCoordinate = (-1==length)? null:(new byte[length]);
        if ( mXCoordinate != null ){
            in.readByteArray(mXCoordinate);
        }
        
        length=in.readInt();
        mYCoordinate = (-1==length)? null:(new byte[length]);
        if ( mYCoordinate != null ){
            in.readByteArray(mYCoordinate);
        }
    }

    public final static Parcelable.Creator<ECCPublicKeyBlob> CREATOR = 
            new Creator<ECCPublicKeyBlob>() {

        @Override
        public ECCPublicKeyBlob createFromParcel(Parcel source) {
            return new ECCPublicKeyBlob(source); 
        }

        @Override
        public ECCPublicKeyBlob[] newArray(int size) {
            return new ECCPublicKeyBlob[size];
        }
     
    };
}
