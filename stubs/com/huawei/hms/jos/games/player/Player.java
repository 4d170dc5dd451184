// Stand-in for Huawei's game player.
package com.huawei.hms.jos.games.player;

public class Player {
}
