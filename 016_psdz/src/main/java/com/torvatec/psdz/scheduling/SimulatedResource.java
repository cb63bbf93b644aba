/*
 * Non-blocking counter copying a real resource's capacity, description and id, used to test
 * whether tasks could run together without touching the real resource. acquire returns false at
 * zero instead of waiting, and no method is synchronized.
 */
package com.torvatec.psdz.scheduling;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;

public class SimulatedResource implements Resource 
{	
	private int mCapacity;
	private int mId;
	private String mDescription;
	private int mCount;
	
	public SimulatedResource(Resource pResource)
	{
	    mCapacity = pResource.getCapacity();
		mCount = mCapacity;

		mDescription = new StringBuffer()
			.append("simulation of ")
			.append(pResource.getDescription()).toString();
		
		// The shared id makes compareTo treat a simulation and its real resource as equal, so a
		// TreeSet keeps only one of the two.
		mId = pResource.getId();
	}

	public boolean acquire() 
	{
		if (mCount > 0)	
		{
			mCount--;
			return true;
		}
		else
		{
			return false;
		}
	}

	public void release() 
	{
		// No cap: each call adds one, even beyond mCapacity.
		mCount++;
	}

	public String getDescription() 
	{
		return mDescription;
	}

	public int getId() 
	{
		return mId;
	}

	public int getCapacity() 
	{
		return mCapacity;
	}

	public Resource getSimulation() 
	{
		return this;	//simulation of a simulation is just the simulated resource
	}

	public int compareTo(Object pObject) 
	{
		if (!(pObject instanceof Resource))
		{
			throw new PSdZRuntimeException("2_2", 749, "Objects are not comparable", -1);
		}
	
		Resource resource = (Resource)pObject;
		
		if (mId == resource.getId())
		{
			return 0;
		}
		else
		{
			return (mId < resource.getId() ? -1 : 1);
		}
	}
}
