package top.teltavel.dragonshop.handler.purchase.goods

import org.bukkit.Bukkit
import org.bukkit.entity.Player
import top.teltavel.dragonshop.DragonShop
import top.teltavel.dragonshop.entity.Goods
import top.teltavel.dragonshop.utils.JavaScriptUtil
import top.teltavel.wcpelib.bukkit.utils.StringActionUtil

class StringActionsGoodsSendHandler : IGoodsSendHandler {
    override fun handler(player: Player, goods: Goods, purchaseAmount: Int): Boolean {
        Bukkit.getScheduler().runTask(
            DragonShop.instance,
            Runnable {
                goods.goodsConfig.stringActions.forEach { stringAction ->
                    StringActionUtil.executionCommands(
                        JavaScriptUtil.matcherParse(stringAction.replace("%amount%", purchaseAmount.toString())), false, player
                    )
                }
            }
        )
        return true
    }
}
