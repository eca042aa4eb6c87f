/* 替身: Bukkit 玩家背包, 36 个存储格 */
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] storageContents = new ItemStack[36];

    public Inventory(int filledSlots) {
        for (int i = 0; i < filledSlots; i++) storageContents[i] = new ItemStack("STONE", "");
    }

    public ItemStack[] getStorageContents() {
        return storageContents.clone();
    }
}
