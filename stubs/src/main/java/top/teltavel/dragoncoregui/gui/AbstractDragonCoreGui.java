/*
 * 替身: DragonCoreGui 界面. 模板为 plugins/<path><fileName>.yml, 打开时下发给 DragonCore 客户端;
 * 记录每个玩家打开的界面, 客户端点击模板中的组件时调用其回调 (先玩家自己的组件, 再公共组件).
 */
package top.teltavel.dragoncoregui.gui;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import eos.moe.dragoncore.network.PacketSender;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import top.teltavel.dragoncoregui.compose.DragonCoreComposeAction;
import top.teltavel.dragoncoregui.compose.DragonCoreEmptyCompose;

public abstract class AbstractDragonCoreGui {
    private static final Map<String, AbstractDragonCoreGui> OPEN_GUIS = new HashMap<>();
    private final String path;
    private final String fileName;
    private YamlConfiguration yaml;
    private final Map<String, DragonCoreEmptyCompose> composes = new HashMap<>();
    private final Map<String, Map<String, DragonCoreEmptyCompose>> playerComposes = new HashMap<>();

    protected AbstractDragonCoreGui(String path, String fileName) {
        this.path = path;
        this.fileName = fileName;
        reload();
    }

    public void reload() {
        yaml = YamlConfiguration.loadConfiguration(new File(Bukkit.getServer().getPluginsFolder(), path + fileName + ".yml"));
    }

    public void openGui(Player player) {
        PacketSender.sendYaml(player, fileName, yaml);
        PacketSender.sendOpenGui(player, fileName);
        OPEN_GUIS.put(player.getName(), this);
    }

    public void clearCompose(Player player) {
        playerComposes.remove(player.getName());
    }

    /** 替身中玩家的组件回调即其组件, 与 clearCompose 相同 */
    public void clearFunction(Player player) {
        clearCompose(player);
    }

    public void addCompose(DragonCoreEmptyCompose compose) {
        composes.put(compose.getName(), compose);
    }

    public void addCompose(Player player, DragonCoreEmptyCompose compose) {
        playerComposes.computeIfAbsent(player.getName(), name -> new HashMap<>()).put(compose.getName(), compose);
    }

    public void sendPlaceholder(Player[] players, Map<String, Object> placeholders) {
        for (Player player : players) PacketSender.sendSyncPlaceholder(player, placeholders);
    }

    /** 玩家的客户端点击其打开的界面中的组件 */
    public static void click(Player player, String composeName, List<String> values) {
        AbstractDragonCoreGui gui = OPEN_GUIS.get(player.getName());
        if (gui == null || !gui.yaml.getKeys(false).contains(composeName)) {
            Bukkit.getServer().print("[DragonCore] " + player.getName() + " 打开的界面中没有组件 " + composeName);
            return;
        }
        DragonCoreEmptyCompose compose = gui.playerComposes.getOrDefault(player.getName(), Map.of())
                .getOrDefault(composeName, gui.composes.get(composeName));
        if (compose != null) compose.call(DragonCoreComposeAction.CLICK, values, player);
    }
}
