/*
 * 替身: Bukkit 服务端 (宿主程序), 不是 Bukkit 的代码.
 * 在服务器文件夹中运行 (缺少的文件从 stubs/server-template 复制), 启用替身插件后按 plugin.yml 加载 DragonShop,
 * 然后逐行执行控制台输入: "/命令" 由控制台执行, "Steve: /命令" 由玩家执行,
 * "Steve: click <组件> [值...]" 为玩家的 DragonCore 客户端点击, "Steve: papi <文本>" 解析变量, "stop" 关闭.
 * 设置 (环境变量): WCPELIB_MYSQL_URL/USER/PASSWORD, WCPELIB_REDIS_URL, STANDIN_DISABLED_PLUGINS (逗号分隔).
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import cn.hamster3.currency.api.CurrencyAPI;
import me.clip.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.economy.Economy;
import org.black_ixx.playerpoints.PlayerPointsAPI;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;
import pers.neige.neigeitems.manager.ItemManager;
import top.teltavel.dragoncoregui.gui.AbstractDragonCoreGui;
import top.teltavel.wcpelib.common.WcpeLibCommon;

public class Server implements PluginManager, BukkitScheduler {
    private static final List<String> STAND_IN_PLUGINS =
            List.of("WcpeLib", "DragonCore", "PlaceholderAPI", "Vault", "PlayerPoints", "HamsterCurrency", "NeigeItems");

    private final File folder;
    private final Map<String, String> settings;
    private final PrintStream out;
    private final Set<String> enabledPlugins = new LinkedHashSet<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<String, BiConsumer<CommandSender, String[]>> commands = new HashMap<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private YamlConfiguration playerFile;
    private String loadingPluginName;
    private boolean stopped;
    private final CommandSender console = new CommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public void sendMessage(String message) {
            print("[消息 -> CONSOLE] " + message);
        }
    };

    public Server(File folder, Map<String, String> settings, PrintStream out) {
        this.folder = folder;
        this.settings = settings;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 0 ? args[0] : "server"), System.getenv(), System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (!server.stopped && (line = in.readLine()) != null && !line.trim().equals("stop")) server.run(line);
        server.shutdown();
        System.exit(0);
    }

    public void start() throws Exception {
        Bukkit.server = this;
        Path template = Path.of(settings.getOrDefault("STANDIN_TEMPLATE", "stubs/server-template"));
        try (Stream<Path> files = Files.walk(template)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Path target = folder.toPath().resolve(template.relativize(file).toString());
                if (Files.notExists(target)) {
                    Files.createDirectories(target.getParent());
                    Files.copy(file, target);
                }
            }
        }
        playerFile = YamlConfiguration.loadConfiguration(new File(folder, "players.yml"));
        for (String name : playerFile.getKeys(false)) {
            players.put(name, new Player(name, playerFile.getInt(name + ".level"),
                    playerFile.getStringList(name + ".permissions"), playerFile.getInt(name + ".filled-slots")));
        }
        List<String> disabled = Arrays.asList(settings.getOrDefault("STANDIN_DISABLED_PLUGINS", "").split(","));
        for (String name : STAND_IN_PLUGINS) {
            if (disabled.contains(name)) continue;
            switch (name) {
                case "WcpeLib" -> WcpeLibCommon.enable(settings);
                case "Vault" -> services.put(Economy.class, new Economy(playerFile));
                case "PlayerPoints" -> services.put(PlayerPointsAPI.class, new PlayerPointsAPI(this));
                case "HamsterCurrency" -> CurrencyAPI.load(this);
                case "NeigeItems" -> ItemManager.load(this);
                default -> {
                }
            }
            enabledPlugins.add(name);
            print("[Server] 已启用替身插件 " + name);
        }
        List<JavaPlugin> plugins = new ArrayList<>();
        ClassLoader loader = Server.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
            Map<String, Object> description;
            try (var in = url.openStream()) {
                description = new Yaml().load(in);
            }
            loadingPluginName = String.valueOf(description.get("name"));
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main")))
                    .getDeclaredConstructor().newInstance();
            plugin.onLoad();
            plugins.add(plugin);
        }
        for (JavaPlugin plugin : plugins) {
            if (stopped) break;
            enabledPlugins.add(plugin.getName());
            plugin.onEnable();
            print("[Server] 已启用插件 " + plugin.getName());
        }
        runTasks();
    }

    /** 执行一行控制台输入, 然后执行已调度的任务 */
    public void run(String line) {
        line = line.trim();
        CommandSender sender = console;
        int colon = line.indexOf(": ");
        if (!line.startsWith("/") && colon > 0) {
            sender = players.get(line.substring(0, colon));
            if (sender == null) {
                print("[Server] 没有玩家 " + line.substring(0, colon));
                return;
            }
            line = line.substring(colon + 2).trim();
        }
        if (line.startsWith("/")) {
            dispatchCommand(sender, line.substring(1));
        } else if (sender instanceof Player player && line.startsWith("click ")) {
            List<String> words = Arrays.asList(line.substring(6).trim().split(" +"));
            AbstractDragonCoreGui.click(player, words.get(0), words.subList(1, words.size()));
        } else if (sender instanceof Player player && line.startsWith("papi ")) {
            print("[PlaceholderAPI -> " + player.getName() + "] " + PlaceholderAPI.setPlaceholders(player, line.substring(5)));
        } else if (!line.isEmpty()) {
            print("[Server] 无法识别的输入: " + line);
        }
        runTasks();
    }

    private void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    public void print(String line) {
        out.println(line);
    }

    public void shutdown() {
        if (stopped) return;
        stopped = true;
        print("[Server] 服务器关闭");
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isPluginEnabled(String name) {
        return enabledPlugins.contains(name);
    }

    /**
     * The plugin argument is ignored, and no BukkitTask is returned. The task runs when the
     * current start-up or console line finishes, not on the next server tick as in Bukkit.
     */
    public void runTask(Plugin plugin, Runnable task) {
        tasks.add(task);
    }

    public void registerCommand(String name, BiConsumer<CommandSender, String[]> executor) {
        commands.put(name.toLowerCase(), executor);
    }

    /**
     * An unknown command is skipped without any message or result, whereas Bukkit's
     * dispatchCommand returns false for it.
     */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        print("[命令] " + sender.getName() + ": /" + commandLine);
        String[] words = commandLine.trim().split(" +");
        BiConsumer<CommandSender, String[]> executor = commands.get(words[0].toLowerCase());
        if (executor != null) executor.accept(sender, Arrays.copyOfRange(words, 1, words.length));
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }

    public String getLoadingPluginName() {
        return loadingPluginName;
    }

    public File getFolder() {
        return folder;
    }

    public File getPluginsFolder() {
        return new File(folder, "plugins");
    }

    public YamlConfiguration getPlayerFile() {
        return playerFile;
    }

    public Collection<Player> getPlayers() {
        return players.values();
    }

    public Player getPlayer(UUID uuid) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }
}
