package iie.dcs.securecore.excep;

import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.tool.EnumUtils;

/**
 * Carries a numeric result code; toString looks up the ResultCode constant whose value equals it,
 * or gives SAR_UNKNOWNERR's text for a code that ResultCode lacks.
 */
public class SecureCoreException extends Exception { 
	
	private long mError = 0;
	
	public long getError() {
		return mError;
	}
	
	public SecureCoreException(long error) { 
		this.mError = error;
    }  
	
	@Override
	public String toString() {
		return EnumUtils.getEnum(ResultCode.class, mError, ResultCode.SAR_UNKNOWNERR).toString(); 	
	}
}
