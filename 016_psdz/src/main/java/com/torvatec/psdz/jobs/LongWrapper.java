/*
 * Holds one mutable long in a public field, starting at zero.
 */
package com.torvatec.psdz.jobs;

public class LongWrapper {
	public long content = 0;
}
