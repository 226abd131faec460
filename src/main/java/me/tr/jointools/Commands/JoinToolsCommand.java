/*
 * Sends the command sender a fixed block of colour-coded info lines when invoked under one of
 * three labels, reading the version from the plugin description through the shared Main instance.
 */
package me.tr.jointools.Commands;

import me.tr.jointools.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class JoinToolsCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Any other label sends nothing, yet still returns true, so Bukkit never shows a usage
        // message.
        if (label.equalsIgnoreCase("jointools") || label.equalsIgnoreCase("jtools") || label.equalsIgnoreCase("jt")) {
            sender.sendMessage("§7§m----------§b§l JoinTools §7§m----------");
            sender.sendMessage("§7Best tools for joining the server!");
            sender.sendMessage("§7Author: §bExampleDev");
            sender.sendMessage("§7Version: §b" + Main.getInstance().getDescription().getVersion());
            sender.sendMessage("§7Commands coming soon...");
            sender.sendMessage("§7§m---------------------------");
        }
        return true;
    }
}
