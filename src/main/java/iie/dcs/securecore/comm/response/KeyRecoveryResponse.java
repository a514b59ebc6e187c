/*
 * Response whose single own field is a KeyInfo object that Gson builds from the nested key value.
 */
package iie.dcs.securecore.comm.response;

import com.google.gson.annotations.SerializedName;

import iie.dcs.securecore.comm.KeyInfo;

public final class KeyRecoveryResponse extends BaseResponse {
    @SerializedName("key")
    private KeyInfo mKey;

    /**
     * @return the mKey
     */
    public KeyInfo getKey() {
        // Null when the JSON has no key entry.
        return mKey;
    }

}
