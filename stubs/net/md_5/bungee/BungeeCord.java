// A plain stand-in for the BungeeCord proxy program, which no registry serves. It loads plugin jars with the
// API's own PluginManager, reads its settings and permissions from config.yml, and runs commands that
// stand-in players and the console type on standard input. It opens no network port.
package net.md_5.bungee;

import java.io.*;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.logging.Logger;
import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.*;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.*;
import net.md_5.bungee.api.scheduler.TaskScheduler;
import net.md_5.bungee.protocol.ProtocolConstants;
import org.yaml.snakeyaml.Yaml;

public class BungeeCord extends ProxyServer {

    private final Logger logger = Logger.getLogger("BungeeCord");
    private final Map<String, Object> config;
    private final PluginManager pluginManager;
    private final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
    private final CommandSender console = sender(CommandSender.class, "CONSOLE");

    public BungeeCord(File configFile, File pluginsFolder) throws IOException {
        try (InputStream in = new FileInputStream(configFile)) {
            config = new Yaml().load(in);
        }
        ProxyServer.setInstance(this);
        pluginManager = new PluginManager(this);
        pluginManager.detectPlugins(pluginsFolder);
        pluginManager.loadPlugins();
        pluginManager.enablePlugins();
    }

    public static BungeeCord getInstance() { return (BungeeCord) ProxyServer.getInstance(); }

    public static void main(String[] args) throws IOException {
        BungeeCord proxy = new BungeeCord(new File("stubs/config.yml"), new File("target"));
        for (String name : args) {
            proxy.players.put(name, proxy.sender(ProxiedPlayer.class, name));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" /", 2);
            if (words.length == 2) {
                proxy.pluginManager.dispatchCommand(words[0].equals("console") ? proxy.console : proxy.getPlayer(words[0]), words[1]);
            }
        }
        proxy.stop();
    }

    @SuppressWarnings("unchecked")
    private boolean hasPermission(String name, String node) {
        List<String> groups = ((Map<String, List<String>>) config.get("groups")).getOrDefault(name, Collections.emptyList());
        Map<String, List<String>> permissions = (Map<String, List<String>>) config.get("permissions");
        return groups.stream().anyMatch(group -> permissions.getOrDefault(group, Collections.emptyList()).contains(node));
    }

    private <T extends CommandSender> T sender(Class<T> type, String name) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            switch (method.getName()) {
                case "getName": return name;
                case "hasPermission": return hasPermission(name, (String) args[0]);
                // A message is printed to standard output with the sender's name in front, unlike
                // BungeeCord, which sends it to the player's client or logs it for the console.
                case "sendMessage": System.out.println("[" + name + "] " + args[0]);
                default: return null;
            }
        }));
    }

    @Override
    public ProxyConfig getConfig() {
        return (ProxyConfig) Proxy.newProxyInstance(ProxyConfig.class.getClassLoader(), new Class<?>[]{ProxyConfig.class},
                (self, method, args) -> config.get(method.getName().replaceFirst("^(get|is)", "")
                        .replaceAll("(.)([A-Z])", "$1_$2").toLowerCase(Locale.ROOT)));
    }

    @Override
    public String getGameVersion() {
        List<String> versions = ProtocolConstants.SUPPORTED_VERSIONS;
        return versions.get(0) + "-" + versions.get(versions.size() - 1);
    }

    @Override
    public int getProtocolVersion() {
        List<Integer> ids = ProtocolConstants.SUPPORTED_VERSION_IDS;
        return ids.get(ids.size() - 1);
    }

    /**
     * Only calls onDisable on each plugin, unlike BungeeCord, which also closes its listeners and
     * disconnects players when it stops.
     */
    @Override
    public void stop() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            plugin.onDisable();
        }
    }

    @Override public String getName() { return "BungeeCord"; }
    @Override public String getVersion() { return "stand-in"; }
    @Override public int getOnlineCount() { return players.size(); }
    @Override public Collection<ProxiedPlayer> getPlayers() { return players.values(); }
    @Override public ProxiedPlayer getPlayer(String name) { return players.get(name); }
    @Override public PluginManager getPluginManager() { return pluginManager; }
    @Override public Logger getLogger() { return logger; }
    @Override public CommandSender getConsole() { return console; }
    @Override public Collection<String> getDisabledCommands() { return Collections.emptySet(); }
    /**
     * Returns the key unchanged, whereas BungeeCord looks up the translated message and formats it
     * with the arguments.
     */
    @Override public String getTranslation(String name, Object... args) { return name; }
    /**
     * Always null here, whereas BungeeCord finds the online player with that UUID.
     */
    @Override public ProxiedPlayer getPlayer(UUID uuid) { return null; }
    @Override public Map<String, ServerInfo> getServers() { return null; }
    @Override public ServerInfo getServerInfo(String name) { return null; }
    @Override public ConfigurationAdapter getConfigurationAdapter() { return null; }
    @Override public void setConfigurationAdapter(ConfigurationAdapter adapter) { }
    @Override public ReconnectHandler getReconnectHandler() { return null; }
    @Override public void setReconnectHandler(ReconnectHandler handler) { }
    @Override public void stop(String reason) { stop(); }
    @Override public void registerChannel(String channel) { }
    @Override public void unregisterChannel(String channel) { }
    @Override public Collection<String> getChannels() { return null; }
    @Override public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
    @Override public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return null; }
    @Override public File getPluginsFolder() { return null; }
    @Override public TaskScheduler getScheduler() { return null; }
    /**
     * Broadcasts do nothing here, whereas BungeeCord sends the message to every online player.
     */
    @Override public void broadcast(String message) { }
    @Override public void broadcast(BaseComponent... message) { }
    @Override public void broadcast(BaseComponent message) { }
    @Override public Collection<ProxiedPlayer> matchPlayer(String match) { return null; }
    @Override public Title createTitle() { return null; }
    @Override public Unsafe unsafe() { return null; }
}
