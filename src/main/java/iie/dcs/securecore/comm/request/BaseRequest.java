package iie.dcs.securecore.comm.request;

import com.google.gson.annotations.SerializedName;

/**
 * Common header for every request. Gson writes these fields under the short keys "v", "op" and
 * "sn". Renaming the Java fields leaves the JSON unchanged, but editing the annotations does not.
 */
public class BaseRequest {
    // 版本号
    @SerializedName("v")
    private int mVersion;
    // OP code
    @SerializedName("op")
    private int mOpCode;
    // Session id
    @SerializedName("sn")
    private String mSessionID;

    /**
     * 构造函数
     */
    public BaseRequest() {
    }

    /**
     * 构造函数
     */
    public BaseRequest(int Version, int OpCode, String SessionID) {
        mVersion = Version;
        mOpCode = OpCode;
        mSessionID = SessionID;
    }

    /**
     * @return the mVersion
     */
    public int getVersion() {
        return mVersion;
    }

    /**
     * @param mVersion the mVersion to set
     */
    public void setVersion(int mVersion) {
        this.mVersion = mVersion;
    }

    /**
     * @return the mOpCode
     */
    public int getOpCode() {
        return mOpCode;
    }

    /**
     * @param mOpCode the mOpCode to set
     */
    public void setOpCode(int mOpCode) {
        this.mOpCode = mOpCode;
    }

    /**
     * @return the mSessionID
     */
    public String getSessionID() {
        return mSessionID;
    }

    /**
     * @param SessionID the mSessionID to set
     */
    public void setSessionID(String SessionID) {
        this.mSessionID = SessionID;
    }

}
