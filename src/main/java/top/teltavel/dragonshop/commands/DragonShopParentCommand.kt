/*
 * Handles two dragonshop subcommands: reload rereads the main config, calls reloadOtherConfig and
 * then reports reload-success to the sender, while open hands the player to
 * DragonShopGuiManager.openNotice.
 */
package top.teltavel.dragonshop.commands

import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import top.teltavel.dragonshop.DragonShop
import top.teltavel.dragonshop.dragongui.DragonShopGuiManager
import top.teltavel.wcpelib.common.command.v2.ChildCommand
import top.teltavel.wcpelib.common.command.v2.ParentCommand

/**
 * /dragonshop 命令
 */
@ParentCommand("dragonshop")
class DragonShopParentCommand {

    /**
     * 重载配置文件、商店与界面
     */
    @ChildCommand("reload")
    fun reload(sender: CommandSender) {
        DragonShop.instance.reloadConfig()
        DragonShop.instance.reloadOtherConfig()
        // If either reload throws, this line is never reached and the sender gets no message.
        sender.sendMessage(DragonShop.messageManager.getMessage("reload-success"))
    }

    /**
     * 打开公告界面 (仅限玩家)
     */
    @ChildCommand("open")
    fun open(player: Player) {
        DragonShopGuiManager.openNotice(player)
    }
}
