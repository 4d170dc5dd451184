// Stand-in for Huawei's signed-in account.
package com.huawei.hms.support.account.result;

public class AuthAccount {
}
