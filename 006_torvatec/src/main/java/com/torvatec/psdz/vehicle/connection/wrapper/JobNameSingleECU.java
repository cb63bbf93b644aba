package com.torvatec.psdz.vehicle.connection.wrapper;

/**
 * Different name of the jobs which are used for single ECU operations.
 */
public final class JobNameSingleECU
{
    /**
     * Not instantiable.
     */
    private JobNameSingleECU()
    {
    }
    
    
    /**
     * job name for ecu authentication.
     */
    public static final String AUTH_ECU_FOR_FLASH = "AUTH_ECU_FOR_FLASH";
    
    /**
     * Job name for the verification that the http server is addressed.
     */
    public static final String CHECK_HTTP_CONNECTION = "CHECK_HTTP_CONNECTION";
    
    /**
     * Job name to check whether the ECU supports delete SWE.
     */
    public static final String ECU_SUPPORTS_DELETE_SWE = "ECU_SUPPORTS_DELETE_SWE";
    
    /**
     * Job name to perform delete SWE.
     */
    public static final String DELETE_SWE = "PERFORM_DELETE_SWE";
    
    /**
     * job name to download idr values.
     */
    public static final String PERFORM_DOWNLOAD_IDR = "PERFORM_DOWNLOAD_IDR";
    
    /**
     * job name for http based ECU flash.
     */
    public static final String PERFORM_ECU_FLASH_HTTP = "PERFORM_ECU_FLASH_HTTP";
    
    /**
     * job name to upload idr values.
     */
    public static final String PERFORM_UPLOAD_IDR = "PERFORM_UPLOAD_IDR";
    
    /**
     * job name of the preparation job.
     */
    public static final String PREPARE_ECU_FOR_FLASH = "PREPARE_ECU_FOR_FLASH";
    
    /**
     * job name to process application data.
     */
    public static final String PROCESS_APPLICATION_DATA = "PROCESS_APPLICATION_DATA";
    
    /**
     * job name to ask the ecu for the current programming state.
     */
    public static final String READ_PROGRAMMING_STATE = "READ_PROGRAMMING_STATE";
    
    /**
     * job name to request a list entry by index.
     */
    public static final String REQUEST_LISTENTRY_BY_INDEX = "REQUEST_LISTENTRY_BY_INDEX";
    
    /**
     * job name to request a list entry by object id.
     */
    public static final String REQUEST_LISTENTRY_BY_OBJECT_ID = "REQUEST_LISTENTRY_BY_OBJECT_ID";
    
    /**
     * job name to request the preferred protocol.
     */
    public static final String REQUEST_PREFERRED_PROTOCOL = "REQUEST_PREFERRED_PROTOCOL";
    
    /**
     * Job name to check connection single ecu.
     */
    public static final String CHECK_CONNECTION_SINGLE_ECU = "CHECK_CONNECTION_SINGLE_ECU";
    
    /**
     * Job name to perform write VIN.
     */
    public static final String PERFORM_WRITE_VIN = "SWT_WRITE_VIN";
}
