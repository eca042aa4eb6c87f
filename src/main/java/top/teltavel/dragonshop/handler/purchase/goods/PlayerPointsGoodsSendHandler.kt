/*
 * Takes the goods' point price, times the purchase amount, from the player through the
 * PlayerPoints API; without that API it succeeds only when nothing is owed.
 */
package top.teltavel.dragonshop.handler.purchase.goods

import org.bukkit.entity.Player
import top.teltavel.dragonshop.entity.Goods
import top.teltavel.wcpelib.bukkit.otherpluginapi.playerpoints.PlayerPointsUtil

class PlayerPointsGoodsSendHandler : IGoodsSendHandler {
    override fun handler(player: Player, goods: Goods, purchaseAmount: Int): Boolean {
        val point = goods.goodsConfig.point * purchaseAmount
        val playerPointsAPI = PlayerPointsUtil.getPlayerPointsAPI() ?: return point <= 0
        return playerPointsAPI.take(player.uniqueId, point)
    }
}
