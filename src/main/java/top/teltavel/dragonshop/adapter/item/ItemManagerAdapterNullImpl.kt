package top.teltavel.dragonshop.adapter.item

import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

/**
 * Fallback adapter that resolves nothing: every key yields null, used whenever NeigeItems isn't
 * both configured and enabled.
 */
class ItemManagerAdapterNullImpl : ItemManagerAdapter {
    override fun getItem(player: Player, itemKey: String): ItemStack? {
        return null
    }
}
