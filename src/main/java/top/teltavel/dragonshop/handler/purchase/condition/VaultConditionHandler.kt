/*
 * Refuses a purchase when the player's Vault economy balance is below the goods' money price times
 * the amount.
 */
package top.teltavel.dragonshop.handler.purchase.condition

import org.bukkit.entity.Player
import top.teltavel.dragonshop.DragonShop
import top.teltavel.dragonshop.entity.Goods
import top.teltavel.wcpelib.bukkit.otherpluginapi.vault.VaultUtil

class VaultConditionHandler : IGoodsPurchaseConditionHandler {
    override fun handler(player: Player, goods: Goods, purchaseAmount: Int): Boolean {
        // The cost is a Double, e.g. 12.5 × 2 = 25.0.
        val money = goods.goodsConfig.money * purchaseAmount
        val economy = VaultUtil.getEconomy()
        // With no economy provider or a zero price, the check is skipped. A balance equal to the
        // cost passes.
        if (economy != null && money != 0.0) {
            val balance = economy.getBalance(player)
            if (balance < money) {
                player.sendMessage(
                    DragonShop.messageManager.getMessage(
                        "money-not-enough", "money:$money"
                    )
                )
                return false
            }
        }
        return true
    }
}
