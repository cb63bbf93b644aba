package com.torvatec.swt.fstool.services;

import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.container.SwtStatus;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;

/**
 ****************************************************************<br>
 * Interface for PSdZ or VSM services.<br>
 * <br>
 * @version   $Revision: #1 $ $Date: 2006/04/11 $
 ****************************************************************<br>
 */
public interface Swt {

    /**
     * Each operation takes its inputs from one SwtParameter. The activate and deactivate
     * operations return nothing, so callers read the outcome back from that parameter afterwards,
     * as activateStore's caller does with getLastError. connectSubSystem and getConnectionInfo
     * declare only SwtParameterException, while disconnectSubSystem declares only SwtException.
     * The job operations return an SwtResult and declare both exceptions.
     */
    public static final String VERSION = "$Revision: #1 $/$DateTime: 2006/04/11 14:31:25 $";

    /**
     * Returns the information about the connection.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return                               Result object of type SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     */
    public SwtResult getConnectionInfo(SwtParameter swtParameter)
        throws SwtParameterException;

    /**
     * Connects to the sub system.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @exception SwtParameterException      Wrong or missing parameters
     */
    public void connectSubSystem(SwtParameter swtParameter) throws SwtParameterException;

    /**
     * Disconnects from the sub system.<br>
     * @exception SwtException               Errors occurred during the execution.
     */
    public void disconnectSubSystem() throws SwtException;

    /**
     * Activates the SWT and storing the fsc.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public void activateStore(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Activates the SWT and updating the fsc.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public void activateUpdate(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Activates the SWT and upgrading the fsc.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public void activateUpgrade(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Deactivates the SWT and delete the fsc.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public void deactivate(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Returns the status of the target.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     * @return    SwtStatus
     */
    public SwtStatus getStatus(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Stores the certificate to the FSCS.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public SwtResult executeJobStoreFscsCert(SwtParameter swtParameter)
        throws SwtParameterException, SwtException;

    /**
     * Stores the signature certificate.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public SwtResult executeJobStoreSigCert(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Stores the FSC.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public SwtResult executeJobStoreFsc(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Gets the root cert.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public SwtResult executeJobGetRootCert(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Gets the fscs cert.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public SwtResult executeJobGetFscsCert(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Gets the signature cert.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public SwtResult executeJobGetSigCert(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Checks the signature certificate.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public SwtResult executeJobCheckSigCert(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Checks the FSCS certificate.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public SwtResult executeJobCheckFscsCert(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Checks the FSC of the target.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public SwtResult executeJobCheckFsc(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Returns the status of the target.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public SwtResult executeJobGetStatus(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Returns the signature ID of the target.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public SwtResult executeJobGetSigID(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Disables the feature(s) described by the FSC.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public SwtResult executeJobDisableFsc(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Returns the FSC of the target.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public SwtResult executeJobGetFsc(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Writes the VIN of the Swt Parameter via its diag address to the ECU.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public SwtResult executeJobWriteDataByIdentifierVIN(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Reads the VIN from the ECU of the target system.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public SwtResult executeJobReadDataByIdentifierVIN(SwtParameter swtParameter)
        throws SwtParameterException, SwtException;

    /**
     * Returns the key factor of the target.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public SwtResult executeJobGetKeyFactor(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Do a complete set of checks for the connected subSystem.<br>
     * @param     swtParameter               SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException      Wrong or missing parameters
     * @exception SwtException               Errors occurred during the execution.
     */
    public SwtResult executeJobPeriodicalCheck(SwtParameter swtParameter) 
        throws SwtParameterException, SwtException;

    /**
     * Returns the software ID functionally addressed.<br>
     * @param     swtParameter             SwtParameter object<br>
     * @return    SwtResult
     * @exception SwtParameterException    Wrong or missing parameters
     * @exception SwtException             Errors occurred during the execution.
     */
    public SwtResult executeJobGetSoftwareIdFunctional(SwtParameter swtParameter)
    throws SwtParameterException, SwtException;

    /**
     * Returns the software ID of the target.<br>
     * @param     swtParameter             SwtParameter object<br>
     * @return    SwtResult    
     * @exception SwtParameterException    Wrong or missing parameters
     * @exception SwtException             Errors occurred during the execution.
     */
    public SwtResult executeJobGetSoftwareId(SwtParameter swtParameter)
        throws SwtParameterException, SwtException;

}
