package iie.dcs.securecore.comm.response;

import com.google.gson.annotations.SerializedName;

public final class DecryptResponse extends BaseResponse {
    /**
     * Gson fills this from key "z"; it stays null when the key is absent.
     */
    @SerializedName("z")
    private String mPlain;

    /**
     * @return the mPlain
     */
    public String getPlain() {
        return mPlain;
    }

    /**
     * @param Plain the mPlain to set
     */
    public void setPlain(String Plain) {
        this.mPlain = Plain;
    }

}
