/* 替身: DragonCoreGui 组件回调; args 为客户端求值后发回的表达式, 缺少的值为空字符串 */
package top.teltavel.dragoncoregui.compose;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.bukkit.entity.Player;

public class DragonCoreEmptyCompose {
    private final String name;
    private final Map<DragonCoreComposeAction, List<String>> args = new EnumMap<>(DragonCoreComposeAction.class);
    private final Map<DragonCoreComposeAction, BiConsumer<List<String>, Player>> callBacks =
            new EnumMap<>(DragonCoreComposeAction.class);

    public DragonCoreEmptyCompose(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addActionCallBack(DragonCoreComposeAction action, BiConsumer<List<String>, Player> callBack) {
        addActionCallBack(action, List.of(), callBack);
    }

    public void addActionCallBack(DragonCoreComposeAction action, List<String> args,
                                  BiConsumer<List<String>, Player> callBack) {
        this.args.put(action, args);
        callBacks.put(action, callBack);
    }

    public void call(DragonCoreComposeAction action, List<String> values, Player player) {
        BiConsumer<List<String>, Player> callBack = callBacks.get(action);
        if (callBack == null) return;
        List<String> padded = new ArrayList<>(values);
        while (padded.size() < args.get(action).size()) padded.add("");
        callBack.accept(padded, player);
    }
}
