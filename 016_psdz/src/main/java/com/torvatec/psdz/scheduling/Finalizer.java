/*
 * Callback with no arguments and no result, invoked through execute.
 */
package com.torvatec.psdz.scheduling;

public interface Finalizer
{
	void execute();
}
