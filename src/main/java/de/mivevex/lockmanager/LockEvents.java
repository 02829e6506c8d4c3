/*
 * Bukkit listener that enforces and applies block locks. Each handler builds a LockManager for the
 * acting player, which loads that player's lock file. Right-clicks and breaks on blocks listed in
 * another player's file are cancelled, and breaking one's own locked block drops its lock. Players
 * in the pending lock or unlock lists have their next block right-click cancelled and turned into
 * a lock or unlock attempt, and are taken off the list whether it succeeds or fails.
 */
package de.mivevex.lockmanager;

import de.mivevex.lockmanager.exceptions.AlreadyLockedByYouException;
import de.mivevex.lockmanager.exceptions.BlockLockedByOtherUserException;
import de.mivevex.lockmanager.exceptions.BlockNotLockableException;
import de.mivevex.lockmanager.exceptions.BlockNotLockedException;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class LockEvents implements Listener {

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		LockManager lm = new LockManager(e.getPlayer());
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// The own-file check comes first, so a block in the player's own file is never blocked
			// here, even if another file also lists it.
			if (!lm.isLocked(e.getClickedBlock())) {
				if (lm.isLockedbyOther(e.getClickedBlock())) {
					e.setCancelled(true);
					e.getPlayer().sendMessage("§cBlock locked by other user!");
				}
			}
		}
	}

	@EventHandler
	public void onBreak(BlockBreakEvent e) throws BlockLockedByOtherUserException, BlockNotLockedException {
		LockManager lm = new LockManager(e.getPlayer());
		// A block in another player's file stays unbreakable even if this player also lists it;
		// otherwise the player's own entry is removed so no lock outlives the block.
		if (lm.isLockedbyOther(e.getBlock())) {
			e.setCancelled(true);
			e.getPlayer().sendMessage("§cBlock locked by other user!");
		} else {
			if (lm.isLocked(e.getBlock())) {
				// Both conditions were just checked, so neither declared exception arises from
				// this call.
				lm.unLockBlock(e.getBlock());
			}
		}
	}

	@EventHandler
	public void onLock(PlayerInteractEvent e) {
		if (LockCommand.locker.contains(e.getPlayer())) {
			if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				LockManager lock = new LockManager(e.getPlayer());

				// Cancelling keeps the click from also using the block, e.g. opening a chest,
				// while it is locked.
				e.setCancelled(true);

				try {
					lock.lockBlock(e.getClickedBlock());
					e.getPlayer().sendMessage(LockIt.prefix+"§aBlock succesfully locked!");
					// Removing the player in every branch makes lock mode last for exactly one
					// block click.
					LockCommand.locker.remove(e.getPlayer());
				}  catch (BlockNotLockableException e1) {
					e.getPlayer().sendMessage(LockIt.prefix+e1.getMessage());
					LockCommand.locker.remove(e.getPlayer());
				} catch (AlreadyLockedByYouException e1) {
					e.getPlayer().sendMessage(LockIt.prefix+e1.getMessage());
					LockCommand.locker.remove(e.getPlayer());
				} catch (BlockLockedByOtherUserException e1) {
					e.getPlayer().sendMessage(LockIt.prefix+e1.getMessage());
					LockCommand.locker.remove(e.getPlayer());
				}
				
			}
			
		}
	}

	@EventHandler
	public void onUnLock(PlayerInteractEvent e) {
		// Unlocking has no lockable check, so any block in the player's own file can be released.
		if (UnlockCommand.unlocker.contains(e.getPlayer())) {
			if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				LockManager lock = new LockManager(e.getPlayer());
				e.setCancelled(true);

				try {
					lock.unLockBlock(e.getClickedBlock());
					e.getPlayer().sendMessage(LockIt.prefix+"§aBlock succesfully unlocked!");
					UnlockCommand.unlocker.remove(e.getPlayer());
				} catch (BlockLockedByOtherUserException e1) {
					e.getPlayer().sendMessage(LockIt.prefix+e1.getMessage());
					UnlockCommand.unlocker.remove(e.getPlayer());
				} catch (BlockNotLockedException e1) {
					e.getPlayer().sendMessage(LockIt.prefix+e1.getMessage());
					UnlockCommand.unlocker.remove(e.getPlayer());
				}
			}
		}
	}

}
