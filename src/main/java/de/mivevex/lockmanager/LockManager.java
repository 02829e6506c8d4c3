/*
 * Stores locks as one YAML file per player under plugins/<plugin name>/users/<uuid>.yml, whose
 * "Locked" key lists the string form of each locked block's location. An instance is bound to one
 * player and loads that file once in the constructor; lock and unlock edit the list, set it back
 * and save at once. Checks against other players rescan and reload every other file in the users
 * folder on each call.
 */
package de.mivevex.lockmanager;

import de.mivevex.lockmanager.exceptions.AlreadyLockedByYouException;
import de.mivevex.lockmanager.exceptions.BlockLockedByOtherUserException;
import de.mivevex.lockmanager.exceptions.BlockNotLockableException;
import de.mivevex.lockmanager.exceptions.BlockNotLockedException;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class LockManager {
	public Player p;
	public File file;
	public FileConfiguration cfg;
	public LockManager(Player p) {
		this.p=p;
		// A missing file loads as an empty configuration, so a player with no locks gets an empty
		// list; the file is first written on save.
		file= new File("plugins/"+LockIt.getInstance().getDescription().getName()+"/users",p.getUniqueId().toString()+".yml");
		cfg=YamlConfiguration.loadConfiguration(file);
	}
	public List<String> getLockedBlocks(){
		return cfg.getStringList("Locked");
	}
	/**
	 * Checks run in the order lockable, other owner, own lock, so a non-lockable block reports
	 * BlockNotLockableException even if someone listed it. Save failures surface as
	 * UncheckedIOException.
	 */
	public void lockBlock(Block b) throws BlockNotLockableException, AlreadyLockedByYouException, BlockLockedByOtherUserException{
		if(isLockable(b)) {
			if(!isLockedbyOther(b)) {
				if(!isLocked(b)) {
				List<String> locked=getLockedBlocks();
				locked.add(b.getLocation().toString());
				cfg.set("Locked", locked);
				try {
					cfg.save(file);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
				}else {
					throw new AlreadyLockedByYouException("Block is already locked by you");
				}
			}else {
				throw new BlockLockedByOtherUserException("Block is already locked by an other user");
			}
		}else {
			throw new BlockNotLockableException("Block not Lockable");
		}
	}
	
	public void unLockBlock(Block b) throws BlockLockedByOtherUserException, BlockNotLockedException{
		
		if(!isLockedbyOther(b)) {
			if(isLocked(b)) {
				List<String> locked=getLockedBlocks();
				// Removal needs the exact string lockBlock stored; the same block in the same
				// world yields the same location string.
				locked.remove(b.getLocation().toString());
				cfg.set("Locked", locked);
				try {
					cfg.save(file);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}else {
				throw new BlockNotLockedException("Block not locked");
			}
			}else {
				throw new BlockLockedByOtherUserException("Block is already locked by an other user");
			}
		
		
	}
	public boolean isLockable(Block b) {
		// Compares the block's material name with the plugin config list at LockIt.lockable; e.g.
		// a list containing CHEST makes every chest lockable.
		if(LockIt.getInstance().getConfig().getStringList("LockIt.lockable").contains(b.getType().toString())) {
			return true;
		}else {
			return false;
		}
	}
	public boolean isLocked(Block b) {
		if(cfg.getStringList("Locked").contains(b.getLocation().toString())) {
			return true;
		}else {
			return false;
		}
	}
	// Checks the lock files of all other players for this block.
	public boolean isLockedbyOther(Block b) {
		try {
		// listFiles returns null while the users folder does not exist; the loop then throws
		// NullPointerException, which is caught below and read as not locked.
		for(File otherFile : new File("plugins/"+LockIt.getInstance().getDescription().getName()+"/users/").listFiles()) {
			if(otherFile==null) {
				return false;
			}else {
				// The player's own file is skipped so their own locks are not counted as
				// another's.
				if(!otherFile.equals(file)) {
					FileConfiguration cf= YamlConfiguration.loadConfiguration(otherFile);
					if(cf.getStringList("Locked").contains(b.getLocation().toString())) {
						return true;
					}
				}
			}
		}
		}catch (NullPointerException e) {
			return false;
		}
		return false;
	}
	
}
