/*
 * Builds a shop configuration from YAML by loading the purchase-limit and goods maps, then
 * resolving the enabled goods against that goods map.
 */
package top.teltavel.dragonshop.config

import org.bukkit.configuration.file.YamlConfiguration
import top.teltavel.dragonshop.config.compose.GoodsConfig
import top.teltavel.dragonshop.config.compose.LimitPurchaseConfig

data class ShopConfig(
    val fileName: String,
    val matchGui: String,
    val enableGoods: List<GoodsConfig>,
    val limitPurchaseConfigMap: Map<String, LimitPurchaseConfig>,
    val goodsConfigMap: Map<String, GoodsConfig>,
) {

    companion object {
        @JvmStatic
        fun load(fileName: String, yamlConfiguration: YamlConfiguration): ShopConfig {
            val limitPurchaseConfigMap = LimitPurchaseConfig.loadMap(yamlConfiguration)
            val goodsConfigMap = GoodsConfig.loadMap(yamlConfiguration)
            // Ids with no goods entry are dropped, so YAML order is kept but the list may shrink:
            // ["a","x"] with only "a" defined yields one entry.
            val enableGoods = yamlConfiguration.getStringList("enable-goods").mapNotNull { goodsConfigMap[it] }

            val matchGui = yamlConfiguration.getString("match-gui")
            return ShopConfig(fileName, matchGui, enableGoods, limitPurchaseConfigMap, goodsConfigMap)
        }
    }
}
