/*
 * Checked exception thrown when another player's file lists the block; its message is kept in its
 * own field and returned by getMessage.
 */
package de.mivevex.lockmanager.exceptions;

public class BlockLockedByOtherUserException extends Exception {
private static final long serialVersionUID = 1L;
	public String message;
	public BlockLockedByOtherUserException(String message) {
		this.message=message;
	}
	
	@Override
	public String getMessage() {
		return message;
	}

}
