/* 替身: WcpeLib 字符串动作: "[CMD] 命令" 由控制台执行, "[PLAYER] 命令" 由玩家执行, %player% 为玩家名 */
package top.teltavel.wcpelib.bukkit.utils;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class StringActionUtil {
    public static void executionCommands(String action, boolean parsePlaceholders, Player player) {
        String line = action.replace("%player%", player.getName());
        if (parsePlaceholders) line = PlaceholderAPI.setPlaceholders(player, line);
        if (line.startsWith("[CMD]")) {
            Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), line.substring(5).trim());
        } else if (line.startsWith("[PLAYER]")) {
            Bukkit.getServer().dispatchCommand(player, line.substring(8).trim());
        }
    }
}
