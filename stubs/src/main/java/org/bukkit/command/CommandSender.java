/* 替身: Bukkit 命令发送者 (控制台或玩家) */
package org.bukkit.command;

public interface CommandSender {
    String getName();

    void sendMessage(String message);
}
