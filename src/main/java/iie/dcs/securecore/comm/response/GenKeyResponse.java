package iie.dcs.securecore.comm.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills mKeyID from "id" and mPubKey from "p"; each stays null when the JSON lacks its key.
 */
public final class GenKeyResponse extends BaseResponse {
    @SerializedName("id")
    private String mKeyID;
    @SerializedName("p")
    private String mPubKey;

    /**
     * @return the mKeyID
     */
    public String getKeyID() {
        return mKeyID;
    }

    /**
     * @param KeyID the mKeyID to set
     */
    public void setKeyID(String KeyID) {
        this.mKeyID = KeyID;
    }

    /**
     * @return the mPubKey
     */
    public String getPubKey() {
        return mPubKey;
    }

    /**
     * @param PubKey the mPubKey to set
     */
    public void setPubKey(String PubKey) {
        this.mPubKey = PubKey;
    }

}
