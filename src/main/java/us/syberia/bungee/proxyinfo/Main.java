/*
 * Serves as the plugin entry point: on enable it registers the three command handlers with the
 * proxy's plugin manager, and on both enable and disable it prints status lines to standard
 * output. The handlers are registered with this plugin instance as their owner.
 */
package us.syberia.bungee.proxyinfo;

import net.md_5.bungee.api.plugin.Plugin;

public class Main extends Plugin {

    @Override
    public void onEnable() {
        // Registration happens before any logging, so the log lines below report what has already
        // been done rather than driving it.
        getProxy().getPluginManager().registerCommand(this, new CommandProxyInfo());
        getProxy().getPluginManager().registerCommand(this, new CommandAbout());
        getProxy().getPluginManager().registerCommand(this, new CommandHelp());
        // Logging info
        System.out.println("tProxy [Status] - Beginning initialization...");
        System.out.println("tProxy - Registering commands:");
        System.out.println(" (- Registered: /imanager");
        System.out.println(" (- Registered: /iabout");
        System.out.println(" (- Registered: /ihelp");
        System.out.println("tProxy - Set plugin state to: Live");
        System.out.println("tProxy - Enabled tProxy v1 made with <3 by SampleDev");
    }

    @Override
    public void onDisable() {
        // Logging info
        System.out.println("tProxy [Status] - Beginning shutdown...");
        System.out.println("tProxy - Unregistering commands... ");
        System.out.println(" (- Unregistered: /imanager");
        System.out.println(" (- Unregistered: /iabout");
        System.out.println(" (- Unregistered: /ihelp");
        System.out.println("tProxy - Set plugin state to: Dead");
        System.out.println("tProxy - Disabled tProxy v1 made with <3 by SampleDev");
    }
}
