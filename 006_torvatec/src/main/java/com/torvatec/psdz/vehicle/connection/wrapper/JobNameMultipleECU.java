package com.torvatec.psdz.vehicle.connection.wrapper;

/**
 * Different name of the jobs which are used for multiple ECUs.
 */
public final class JobNameMultipleECU
{
    /**
     * Not instantiable.
     */
    private JobNameMultipleECU()
    {
    }
    
    
    /**
     * job name to start a session.
     */
    public static final String ACTIVATE_PROG_MODE = "ACTIVATE_PROG_MODE";
    
    /**
     * job name to stop a session.
     */
    public static final String DEACTIVATE_PROG_MODE = "DEACTIVATE_PROG_MODE";
    
    /**
     * job name to start a session.
     */
    public static final String ACTIVATE_CODING_MODE = "ACTIVATE_CODING_MODE";
    
    /**
     * job name to stop a session.
     */
    public static final String DEACTIVATE_CODING_MODE = "DEACTIVATE_CODING_MODE";
    
    /**
     * job name to generate Ethernet topology.
     */
    public static final String GENERATE_ETHERNET_TOPOLOGY = "GENERATE_ETHERNET_TOPOLOGY";
    
    /**
     * Job name to get OBD relevant data.
     */
    public static final String REQUEST_OBD_RELEVANT_DATA = "REQUEST_OBD_RELEVANT_DATA";
    
    /**
     * job name to check connection.
     */
    public static final String CHECK_CONNECTION_FUNCTIONAL = "CHECK_CONNECTION_FUNCTIONAL";
    
    /**
     * job name to check connection.
     */
    public static final String CHECK_CONNECTION = "CHECK_CONNECTION";
    
    /**
     * job name to prepare a backup.
     */
    public static final String PREPARE_BACKUP = "PREPARE_BACKUP";
    
    /**
     * job name to finalize a backup.
     */
    public static final String FINALIZE_BACKUP = "FINALIZE_BACKUP";
    
    /**
     * job name to prepare a identical restore.
     */
    public static final String PREPARE_ID_RESTORE = "PREPARE_ID_RESTORE";
    
    /**
     * job name to finalize a identical restore.
     */
    public static final String FINALIZE_ID_RESTORE = "FINALIZE_ID_RESTORE";
    
    /**
     * job name to reset the ECUs in progMode to default mode.
     */
    public static final String RESET_ECU_MULTIPLE = "RESET_ECU_NEW";
    
    /**
     * job name to switch IP address for IPECUs to PS address.
     */
    public static final String SWITCH_IP_ECU_TO_PS = "SWITCH_IPECU_TO_PS";
}
