/* 替身: WcpeLib 背包工具 */
package top.teltavel.wcpelib.bukkit.utils;

import java.util.Arrays;
import java.util.Objects;

import org.bukkit.inventory.Inventory;

public final class InventoryUtil {
    public static int getContentsEmptySlot(Inventory inventory) {
        return (int) Arrays.stream(inventory.getStorageContents()).filter(Objects::isNull).count();
    }
}
