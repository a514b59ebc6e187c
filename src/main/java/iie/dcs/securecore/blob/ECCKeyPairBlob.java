/*
 * Pairs an ECCPublicKeyBlob with a raw private-key array. It parcels both by writing the public
 * key's own parcel format ahead of the private key's length-prefixed bytes. isValid hands the
 * public half to ECCPublicKeyBlob and checks the private key against SM2_PRI_KEY_LENGTH.
 */
package iie.dcs.securecore.blob;

import android.os.Parcel;
import android.os.Parcelable;

import iie.dcs.securecore.data.SMAlgorithm;
import iie.dcs.utils.StringUtils;

public final class ECCKeyPairBlob implements Parcelable {
    
	public static boolean isValid(ECCKeyPairBlob keyPair){
	      if ( keyPair!=null ){
	          return keyPair.isValid();
	      }
	      return false;
	  }
	
    public boolean isValid(){
        // The static ECCPublicKeyBlob.isValid returns false for a null public key, so no separate
        // null check is needed here.
        return ECCPublicKeyBlob.isValid(mPublicKey) && mPrivateKey!=null
        		&& SMAlgorithm.SM2_PRI_KEY_LENGTH==mPrivateKey.length;
    }

    private ECCPublicKeyBlob mPublicKey = null;
    public ECCPublicKeyBlob getPublicKey() {
		return mPublicKey;
	}
	public void setPublicKey(ECCPublicKeyBlob publicKey) {
		mPublicKey = publicKey;
	}
	public byte[] getPrivateKey() {
		return mPrivateKey;
	}
	public void setPrivateKey(byte[] privateKey) {
		mPrivateKey = privateKey;
	}
	private byte[] mPrivateKey = null;

    private final static String Spliter = ", ";
    
    /**
     * Starts with an empty public key rather than null so writeToParcel can call into it directly.
     */
    public ECCKeyPairBlob() {
    	mPublicKey=new ECCPublicKeyBlob();
    	mPrivateKey=null;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("");
        
        sb.append("PubKey:");
        if ( null == mPublicKey){
        	sb.append("(null) ");
        }else{
        	sb.append(mPublicKey.toString());
        }
        sb.append(Spliter);
        
        sb.append("PriKey:");
        if ( null == mPrivateKey){
        	sb.append("(null) ");
        }else{
        	sb.append(StringUtils.bytesToHexString(mPrivateKey) + "(" + mPrivateKey.length + ") ");
        }
        sb.append(Spliter);
        
        return sb.toString(); 
    }
 
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    	// mPublicKey is used without a null check, so it must be non-null when writing; both
    	// constructors install an instance, and only setPublicKey can clear it.
    	mPublicKey.writeToParcel(dest, flags);

        dest.writeInt( mPrivateKey==null?-1: mPrivateKey.length);
        if ( mPrivateKey != null ){
            dest.writeByteArray( mPrivateKey );
        }

    }

    public ECCKeyPairBlob(Parcel in)
    {
    	readFromParcel(in);
    }
  
    public void readFromParcel(Parcel in){
    	// A fresh public key reads its two arrays first, matching the order writeToParcel wrote
    	// them, and leaves the parcel positioned at the private-key length.
    	mPublicKey=new ECCPublicKeyBlob();
    	mPublicKey.readFromParcel(in);
    	
        int length=in.readInt();
        if ( -1 == length){
        	mPrivateKey=null;
        }else {
        	mPrivateKey = new byte[length];
        	in.readByteArray(mPrivateKey);
        }
    }

    public final static Parcelable.Creator<ECCKeyPairBlob> CREATOR = 
            new Creator<ECCKeyPairBlob>() {

        @Override
        public ECCKeyPairBlob createFromParcel(Parcel source) {
            return new ECCKeyPairBlob(source); 
        }

        @Override
        public ECCKeyPairBlob[] newArray(int size) {
            return new ECCKeyPairBlob[size];
        }
     
    };
}
