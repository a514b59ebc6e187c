/*
 * Holds an SM2 signature as its R and S halves and converts between that form, a plain R||S byte
 * array with no prefix byte, and an Android Parcel. toByteArray and readFromByteArray round-trip
 * halves of equal length. isValid checks each half against SM2_SIGN_RESULT_LENGTH_HALF.
 */
package iie.dcs.securecore.blob;

import android.os.Parcel;
import android.os.Parcelable;

import iie.dcs.securecore.data.SMAlgorithm;
import iie.dcs.utils.StringUtils;

import java.util.Arrays;

public final class ECCSignatureBlob implements Parcelable {
    
    public static boolean isValid(ECCSignatureBlob signature){
        if ( signature != null ){
            return signature.isValid();
        }
        return false;
    }

    public boolean isValid(){
        // Both halves must be present and exactly SM2_SIGN_RESULT_LENGTH_HALF bytes;
        // readFromByteArray only guarantees they are equal in length.
        if ( mR != null &&  mS != null
        		&&SMAlgorithm.SM2_SIGN_RESULT_LENGTH_HALF==mR.length
        		&&SMAlgorithm.SM2_SIGN_RESULT_LENGTH_HALF==mS.length){
            return true;
        }
        return false;
    }

    private byte[] mR = null;
    public byte[] getR() {
		return mR;
	}
	public void setR(byte[] r) {
		mR = r;
	}
	public byte[] getS() {
		return mS;
	}
	public void setS(byte[] s) {
		mS = s;
	}

	private byte[] mS = null;
    private final static String Spliter = ", ";
    
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Each half is written as its length, or -1 for null, followed by its bytes, R before S,
        // which is the order readFromParcel expects.
        dest.writeInt( mR==null?-1: mR.length);
        if ( mR != null ){
            dest.writeByteArray( mR );
        }
        dest.writeInt( mS==null?-1: mS.length);
        if ( mS != null ){
            dest.writeByteArray( mS );
        }
    }

    public ECCSignatureBlob() {
    	mR=null;
    	mS=null;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("");
        
        sb.append("R:");
        if ( null == mR){
        	sb.append("(null) ");
        }else{
        	sb.append(StringUtils.bytesToHexString(mR) + "(" + mR.length + ") ");
        }
        sb.append(Spliter);
        
        sb.append("S:");
        if ( null == mS){
        	sb.append("(null), ");
        }else{
        	sb.append(StringUtils.bytesToHexString(mS) + "(" + mS.length + ") ");
        }

        sb.append(Spliter);       
        return sb.toString(); 
    }
    
    public byte[] toByteArray(){
     
    	// Returns null if either half is missing; otherwise S is placed immediately after R, at
    	// offset mR.length, without length checks.
    	if (mR==null || mS== null)
    	  return null;
    	
    	byte[] arrS;
    	int mrLength = mR.length;
    	int msLength = mS.length;
    	int length = mrLength + msLength;
    	arrS = new byte[length];
    	System.arraycopy(mR, 0, arrS, 0, mrLength);
    	System.arraycopy(mS, 0, arrS, mrLength, msLength);
    	return arrS;
    }
    
    public boolean readFromByteArray(byte[] signature){

    	// Odd lengths cannot be split into equal halves and are rejected with the fields
    	// unchanged; an empty array passes and gives two empty halves, which isValid rejects.
    	if(signature == null || (signature.length % 2 != 0))
    		return false;
    	// For a 64-byte input, stride is 32, R takes bytes 0..31 and S takes bytes 32..63.
    	int stride = signature.length / 2;
    	mR = Arrays.copyOfRange(signature, 0, stride);
    	mS = Arrays.copyOfRange(signature, stride, signature.length);
    	return true;
    }
    
    public ECCSignatureBlob(Parcel in)
    {
    	readFromParcel(in);
    }

    public void readFromParcel(Parcel in){
        int length=in.readInt();
        if ( -1 == length){
        	mR=null;
        }else {
        	// Allocating at the written length lets readByteArray fill the array in place.
        	mR = new byte[length];
        	in.readByteArray(mR);
        }
        
        length=in.readInt();
        if ( -1 == length){
        	mS=null;
        }else {
        	mS = new byte[length];
        	in.readByteArray(mS);
        }
    }

    public final static Parcelable.Creator<ECCSignatureBlob> CREATOR = 
            new Creator<ECCSignatureBlob>() {

        @Override
        public ECCSignatureBlob createFromParcel(Parcel source) {
            return new ECCSignatureBlob(source); 
        }

        @Override
        public ECCSignatureBlob[] newArray(int size) {
            return new ECCSignatureBlob[size];
        }
     
    };
}
