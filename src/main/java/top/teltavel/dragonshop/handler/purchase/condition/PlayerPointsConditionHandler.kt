/*
 * Refuses a purchase when the player's PlayerPoints balance is below the goods' point price times
 * the amount.
 */
package top.teltavel.dragonshop.handler.purchase.condition

import org.bukkit.entity.Player
import top.teltavel.dragonshop.DragonShop
import top.teltavel.dragonshop.entity.Goods
import top.teltavel.wcpelib.bukkit.otherpluginapi.playerpoints.PlayerPointsUtil

class PlayerPointsConditionHandler : IGoodsPurchaseConditionHandler {
    override fun handler(player: Player, goods: Goods, purchaseAmount: Int): Boolean {
        // The cost is an integer, e.g. 5 points × 3 = 15.
        val point = goods.goodsConfig.point * purchaseAmount
        val playerPointsAPI = PlayerPointsUtil.getPlayerPointsAPI()
        // Without the PlayerPoints API, or at zero cost, the check is skipped and the purchase
        // passes. A balance equal to the cost also passes.
        if (playerPointsAPI != null && point != 0) {
            val look = playerPointsAPI.look(player.uniqueId)
            if (look < point) {
                player.sendMessage(DragonShop.messageManager.getMessage("point-not-enough", "point:$point"))
                return false
            }
        }
        return true

    }
}
