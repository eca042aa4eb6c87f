package top.teltavel.dragonshop.adapter.item

import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

import pers.neige.neigeitems.manager.ItemManager

/**
 * Delegates to NeigeItems' ItemManager to build the stack for the given player; chosen in onEnable
 * when configured and enabled.
 */
class ItemManagerAdapterNeigeItemsImpl : ItemManagerAdapter {
    override fun getItem(player: Player, itemKey: String): ItemStack? {
        return ItemManager.getItemStack(itemKey, player)
    }
}
