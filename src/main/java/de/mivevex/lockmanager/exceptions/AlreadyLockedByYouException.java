/*
 * Checked exception thrown by lockBlock for a block already in the player's own file; getMessage
 * returns the stored text, which LockEvents shows.
 */
package de.mivevex.lockmanager.exceptions;

public class AlreadyLockedByYouException extends Exception {
private static final long serialVersionUID = 1L;
	public String message;
	public AlreadyLockedByYouException(String message) {
		this.message=message;
	}
	
	@Override
	public String getMessage() {
		return message;
	}

}
