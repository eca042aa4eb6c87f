/*
 * Drives purchases through one shared TestServer by feeding it console lines such as "Steve: click
 * Purchase money_goods 2". Each test then checks the printed output and the
 * dragonshop_purchase_record table, which it reads through TestServer.sql. Before every test the
 * table is emptied, and Steve and Alex each open the notice and then TestShop, so every click
 * Purchase runs with TestShop open. The server and its in-memory balances persist across tests, so
 * spending is checked only as a difference through taken, which does not depend on what earlier
 * tests spent.
 */
package top.teltavel.dragonshop

import java.time.LocalDateTime

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

import top.teltavel.dragonshop.entity.GoodsInfo
import top.teltavel.wcpelib.common.utils.datatime.TimeUtil

class PurchaseTest {
    companion object {
        /**
         * Built once for the class, so all tests share one started server and data folder.
         */
        val shop = TestServer()
    }

    @BeforeEach
    fun openShop() {
        // Removes rows left by earlier tests. The record and limit assertions compare against an
        // exact set of rows.
        TestServer.sql("DELETE FROM dragonshop_purchase_record")
        listOf("Steve", "Alex").forEach {
            // The notice has to be open first: the GUI click handler ignores a component missing
            // from the GUI the player currently has open.
            shop.run("$it: /dragonshop open")
            shop.run("$it: click OpenShopCompose_Parent TestShop")
        }
    }

    /**
     * Each row comes back as "player|goods|amount" in insertion order, the form compared by the
     * deduction and limit tests.
     */
    private fun records() = TestServer.sql("SELECT player_name, goods_key, purchase_amount FROM dragonshop_purchase_record ORDER BY id")

    /** 输出中 "<prefix>: 原值 -> 新值" 减少的数量 */
    private fun taken(output: String, prefix: String): Double {
        // Finds the first "<prefix>: before -> after" line, for example "[Vault] Steve: 1000.0 ->
        // 800.0", which gives 200.0. The prefix is escaped because it contains brackets. If no
        // such line was printed, !! throws and the test fails.
        val (before, after) = Regex(Regex.escape(prefix) + ": ([\\d.]+) -> ([\\d.]+)").find(output)!!.destructured
        return before.toDouble() - after.toDouble()
    }

    @Test
    fun `点击公告中的商店打开商店界面, 可返回公告`() {
        shop.run("Steve: /dragonshop open")
        // A shop key that does not exist prints nothing at all.
        assertEquals("", shop.run("Steve: click OpenShopCompose_Parent NoSuchShop"))
        val output = shop.run("Steve: click OpenShopCompose_Parent TestShop")
        assertTrue(output.contains("{shop_key=TestShop, goods_size=6, goods_key_get_0=money_goods"))
        assertFalse(output.contains("free_goods"))
        // Goods index 1 has its item sent to a client slot, printed through the ItemStack record's
        // toString.
        assertTrue(output.contains("[DragonCore -> Steve] putClientSlotItem goods_itemKey_get_1 = ItemStack[type=GOLDEN_APPLE, name=金苹果]"))
        assertTrue(output.contains("[DragonCore -> Steve] openGui TestShop"))
        assertTrue(shop.run("Steve: click OpenNoticeCompose_Parent").contains("[DragonCore -> Steve] openGui Notice"))
    }

    @Test
    fun `购买扣除金币, 执行字符串动作并写入购买记录`() {
        val output = shop.run("Steve: click Purchase money_goods 2")
        // Two units take 200.0, so money_goods costs 100.0 each, the same money value read back
        // from goods_info below.
        assertEquals(200.0, taken(output, "[Vault] Steve"))
        // Both actions run in order: the console one first, then the one sent as Steve.
        assertTrue(output.contains("[命令] CONSOLE: /give Steve diamond_sword 2\n[命令] Steve: /say 我买了 20 点攻击力"))
        val record = TestServer.sql("SELECT player_name, goods_key, limit_purchase_key, purchase_amount, goods_info FROM dragonshop_purchase_record")
        // goods_info is JSON starting with "{", so cutting at "|{" leaves the first four columns.
        assertEquals("Steve|money_goods|daily|2", record.single().substringBefore("|{"))
        // Cutting after "|2|" reaches the JSON only because the amount is 2 and no earlier column
        // ends that way.
        assertEquals(100.0, GoodsInfo.fromJson(record.single().substringAfter("|2|"))!!.money)
    }

