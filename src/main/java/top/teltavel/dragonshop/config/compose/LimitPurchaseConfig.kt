/*
 * Reads purchase-limit rules from the "limit-purchase" section of a Bukkit configuration into
 * records keyed by child name. Each record holds a server-wide and a per-player amount, each with
 * an optional refresh period. loadMap walks the children and hands each section to load.
 */
package top.teltavel.dragonshop.config.compose

import org.bukkit.configuration.Configuration
import org.bukkit.configuration.ConfigurationSection

import top.teltavel.dragonshop.entity.LimitPurchase

data class LimitPurchaseConfig(
	val key: String,
	val allServerAmount: Int,
	val allServerRefresh: RefreshType?,
	val playerAmount: Int,
	val playerRefresh: RefreshType?,
) {

	fun build(): LimitPurchase {
		return LimitPurchase(this)
	}

	enum class RefreshType(
		val value: String,
	) {
		Day("day"), Week("week"), Month("month");

		override fun toString(): String {
			return value
		}

		companion object {

			@JvmStatic
			fun of(value: String?): RefreshType? = values().find {
				it.value == value
			}

		}

	}

	companion object {

		/**
		 * 加载配置文件
		 */
		@JvmStatic
		fun loadMap(configuration: Configuration): Map<String, LimitPurchaseConfig> {
			val configMap = mutableMapOf<String, LimitPurchaseConfig>()
			val config = configuration.getConfigurationSection("limit-purchase")
			// Only direct children are visited, and keys whose value is not a section are skipped;
			// a missing "limit-purchase" section yields an empty map.
			config?.getKeys(false)?.forEach { key ->
				val limitPurchaseConfig = config.getConfigurationSection(key)?.let { load(key, it) }
				if (limitPurchaseConfig != null) {
					configMap[key] = limitPurchaseConfig
				}
			}
			return configMap
		}

		@JvmStatic
		fun load(
			key: String,
			configuration: ConfigurationSection,
		): LimitPurchaseConfig? {
			// Missing amounts read as 0 through getInt's default.
			return LimitPurchaseConfig(
				key = key,
				allServerAmount = configuration.getInt("all-server-limit.amount"),
				allServerRefresh = RefreshType.of(configuration.getString("all-server-limit.refresh")),
				playerAmount = configuration.getInt("player.amount"),
				playerRefresh = RefreshType.of(configuration.getString("player.refresh")),
			)
		}
	}
}
