/*
 * Resolves a configured item key to an ItemStack for a player; null means no item.
 */
package top.teltavel.dragonshop.adapter.item

import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

interface ItemManagerAdapter {
    fun getItem(player: Player, itemKey: String): ItemStack?
}
