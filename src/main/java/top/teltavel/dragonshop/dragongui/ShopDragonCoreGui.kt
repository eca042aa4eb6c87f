/*
 * Fills the shop screen for one player. It clears earlier composes and functions, then sends each
 * enabled goods item's settings as indexed placeholders and puts its item into a client slot. It
 * then adds a purchase handler and the shared open handlers, and only after that opens the GUI.
 * Each instance is bound to one Shop, and its GUI file comes from that shop's matchGui setting.
 */
package top.teltavel.dragonshop.dragongui

import eos.moe.dragoncore.network.PacketSender

import org.bukkit.entity.Player

import top.teltavel.dragoncoregui.compose.DragonCoreComposeAction
import top.teltavel.dragoncoregui.compose.DragonCoreEmptyCompose
import top.teltavel.dragonshop.DragonShop
import top.teltavel.dragonshop.entity.Shop

/**
 * ShopDragonCoreGui，负责处理商店界面
 *
 * @property shop 商店
 */
class ShopDragonCoreGui(private val shop: Shop) : AbstractDragonShopGui(
    "DragonShop/DragonCoreGui/",
    shop.shopConfig.matchGui
) {

    /**
     * 将 [player] 的gui切换为商店 并下发数据
     * *注意* 这个方法由 [DragonShopGuiManager] 调用
     *
     * @param player 要下发数据的玩家
     */
    fun openShop(player: Player) {
        val shopKey = shop.shopConfig.fileName

        clearCompose(player)
        clearFunction(player)
        // Keys carry the goods' position in enableGoods, so the third enabled goods yields
        // goods_money_get_2; goods_size tells the client how many indices exist.
        val map = mutableMapOf<String, Any>()
        map["shop_key"] = shopKey
        map["goods_size"] = shop.enableGoods.size.toString()

        shop.enableGoods.forEachIndexed { index, goods ->
            map["goods_key_get_$index"] = goods.goodsConfig.key
            val goodsConfig = goods.goodsConfig
            map["goods_texts_get_$index"] = goodsConfig.texts
            map["goods_scale_get_$index"] = goodsConfig.scale
            map["goods_width_get_$index"] = goodsConfig.width
            map["goods_height_get_$index"] = goodsConfig.height
            map["goods_texture_get_$index"] = goodsConfig.texture
            map["goods_textureHovered_get_$index"] = goodsConfig.textureHovered
            map["goods_introduce_get_$index"] = goodsConfig.introduce.joinToString("\n")
            map["goods_money_get_$index"] = goodsConfig.money.toString()
            map["goods_point_get_$index"] = goodsConfig.point.toString()
            // Each extra currency gets its own key, so a currency named coin at index 0 becomes
            // goods_otherCurrency_coin_get_0.
            goodsConfig.otherCurrencyMap.forEach { (key, value) ->
                map["goods_otherCurrency_${key}_get_$index"] = "$value"
            }
            val item = DragonShop.itemManagerAdapter.getItem(player, goods.goodsConfig.itemKey)
            PacketSender.putClientSlotItem(player, "goods_itemKey_get_$index", item)
        }

        val purchaseCompose = DragonCoreEmptyCompose("Purchase")
        val args = listOf(
            "\u65b9\u6cd5.\u53d6\u7ec4\u4ef6\u503c(\u65b9\u6cd5.\u53d6\u7ec4\u4ef6('SelectGoods'),'key')",
            "\u65b9\u6cd5.\u53d6\u7ec4\u4ef6\u503c(\u65b9\u6cd5.\u53d6\u7ec4\u4ef6('Input'),'text')"
        )
        // json[0] is the selected goods key and json[1] is the typed amount, in the order of args.
        purchaseCompose.addActionCallBack(DragonCoreComposeAction.CLICK, args) { json, clickPlayer ->
            if (json[0].isEmpty()) {
                clickPlayer.sendMessage(DragonShop.messageManager.getMessage("please-select-goods"))
                return@addActionCallBack
            }
            if (json[1].isEmpty()) {
                clickPlayer.sendMessage(DragonShop.messageManager.getMessage("please-input-amount"))
                return@addActionCallBack
            }
            // Strips everything except digits, signs and dots before parsing, so "x12" becomes 12.
            // A result such as "1.5" fails toIntOrNull, and the click is ignored.
            val repString = """[^-0-9+.]""".toRegex().replace(json[1], "")
            val goods = shop.goodsMap[json[0]] ?: return@addActionCallBack
            val amount = repString.toIntOrNull() ?: return@addActionCallBack
            goods.purchase(player, amount)
        }
        addCompose(player, purchaseCompose)
        buildOpenCompose()


        sendPlaceholder(arrayOf(player), map)
        openGui(player)
    }

}
