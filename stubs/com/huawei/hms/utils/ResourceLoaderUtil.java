// Stand-in for Huawei Mobile Services' ResourceLoaderUtil: keeps the context it is given.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    static Context context;

    public static void setmContext(Context context) {
        ResourceLoaderUtil.context = context;
    }
}
