/*
 * Gives every server answer its status, which Gson writes into the private field by reflection;
 * the tests treat status 0 as success.
 */
package iie.dcs.securecore.comm.response;

import com.google.gson.annotations.SerializedName;

/**
 * Common header of every server answer: Gson reads the status from the short key "s".
 */
public class BaseResponse {
    // 状态
    @SerializedName("s")
    private long mStatus;

    /**
     * @return the mStatus
     */
    public long getStatus() {
        return mStatus;
    }

    /**
     * @param Status the mStatus to set
     */
    public void setStatus(long Status) {
        this.mStatus = Status;
    }
}
