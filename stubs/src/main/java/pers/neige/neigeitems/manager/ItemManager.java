/* 替身: NeigeItems 物品管理, 物品来自服务器文件夹的 plugins/NeigeItems/items.yml; 未知的 id 为 null */
package pers.neige.neigeitems.manager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class ItemManager {
    public static ItemStack getItemStack(String id, Player player) {
        File file = new File(Bukkit.getServer().getPluginsFolder(), "NeigeItems/items.yml");
        ConfigurationSection item = YamlConfiguration.loadConfiguration(file).getConfigurationSection(id);
        return item == null ? null : new ItemStack(item.getString("material"), item.getString("name", ""));
    }
}
