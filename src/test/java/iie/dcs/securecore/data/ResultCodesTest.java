/*
 * Checks the lookups from numbers to result codes: SCResultCode.find, the display text of
 * ResultCode and SecureCoreException, and ServerError's mapping of server status numbers. Each has
 * a fallback for numbers without an entry.
 */
package iie.dcs.securecore.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import iie.dcs.Constants.SCResultCode;
import iie.dcs.securecore.comm.ServerError;
import iie.dcs.securecore.excep.SecureCoreException;

public class ResultCodesTest {

    @Test
    public void findGivesTheCodeOrUnknownType() {
        assertEquals(SCResultCode.APP_UPDATE_FAIL, SCResultCode.find(101));
        // A number without an entry, such as 999, falls back to UNKNOWN_TYPE instead of null.
        assertEquals(SCResultCode.UNKNOWN_TYPE, SCResultCode.find(999));
    }

    @Test
    public void resultCodesReadAsTheirText() {
        assertEquals("可选择的协作端列表为空", ResultCode.SAR_SERVERLISTEMPTY.toString());
        assertEquals("根密钥没有备份", new SecureCoreException(0x0A003003L).toString());
        // A code with no text of its own gives the generic unknown-error text.
        assertEquals("未知错误", new SecureCoreException(0x12345L).toString());
    }

    @Test
    public void serverStatusMapsToItsCodeOrUnknown() {
        assertEquals(ResultCode.SAR_SERVERKEYHANGUP.value(), ServerError.checkServerStatus(10));
        // Status 12 has no entry of its own, so it maps to the unknown server error.
        assertEquals(ResultCode.SAR_SERVERUNKNOWNERROR.value(), ServerError.checkServerStatus(12));
    }
}
