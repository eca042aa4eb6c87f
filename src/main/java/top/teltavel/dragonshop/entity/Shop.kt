/*
 * Builds a shop from its config. Every configured goods becomes a Goods with its limit and is
 * keyed in goodsMap, and enableGoods lists the goods to show in the config's order.
 */
package top.teltavel.dragonshop.entity

import top.teltavel.dragonshop.config.ShopConfig

/**
 * 商店<br>
 *
 */
data class Shop(
    val shopConfig: ShopConfig,
    //需要显示的商品
    val enableGoods: List<Goods>,
    //所有商品
    val goodsMap: Map<String, Goods>
) {

    companion object {
        @JvmStatic
        fun build(shopConfig: ShopConfig): Shop {
            val limitMap = shopConfig.limitPurchaseConfigMap
            val goodsMap = mutableMapOf<String, Goods>()
            shopConfig.goodsConfigMap.forEach {
                val goodsKey = it.key
                val goodsConfig = it.value
                val limitKey = goodsConfig.limitPurchaseKey
                // An unknown or absent limit key gives null, so that goods has no limit.
                val limitPurchase = limitMap[limitKey]?.build()
                goodsMap[goodsKey] = Goods(goodsConfig, limitPurchase)
            }
            //需要显示的商品
            val enableGoods = shopConfig.enableGoods.mapNotNull {
                // Entries whose key matches no configured goods are dropped without error.
                goodsMap[it.key]
            }
            //创建商店
            return Shop(shopConfig, enableGoods, goodsMap)
        }
    }
}
