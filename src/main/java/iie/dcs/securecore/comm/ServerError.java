/*
 * Maps the numeric status in a server reply onto ResultCode values, so server errors and local
 * transport errors share one code space; ServerCooperation applies it to every reply it parses.
 * Three small integer error constants are declared alongside.
 */
package iie.dcs.securecore.comm;

import iie.dcs.securecore.data.ResultCode;

/**
 * 服务器错误类
 */
public final class ServerError{
    public static final  int READ_WRITE_FILE_ERROR = 1;
    public static final  int ROOT_PATH_NOT_SET_ERROR = 2;
    public static final  int APPID_NOT_SET_ERROR = 3;

    /**
     * 将服务器返回的状态码转换成底层错误码
     * @param status 服务器返回的状态码
     * @return 转换成底层错误码
     */
    public static long checkServerStatus(long status) {
        // The long is cast to int before the switch, and only codes 0 to 11 have their own entry;
        // for example, status 5 becomes SAR_SERVERNOLOGINAUTH, the same value ServerCooperation
        // reports locally when it has no session.
        switch((int)status) {
            case 0:
                return ResultCode.SAR_OK.value();

            case 1:
                return ResultCode.SAR_SERVERPARAMMISSING.value();

            case 2:
                return ResultCode.SAR_SERVERFAILEDSPECIFIED.value();

            case 3:
                return ResultCode.SAR_SERVERITEMNOTFOUND.value();

            case 4:
                return ResultCode.SAR_SERVERNOMORESERVICE.value();

            case 5:
                return ResultCode.SAR_SERVERNOLOGINAUTH.value();

            case 6:
                return ResultCode.SAR_SERVERDBERROR.value();

            case 7:
                return ResultCode.SAR_SERVERITEMEXISTS.value();

            case 8:
                return ResultCode.SAR_SERVERVERSIONERROR.value();

            case 9:
                return ResultCode.SAR_SERVEROPCODEERROR.value();

            case 10:
                return ResultCode.SAR_SERVERKEYHANGUP.value();

            case 11:
                return ResultCode.SAR_SERVERTEMPUNAVAIL.value();

            // Any other value, negative or above 11, becomes SAR_SERVERUNKNOWNERROR.
            default:
                return  ResultCode.SAR_SERVERUNKNOWNERROR.value();
        }

    }
}
