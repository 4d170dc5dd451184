// Stand-in for Huawei's game players client.
package com.huawei.hms.jos.games;

public interface PlayersClient {
}
