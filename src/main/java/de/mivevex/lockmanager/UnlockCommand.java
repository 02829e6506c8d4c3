/*
 * Handles /unlock for players with the lockit.unlock permission: a bare "/unlock" queues the
 * player so LockEvents.onUnLock unlocks the next block they right-click; console senders are
 * refused.
 */
package de.mivevex.lockmanager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnlockCommand implements CommandExecutor {
	/**
	 * Players waiting to unlock a block, emptied per player by LockEvents.onUnLock.
	 */
	public static List<Player> unlocker = new ArrayList<>();

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (command.getName().equalsIgnoreCase("unlock")) {
				if(p.hasPermission("lockit.unlock")) {
				// With arguments nothing is sent and the player is not queued.
				if (args.length == 0) {
					unlocker.add(p);
					p.sendMessage(LockIt.prefix+" Click the Block to unlock!");
				}
				}else {
					p.sendMessage(LockIt.prefix+"You don't have the permission to execute that command!");
				}
			}
			

		} else {
			sender.sendMessage(LockIt.prefix+" You can't do this with the Console!");
		}
		
		
		return true;
	}

}
