/*
 * Counting semaphore on the object's monitor: acquire blocks until a unit is free, and release
 * returns one and wakes a waiter. Each instance takes a unique id from a static counter, which
 * orders instances, and owns one SimulatedResource for non-blocking planning.
 */
package com.torvatec.psdz.scheduling;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;

public class ResourceImpl implements Resource
{
	/**
	 * Ids follow construction order from 0: the first resource gets 0, the second 1.
	 */
	private static int mIdCounter = 0;
	
    private int mCapacity;
    private int mId;
    private String mDescription;
    private int mCount;
    
    private SimulatedResource mSimulation;

    public ResourceImpl(int pCapacity, String pDescription)
    {
        if (pCapacity < 1)
        {
            throw new PSdZRuntimeException("2_2", 748, "Resource capacity must be greater zero", -1);
        }
        
        mCapacity = pCapacity;        
        mCount = pCapacity;
        mDescription = pDescription;
        
        mId = mIdCounter++;
        
        // Created last because the SimulatedResource constructor reads capacity, description and
        // id from this object.
        mSimulation = new SimulatedResource(this);
    }
    
    
    public String getDescription()
    {
    	return mDescription;
    }

    public synchronized boolean acquire()
    {
        // The loop rechecks after each wakeup. Interrupts are swallowed, so an interrupted thread
        // keeps waiting.
        while (mCount == 0)
        {
            try
            {
                wait();
            }
            catch (InterruptedException e)
            {
            }
        }

        mCount--;

        return true;
    }

    public synchronized void release()
    {
        mCount++;
        // A single notify suffices because one unit was freed.
        notify();
    }

	public int getId() 
	{
		return mId;
	}
	
	public int getCapacity() 
	{	
		return mCapacity;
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
	
	public Resource getSimulation()
	{
		return mSimulation;
	}
}
