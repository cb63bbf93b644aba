package com.torvatec.cascade.pruefstand.devices;

/**
 * Umsetzungsklasse fuer fehlerhafte Parameter bei Kommandos im Geraet<br>
 */
public class DeviceParameterException extends DeviceIOException
{
    /**
     * DeviceParameterException Konstruktor<br>
     */
    public DeviceParameterException()
    {
        // Extends DeviceIOException, so handlers for DeviceIOException or IOException also catch
        // parameter errors.
        super();
    }

    /**
     * DeviceParameterException Konstruktor<br>
     * @param s java.lang.String
     */
    public DeviceParameterException(String s)
    {
        super(s);
    }
}
