// Stand-in for Huawei's game service client factory: the player request writes a log line and
// completes with a Player.
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.Player;

public class Games {
    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return () -> {
            Log.i("PlayersClient", "asking for the game player");
            return new Task<>(new Player(), null);
        };
    }
}
