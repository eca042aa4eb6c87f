/* 替身: PlaceholderAPI 扩展 */
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public String getRequiredPlugin() {
        return null;
    }

    public String onPlaceholderRequest(Player player, String params) {
        return null;
    }

    /**
     * Always registers; PlaceholderAPI first checks that getRequiredPlugin is loaded.
     */
    public boolean register() {
        return PlaceholderAPI.registerExpansion(this);
    }
}
