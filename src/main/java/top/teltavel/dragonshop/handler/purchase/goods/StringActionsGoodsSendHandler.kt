/*
 * Defers running the goods' string actions to the server main thread on the next tick, so success
 * is reported before any action runs.
 */
package top.teltavel.dragonshop.handler.purchase.goods

import org.bukkit.Bukkit
import org.bukkit.entity.Player
import top.teltavel.dragonshop.DragonShop
import top.teltavel.dragonshop.entity.Goods

class StringActionsGoodsSendHandler : IGoodsSendHandler {
    override fun handler(player: Player, goods: Goods, purchaseAmount: Int): Boolean {
        Bukkit.getScheduler().runTask(
            DragonShop.instance,
            StringActionsTask(goods, purchaseAmount, player)
        )
        return true
    }
}
