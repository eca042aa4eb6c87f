/*
 * Applies the goods' purchase limits, first the server-wide one and then the one for this player.
 * When either limit is hit, it refuses and sends a message carrying the limit and the remaining
 * amount.
 */
package top.teltavel.dragonshop.handler.purchase.condition

import org.bukkit.entity.Player
import top.teltavel.dragonshop.DragonShop
import top.teltavel.dragonshop.entity.Goods
import top.teltavel.dragonshop.state.LimitPurchaseState

class GoodsLimitPurchaseConditionHandler : IGoodsPurchaseConditionHandler {
    override fun handler(player: Player, goods: Goods, purchaseAmount: Int): Boolean {
        // Goods without limit data always pass.
        val limitPurchase = goods.limitPurchase ?: return true
        val result = limitPurchase.isAllServerLimit(purchaseAmount)
        // Only a Limiting state blocks. The server-wide check comes first, so a player over both
        // limits sees only the server message.
        if (result != LimitPurchaseState.NotLimit && result is LimitPurchaseState.Limiting) {
            player.sendMessage(
                DragonShop.messageManager.getMessage(
                    "all-server-limit", "limit:${result.limit}", "surplus:${result.surplus}"
                )
            )
            return false
        }
        // The per-player limit is looked up by player name, not by UUID.
        val playerName = player.name
        val playerResult = limitPurchase.isPlayerLimit(playerName, purchaseAmount)
        if (playerResult != LimitPurchaseState.NotLimit && playerResult is LimitPurchaseState.Limiting) {
            player.sendMessage(
                DragonShop.messageManager.getMessage(
                    "player-limit", "limit:${playerResult.limit}", "surplus:${playerResult.surplus}"
                )
            )
            return false
        }
        return true
    }
}
