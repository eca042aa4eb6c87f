/* 替身: Bukkit 根配置 */
package org.bukkit.configuration;

import java.util.Map;

public class Configuration extends ConfigurationSection {
    public Configuration(Map<?, ?> map) {
        super(map);
    }
}
