/*
 * Declares handle closing; IElement extends it, so every element can be closed.
 */
package iie.dcs.securecore.cls;

import iie.dcs.securecore.data.ResultCode;

interface IClose {
    public ResultCode SKF_CloseHandle();
}
