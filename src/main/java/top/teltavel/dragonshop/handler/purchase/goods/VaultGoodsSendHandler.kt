/*
 * Withdraws the goods' money price times the purchase amount through Vault, succeeding only on a
 * successful transaction; with no economy, only a non-positive total succeeds.
 */
package top.teltavel.dragonshop.handler.purchase.goods

import org.bukkit.entity.Player
import top.teltavel.dragonshop.entity.Goods
import top.teltavel.wcpelib.bukkit.otherpluginapi.vault.VaultUtil

class VaultGoodsSendHandler : IGoodsSendHandler {
    override fun handler(player: Player, goods: Goods, purchaseAmount: Int): Boolean {
        val money = goods.goodsConfig.money * purchaseAmount
        val economy = VaultUtil.getEconomy() ?: return money <= 0
        return economy.withdrawPlayer(player, money)?.transactionSuccess() ?: false
    }
}
