/*
 * Starts its own TestServer with a Redis URL and writes Steve's purchase lock straight into Redis,
 * as if another server held it. It checks that LockManager cannot take that lock and that the
 * purchase is refused with the lock's time and writes no record. After the key is deleted, the
 * same purchase succeeds and leaves no lock key behind.
 */
package top.teltavel.dragonshop

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

import top.teltavel.dragonshop.lock.LockManager
import top.teltavel.wcpelib.common.WcpeLibCommon
import top.teltavel.wcpelib.common.utils.datatime.TimeUtil

class RedisLockTest {
    @Test
    fun `另一台服务器持有 Redis 中的购买锁时不能加锁并拒绝购买, 锁删除后可购买`() {
        val shop = TestServer("WCPELIB_REDIS_URL" to TestServer.redisUrl)
        TestServer.sql("DELETE FROM dragonshop_purchase_record")
        shop.run("Steve: /dragonshop open")
        shop.run("Steve: click OpenShopCompose_Parent TestShop")
        val key = "DragonShopLock:Goods_purchase:Steve"
        val redis = WcpeLibCommon.redis!!
        val stamp = System.currentTimeMillis()
        // The stored value is a millisecond timestamp; the refusal message shows it formatted by
        // TimeUtil.stampToTime.
        redis.resourceProxy.use { it.set(key, stamp.toString()) }
        assertFalse(LockManager.getLock("Goods_purchase").lock("Steve"))
        // A failed lock attempt must leave the holder's value untouched.
        assertEquals(stamp.toString(), redis.resourceProxy.use { it.get(key) })
        assertEquals(
            "[消息 -> Steve] 上一次购买请求 (${TimeUtil.stampToTime(stamp)}) 正在处理中, 请稍候!",
            shop.run("Steve: click Purchase money_goods 1").trim()
        )
        assertEquals(emptyList<String>(), TestServer.sql("SELECT id FROM dragonshop_purchase_record"))
        redis.resourceProxy.use { it.del(key) }
        assertTrue(shop.run("Steve: click Purchase money_goods 1").contains("[Vault] Steve"))
        assertEquals(1, TestServer.sql("SELECT id FROM dragonshop_purchase_record").size)
        // The successful purchase removes its own lock once done.
        assertNull(redis.resourceProxy.use { it.get(key) })
    }
}
