package iie.dcs.securecore.comm.request;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes the key ID as "id" and the cipher as "y"; DecryptResponse reads its result from "z".
 */
public final class DecryptRequest extends BaseRequest {
    @SerializedName("id")
    private String mKeyID;
    @SerializedName("y")
    private String mCipher;

    /**
     * 构造函数
     *
     * @param Version
     * @param OpCode
     * @param SessionID
     * @param KeyID
     * @param Cipher
     */
    public DecryptRequest(int Version, int OpCode, String SessionID, String KeyID, String Cipher) {
        super(Version, OpCode, SessionID);
        mKeyID = KeyID;
        mCipher = Cipher;
    }

}
