package com.torvatec.cascade.pruefstand.devices;

import java.io.IOException;

/**
 * Umsetzungsklasse fuer generelle Kommunikationprobleme mit dem Geraet<br>
 */
public class DeviceIOException extends IOException
{
    /**
     * DeviceIOException Konstruktor<br>
     */
    public DeviceIOException()
    {
        // Subclass of IOException, so any handler for IOException also catches this and its
        // subclasses.
        super();
    }

    /**
     * DeviceIOException Konstruktor<br>
     * @param s java.lang.String
     */
    public DeviceIOException(String s)
    {
        super(s);
    }
}
