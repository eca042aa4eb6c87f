/* 替身: WcpeLib 的 Vault 接口; Vault 未启用时为 null */
package top.teltavel.wcpelib.bukkit.otherpluginapi.vault;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;

public final class VaultUtil {
    public static Economy getEconomy() {
        return Bukkit.getServer().getService(Economy.class);
    }
}
