/*
 * Checks a proposed purchase amount against a configured limit, either server-wide or per player.
 * Both public checks call isLimit with the matching cap and refresh period. isLimit sums past
 * purchases recorded under the limit key for the current day, week or month, and compares the
 * amount with what remains.
 */
package top.teltavel.dragonshop.entity

import top.teltavel.dragonshop.DragonShop
import top.teltavel.dragonshop.config.compose.LimitPurchaseConfig
import top.teltavel.dragonshop.state.LimitPurchaseState

/**
 * 限购<br>
 *
 */
data class LimitPurchase(val limitPurchaseConfig: LimitPurchaseConfig) {

    private fun isLimit(
        playerName: String?,
        amount: Int,
        limitAmount: Int,
        refreshType: LimitPurchaseConfig.RefreshType?
    ): LimitPurchaseState {
        // With no refresh period configured, this side of the limit is off whatever the cap is.
        if (refreshType == null) {
            return LimitPurchaseState.NotLimit
        }
        val limitKey = limitPurchaseConfig.key
        // For the all-server check, playerName arrives as null.
        val already = when (refreshType) {
            LimitPurchaseConfig.RefreshType.Day ->
                DragonShop.dataManager.sumToDayPurchaseRecord(playerName, limitKey)

            LimitPurchaseConfig.RefreshType.Week ->
                DragonShop.dataManager.sumToWeekPurchaseRecord(playerName, limitKey)

            LimitPurchaseConfig.RefreshType.Month ->
                DragonShop.dataManager.sumToMonthPurchaseRecord(playerName, limitKey)
        }
        // For example, with a cap of 5 and 3 already bought, mayAmount is 2, so buying 3 gives
        // Limiting(5, 2) and buying 2 passes. If records exceed the cap, mayAmount is negative and
        // any positive amount is limited.
        val mayAmount = limitAmount - already
        return if (amount > mayAmount) {
            LimitPurchaseState.Limiting(limitAmount, mayAmount)
        } else {
            LimitPurchaseState.NotLimit
        }
    }

    /**
     * 是否超过全服限购
     *
     * @param amount 数量
     * @return 限购状态
     */
    fun isAllServerLimit(amount: Int): LimitPurchaseState =
        isLimit(null, amount, limitPurchaseConfig.allServerAmount, limitPurchaseConfig.allServerRefresh)

    /**
     * 指定玩家是否超过限购
     *
     * @param playerName 玩家名
     * @param amount     数量
     * @return 限购状态
     */
    fun isPlayerLimit(playerName: String, amount: Int): LimitPurchaseState =
        isLimit(playerName, amount, limitPurchaseConfig.playerAmount, limitPurchaseConfig.playerRefresh)
}
