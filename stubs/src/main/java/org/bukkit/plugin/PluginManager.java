/* 替身: Bukkit 插件管理器 */
package org.bukkit.plugin;

public interface PluginManager {
    boolean isPluginEnabled(String name);
}
