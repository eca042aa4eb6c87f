/*
 * Supplies the click handlers that every DragonShop GUI shares. One opens the notice screen, and
 * the other opens the shop named by a key sent with the click. Subclasses call buildOpenCompose
 * while building a screen.
 */
package top.teltavel.dragonshop.dragongui

import top.teltavel.dragoncoregui.compose.DragonCoreComposeAction
import top.teltavel.dragoncoregui.compose.DragonCoreEmptyCompose
import top.teltavel.dragoncoregui.gui.AbstractDragonCoreGui
import top.teltavel.dragonshop.manager.ShopManager

/**
 * DragonShop GUI 通用方法。
 */
abstract class AbstractDragonShopGui(path: String, fileName: String) :
    AbstractDragonCoreGui(path, fileName) {

    fun buildOpenCompose() {
        val noticeCompose = DragonCoreEmptyCompose("OpenNoticeCompose_Parent")
        noticeCompose.addActionCallBack(DragonCoreComposeAction.CLICK) { _, clickPlayer ->
            DragonShopGuiManager.openNotice(clickPlayer)
        }
        addCompose(noticeCompose)

        val shopCompose = DragonCoreEmptyCompose("OpenShopCompose_Parent")
        val args = listOf("\u65b9\u6cd5.\u53d6\u9f20\u6807\u60ac\u6d6e\u7ec4\u4ef6\u540d()")
        // The callback gets one value per entry in args, in order, so json[0] is the shop key; an
        // unknown key makes the click do nothing.
        shopCompose.addActionCallBack(DragonCoreComposeAction.CLICK, args) { json, clickPlayer ->
            val shopKey = json[0]
            val shop = ShopManager.getShop(shopKey) ?: return@addActionCallBack
            DragonShopGuiManager.openShop(clickPlayer, shop)
        }
        addCompose(shopCompose)
    }

}
