/*
 * Capacity-limited resource that tasks acquire and release, ordered for sorted sets.
 */
package com.torvatec.psdz.scheduling;

public interface Resource extends Comparable
{
	boolean acquire();
	
	void release();
	
	String getDescription();
	
	int getId();
	
	int getCapacity();
	
	Resource getSimulation();
}
