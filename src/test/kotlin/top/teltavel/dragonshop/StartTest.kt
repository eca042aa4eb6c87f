/*
 * Checks plugin start-up and reload on a TestServer that is created once, after the record table
 * has been dropped, so the plugin itself must create the table. It also checks the open command
 * for players and for the console. NoDatabaseTest starts a server with no MySQL URL and expects it
 * to report this and stop.
 */
package top.teltavel.dragonshop

import java.io.File

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

import top.teltavel.dragonshop.manager.ShopManager

class StartTest {
    companion object {
        init {
            // In a companion object, init blocks and property initializers run in declaration
            // order, so the table is already gone when the server starts.
            TestServer.sql("DROP TABLE IF EXISTS dragonshop_purchase_record")
        }

        val shop = TestServer()
    }

    @Test
    fun `启动时写出默认文件, 加载商店并创建购买记录表`() {
        val dataFolder = File(shop.folder, "plugins/DragonShop")
        listOf("config.yml", "lang/CN.yml", "Shops/TestShop.yml", "DragonCoreGui/TestShop.yml", "DragonCoreGui/Notice.yml")
            .forEach { assertTrue(File(dataFolder, it).isFile, it) }
        assertNotNull(ShopManager.getShop("TestShop"))
        assertEquals(listOf("dragonshop_purchase_record"), TestServer.sql("SHOW TABLES LIKE 'dragonshop_purchase_record'"))
        assertTrue(shop.startOutput.contains("[Server] 已启用插件 DragonShop"))
    }

    @Test
    fun `reload 后打开商店显示修改过的商店文件, 共用界面的商店各显示自己的商品`() {
        val shopFile = File(shop.folder, "plugins/DragonShop/Shops/TestShop.yml")
        val text = shopFile.readText()
        // The copy keeps the original text, so SecondShop is configured like the unmodified
        // TestShop.
        File(shopFile.parentFile, "SecondShop.yml").writeText(text)
        // 限购项可以不写 refresh, 此时这一项不限购
        shopFile.writeText(text.replace("texts: '龙之剑'", "texts: '屠龙宝刀'").replace("player: {amount: 3, refresh: day}", "player: {amount: 3}"))
        assertTrue(shop.run("/dragonshop reload").contains("[消息 -> CONSOLE] 配置重载完成!"))
        shop.run("Steve: /dragonshop open")
        assertTrue(shop.run("Steve: click OpenShopCompose_Parent TestShop").contains("goods_texts_get_0=屠龙宝刀"))
        // Buying 4 would pass a per-player limit of 3 only because that limit no longer has a
        // refresh.
        assertTrue(shop.run("Steve: click Purchase money_goods 4").contains("[Vault] Steve"))
        shop.run("Steve: /dragonshop open")
        // SecondShop still shows the old text, so each shop displays its own goods even though
        // both use the TestShop GUI.
        assertTrue(shop.run("Steve: click OpenShopCompose_Parent SecondShop").contains("{shop_key=SecondShop, goods_size=6, goods_key_get_0=money_goods, goods_texts_get_0=龙之剑"))
    }

    @Test
    fun `open 为玩家打开公告界面, 控制台执行被拒绝`() {
        val output = shop.run("Steve: /dragonshop open")
        assertTrue(output.contains("[DragonCore -> Steve] sendYaml Notice"))
        assertTrue(output.contains("[DragonCore -> Steve] openGui Notice"))
        assertTrue(shop.run("/dragonshop open").contains("[消息 -> CONSOLE] 该命令只能由玩家执行!"))
    }
}

class NoDatabaseTest {
    @Test
    fun `WcpeLib 没有数据库时关闭服务器`() {
        // A null value is dropped from the settings, so WcpeLibCommon.enable finds no URL and
        // leaves mybatis null.
        val shop = TestServer("WCPELIB_MYSQL_URL" to null)
        assertTrue(shop.startOutput.contains("WcpeLib 未开启连接数据库 关闭服务器!"))
        assertTrue(shop.server.isStopped)
    }
}
