package iie.dcs.securecore.comm.request;

import com.google.gson.annotations.SerializedName;

public final class SignDataRequest extends BaseRequest {
    @SerializedName("id")
    private String mKeyID;
    @SerializedName("q")
    private String mSignature;

    /**
     * 构造函数
     *
     * @param Version
     * @param OpCode
     * @param SessionID
     * @param KeyID
     * @param Signature
     */
    public SignDataRequest(int Version, int OpCode, String SessionID, String KeyID, String Signature) {
        super(Version, OpCode, SessionID);
        // Gson serializes mKeyID under its "id" annotation, not its field name, so renaming the
        // field leaves the JSON unchanged.
        mKeyID = KeyID;
        mSignature = Signature;
    }

}
