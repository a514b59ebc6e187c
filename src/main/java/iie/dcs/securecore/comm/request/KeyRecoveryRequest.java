package iie.dcs.securecore.comm.request;

import com.google.gson.annotations.SerializedName;

/**
 * Only the key ID is sent; the key itself comes back in KeyRecoveryResponse.
 */
public final class KeyRecoveryRequest extends BaseRequest {
    @SerializedName("id")
    private String mKeyID;

    /**
     * 构造函数
     *
     * @param Version
     * @param OpCode
     * @param SessionID
     * @param KeyID
     */
    public KeyRecoveryRequest(int Version, int OpCode, String SessionID, String KeyID) {
        super(Version, OpCode, SessionID);
        mKeyID = KeyID;
    }

}
