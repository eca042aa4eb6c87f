/*
 * Keeps two ordered lists, purchase condition checks and goods delivery handlers, and runs each
 * list as a short-circuit chain. The init block fills both lists the first time the object is
 * used. handlerCondition and handlerGoodsSend each walk their list in registration order. Each
 * returns false at the first handler that refuses, and true otherwise.
 */
package top.teltavel.dragonshop.handler.purchase

import org.bukkit.entity.Player
import top.teltavel.dragonshop.entity.Goods
import top.teltavel.dragonshop.handler.purchase.condition.GoodsLevelConditionHandler
import top.teltavel.dragonshop.handler.purchase.condition.GoodsLimitPurchaseConditionHandler
import top.teltavel.dragonshop.handler.purchase.condition.GoodsPermissionConditionHandler
import top.teltavel.dragonshop.handler.purchase.condition.IGoodsPurchaseConditionHandler
import top.teltavel.dragonshop.handler.purchase.condition.InventorySlotConditionHandler
import top.teltavel.dragonshop.handler.purchase.condition.OncePurchaseAmountLimitConditionHandler
import top.teltavel.dragonshop.handler.purchase.goods.IGoodsSendHandler
import top.teltavel.dragonshop.handler.purchase.goods.StringActionsGoodsSendHandler

object GoodsPurchaseHandlerManager {
    /**
     * Both lists are declared above the init block so they exist before init registers into them,
     * because object members initialize top to bottom.
     */
    private val conditionHandlers: MutableList<IGoodsPurchaseConditionHandler> =
        mutableListOf()
    private val goodsSendHandlers: MutableList<IGoodsSendHandler> = mutableListOf()


    /**
     * The registration order is the check order: permission, level, single-purchase amount, free
     * slots, then purchase limits. The currency, point and money handlers are not registered here.
     */
    init {
        registerConditionHandler(GoodsPermissionConditionHandler())
        registerConditionHandler(GoodsLevelConditionHandler())
        registerConditionHandler(OncePurchaseAmountLimitConditionHandler())
        registerConditionHandler(InventorySlotConditionHandler())
        registerConditionHandler(GoodsLimitPurchaseConditionHandler())
        registerGoodsSendHandler(StringActionsGoodsSendHandler())
    }

    /**
     * Handlers added later are appended, so they run after the built-in ones.
     */
    fun registerConditionHandler(iGoodsPurchaseConditionHandler: IGoodsPurchaseConditionHandler) {
        conditionHandlers.add(iGoodsPurchaseConditionHandler)
    }

    fun registerGoodsSendHandler(iGoodsSendHandler: IGoodsSendHandler) {
        goodsSendHandlers.add(iGoodsSendHandler)
    }


    @JvmStatic
    fun handlerCondition(player: Player, goods: Goods, purchaseAmount: Int): Boolean {
        // An empty list gives true. The shown condition handlers message the player themselves
        // when they refuse, so stopping here means later handlers never run and never send a
        // second message.
        for (iGoodsPurchaseConditionHandler in conditionHandlers) {
            if (!iGoodsPurchaseConditionHandler.handler(player, goods, purchaseAmount)) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun handlerGoodsSend(player: Player, goods: Goods, purchaseAmount: Int): Boolean {
        for (iGoodsSendHandler in goodsSendHandlers) {
            if (!iGoodsSendHandler.handler(player, goods, purchaseAmount)) {
                return false
            }
        }
        return true
    }


}
