package com.torvatec.cascade.pruefstand.devices;

/**
 *  Exception, z.B., fuer ein Warten auf Key-Press <BR>
 * <BR>
 *
 */
public class TimeoutExpiredException extends Exception 
{
    /**
     * Constructor for TimeoutExpiredException
     */
    public TimeoutExpiredException() 
    {
        // Checked and not an IOException, so callers must catch or declare it separately.
        super();
    }
    
    /**
     * @param s 
     */
    public TimeoutExpiredException(String s) 
    {
        super(s);
    }    
}
