/* 替身: PlayerPoints 点券, 在内存中, 初值为玩家文件的 points */
package org.black_ixx.playerpoints;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class PlayerPointsAPI {
    private final Server server;
    private final Map<UUID, Integer> points = new HashMap<>();

    public PlayerPointsAPI(Server server) {
        this.server = server;
        for (Player player : server.getPlayers()) {
            points.put(player.getUniqueId(), server.getPlayerFile().getInt(player.getName() + ".points"));
        }
    }

    public int look(UUID uuid) {
        return points.getOrDefault(uuid, 0);
    }

    public boolean take(UUID uuid, int amount) {
        int balance = look(uuid);
        if (amount < 0 || balance < amount) return false;
        points.put(uuid, balance - amount);
        if (amount != 0) server.print("[PlayerPoints] " + server.getPlayer(uuid).getName() + ": " + balance + " -> " + (balance - amount));
        return true;
    }
}
