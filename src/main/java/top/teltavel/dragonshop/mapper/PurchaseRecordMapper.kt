/*
 * MyBatis mapper for the purchase-record table. createTable prepares the table, and
 * insertPurchaseRecord adds one row per purchase. sumPurchaseRecord totals the amounts bought
 * under a limit key within a time window, either for one player or for everyone.
 */
package top.teltavel.dragonshop.mapper

import org.apache.ibatis.annotations.Insert
import org.apache.ibatis.annotations.Param
import org.apache.ibatis.annotations.Select
import org.apache.ibatis.annotations.Update

interface PurchaseRecordMapper {

    @Update(
        """
        CREATE TABLE IF NOT EXISTS `dragonshop_purchase_record` (
            `id` int(11) AUTO_INCREMENT,
            `player_name` varchar(16) NOT NULL,
            `goods_key` varchar(32) NOT NULL,
            `limit_purchase_key` varchar(32) NOT NULL,
            `goods_info` longtext NOT NULL,
            `purchase_amount` int NOT NULL,
            `purchase_timestamp` bigint(20) NOT NULL,
            PRIMARY KEY (`id`)
        ) ENGINE=InnoDB DEFAULT CHARSET=utf8;
        """
    )
    /**
     * Because of IF NOT EXISTS, calling this again leaves an existing table and its rows
     * untouched.
     */
    fun createTable()

    @Insert(
        """
       INSERT INTO 
       `dragonshop_purchase_record` 
       (
            `id`,
            `player_name`,
            `goods_key`,
            `limit_purchase_key`,
            `goods_info`,
            `purchase_amount`,
            `purchase_timestamp`
       )VALUES(
            null,
            #{playerName},
            #{goodsKey},
            #{limitPurchaseKey},
            #{goodsInfo},
            #{purchaseAmount},
            #{purchaseTimestamp}
       );
       """
    )
    fun insertPurchaseRecord(
        @Param("playerName") playerName: String,
        @Param("goodsKey") goodsKey: String,
        @Param("limitPurchaseKey") limitPurchaseKey: String,
        @Param("goodsInfo") goodsInfo: String,
        @Param("purchaseAmount") purchaseAmount: Int,
        @Param("purchaseTimestamp") purchaseTimestamp: Long
    )

    /**
     * The window is half-open, so with start 1000 and end 2000 a row stamped 1000 counts but one
     * stamped 2000 does not. Inside the script block, &gt; and &lt; stand for > and < in XML.
     */
    @Select(
        """
        <script>
        SELECT
	    IFNULL(SUM(purchase_amount), 0)
	    FROM
        `dragonshop_purchase_record`
	    <where>
	    `limit_purchase_key` = #{limitPurchaseKey}
        AND
        `purchase_timestamp` &gt;= #{start}
        AND
        `purchase_timestamp` &lt; #{end}
        <if test='playerName!=null'>
        AND
        `player_name` = #{playerName}
        </if>
        </where>
        </script>
        """
    )
    /**
     * A null playerName drops the player filter, and IFNULL returns 0 when no rows match.
     */
    fun sumPurchaseRecord(
        @Param("playerName") playerName: String?,
        @Param("limitPurchaseKey") limitPurchaseKey: String,
        @Param("start") start: Long,
        @Param("end") end: Long
    ): Int

}
