/*
 * Keeps one ShopConfig per .yml file in the plugin's shop folder, keyed by file name without the
 * extension. reload rebuilds the map, and getShopConfigMap returns a new map, so a later reload
 * does not change what a caller holds.
 */
package top.teltavel.dragonshop.config

import org.bukkit.configuration.file.YamlConfiguration
import top.teltavel.dragonshop.DragonShop

/**
 * 商店配置, Key 为 Shops 文件夹中的文件名 (不含 .yml)
 */
object ShopConfigs {

    private val shopConfigMap = mutableMapOf<String, ShopConfig>()

    fun getShopConfigMap(): Map<String, ShopConfig> {
        return shopConfigMap.toMap()
    }

    fun reload() {
        shopConfigMap.clear()
        // A missing shop folder makes listFiles return null, so the map stays empty after the
        // clear above.
        DragonShop.instance.shopDirFile.listFiles { file -> file.name.endsWith(".yml") }?.forEach { file ->
            val fileName = file.name.removeSuffix(".yml")
            shopConfigMap[fileName] = ShopConfig.load(fileName, YamlConfiguration.loadConfiguration(file))
        }
    }
}
