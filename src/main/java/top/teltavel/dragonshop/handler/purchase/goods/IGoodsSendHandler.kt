/*
 * Applies a purchase of some goods to a player and reports success.
 */
package top.teltavel.dragonshop.handler.purchase.goods

import org.bukkit.entity.Player
import top.teltavel.dragonshop.entity.Goods

interface IGoodsSendHandler {
    fun handler(player: Player, goods: Goods, purchaseAmount: Int): Boolean
}
