/*
 * Checked exception thrown by unLockBlock when the player's file lacks the block; getMessage
 * returns the stored text.
 */
package de.mivevex.lockmanager.exceptions;

public class BlockNotLockedException extends Exception {
	private static final long serialVersionUID = 1L;
	public String message;
	public BlockNotLockedException(String message) {
		this.message=message;
	}
	
	@Override
	public String getMessage() {
		return message;
	}
}
