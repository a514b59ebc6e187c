package iie.dcs.securecore.comm.request;

import com.google.gson.annotations.SerializedName;

/**
 * The "id" and "r" keys also appear in other requests; Gson serializes each class on its own, so
 * they never collide.
 */
public final class KeyBackupRequest extends BaseRequest {
    @SerializedName("id")
    private String mKeyID;
    @SerializedName("r")
    private String mRandom;

    /**
     * 构造函数
     *
     * @param Version
     * @param OpCode
     * @param SessionID
     * @param KeyID
     * @param Random
     */
    public KeyBackupRequest(int Version, int OpCode, String SessionID, String KeyID, String Random) {
        super(Version, OpCode, SessionID);
        mKeyID = KeyID;
        mRandom = Random;
    }

}
