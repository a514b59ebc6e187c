/*
 * Response whose only own field, the session id, is filled by Gson from the sn key.
 */
package iie.dcs.securecore.comm.response;

import com.google.gson.annotations.SerializedName;

public final class AuthAppResponse extends BaseResponse {
    @SerializedName("sn")
    private String mSessionID;

    /**
     * @return the mSessionID
     */
    public String getSessionID() {
        // Null when the parsed JSON had no sn key, because the field has no initializer.
        return mSessionID;
    }
}
