/*
 * Request carrying an application id, token and device id, which Gson writes under the short keys
 * a, tk and d next to the inherited version, opcode and session fields.
 */
package iie.dcs.securecore.comm.request;

import com.google.gson.annotations.SerializedName;

public final class AuthAppRequest extends BaseRequest {
    @SerializedName("a")
    private String mAppId;
    @SerializedName("tk")
    private String mToken;
    @SerializedName("d")
    private String mDeviceID;

    /**
     * 构造函数
     *
     * @param Version
     * @param OpCode
     * @param AppId
     * @param Token
     * @param DeviceID
     */
    public AuthAppRequest(int Version, int OpCode, String AppId, String Token, String DeviceID) {
        // An empty session id is passed, so sn is serialized as an empty string rather than left
        // out, since Gson skips only null fields by default.
        super(Version, OpCode, "");
        mAppId = AppId;
        mToken = Token;
        mDeviceID = DeviceID;
    }

}
