/*
 * Request carrying a random value and a client public key, which Gson writes as r and cp next to
 * the inherited version, opcode and session id.
 */
package iie.dcs.securecore.comm.request;

import com.google.gson.annotations.SerializedName;

public final class GenKeyRequest extends BaseRequest {
    @SerializedName("r")
    private String mRandom;
    @SerializedName("cp")
    private String mClientPubKey;

    /**
     * 构造函数
     *
     * @param Version
     * @param OpCode
     * @param SessionID
     * @param Random
     * @param ClientPubKey
     */
    public GenKeyRequest(int Version, int OpCode, String SessionID, String Random, String ClientPubKey) {
        // The base constructor stores the values that Gson writes under v, op and sn.
        super(Version, OpCode, SessionID);
        mRandom = Random;
        mClientPubKey = ClientPubKey;
    }

}
