package top.teltavel.dragonshop.handler.purchase.goods

import org.bukkit.entity.Player
import top.teltavel.dragonshop.entity.Goods
import top.teltavel.dragonshop.utils.JavaScriptUtil
import top.teltavel.wcpelib.bukkit.utils.StringActionUtil

/**
 * Runs the goods' string actions for the player, with %amount% replaced by the purchase amount.
 */
class StringActionsTask(
    private val goods: Goods,
    private val purchaseAmount: Int,
    private val player: Player
) : Runnable {
    override fun run() {
        for (stringAction in goods.goodsConfig.stringActions) {
            // The amount is substituted before matcherParse runs, so any expression in the action
            // is evaluated with the real purchase number.
            StringActionUtil.executionCommands(
                JavaScriptUtil.matcherParse(stringAction.replace("%amount%", purchaseAmount.toString())), false, player
            )
        }
    }
}
