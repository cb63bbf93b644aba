package com.torvatec.est.cm.exception;

/**
 * Error class if the user lacks the rights for an action
 */
@SuppressWarnings("serial")
public class EstCmMissingUserRightException extends EstCmException
{
	/**
	 * EstCmUsage.checkUserRights throws this, naming the action, when the role does not allow it.
	 */
	public EstCmMissingUserRightException(String message) {
		super(message);
	} // EstCmMissingUserRightException()

	public EstCmMissingUserRightException() {
		super("No message set.");
	} // EstCmMissingUserRightException()

} // class EstCmMissingUserRightException
