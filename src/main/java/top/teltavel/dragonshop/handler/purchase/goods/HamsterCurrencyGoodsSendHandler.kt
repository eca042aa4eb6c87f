/*
 * Takes each configured other currency from the player, multiplying every per-unit amount by the
 * purchase amount, and reports success regardless of the currency calls.
 */
package top.teltavel.dragonshop.handler.purchase.goods

import cn.hamster3.currency.api.CurrencyAPI
import org.bukkit.entity.Player
import top.teltavel.dragonshop.entity.Goods

class HamsterCurrencyGoodsSendHandler : IGoodsSendHandler {
    override fun handler(player: Player, goods: Goods, purchaseAmount: Int): Boolean {
        goods.goodsConfig.otherCurrencyMap.forEach { (key, value) ->
            CurrencyAPI.takePlayerCurrency(player.uniqueId, key, value * purchaseAmount)
        }
        return true
    }
}
