package com.torvatec.cascade.pruefstand.devices;

/**
 *  Exception for trying to use a locked device <BR>
 * <BR>
 *
 */
public class DeviceLockedException extends Exception 
{
    /**
     * Constructor for DeviceLockedException
     */
    public DeviceLockedException() 
    {
        // Checked exception outside the IOException hierarchy, so IOException handlers do not
        // catch it.
        super();
    }
    
    /**
     * Constructor for DeviceLockedException
     * @param s 
     */
    public DeviceLockedException(String s) 
    {
        super(s);
    }    
}
