/*
 * Routes GUI opening through one shared notice GUI and a cache of shop GUIs, keyed by shop file
 * name and built lazily on first open.
 */
package top.teltavel.dragonshop.dragongui

import org.bukkit.entity.Player

import top.teltavel.dragonshop.entity.Shop

object DragonShopGuiManager {

    private val noticeDragonCoreGui = NoticeDragonCoreGui()
    private val shopDragonCoreGuiMap = mutableMapOf<String, ShopDragonCoreGui>()

    /**
     * 重载
     */
    fun reload() {
        // Clearing the cache makes every shop GUI rebuild from current shop data on its next open.
        shopDragonCoreGuiMap.clear()
        noticeDragonCoreGui.reload()
    }

    fun openNotice(player: Player) {
        noticeDragonCoreGui.openGui(player)
    }

    fun openShop(player: Player, shop: Shop) {
        val shopKey = shop.shopConfig.fileName
        val shopDragonCoreGui = shopDragonCoreGuiMap.computeIfAbsent(shopKey) {
            ShopDragonCoreGui(shop)
        }
        shopDragonCoreGui.openShop(player)
    }


}
