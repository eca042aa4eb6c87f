/*
 * PlaceholderAPI expansion under the DragonShop identifier that answers limitPurchaseTimes
 * placeholders. It asks DragonShop.dataManager for sumToDayPurchaseRecord totals, passing null for
 * the whole server or the requesting player's name.
 */
package top.teltavel.dragonshop

import me.clip.placeholderapi.expansion.PlaceholderExpansion

import org.bukkit.entity.Player

class DragonShopPlaceholderExpansion : PlaceholderExpansion() {
    override fun getIdentifier(): String {
        return "DragonShop"
    }

    override fun getRequiredPlugin(): String {
        return "DragonShop"
    }

    override fun getAuthor(): String {
        return "ExampleDev"
    }

    override fun getVersion(): String {
        return "1.0.0"
    }

    override fun onPlaceholderRequest(player: Player, identifier: String): String {
        /**
         * PAPI格式:
         * 增加 %DragonShop_limitPurchaseTimes_关键字_商品Key% 变量
         * 参数:
         * 关键字=allServer:查询全服商品购买次数
         * 关键字=player:查询角色商品购买次数
         */
        val identifierSplit = identifier.split("_")
        // Splitting on every underscore means only the third segment is the key:
        // limitPurchaseTimes_player_vip_sword looks up "vip". Too few segments throw and are
        // caught below.
        try {
            if (identifierSplit[0] == "limitPurchaseTimes") {
                val type = identifierSplit[1]
                val limitPurchaseKey = identifierSplit[2]
                // Any type other than allServer or player falls through to the empty result.
                when (type) {
                    "allServer" -> {
                        return DragonShop.dataManager.sumToDayPurchaseRecord(null, limitPurchaseKey).toString()
                    }

                    "player" -> {
                        return DragonShop.dataManager.sumToDayPurchaseRecord(player.name, limitPurchaseKey).toString()
                    }
                }
            }
        } catch (_: Exception) {
            // Returns the full placeholder text plus an error note, so misconfigured placeholders
            // are visible in game.
            return "%${this.identifier}_${identifier}%变量配置错误!!!"
        }
        return ""
    }
}
