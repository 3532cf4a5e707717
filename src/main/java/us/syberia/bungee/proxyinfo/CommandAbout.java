/*
 * Answers the /iabout chat command with a fixed block of plugin credits, sent line by line to the
 * player who ran it; the name passed to the super constructor is the command text the proxy
 * matches.
 */
package us.syberia.bungee.proxyinfo;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class CommandAbout extends Command {

    public CommandAbout() {
        super("iabout");
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        // Only players get the reply; any other sender, such as the console, gets no output at
        // all.
        if (sender instanceof ProxiedPlayer) {
            ProxiedPlayer p = (ProxiedPlayer) sender;
            p.sendMessage("§9tCord §8» §7This server is running tProxy.");
            p.sendMessage("§8§m-----------------------------------");
            p.sendMessage("§8» §a§lPLUGIN INFO");
            p.sendMessage("§8§l⏐ §7Version: §a1.0");
            p.sendMessage("§8§l⏐ §7Compatable: §aBungeeCord");
            p.sendMessage("§8§l⏐ §7Website: §aSampleServer.example");
            p.sendMessage("§8§l⏐ §7Made with §a<3§7 by: §aSampleDev");
            p.sendMessage("§8§m-----------------------------------");
        }
    }
}
