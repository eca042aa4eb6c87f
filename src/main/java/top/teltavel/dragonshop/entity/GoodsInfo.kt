/*
 * A snapshot of a goods entry's description, prices, slot, actions and conditions, copied from
 * Goods. It is turned to and from JSON with one shared Moshi adapter, so a purchase record can
 * keep the settings in force at purchase time.
 */
package top.teltavel.dragonshop.entity

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import top.teltavel.dragonshop.config.compose.LimitPurchaseConfig

/**
 * 商品的基础信息<br>
 */
data class GoodsInfo(
    val introduce: String,
    val point: Int,
    val money: Double,
    val sureSlot: Int,
    val stringAction: List<String>,
    val permissionCondition: String,
    val levelCondition: Int,
    val limitPurchase: LimitPurchaseConfig?,
) {

    /**
     * The limit config stays null when the goods has no limit.
     */
    constructor(goods: Goods) : this(
        goods.goodsConfig.introduce.toString(),
        goods.goodsConfig.point,
        goods.goodsConfig.money,
        goods.goodsConfig.sureSlot,
        goods.goodsConfig.stringActions,
        goods.goodsConfig.permissionCondition,
        goods.goodsConfig.levelCondition,
        goods.limitPurchase?.limitPurchaseConfig
    )

    fun toJson(): String {
        return adapter.toJson(this)
    }

    companion object {
        /**
         * Built once with the companion object; KotlinJsonAdapterFactory maps the primary
         * constructor parameters by reflection.
         */
        private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(GoodsInfo::class.java)

        @JvmStatic
        fun fromJson(data: String): GoodsInfo? {
            // Returns null for a JSON null; malformed input makes Moshi throw instead.
            return adapter.fromJson(data)
        }
    }

}
