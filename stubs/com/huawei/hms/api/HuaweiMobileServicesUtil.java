// Stand-in for Huawei Mobile Services' HuaweiMobileServicesUtil: keeps the registered application.
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    static Application application;

    public static void setApplication(Application app) {
        application = app;
    }
}
