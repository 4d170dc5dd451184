// Stand-in for Huawei's game service client: init succeeds, unless a test sets a status code
// with setInitError.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class JosAppsClient {
    private static int initError;

    /** 0 makes init succeed; any other code makes it fail with it. Called by tests only. */
    public static void setInitError(int statusCode) {
        initError = statusCode;
    }

    public Task<Void> init(AppParams appParams) {
        return new Task<>(null, initError == 0 ? null : new ApiException(initError));
    }
}
