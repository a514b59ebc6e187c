package iie.dcs.securecore.comm.response;

import com.google.gson.annotations.SerializedName;

public final class SignDataResponse extends BaseResponse {
    /**
     * The signature comes back under "t", not the "q" key the request uses.
     */
    @SerializedName("t")
    private String mSignature;

    /**
     * @return the mSignature
     */
    public String getSignature() {
        return mSignature;
    }

    /**
     * @param Sig the mSignature to set
     */
    public void setSignature(String Sig) {
        this.mSignature = Sig;
    }

}
