// Stand-in for Huawei Mobile Services' ResourceLoaderUtil: no resources to load, so the context is not needed.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    public static void setmContext(Context context) {
    }
}
