/*
 * Checks through the Hamster currency API that the player holds enough of every extra currency the
 * goods cost, scaled by the purchase amount.
 */
package top.teltavel.dragonshop.handler.purchase.condition

import cn.hamster3.currency.api.CurrencyAPI
import org.bukkit.entity.Player
import top.teltavel.dragonshop.DragonShop
import top.teltavel.dragonshop.entity.Goods

class HamsterCurrencyConditionHandler : IGoodsPurchaseConditionHandler {
    override fun handler(player: Player, goods: Goods, purchaseAmount: Int): Boolean {
        // The cost per currency is the unit amount times purchaseAmount, e.g. 2.5 × 4 = 10.0. The
        // inline forEach lets return false leave handler at the first currency that falls short.
        // An empty map passes.
        goods.goodsConfig.otherCurrencyMap.forEach { (currencyKey: String, currencyAmount: Double) ->
            if (!CurrencyAPI.hasPlayerCurrency(
                    player.uniqueId, currencyKey, currencyAmount * purchaseAmount
                )
            ) {
                player.sendMessage(
                    DragonShop.messageManager.getMessage(
                        "other-currency-not-enough", "currency:$currencyKey", "amount:${currencyAmount * purchaseAmount}"
                    )
                )
                return false
            }
        }
        return true
    }
}
