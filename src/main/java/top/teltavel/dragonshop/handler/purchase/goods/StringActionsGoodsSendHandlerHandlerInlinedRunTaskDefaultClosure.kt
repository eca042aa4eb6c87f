package top.teltavel.dragonshop.handler.purchase.goods

import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin
import top.teltavel.dragonshop.DragonShop
import top.teltavel.dragonshop.entity.Goods
import top.teltavel.dragonshop.utils.JavaScriptUtil
import top.teltavel.wcpelib.bukkit.utils.StringActionUtil

/**
 * Runs the goods' string actions for the player, with %amount% replaced by the purchase amount.
 */
class StringActionsGoodsSendHandlerHandlerInlinedRunTaskDefaultClosure(
    private val plugin: JavaPlugin,
    private val goods: Goods,
    private val purchaseAmount: Int,
    private val player: Player
) : Runnable {
    override fun run() {
        with(plugin as DragonShop) {
            for (stringAction in goods.goodsConfig.stringActions) {
                StringActionUtil.executionCommands(
                    JavaScriptUtil.matcherParse(stringAction.replace("%amount%", purchaseAmount.toString())), false, player
                )
            }
        }
    }
}
