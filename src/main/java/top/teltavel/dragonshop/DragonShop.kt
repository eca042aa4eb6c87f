/*
 * Bukkit entry point that sets up the shop plugin in two phases. onLoad stores the instance,
 * copies default resources, creates the message manager and reloads shop configs, shops and GUIs.
 * onEnable then connects the data manager to WcpeLib's MyBatis session and registers the command
 * tree and the placeholder expansion. It also registers purchase handler pairs for whichever
 * economy plugins are enabled and picks an item adapter from config. Other code reads the results
 * through the companion's static lateinit properties, which can only be assigned inside this
 * class.
 */
package top.teltavel.dragonshop

import java.io.File

import org.bukkit.Bukkit
import org.bukkit.plugin.java.JavaPlugin

import top.teltavel.dragonshop.adapter.item.ItemManagerAdapter
import top.teltavel.dragonshop.adapter.item.ItemManagerAdapterNeigeItemsImpl
import top.teltavel.dragonshop.adapter.item.ItemManagerAdapterNullImpl
import top.teltavel.dragonshop.commands.DragonShopParentCommand
import top.teltavel.dragonshop.config.ShopConfigs
import top.teltavel.dragonshop.data.IDataManager
import top.teltavel.dragonshop.data.MySQLDataManager
import top.teltavel.dragonshop.dragongui.DragonShopGuiManager
import top.teltavel.dragonshop.handler.purchase.GoodsPurchaseHandlerManager
import top.teltavel.dragonshop.handler.purchase.condition.HamsterCurrencyConditionHandler
import top.teltavel.dragonshop.handler.purchase.condition.PlayerPointsConditionHandler
import top.teltavel.dragonshop.handler.purchase.condition.VaultConditionHandler
import top.teltavel.dragonshop.handler.purchase.goods.HamsterCurrencyGoodsSendHandler
import top.teltavel.dragonshop.handler.purchase.goods.PlayerPointsGoodsSendHandler
import top.teltavel.dragonshop.handler.purchase.goods.VaultGoodsSendHandler
import top.teltavel.dragonshop.manager.ShopManager
import top.teltavel.wcpelib.bukkit.manager.MessageManager
import top.teltavel.wcpelib.common.WcpeLibCommon
import top.teltavel.wcpelib.common.command.v2.CommandManager

class DragonShop : JavaPlugin() {
    companion object {
        /**
         * 插件主类
         */
        @JvmStatic
        lateinit var instance: DragonShop
            private set

        /**
         * 数据管理类
         */
        @JvmStatic
        lateinit var dataManager: IDataManager
            private set
        /**
         * Assigned in onEnable only when config.yml has an item-adapter entry; reading it before
         * then throws.
         */
        @JvmStatic
        lateinit var itemManagerAdapter: ItemManagerAdapter
            private set

        @JvmStatic
        lateinit var messageManager: MessageManager
            private set
    }

    private val dragonGuiDirFile = File(dataFolder, "DragonCoreGui")
    val shopDirFile = File(dataFolder, "Shops")
    /**
     * Samples are copied only when their whole folder is absent, and with replace set to false, so
     * edited or partially deleted shop folders are left as they are.
     */
    override fun saveDefaultConfig() {
        super.saveDefaultConfig()
        if (!dragonGuiDirFile.exists()) {
            saveResource("DragonCoreGui/TestShop.yml", false)
            saveResource("DragonCoreGui/Notice.yml", false)
        }
        if (!shopDirFile.exists()) {
            saveResource("Shops/TestShop.yml", false)
        }
    }

    /**
     * Public so it can be called again after loading; each manager is reloaded in this fixed
     * order.
     */
    fun reloadOtherConfig() {
        ShopConfigs.reload()
        ShopManager.reload()
        DragonShopGuiManager.reload()
    }

    override fun onLoad() {
        // Set first so any loading step below that reads DragonShop.instance finds it assigned.
        instance = this
        saveDefaultConfig()
        messageManager = MessageManager(this, "CN")
        reloadOtherConfig()
    }

    override fun onEnable() {
        // dataManager is only assigned when WcpeLib provides a MyBatis connection; otherwise the
        // server is asked to shut down.
        val mybatis = WcpeLibCommon.mybatis
        if (mybatis != null) {
            dataManager = MySQLDataManager(mybatis)
        } else {
            logger.info("WcpeLib 未开启连接数据库 关闭服务器!")
            server.shutdown()
        }
        CommandManager.registerCommand(DragonShopParentCommand::class, this)
        DragonShopPlaceholderExpansion().register()

        // Each economy plugin is checked on its own, so any mix of the three handler pairs can end
        // up registered, including none.
        if (Bukkit.getPluginManager().isPluginEnabled("Vault")) {
            GoodsPurchaseHandlerManager.registerConditionHandler(VaultConditionHandler())
            GoodsPurchaseHandlerManager.registerGoodsSendHandler(VaultGoodsSendHandler())
            logger.info("注册 [VaultHandler] 成功!")
        } else {
            logger.info("插件 [Vault] 未被加载!")
        }
        if (Bukkit.getPluginManager().isPluginEnabled("PlayerPoints")) {
            GoodsPurchaseHandlerManager.registerConditionHandler(PlayerPointsConditionHandler())
            GoodsPurchaseHandlerManager.registerGoodsSendHandler(PlayerPointsGoodsSendHandler())
            logger.info("注册 [PlayerPointsHandler] 成功!")
        } else {
            logger.info("插件 [PlayerPoints] 未被加载!")
        }
        if (Bukkit.getPluginManager().isPluginEnabled("HamsterCurrency")) {
            GoodsPurchaseHandlerManager.registerConditionHandler(HamsterCurrencyConditionHandler())
            GoodsPurchaseHandlerManager.registerGoodsSendHandler(HamsterCurrencyGoodsSendHandler())
            logger.info("注册 [HamsterCurrencyHandler] 成功!")
        } else {
            logger.info("插件 [HamsterCurrency] 未被加载!")
        }

        // Example: item-adapter set to NeigeItems with that plugin enabled gives the NeigeItems
        // adapter; any other name, or NeigeItems when disabled, gives the null adapter.
        config.getString("item-adapter")?.let {
            itemManagerAdapter = if (Bukkit.getPluginManager().isPluginEnabled(it)) {
                if (it == "NeigeItems") {
                    ItemManagerAdapterNeigeItemsImpl()
                } else {
                    ItemManagerAdapterNullImpl()
                }
            } else {
                ItemManagerAdapterNullImpl()
            }
        }
        // Prints the adapter through its toString, which these classes do not override.
        logger.info("ItemManagerAdapter -> $itemManagerAdapter !")
    }
}
