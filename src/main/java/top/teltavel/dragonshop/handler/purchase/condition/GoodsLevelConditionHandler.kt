/*
 * Refuses a purchase when the player's experience level is below the goods' levelCondition, and
 * tells the player the required level.
 */
package top.teltavel.dragonshop.handler.purchase.condition

import org.bukkit.entity.Player
import top.teltavel.dragonshop.DragonShop
import top.teltavel.dragonshop.entity.Goods

class GoodsLevelConditionHandler : IGoodsPurchaseConditionHandler {
    override fun handler(player: Player, goods: Goods, purchaseAmount: Int): Boolean {
        val level = goods.goodsConfig.levelCondition
        // An equal level passes, so a levelCondition of 10 accepts a player at level 10.
        // purchaseAmount plays no part in this check.
        if (player.level < level) {
            player.sendMessage(DragonShop.messageManager.getMessage("you-level-not-enough", "level:$level"))
            return false
        }
        return true
    }
}
