/* 替身: HamsterCurrency 货币, 在内存中, 初值为玩家文件的 currencies */
package cn.hamster3.currency.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public final class CurrencyAPI {
    private static final Map<String, Double> BALANCES = new HashMap<>();
    private static Server server;

    public static void load(Server server) {
        CurrencyAPI.server = server;
        BALANCES.clear();
        for (Player player : server.getPlayers()) {
            ConfigurationSection currencies = server.getPlayerFile().getConfigurationSection(player.getName() + ".currencies");
            if (currencies == null) continue;
            for (String type : currencies.getKeys(false)) {
                BALANCES.put(player.getUniqueId() + ":" + type, currencies.getDouble(type));
            }
        }
    }

    public static double getPlayerCurrency(UUID uuid, String type) {
        return BALANCES.getOrDefault(uuid + ":" + type, 0.0);
    }

    public static boolean hasPlayerCurrency(UUID uuid, String type, double amount) {
        return getPlayerCurrency(uuid, type) >= amount;
    }

    public static void takePlayerCurrency(UUID uuid, String type, double amount) {
        double balance = getPlayerCurrency(uuid, type);
        BALANCES.put(uuid + ":" + type, balance - amount);
        server.print("[HamsterCurrency] " + server.getPlayer(uuid).getName() + " " + type + ": " + balance + " -> " + (balance - amount));
    }
}
