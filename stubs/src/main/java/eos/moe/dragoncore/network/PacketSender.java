/* 替身: DragonCore 客户端模组的发包, 只打印发给客户端的内容 */
package eos.moe.dragoncore.network;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class PacketSender {
    public static void putClientSlotItem(Player player, String slot, ItemStack item) {
        send(player, "putClientSlotItem " + slot + " = " + item);
    }

    public static void sendYaml(Player player, String fileName, ConfigurationSection yaml) {
        send(player, "sendYaml " + fileName + " " + yaml.getKeys(false));
    }

    public static void sendOpenGui(Player player, String gui) {
        send(player, "openGui " + gui);
    }

    public static void sendSyncPlaceholder(Player player, Map<String, ?> placeholders) {
        send(player, "syncPlaceholder " + placeholders);
    }

    private static void send(Player player, String packet) {
        Bukkit.getServer().print("[DragonCore -> " + player.getName() + "] " + packet);
    }
}
