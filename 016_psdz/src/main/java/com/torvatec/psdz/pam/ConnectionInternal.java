/*
 * Adds to Connection a getter for the Programmer used with it.
 */
package com.torvatec.psdz.pam;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.pam.programmer.Programmer;

public interface ConnectionInternal extends Connection
{
	public Programmer getProgrammer();
}
