/*
 * Storage contract for purchase records: one insert, plus three totals of purchased amount per
 * limit key over the current day, week or month, where only the totals take a nullable playerName.
 */
package top.teltavel.dragonshop.data

interface IDataManager {

	fun insertPurchaseRecord(
		playerName: String,
		goodsKey: String,
		limitPurchaseKey: String,
		goodsInfo: String,
		purchaseAmount: Int,
		purchaseTimestamp: Long
	)

	/**
	 * 查询 day
	 */
	fun sumToDayPurchaseRecord(playerName: String?, limitPurchaseKey: String): Int

	/**
	 * 查询 week
	 */
	fun sumToWeekPurchaseRecord(playerName: String?, limitPurchaseKey: String): Int

	/**
	 * 查询 month
	 */
	fun sumToMonthPurchaseRecord(playerName: String?, limitPurchaseKey: String): Int

}
