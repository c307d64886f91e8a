// Stand-in for a plug-in's command: runs while the plug-in is enabled.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
	private final String usage;
	private final JavaPlugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, JavaPlugin plugin) {
		super(name);
		this.usage = usage;
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		// A disabled plug-in gets a printed line here; Bukkit throws a CommandException.
		if (!plugin.isEnabled()) {
			System.out.println("Cannot run /" + label + ": " + plugin.getDescription().getName() + " is disabled");
		} else if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}
