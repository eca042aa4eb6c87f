/* 替身: WcpeLib 的 PlayerPoints 接口; PlayerPoints 未启用时为 null */
package top.teltavel.wcpelib.bukkit.otherpluginapi.playerpoints;

import org.black_ixx.playerpoints.PlayerPointsAPI;
import org.bukkit.Bukkit;

public final class PlayerPointsUtil {
    public static PlayerPointsAPI getPlayerPointsAPI() {
        return Bukkit.getServer().getService(PlayerPointsAPI.class);
    }
}
