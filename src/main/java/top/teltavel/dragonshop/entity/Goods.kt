/*
 * Holds one shop item's config and optional purchase limit, and runs a player's purchase under a
 * lock keyed by player name. A purchase first refuses if a lock is already held, then takes the
 * lock, runs the condition handlers, then the goods-send handlers, and records the purchase.
 * Either handler stage stops the purchase by returning false. The lock is released before each of
 * those early returns and after the record is written.
 */
package top.teltavel.dragonshop.entity

import org.bukkit.entity.Player
import top.teltavel.dragonshop.DragonShop
import top.teltavel.dragonshop.config.compose.GoodsConfig
import top.teltavel.dragonshop.handler.purchase.GoodsPurchaseHandlerManager
import top.teltavel.dragonshop.lock.ILock
import top.teltavel.dragonshop.lock.LockManager
import top.teltavel.wcpelib.common.utils.datatime.TimeUtil

/**
 * 商品<br>
 *
 */
data class Goods(val goodsConfig: GoodsConfig, val limitPurchase: LimitPurchase?) {

    /**
     * The calls below key this lock by player name; a getLockTime result of -1 is treated as no
     * lock held.
     */
    private val lock: ILock = LockManager.getLock("Goods_purchase")

    /**
     * 购买
     *
     * @param player 玩家
     * @param amount 数量
     */
    fun purchase(player: Player, amount: Int) {
        val playerName = player.name
        val lockTime = lock.getLockTime(playerName)
        // Any value other than -1 is shown to the player as a time through TimeUtil.stampToTime.
        if (lockTime != -1L) {
            player.sendMessage(
                DragonShop.messageManager.getMessage(
                    "previous-purchase-request-processed",
                    "time:" + TimeUtil.stampToTime(
                        lockTime
                    )
                )
            )
            return
        }
        //另一请求刚好先加锁时, 由那一请求处理
        if (!lock.lock(player.name)) return
        //商品条件
        if (!GoodsPurchaseHandlerManager.handlerCondition(player, this, amount)) {
            // Releasing before returning matters because otherwise the check at the top would keep
            // rejecting this player.
            lock.release(player.name)
            return
        }
        if (!GoodsPurchaseHandlerManager.handlerGoodsSend(player, this, amount)) {
            lock.release(player.name)
            return
        }
        //写入数据
        val goodsInfo = GoodsInfo(this)
        // This runs only after both handler stages passed. The limit key is stored with the
        // record, and that key is what the limit sums count by.
        DragonShop.dataManager.insertPurchaseRecord(
            player.name,
            goodsConfig.key,
            goodsConfig.limitPurchaseKey,
            goodsInfo.toJson(),
            amount,
            System.currentTimeMillis()
        )
        lock.release(player.name)
    }
}
