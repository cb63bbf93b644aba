/*
 * Mode values that CarServer's configuration commands send as CfgMode to the CAR server.
 */
package com.torvatec.cascade.pruefstand.devices.carserver;

/**
 * Konstanten fuer die Kommandos des CarServers
 */
public interface CarServerConstants {

    // EDIABAS SetConfig-Kommandos
    public static final int CIPB_EDIABAS_SETCONFIG_RESET = 1;
    public static final int CIPB_EDIABAS_SETCONFIG_SET = 2;
    public static final int CIPB_EDIABAS_SETCONFIG_UPDATE = 4;

    // EDIABAS GetConfig-Kommandos
    public static final int CIPB_EDIABAS_GETCONFIG_INITIAL = (0x0002);
    /**
     * getEdiabasConfig adds 1 for a rescan, so MODIFIED (4) is sent as 5.
     */
    public static final int CIPB_EDIABAS_GETCONFIG_MODIFIED = (0x0004);
    public static final int CIPB_EDIABAS_GETCONFIG_ACTUAL = (0x0008);

}
