/*
 * Builds one Shop per entry of ShopConfigs, keyed by its config file name, the first time this
 * object is used. It rebuilds all of them whenever reload runs.
 */
package top.teltavel.dragonshop.manager

import top.teltavel.dragonshop.DragonShop
import top.teltavel.dragonshop.config.ShopConfigs
import top.teltavel.dragonshop.entity.Shop

object ShopManager {

    private val logger = DragonShop.instance.logger

    private val shopMap = mutableMapOf<String, Shop>()
    /**
     * Returns a copy, so callers can't change the registry and won't see later reloads.
     */
    fun getShopMap(): Map<String, Shop> {
        return shopMap.toMap()
    }

    init {
        reload()
    }

    fun reload() {
        shopMap.clear()
        var amount = 0
        logger.info("start load Shops...")
        ShopConfigs.getShopConfigMap().forEach { (fileName, shopConfig) ->
            shopMap[fileName] = Shop.build(shopConfig)
            amount++
        }
        logger.info("${amount} Shop are build successfully!")
    }

    @JvmStatic
    fun getShop(fileName: String): Shop? = shopMap[fileName]

}
