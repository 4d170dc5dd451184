// Stand-in for Huawei's account sign-in service: no authorization is cached, so silent sign-in
// fails; the sign-in screen is a plain Intent.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    /** Status of a silent sign-in with no cached authorization. */
    public static final int NOT_AUTHORIZED = 401;

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.SIGN_IN");
    }

    public Task<AuthAccount> silentSignIn() {
        return new Task<>(null, new ApiException(NOT_AUTHORIZED));
    }
}
