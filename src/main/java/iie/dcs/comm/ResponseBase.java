/*
 * Holds the result code, which Gson fills from the JSON key named result.
 */
package iie.dcs.comm;

/**
 * Base of the responses that the request tasks parse with Gson: "result" 0 is
 * SCResultCode.SUCCESS, any other value a failure.
 */
public class ResponseBase {
    private int result;

    public int getResult() {
        return result;
    }
}
