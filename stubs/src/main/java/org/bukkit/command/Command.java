// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit.command;

/** A command declared in a plugin.yml. */
public class Command {

    private final String name;
    private CommandExecutor executor;

    public Command(String name) {
        this.name = name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** When the executor returns false the sender is shown the usage, as the server does. */
    public void execute(CommandSender sender, String[] args) {
        if (!executor.onCommand(sender, this, name, args))
            sender.sendMessage("/" + name);
    }
}
