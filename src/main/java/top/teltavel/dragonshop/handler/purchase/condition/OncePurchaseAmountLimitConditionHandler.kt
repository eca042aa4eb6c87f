/*
 * Bounds the amount of a single purchase: it must be positive and no larger than the plugin config
 * value once-purchase-limit-amount.
 */
package top.teltavel.dragonshop.handler.purchase.condition

import org.bukkit.entity.Player
import top.teltavel.dragonshop.DragonShop
import top.teltavel.dragonshop.entity.Goods

/**
 * 单次购买数量限制
 */
class OncePurchaseAmountLimitConditionHandler : IGoodsPurchaseConditionHandler {
    override fun handler(player: Player, goods: Goods, purchaseAmount: Int): Boolean {
        // Zero or negative amounts are refused before the config is read.
        if (purchaseAmount <= 0) {
            player.sendMessage(DragonShop.messageManager.getMessage("amount-error", "amount:$purchaseAmount"))
            return false
        }
        // The Int amount is widened to Long for the comparison. The limit itself is allowed, so a
        // limit of 64 accepts 64.
        if (purchaseAmount > DragonShop.instance.config.getLong("once-purchase-limit-amount")) {
            player.sendMessage(DragonShop.messageManager.getMessage("once-purchase-limit-amount"))
            return false
        }

        return true
    }
}
