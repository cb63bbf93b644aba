package com.torvatec.cascade.pruefstand.devices;

/**
 *  Exception for trying to use a device which is not available <BR>
 * <BR>
 *
 */
public class DeviceNotAvailableException extends Exception 
{

    /**
     * Constructor for DeviceNotAvailableException
     */
    public DeviceNotAvailableException() 
    {
        // Checked exception outside the IOException hierarchy, so callers must catch or declare it
        // separately.
        super();
    }

    /**
     * Constructor for DeviceNotAvailableException
     * @param s java.lang.String
     */
    public DeviceNotAvailableException(String s) 
    {
        super(s);
    }

}
