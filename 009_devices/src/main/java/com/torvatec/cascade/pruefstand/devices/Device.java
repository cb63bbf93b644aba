package com.torvatec.cascade.pruefstand.devices;

import java.io.IOException;

/**
 * Schnittstelle für Geraete an der Pruefstand
 */
public interface Device
{
    /**
     * Schliesst die Verbindung zum Geraet
     * @exception java.io.IOException
     */
    public void close() throws IOException;
}
