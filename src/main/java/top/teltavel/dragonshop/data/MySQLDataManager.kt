/*
 * Stores purchase records through MyBatis and totals them over calendar windows built from today's
 * date. The constructor registers PurchaseRecordMapper and creates the table. Each method opens
 * its own session, and the three period totals differ only in the bounds they pass to
 * sumPurchaseRecord.
 */
package top.teltavel.dragonshop.data

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

import org.apache.ibatis.session.SqlSessionException

import top.teltavel.dragonshop.mapper.PurchaseRecordMapper
import top.teltavel.wcpelib.common.mybatis.Mybatis
import top.teltavel.wcpelib.common.utils.datatime.TimeUtil

class MySQLDataManager(private val mybatis: Mybatis) : IDataManager {

	init {
		mybatis.addMapper(PurchaseRecordMapper::class.java)
		// An autocommit session, so table creation takes effect without an explicit commit.
		mybatis.getSqlSessionFactory().openSession(true).use { sqlSession ->
			val mapper = sqlSession.getMapper(PurchaseRecordMapper::class.java)
			mapper.createTable()
		}
	}

	override fun insertPurchaseRecord(
		playerName: String,
		goodsKey: String,
		limitPurchaseKey: String,
		goodsInfo: String,
		purchaseAmount: Int,
		purchaseTimestamp: Long,
	) {
		// A manual-commit session: the row persists only after commit. A SqlSessionException is
		// printed and rolled back rather than thrown, while other exceptions propagate.
		mybatis.getSqlSessionFactory().openSession().use { sqlSession ->
			try {
				val mapper = sqlSession.getMapper(PurchaseRecordMapper::class.java)
				mapper.insertPurchaseRecord(
					playerName,
					goodsKey,
					limitPurchaseKey,
					goodsInfo,
					purchaseAmount,
					purchaseTimestamp
				)
				sqlSession.commit()
			} catch (e: SqlSessionException) {
				e.printStackTrace()
				sqlSession.rollback()
			}
		}
	}

	private fun sumPurchaseRecord(
		playerName: String?,
		limitPurchaseKey: String,
		startStamp: Long,
		endStamp: Long,
	): Int {
		mybatis.getSqlSessionFactory().openSession().use { sqlSession ->
			val mapper = sqlSession.getMapper(PurchaseRecordMapper::class.java)
			return mapper.sumPurchaseRecord(playerName, limitPurchaseKey, startStamp, endStamp)
		}
	}

	override fun sumToDayPurchaseRecord(playerName: String?, limitPurchaseKey: String): Int {
		// Uses the JVM default time zone; the window runs from midnight to LocalTime.MAX of today.
		val now = LocalDate.now()
		return sumPurchaseRecord(
			playerName,
			limitPurchaseKey,
			TimeUtil.getStamp(LocalDateTime.of(now, LocalTime.MIN)),
			TimeUtil.getStamp(LocalDateTime.of(now, LocalTime.MAX))
		)
	}

	override fun sumToWeekPurchaseRecord(playerName: String?, limitPurchaseKey: String): Int {
		// with(MONDAY) and with(SUNDAY) stay in the current Monday-to-Sunday week, so on a
		// Wednesday the window runs from two days before to four days after.
		val now = LocalDate.now()
		return sumPurchaseRecord(
			playerName,
			limitPurchaseKey,
			TimeUtil.getStamp(LocalDateTime.of(now.with(DayOfWeek.MONDAY), LocalTime.MIN)),
			TimeUtil.getStamp(LocalDateTime.of(now.with(DayOfWeek.SUNDAY), LocalTime.MAX))
		)
	}

	override fun sumToMonthPurchaseRecord(playerName: String?, limitPurchaseKey: String): Int {
		// Runs from day 1 to lengthOfMonth, for example day 30 in April.
		val now = LocalDate.now()
		return sumPurchaseRecord(
			playerName,
			limitPurchaseKey,
			TimeUtil.getStamp(LocalDateTime.of(now.withDayOfMonth(1), LocalTime.MIN)),
			TimeUtil.getStamp(LocalDateTime.of(now.withDayOfMonth(now.lengthOfMonth()), LocalTime.MAX))
		)
	}
}
