/*
 * Answers /imanager by reading live values from the running proxy instance and its loaded
 * configuration, then sending them to a permitted player as two labelled sections. Nothing is
 * cached: each run queries the proxy again, so the counts and settings shown reflect the moment of
 * the call.
 */
package us.syberia.bungee.proxyinfo;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class CommandProxyInfo extends Command {

    public CommandProxyInfo() {
        super("imanager");
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (sender instanceof ProxiedPlayer) {
            ProxiedPlayer p = (ProxiedPlayer) sender;
            // Players lacking this permission node get no message at all rather than a refusal, so
            // a command that seems to do nothing usually means the node is missing.
            if (p.hasPermission("tcord.admin.proxyinfo")) {
                p.sendMessage("§9tCord §8» §7Retrieving instance info...");
                p.sendMessage("§8§m-----------------------------------");
                p.sendMessage("§8» §a§lINSTANCE DATA");
                p.sendMessage("§8§l⏐ §7Version: §a" + BungeeCord.getInstance().getVersion());
                p.sendMessage("§8§l⏐ §7Proxy Codename: §a" + BungeeCord.getInstance().getName());
                p.sendMessage("§8§l⏐ §7Game Version: §a" + BungeeCord.getInstance().getGameVersion());
                p.sendMessage("§8§l⏐ §7Protocol Version: §a" + BungeeCord.getInstance().getProtocolVersion());
                // Counts players connected to the whole proxy, not just the sender's backend
                // server.
                p.sendMessage("§8§l⏐ §7Total Players: §a" + BungeeCord.getInstance().getOnlineCount());
                // This status text is constant and checks nothing; the command can only run while
                // the proxy is up to handle it.
                p.sendMessage("§8§l⏐ §7Status: §aLive (Running)");
                p.sendMessage("§8§l⏐");
                p.sendMessage("§8» §a§lINSTANCE SETTINGS");
                p.sendMessage("§8§l⏐ §7Player Limit: §a" + BungeeCord.getInstance().getConfig().getPlayerLimit());
                p.sendMessage("§8§l⏐ §7Throttle Time: §a" + BungeeCord.getInstance().getConfig().getThrottle() + "ms");
                p.sendMessage("§8§l⏐ §7Online Mode: §a" + BungeeCord.getInstance().getConfig().isOnlineMode());
                p.sendMessage("§8§l⏐ §7IP Forward: §a" + BungeeCord.getInstance().getConfig().isIpForward());
                p.sendMessage("§8§l⏐ §7Log Commands: §a" + BungeeCord.getInstance().getConfig().isLogCommands());
                p.sendMessage("§8§m-----------------------------------");
            }
        }
    }
}
