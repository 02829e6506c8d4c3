/*
 * Checked exception thrown by lockBlock when the block's material is missing from the lockable
 * list; getMessage returns the stored text.
 */
package de.mivevex.lockmanager.exceptions;

public class BlockNotLockableException extends Exception {
private static final long serialVersionUID = 1L;
	public String message;
	public BlockNotLockableException(String message) {
		this.message=message;
	}
	
	@Override
	public String getMessage() {
		return message;
	}

}
