/*
 * Blocks a purchase when the goods require a permission node that the player lacks.
 */
package top.teltavel.dragonshop.handler.purchase.condition

import org.bukkit.entity.Player
import top.teltavel.dragonshop.DragonShop
import top.teltavel.dragonshop.entity.Goods

class GoodsPermissionConditionHandler : IGoodsPurchaseConditionHandler {
    override fun handler(player: Player, goods: Goods, purchaseAmount: Int): Boolean {
        val permission = goods.goodsConfig.permissionCondition

        // A blank permissionCondition means no permission is required. purchaseAmount plays no
        // part in this check.
        if (permission.isNotEmpty() && !player.hasPermission(permission)) {
            player.sendMessage(DragonShop.messageManager.getMessage("you-dont-permission-purchase"))
            return false
        }
        return true
    }
}
