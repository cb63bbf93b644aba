package com.torvatec.swt.fstool.services.psdz.job;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceParams;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.psdz.PsdzService;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Runs the ServiceDisableFSC diagnostic service on one ECU for one software ID. The routine result
 * byte and return object are handed back unchanged, with no FSC or certificate field set.
 */
public class JobDisableFsc extends PsdzService {

  // ////////////////////////////////////////////////////////////////
  // Constants
  // ////////////////////////////////////////////////////////////////

  public static final String VERSION = "$Revision: #3 $/$DateTime: 2007/02/09 16:22:38 $";

  // ////////////////////////////////////////////////////////////////
  // Attributes
  // ////////////////////////////////////////////////////////////////

  /**
   * The logger instance of this class.
   */
  private static final Logger logger = Logger.getLogger(JobDisableFsc.class);

  /**
   * Access to the psdz diag log.
   */
  private static Log log = null;

  // ////////////////////////////////////////////////////////////////
  // Methods
  // ////////////////////////////////////////////////////////////////

  /**
   * Public static method to call the job specific to this class.
   * 
   * @param connection contains the connection
   * @param swtParameter a SwtParameter object which contains the parameter this job needs
   * @return SwtResult contains the result of this job call
   * @throws SwtException
   * @throws SwtParameterException
   */
  public static SwtResult execute(final Connection connection, final SwtParameter swtParameter)
        throws SwtException, SwtParameterException {

    // Initialize the log.
    log = ServiceLocator.locate(Log.class);
    // The log is looked up again on every call and stored in a static field, so all calls of this
    // class share whichever instance was located last.
    log.setThreshold(5);

    logger.debug("Start PSdZ Communication: 'executeJobDisableFsc'");

    // Check all necessary input.
    checkConnection(connection);
    // All checks run before any parameter value is read or the ECU is addressed, so rejected input
    // never reaches the connection.
    checkSwtParameter(swtParameter);
    checkSwtParameterDiagAddress(swtParameter);
    checkSwtParameterBaseVariant(swtParameter);
    checkSwtParameterApplicationNumber(swtParameter);
    checkSwtParameterUpgradeIndex(swtParameter);

    final int iDiagAddress = swtParameter.getDiagAddress();
    logger.debug("Use diag address: <" + iDiagAddress + ">");

    final String sBaseVariant = swtParameter.getBaseVariant();
    logger.debug("Use base variant: <" + sBaseVariant + ">");

    final int iApplicationNumber = swtParameter.getApplicationNumber();
    logger.debug("Use application number: <" + iApplicationNumber + ">");

    final int iUpgradeIndex = swtParameter.getUpgradeIndex();
    logger.debug("Use upgrade index: <" + iUpgradeIndex + ">");

    // 1. Create the diag address and base variant objects.
    DiagAddress diagAddress = new DiagAddress(iDiagAddress);
    // The target ECU is identified by the diagnostic address and the base variant together.
    ECUIdentifier ecuIdentifier = new ECUIdentifier(diagAddress, sBaseVariant);

    // 2. Get the programming service object.
    Programming programming = ServiceLocator.locate(Programming.class);

    // 3. Create the map with the parameters on the specific job.
    // Note Software ID
    SWTApplicationID swtApplicationId = new SWTApplicationID();
    // The application number and upgrade index together form the software ID sent as ParamSWID.
    swtApplicationId.setApplicationNumber(iApplicationNumber);
    swtApplicationId.setUpgradeIndex(iUpgradeIndex);
    Map params = new HashMap();
    // Only the software ID is passed. No certificate type is set for this service.
    params.put(SWTDiagServiceParams.ParamSWID, swtApplicationId);

    // 4. Note service to call.
    SWTDiagServices service = SWTDiagServices.ServiceDisableFSC;
    logger.debug("Use service: <" + service.getAsString() + ">");

    // 5. Call the job.
    SWTDiagServiceResult result = programming.callSWTDiagService(connection, ecuIdentifier, service, params);

    final SwtResult swtResult = new SwtResult();

    // The routine result is not inspected here. The method returns normally whatever the result
    // byte holds.
    swtResult.setResultByte(result.getRoutineResult());
    swtResult.setResultObject(result.getRoutineReturn());

    logger.debug("PSdZ Communication finished: 'executeJobDisableFsc'");

    // 6. Return the result of the job.
    return swtResult;
  }
}
