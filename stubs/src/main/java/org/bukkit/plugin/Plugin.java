/* 替身: Bukkit 插件 */
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
