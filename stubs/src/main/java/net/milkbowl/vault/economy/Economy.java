/* 替身: Vault 经济, 余额在内存中, 初值为玩家文件的 money */
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class Economy {
    private final Map<String, Double> balances = new HashMap<>();

    public Economy(ConfigurationSection players) {
        for (String name : players.getKeys(false)) balances.put(name, players.getDouble(name + ".money"));
    }

    public double getBalance(Player player) {
        return balances.getOrDefault(player.getName(), 0.0);
    }

    public EconomyResponse withdrawPlayer(Player player, double amount) {
        double balance = getBalance(player);
        if (balance < amount) return new EconomyResponse(amount, balance, false);
        balances.put(player.getName(), balance - amount);
        if (amount != 0) Bukkit.getServer().print("[Vault] " + player.getName() + ": " + balance + " -> " + (balance - amount));
        return new EconomyResponse(amount, balance - amount, true);
    }
}
