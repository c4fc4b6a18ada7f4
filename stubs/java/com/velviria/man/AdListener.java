// Stand-in for the velviria "man" ad SDK's listener (an outside ad SDK no registry serves).
package com.velviria.man;

public interface AdListener {
    void onAdErrorCode(Object source, String adUnit, String errorMessage, String errorCode, String extra);

    void onAdEvent(Object source, String adUnit, String type, String errorCode, String extra);

    void onAdFailCode(Object source, String adUnit, String errorMessage, String errorCode, String extra);

    void onAdSuccessCode(Object source, String adUnit, String adType, String status, String extra);

    void onPermissionSetting(Object source, String adUnit);
}
