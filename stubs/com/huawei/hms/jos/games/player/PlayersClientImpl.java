// Stand-in for Huawei's game players client: the player request writes a log line and completes
// with a Player.
package com.huawei.hms.jos.games.player;

import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.PlayersClient;

public class PlayersClientImpl implements PlayersClient {
    public Task<Player> getGamePlayer() {
        Log.i("PlayersClient", "asking for the game player");
        return new Task<>(new Player(), null);
    }
}
