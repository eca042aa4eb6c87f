/*
 * Refuses a purchase when the player's inventory has fewer empty slots than the goods' sureSlot
 * setting.
 */
package top.teltavel.dragonshop.handler.purchase.condition

import org.bukkit.entity.Player
import top.teltavel.dragonshop.DragonShop
import top.teltavel.dragonshop.entity.Goods
import top.teltavel.wcpelib.bukkit.utils.InventoryUtil

/**
 * 玩家背包空位置条件处理类
 */
class InventorySlotConditionHandler : IGoodsPurchaseConditionHandler {
    override fun handler(player: Player, goods: Goods, purchaseAmount: Int): Boolean {
        val sureSlot = goods.goodsConfig.sureSlot
        val inventory = player.inventory
        // sureSlot is not multiplied by purchaseAmount. With sureSlot 3 and two empty slots, the
        // purchase fails whatever the amount.
        return if (InventoryUtil.getContentsEmptySlot(inventory) < sureSlot) {
            player.sendMessage(
                DragonShop.messageManager.getMessage(
                    "inventory-null-slot-not-enough", "slot:$sureSlot"
                )
            )
            false
        } else true
    }
}
