/* 替身: Bukkit 玩家, 数据来自服务器的玩家文件 (players.yml) */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    private final String name;
    private final int level;
    private final List<String> permissions;
    private final Inventory inventory;

    public Player(String name, int level, List<String> permissions, int filledSlots) {
        this.name = name;
        this.level = level;
        this.permissions = permissions;
        this.inventory = new Inventory(filledSlots);
    }

    public String getName() {
        return name;
    }

    /** 离线模式的 UUID */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public int getLevel() {
        return level;
    }

    /**
     * Only an exact listed node counts here, whereas Bukkit also applies permission defaults such
     * as operator status, and child permissions.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[消息 -> " + name + "] " + message);
    }

    public Inventory getInventory() {
        return inventory;
    }
}
