/* 替身: Bukkit 文件配置 */
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.Configuration;

public class FileConfiguration extends Configuration {
    public FileConfiguration(Map<?, ?> map) {
        super(map);
    }
}
