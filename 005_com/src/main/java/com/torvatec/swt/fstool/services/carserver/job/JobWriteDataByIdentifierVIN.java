package com.torvatec.swt.fstool.services.carserver.job;

import com.torvatec.cascade.pruefstand.devices.carserver.CarServerResults;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.carserver.CarserverService;
import com.beltevio.swt.fstool.carserver.CarServerSwtDevelop;

import org.apache.log4j.Logger;

/**
 * CarServer Job Service.
 * <br><br>
 * JobWriteVIN documentation:<br>
 * --------------------------<br>
 * Mit dieser Jobfunktion wird die FIN in das Steuergeraet geschrieben.<br><br>
 */
public class JobWriteDataByIdentifierVIN extends CarserverService {

  public static final String VERSION = "$Revision: #2 $/$DateTime: 2006/09/28 11:10:02 $";
  private static final Logger logger =
      Logger.getLogger(JobWriteDataByIdentifierVIN.class);


  /**
   * Execute CarServer Communication..
   * <br>
   * @param carserver <code>CarServerSwtDevelop</code> instance.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @return SwtResult Communication result object of type <code>SwtResult</code>.
   * @throws SwtException
   * @throws SwtParameterException
   */
  public static SwtResult execute(CarServerSwtDevelop carserver, SwtParameter swtParameter)
      throws SwtException, SwtParameterException
  {

    // Every check below runs before prepareDevelopCommand, so a missing attribute throws
    // SwtParameterException before any command is prepared on the CarServer.
    logger.debug("Start CarServer Communication: 'executeJobWriteVIN'");
    
    // Create result
    SwtResult swtResult = new SwtResult();
    CarServerResults carserverResult = null;


    // Validate parameter
    checkSwtParameter(swtParameter);
    
    // Use diag address
    checkSwtParameterDiagAddress(swtParameter);
    
    // Use application number
    checkSwtParameterApplicationNumber(swtParameter);

    // Use VIN
    checkSwtParameterVin(swtParameter);


    // Prepare command
    carserver.prepareDevelopCommand("SET_VIN");

    
    // Set command parameter 'DiagAddr'
    Integer diagAddress = new Integer(swtParameter.getDiagAddress());
    logger.debug("Use diag address: <"+ diagAddress +">");

    // Set command parameter 'ApplNr'
    Integer applNumber = new Integer(swtParameter.getApplicationNumber());
    logger.debug("Use application number: <"+ applNumber +">");

    // Set command parameter 'VIN' (is of type String)
    String vin = swtParameter.getVin();
    logger.debug("Use VIN: <"+ vin +">");
    
    
    // Add command parameters
    carserver.addCommandParameter("DiagAddr", diagAddress);
    carserver.addCommandParameter("ApplNr", applNumber);
    // These three keys are the parameters of the SET_VIN develop command; diag address and
    // application number go in boxed as Integer, the VIN as a String.
    carserver.addCommandParameter("VIN", vin);


    // Execute command
    try {
      carserverResult = carserver.executeCommand();
    } catch (Exception e) {
      String errorMessage = "'executeJobWriteVIN': Exception in carserver.executeCommand: "+ e.getMessage();
      logger.debug(errorMessage);
      swtParameter.setLastError(errorMessage);
      // A failed call is reported as return code -1 with the exception text, and the job returns
      // early; lastError is set only on this path.
      carserverResult = new CarServerResults(-1, e.getMessage(), null);
      swtResult.setCarserverReturncode(carserverResult.getReturnCode());
      return swtResult;
    }
    // A nonzero return code is only stored and logged, never thrown, so callers must read
    // getCarserverReturncode to see whether the VIN was written.
    int returnCode = carserverResult.getReturnCode();
    swtResult.setCarserverReturncode(returnCode);


    String errorMessage = "'executeJobWriteVIN': Return code in carserver.executeCommand: <"+ returnCode +">";
    logger.debug(errorMessage);
    
    logger.debug("CarServer Communication finished: 'executeJobWriteVIN'");

    return swtResult;


  }

}
