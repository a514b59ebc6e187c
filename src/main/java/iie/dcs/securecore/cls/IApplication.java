/*
 * Declares the operations shared by local and remote applications: PIN change, query, verification
 * and unblocking; closing the application; and managing its containers, files and security state.
 * Each call returns a ResultCode status. The List, PINInfo, FileAttribute and PLong arguments are
 * the objects callers pass in to receive the enumerated names, info and retry counts.
 */
package iie.dcs.securecore.cls;

import iie.dcs.securecore.data.FileAttribute;
import iie.dcs.securecore.data.PINInfo;
import iie.dcs.securecore.data.PLong;
import iie.dcs.securecore.data.ResultCode;

import java.util.List;

interface IApplication extends IElement {
    public ResultCode SKF_ChangePIN(final long pinType, final String oldPin, final String newPin, final PLong retryCount);

    public ResultCode SKF_GetPINInfo(final long pinType, final PINInfo pinInfo);

    public ResultCode SKF_VerifyPIN(final long pinType, final String pin, final PLong retryCount);

    public ResultCode SKF_UnblockPIN(final String adminPin, final String newPin, final PLong retryCount);

    public ResultCode SKF_CloseApplication();

    public ResultCode SKF_DeleteContainer(final String containerName);

    public ResultCode SKF_EnumContainer(final List<String> containerNames);

    public ResultCode SKF_CreateFile(final String name, final long fileSize);

    public ResultCode SKF_DeleteFile(final String name);

    public ResultCode SKF_EnumFiles(final List<String> fileNames);

    public ResultCode SKF_GetFileInfo(final String fileName, FileAttribute fileInfo);

    public ResultCode SKF_ClearSecureState();
}
