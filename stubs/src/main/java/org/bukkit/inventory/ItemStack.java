/* 替身: Bukkit 物品 */
package org.bukkit.inventory;

public record ItemStack(String type, String name) {
}
