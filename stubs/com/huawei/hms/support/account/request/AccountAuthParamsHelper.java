// Stand-in for Huawei's builder of account sign-in parameters.
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    public AccountAuthParamsHelper() {
    }

    public AccountAuthParamsHelper(AccountAuthParams params) {
    }

    public AccountAuthParamsHelper setId() {
        return this;
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        return this;
    }

    /**
     * Earlier set calls are ignored here, unlike HMS.
     */
    public AccountAuthParams createParams() {
        return new AccountAuthParams();
    }
}
