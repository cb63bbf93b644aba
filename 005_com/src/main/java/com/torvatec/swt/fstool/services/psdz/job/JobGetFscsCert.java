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
 * Runs the ServiceGetCert diagnostic service on one ECU for one software ID. The certificate type
 * is always "FSCS-Zertifikat". The returned bytes are stored as the FSCS certificate of the
 * result.
 */
public class JobGetFscsCert extends PsdzService {

  // ////////////////////////////////////////////////////////////////
  // Constants
  // ////////////////////////////////////////////////////////////////

  public static final String VERSION = "$Revision: #4 $/$DateTime: 2007/02/09 16:22:38 $";

  // ////////////////////////////////////////////////////////////////
  // Attributes
  // ////////////////////////////////////////////////////////////////

  /**
   * The logger instance of this class.
   */
  private static final Logger logger = Logger.getLogger(JobGetFscsCert.class);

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

    // A fresh zero-length array, used as the certificate when the routine returns no bytes.
    byte[] bEmptyCert = new byte[0];

    // Initialize the log.
    log = ServiceLocator.locate(Log.class);
    // The log is looked up again on every call and stored in a static field shared by all calls of
    // this class.
    log.setThreshold(5);

    logger.debug("Start PSdZ Communication: 'executeJobGetFscsCert'");

    // Check all necessary input.
    checkConnection(connection);
    // All checks run before any parameter value is read or the ECU is addressed.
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

    // Get the certificate type.
    String certType = "FSCS-Zertifikat";
    logger.debug("Use cert type: <" + certType + ">");

    // 1. Create the ECUIdentifier object.
    DiagAddress diagAddress = new DiagAddress(iDiagAddress);
    // The target ECU is identified by the diagnostic address and the base variant together.
    ECUIdentifier ecuIdentifier = new ECUIdentifier(diagAddress, sBaseVariant);

    // 2. Created the programming object.
    Programming programming = ServiceLocator.locate(Programming.class);

    // 3. Create the parameter map on specific job.
    // Note Software ID
    SWTApplicationID swtApplicationId = new SWTApplicationID();
    // The application number and upgrade index together form the software ID sent as ParamSWID.
    swtApplicationId.setApplicationNumber(iApplicationNumber);
    swtApplicationId.setUpgradeIndex(iUpgradeIndex);
    Map params = new HashMap();
    params.put(SWTDiagServiceParams.ParamSWID, swtApplicationId);
    // Besides the software ID, the certificate type string is passed to the service.
    params.put(SWTDiagServiceParams.ParamCertificateType, certType);

    // 4. Note service to call.
    SWTDiagServices service = SWTDiagServices.ServiceGetCert;
    logger.debug("Use service: <" + service.getAsString() + ">");

    // 5. Call the job.
    SWTDiagServiceResult diagResult = programming.callSWTDiagService(connection, ecuIdentifier, service, params);

    final SwtResult swtResult = new SwtResult();

    // The result byte is stored without inspection, so the certificate is filled whatever it
    // holds.
    swtResult.setResultByte(diagResult.getRoutineResult());
    // The routine return must be a byte array. Any other type throws ClassCastException here, and
    // null throws NullPointerException at the length check below.
    final byte[] objReturn = (byte[]) diagResult.getRoutineReturn();

    // Both branches store the same result object and differ only in the certificate. A 0-byte
    // return sets it to bEmptyCert; a 300-byte return sets it to that same 300-byte array.
    if (objReturn.length != 0) {
      swtResult.setResultObject(objReturn);
      swtResult.setFscsCert(objReturn);
    } else {
      swtResult.setResultObject(objReturn);
      swtResult.setFscsCert(bEmptyCert);
    }

    logger.debug("PSdZ Communication finished: 'executeJobGetFscsCert'");

    // 6. Return the result of the job.
    return swtResult;
  }
}
