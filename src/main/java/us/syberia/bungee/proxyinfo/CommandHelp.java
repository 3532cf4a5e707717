/*
 * Answers /ihelp with a fixed list of the three commands the plugin registers when it is enabled;
 * the list is hard-coded, so adding a command means editing these lines by hand.
 */
package us.syberia.bungee.proxyinfo;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class CommandHelp extends Command {

    public CommandHelp() {
        super("ihelp");
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        // Senders that are not players fall through with no reply.
        if (sender instanceof ProxiedPlayer) {
            ProxiedPlayer p = (ProxiedPlayer) sender;
            p.sendMessage("§9tCord §8» §7Listing commands;");
            p.sendMessage("§8§m-----------------------------------");
            p.sendMessage("§8» §a§lCOMMAND LIST");
            p.sendMessage("§8§l⏐ §7/ihelp: §aDisplays this command list");
            p.sendMessage("§8§l⏐ §7/iabout: §aDisplays credits of the plugin");
            p.sendMessage("§8§l⏐ §7/imanager: §aMain command; displays Proxy info");
            p.sendMessage("§8§m-----------------------------------");
        }
    }
}
