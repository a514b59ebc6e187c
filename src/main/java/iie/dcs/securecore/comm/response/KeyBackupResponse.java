/*
 * Response that declares no fields beyond those it inherits from BaseResponse.
 */
package iie.dcs.securecore.comm.response;

public final class KeyBackupResponse extends BaseResponse {

}
