/* 替身: WcpeLib 消息管理, 读取插件的 lang/<语言>.yml (缺少时从插件资源保存), 以 "名:值" 填入 %名% */
package top.teltavel.wcpelib.bukkit.manager;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MessageManager {
    private final YamlConfiguration messages;

    public MessageManager(JavaPlugin plugin, String lang) {
        String path = "lang/" + lang + ".yml";
        plugin.saveResource(path, false);
        messages = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), path));
    }

    public String getMessage(String key, String... fields) {
        String message = messages.getString(key, key);
        for (String field : fields) {
            int colon = field.indexOf(':');
            message = message.replace("%" + field.substring(0, colon) + "%", field.substring(colon + 1));
        }
        return message;
    }
}
