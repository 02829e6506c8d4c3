/*
 * Handles /lock for players with the lockit.lock permission: a bare "/lock" adds the player to the
 * shared pending list, and LockEvents then locks the next block they right-click; console senders
 * are refused.
 */
package de.mivevex.lockmanager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LockCommand implements CommandExecutor{
	/**
	 * Players waiting to lock a block; LockEvents.onLock removes an entry after the player's next
	 * block right-click, whatever the result.
	 */
	public static List<Player> locker= new ArrayList<>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p=(Player)sender;
			if(command.getName().equalsIgnoreCase("lock")) {
				if(p.hasPermission("lockit.lock")) {
				if(args.length==0) {
					locker.add(p);
					p.sendMessage(LockIt.prefix+" Click the Block to lock.");
				}else {
					// Any argument only echoes the usage and does not queue the player.
					p.sendMessage(LockIt.prefix+"/lock");
				}}else {
					p.sendMessage(LockIt.prefix+"You don't have the permission to execute this command!");
				}
			}
		}else {
			sender.sendMessage(LockIt.prefix+" You can't do this with the Console!");
		}
		
		
		
		
		return true;
	}

}
