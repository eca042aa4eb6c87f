/*
 * Notice screen that calls clearCompose for the player and rebuilds the shared open handlers each
 * time it opens.
 */
package top.teltavel.dragonshop.dragongui

import org.bukkit.entity.Player

/**
 * NoticeDragonCoreGui，负责公告界面
 */
class NoticeDragonCoreGui : AbstractDragonShopGui("DragonShop/DragonCoreGui/", "Notice") {

    override fun openGui(player: Player) {
        clearCompose(player)
        buildOpenCompose()
        super.openGui(player)
    }

}
