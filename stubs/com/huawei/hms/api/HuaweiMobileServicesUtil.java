// Stand-in for Huawei Mobile Services' HuaweiMobileServicesUtil: nothing here needs the application.
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    public static void setApplication(Application app) {
    }
}
