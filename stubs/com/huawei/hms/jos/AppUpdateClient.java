// Stand-in for Huawei's app update client: a check finds no update, unless a test supplies the
// update info with setUpdateInfo; the update screen is a log line.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    private static ApkUpgradeInfo updateInfo;

    /** null means no update. Called by tests only. */
    public static void setUpdateInfo(ApkUpgradeInfo info) {
        updateInfo = info;
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent intent = new Intent();
        if (updateInfo != null) intent.putExtra("updatesdk_update_info", updateInfo);
        callBack.onUpdateInfo(intent);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Log.i("AppUpdateClient", "showing update screen on " + context);
    }
}
