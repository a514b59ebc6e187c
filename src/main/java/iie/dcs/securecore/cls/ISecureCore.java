/*
 * Package-private top-level contract shared by the local and remote entry points: device
 * enumeration, device state queries, and waiting for insertion or removal events.
 */
package iie.dcs.securecore.cls;

import iie.dcs.securecore.data.ResultCode;

import java.util.List;

interface ISecureCore {
    // 等待设备插拔事件
    public ResultCode SKF_WaitForDevEvent(final String deviceName);

    // 取消等待设备插拔事件
    public ResultCode SKF_CancelWaitForDevEvent();

    // 枚举设备
    public ResultCode SKF_EnumDev(final boolean present, final List<String> deviceNames);

    // 获取设备挂入或取出状态
    public ResultCode SKF_GetDevState(final String deviceName);
}
