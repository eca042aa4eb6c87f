/* 替身: WcpeLib 命令管理, 把 @ParentCommand 类的 @ChildCommand 方法注册为 "/父命令 子命令" */
package top.teltavel.wcpelib.common.command.v2;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import org.bukkit.plugin.java.JavaPlugin;

public final class CommandManager {
    public static void registerCommand(KClass<?> commandClass, JavaPlugin plugin) throws ReflectiveOperationException {
        Class<?> type = JvmClassMappingKt.getJavaClass(commandClass);
        Object command = type.getDeclaredConstructor().newInstance();
        Map<String, Method> children = new LinkedHashMap<>();
        for (Method method : type.getMethods()) {
            ChildCommand child = method.getAnnotation(ChildCommand.class);
            if (child != null) children.put(child.value(), method);
        }
        String name = type.getAnnotation(ParentCommand.class).value();
        plugin.getServer().registerCommand(name, (sender, args) -> {
            Method child = args.length == 0 ? null : children.get(args[0]);
            if (child == null) {
                sender.sendMessage("用法: /" + name + " <" + String.join("|", children.keySet()) + ">");
            } else if (!child.getParameterTypes()[0].isInstance(sender)) {
                sender.sendMessage("该命令只能由玩家执行!");
            } else {
                try {
                    child.invoke(command, sender);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
