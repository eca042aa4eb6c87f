/* 替身: NeigeItems 物品管理, 启用时读取服务器文件夹的 plugins/NeigeItems/items.yml; 未知的 id 为 null */
package pers.neige.neigeitems.manager;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class ItemManager {
    private static YamlConfiguration items;

    public static void load(Server server) {
        items = YamlConfiguration.loadConfiguration(new File(server.getPluginsFolder(), "NeigeItems/items.yml"));
    }

    public static ItemStack getItemStack(String id, Player player) {
        ConfigurationSection item = items.getConfigurationSection(id);
        return item == null ? null : new ItemStack(item.getString("material"), item.getString("name", ""));
    }
}