    @Test
    fun `不满足条件时以各自的消息拒绝, 不扣除也不记录`() {
        // Each line must print exactly its message, addressed to the player named before the
        // colon. The third assert argument names the line that failed. For example, Alex asking
        // for 3 money_goods needs 3 × 100 = 300.0.
        mapOf(
            "Alex: click Purchase" to "请先选择商品!",
            "Alex: click Purchase money_goods" to "请输入购买数量!",
            "Alex: click Purchase vip_goods 1" to "你没有权限购买该商品!",
            "Alex: click Purchase level_goods 1" to "你的等级不足 30 级!",
            "Steve: click Purchase money_goods 0" to "购买数量 0 错误!",
            "Steve: click Purchase money_goods 65" to "超过单次购买数量上限!",
            "Alex: click Purchase slot_goods 1" to "背包空位不足 10 格!",
            "Alex: click Purchase money_goods 3" to "金币不足 300.0!",
            "Alex: click Purchase point_goods 1" to "点券不足 20!",
            "Alex: click Purchase currency_goods 1" to "gold 不足 5.0!",
        ).forEach { (line, message) ->
            assertEquals("[消息 -> ${line.substringBefore(":")}] $message", shop.run(line).trim(), line)
        }
        // No refused attempt may write a record.
        assertEquals(emptyList<String>(), records())
    }

    @Test
    fun `全服与每人限购, 按当天、本周、本月计算`() {
        val lastWeek = LocalDateTime.now().minusWeeks(1)
        val lastMonth = LocalDateTime.now().minusMonths(1)
        // Seeds a weekly row dated a week ago and a monthly row dated a month ago. Both fall
        // outside the current period, so they must not count toward the limits. The final check
        // drops these two rows.
        TestServer.sql(
            "INSERT INTO dragonshop_purchase_record (player_name, goods_key, limit_purchase_key, goods_info, purchase_amount, purchase_timestamp) VALUES " +
                "('Steve', 'point_goods', 'weekly', '{}', 3, ${TimeUtil.getStamp(lastWeek)}), ('Steve', 'currency_goods', 'monthly', '{}', 3, ${TimeUtil.getStamp(lastMonth)})"
        )
        // For each goods, buying 3 uses up the per-player limit of 3 and the server-wide limit
        // then has 5 − 3 = 2 left.
        listOf("money_goods", "point_goods", "currency_goods").forEach { goods ->
            shop.run("Steve: click Purchase $goods 3")
            // A request for 1 fits the 2 left server-wide, so it is the per-player limit that
            // refuses it.
            assertEquals("[消息 -> Steve] 该商品每人限购 3 个, 你还可购买 0 个!", shop.run("Steve: click Purchase $goods 1").trim())
            // A request for 3 exceeds the 2 left, and the server-wide message wins over the
            // per-player one. The server-wide check therefore comes first.
            assertEquals("[消息 -> Steve] 该商品全服限购 5 个, 剩余 2 个!", shop.run("Steve: click Purchase $goods 3").trim())
        }
        assertEquals(listOf("Steve|money_goods|3", "Steve|point_goods|3", "Steve|currency_goods|3"), records().drop(2))
    }

    @Test
    fun `按数量扣除点券与货币`() {
        // Two units take 40 points, 20 each, matching the amount in the refusal message of the
        // rejection test.
        assertEquals(40.0, taken(shop.run("Steve: click Purchase point_goods 2"), "[PlayerPoints] Steve"))
        val output = shop.run("Steve: click Purchase currency_goods 2")
        // currency_goods charges money and gold together: 2 units take 20.0 money and 10.0 gold,
        // so 10.0 and 5.0 each.
        assertEquals(20.0, taken(output, "[Vault] Steve"))
        assertEquals(10.0, taken(output, "[HamsterCurrency] Steve gold"))
        assertEquals(listOf("Steve|point_goods|2", "Steve|currency_goods|2"), records())
    }

    @Test
    fun `PlaceholderAPI 显示今日的每人与全服购买数量`() {
        shop.run("Steve: click Purchase money_goods 2")
        shop.run("Alex: click Purchase money_goods 1")
        val text = "%DragonShop_limitPurchaseTimes_player_daily% %DragonShop_limitPurchaseTimes_allServer_daily%"
        // Today Steve bought 2 and Alex 1, so Steve's own daily count is 2 and the server-wide
        // count is 3.
        assertEquals("[PlaceholderAPI -> Steve] 2 3", shop.run("Steve: papi $text").trim())
        assertEquals(
            "[PlaceholderAPI -> Steve] %DragonShop_limitPurchaseTimes_player%变量配置错误!!!",
            shop.run("Steve: papi %DragonShop_limitPurchaseTimes_player%").trim()
        )
    }
}
