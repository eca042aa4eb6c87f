/*
 * Turns the "goods" section of a Bukkit configuration into immutable GoodsConfig records, keyed by
 * each child section's name. loadMap visits each direct child of "goods" and passes it to load,
 * which either builds a record or returns null to reject it. Only the records that are built go
 * into the returned map. Prices in other currencies are collected into their own map, next to the
 * point and money prices.
 */
package top.teltavel.dragonshop.config.compose

import org.bukkit.configuration.Configuration
import org.bukkit.configuration.ConfigurationSection

/**
 * The fields mirror the keys that load reads, and width, height and scale are kept as the raw
 * strings from the config.
 */
data class GoodsConfig(val key:String,
                       val texts: String,
                       val scale: String,
                       val introduce:List<String>,
                       val width: String,
                       val height: String,
                       val texture: String,
                       val textureHovered: String,
                       val itemKey: String,
                       val point: Int,
                       val money: Double,
                       val sureSlot: Int,
                       val otherCurrencyMap: Map<String,Double>,
                       val stringActions: List<String>,
                       val permissionCondition: String,
                       val levelCondition: Int,
                       val limitPurchaseKey: String,
) {

    companion object{
        @JvmStatic
        fun loadMap(configuration: Configuration): Map<String, GoodsConfig> {
            val configMap = mutableMapOf<String,GoodsConfig>()
            // If there is no "goods" section, the result is an empty map, and children that are
            // not sections are skipped without notice.
            configuration.getConfigurationSection("goods")?.let { config ->
                config.getKeys(false).forEach { key ->
                    config.getConfigurationSection(key)?.let { keySection ->
                        load(key, keySection)?.let {
                            // getKeys(false) returns only direct child names, so each key is
                            // stored at most once.
                            configMap[key] = it
                        }
                    }
                }
            }

            return configMap
        }

        @JvmStatic
        fun load(key: String, configuration: ConfigurationSection): GoodsConfig? {
            val otherCurrencyMap = mutableMapOf<String,Double>()
            configuration.getConfigurationSection("other-currency")?.let { otherCurrencyConfig ->
                otherCurrencyConfig.getKeys(false).forEach {
                    // currencies with a zero price are left out
                    if (otherCurrencyConfig.getDouble(it) == 0.0){
                        return@forEach
                    }
                    // For example, other-currency {gems: 5, tokens: 0} becomes {gems=5.0}, and a
                    // value that is not a number reads as 0.0 and is dropped too.
                    otherCurrencyMap[it] = otherCurrencyConfig.getDouble(it)
                }
            }
            // Missing keys read as 0 and 0.0, so an entry priced only in gems 5 still returns null
            // at the check below.
            val point = configuration.getInt("point")
            val money = configuration.getDouble("money")
            // goods with neither a point nor a money price are not loaded
            if (point == 0 && money == 0.0){
                return null
            }
            // When absent, the label and condition strings default to empty, the level to 0, and
            // introduce and string-action to empty lists.
            return GoodsConfig(key = key,
                texts = configuration.getString("title-label.texts", ""),
                scale = configuration.getString("title-label.scale", ""),
                introduce = configuration.getStringList("introduce"),
                width = configuration.getString("width"),
                height = configuration.getString("height"),
                texture = configuration.getString("texture"),
                textureHovered = configuration.getString("texture-hovered"),
                itemKey = configuration.getString("item-key"),
                point = point,
                money = money,
                sureSlot = configuration.getInt("sure-slot"),
                otherCurrencyMap = otherCurrencyMap,
                stringActions = configuration.getStringList("string-action"),
                permissionCondition = configuration.getString("condition.permission", ""),
                levelCondition = configuration.getInt("condition.level", 0),
                limitPurchaseKey = configuration.getString("limit-purchase-key", ""),
            )
        }
    }
}
