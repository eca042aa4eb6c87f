package top.teltavel.dragonshop.handler.purchase.condition

import org.bukkit.entity.Player
import top.teltavel.dragonshop.entity.Goods

/**
 * Returning false blocks the purchase. Implementations tell the player the reason themselves.
 */
interface IGoodsPurchaseConditionHandler {

    /**
     * 购买条件处理
     *
     * @param player 购买的玩家类
     * @param goods 购买的商品对象
     * @param purchaseAmount 购买的商品数量
     * @return 是否允许购买
     */
    fun handler(
        player: Player, goods: Goods, purchaseAmount: Int
    ): Boolean
}
