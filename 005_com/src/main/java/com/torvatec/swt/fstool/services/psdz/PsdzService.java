package com.torvatec.swt.fstool.services.psdz;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.support.HexString;
import com.torvatec.swt.fstool.support.SwtFile;

import org.apache.log4j.Logger;

/**
 * Service basic implementation.
 * <br>
 */
public class PsdzService {

  /**
   * Shared static checks for the job services. Each one logs at error level and throws before any
   * device or PSdZ call is made.
   */
  public static final String VERSION =
      "$Revision: #1 $/$DateTime: 2006/04/11 14:31:25 $";

  private static final Logger logger =
      Logger.getLogger(PsdzService.class);
  

  // ----------------------------------------------------------------------------------------------
  // Protected method
  // ----------------------------------------------------------------------------------------------

  
  /**
   * Checks that connection is available.
   * @param connection <code>Connection</code> connection to check
   * @throws SwtException
   */
  protected static void checkConnection(Connection connection)
    throws SwtException
  {

    // A null connection is the only case rejected; an open but unusable connection passes.
    if (connection == null) {
      logger.error("There is no existing connection.");
      throw new SwtException("There is no existing connection.");
    }

  }


  /**
   * Validate parameter.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @throws SwtParameterException
   */
  protected static void checkSwtParameter(SwtParameter swtParameter)
    throws SwtParameterException
  {

    // Run this first, because the other checks dereference swtParameter without testing it for
    // null.
    if (swtParameter == null) {
      logger.error("Parameter 'SwtParameter' is missing.");
      throw new SwtParameterException("Parameter 'SwtParameter' is missing.");
    }

  }


  /**
   * Validate parameter attribute 'diagAddress'.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @throws SwtParameterException
   */
  protected static void checkSwtParameterDiagAddress(SwtParameter swtParameter)
    throws SwtParameterException
  {

    // -1 marks an unset diag address; every other value, including 0 and other negatives, passes.
    int diagAddress = swtParameter.getDiagAddress();
    if (diagAddress == -1) {
      logger.error("Attribute 'diagAddress' is missing.");
      throw new SwtParameterException("Attribute 'diagAddress' is missing.");
    }

    logger.debug("Checked SWT Parameter: diagAddress = <"+ diagAddress +">");

  }


  /**
   * Validate parameter attribute 'psdzRootDir'.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @throws SwtParameterException
   */
  protected static void checkSwtParameterPsdzRootDir(SwtParameter swtParameter)
    throws SwtParameterException
  {

    String psdzRootDir = swtParameter.getPsdzRootDir();
    // This only rejects null or empty; the check below also requires an existing, readable
    // directory. Unlike executePDXImport, it never creates the directory.
    if ((psdzRootDir == null) || (psdzRootDir.length() == 0)) { 
      logger.error("Attribute 'psdzRootDir' is missing.");
      throw new SwtParameterException("Attribute 'psdzRootDir' is missing.");
    }
    
    SwtFile file = new SwtFile(psdzRootDir);
    if (!(file.isDirectory() && file.canRead())) {
      logger.error("Invalid Attribute 'psdzRootDir': <"+ psdzRootDir +">");
      logger.error("No directory: "+ file.getAbsoluteFile());
      throw new SwtParameterException("Invalid Attribute 'psdzRootDir': <"+ psdzRootDir +">");
    }

    logger.debug("Checked SWT Parameter: psdzRootDir = <"+ psdzRootDir +">");

  }


  /**
   * Validate parameter attribute 'psdzProjectName'.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @throws SwtParameterException
   */
  protected static void checkSwtParameterPsdzProjectName(SwtParameter swtParameter)
    throws SwtParameterException
  {

    // Project name, vehicle info, connection URL and base variant are checked only for null or
    // empty, with no format check.
    String psdzProjectName = swtParameter.getPsdzProjectName();
    if ((psdzProjectName == null) || (psdzProjectName.length() == 0)) {
      logger.error("Attribute 'psdzProjectName' is missing.");
      throw new SwtParameterException("Attribute 'psdzProjectName' is missing.");
    }

    logger.debug("Checked SWT Parameter: psdzProjectName = <"+ psdzProjectName +">");

  }


  /**
   * Validate parameter attribute 'psdzVehicleInfo'.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @throws SwtParameterException
   */
  protected static void checkSwtParameterPsdzVehicleInfo(SwtParameter swtParameter)
    throws SwtParameterException
  {

    String psdzVehicleInfo = swtParameter.getPsdzVehicleInfo();
    if ((psdzVehicleInfo == null) || (psdzVehicleInfo.length() == 0)) {
      logger.error("Attribute 'psdzVehicleInfo' is missing.");
      throw new SwtParameterException("Attribute 'psdzVehicleInfo' is missing.");
    }

    logger.debug("Checked SWT Parameter: psdzVehicleInfo = <"+ psdzVehicleInfo +">");

  }


  /**
   * Validate parameter attribute 'psdzConnectionUrl'.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @throws SwtParameterException
   */
  protected static void checkSwtParameterPsdzConnectionUrl(SwtParameter swtParameter)
    throws SwtParameterException
  {

    String psdzConnectionUrl = swtParameter.getPsdzConnectionUrl();
    if ((psdzConnectionUrl == null) || (psdzConnectionUrl.length() == 0)) {
      logger.error("Attribute 'psdzConnectionUrl' is missing.");
      throw new SwtParameterException("Attribute 'psdzConnectionUrl' is missing.");
    }

    logger.debug("Checked SWT Parameter: psdzConnectionUrl = <"+ psdzConnectionUrl +">");

  }


  /**
   * Validate parameter attribute 'baseVariant'.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @throws SwtParameterException
   */
  protected static void checkSwtParameterBaseVariant(SwtParameter swtParameter)
    throws SwtParameterException
  {

    String baseVariant = swtParameter.getBaseVariant();
    if ((baseVariant == null) || (baseVariant.length() == 0)) {
      logger.error("Attribute 'baseVariant' is missing.");
      throw new SwtParameterException("Attribute 'baseVariant' is missing.");
    }

    logger.debug("Checked SWT Parameter: baseVariant = <"+ baseVariant +">");

  }


  /**
   * Validate parameter attribute 'applicationNumber'.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @throws SwtParameterException
   */
  protected static void checkSwtParameterApplicationNumber(SwtParameter swtParameter)
    throws SwtParameterException
  {

    // As with the diag address, only the -1 value counts as missing.
    int applicationNumber = swtParameter.getApplicationNumber();
    if (applicationNumber == -1) {
      logger.error("Attribute 'applicationNumber' is missing.");
      throw new SwtParameterException("Attribute 'applicationNumber' is missing.");
    }

    logger.debug("Checked SWT Parameter: applicationNumber = <"+ applicationNumber +">");

  }


  /**
   * Validate parameter attribute 'upgradeIndex'.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @throws SwtParameterException
   */
  protected static void checkSwtParameterUpgradeIndex(SwtParameter swtParameter)
    throws SwtParameterException
  {

    // Only -1 is rejected; 0 is a valid upgrade index here.
    int upgradeIndex = swtParameter.getUpgradeIndex();
    if (upgradeIndex == -1) {
      logger.error("Attribute 'upgradeIndex' is missing.");
      throw new SwtParameterException("Attribute 'upgradeIndex' is missing.");
    }

    logger.debug("Checked SWT Parameter: upgradeIndex = <"+ upgradeIndex +">");

  }


  /**
   * Validate parameter attribute 'fsc'.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @throws SwtParameterException
   */
  protected static void checkSwtParameterFsc(SwtParameter swtParameter)
    throws SwtParameterException
  {

    byte[] fsc = swtParameter.getFsc();
    // A null or zero-length FSC is rejected; any non-empty byte array is accepted and written to
    // the debug log as hex.
    if ((fsc == null) || (fsc.length == 0)) {
      logger.error("Attribute 'fsc' is missing.");
      throw new SwtParameterException("Attribute 'fsc' is missing.");
    }

    logger.debug("Checked SWT Parameter: fsc = <"+ HexString.dump(fsc) +">");

  }


  /**
   * Validate parameter attribute 'fscsCert'.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @throws SwtParameterException
   */
  protected static void checkSwtParameterFscsCert(SwtParameter swtParameter)
    throws SwtParameterException
  {

    byte[] fscs = swtParameter.getFscsCert();

    
    // In classic mode only a non-null, zero-length certificate is rejected, and a null one passes.
    // Outside classic mode the certificate is not checked at all.
    if (swtParameter.isClassicMode()) {
      if ((fscs != null) && (fscs.length == 0)) {
        logger.error("Attribute 'fscsCert' is missing.");
        throw new SwtParameterException("Attribute 'fscsCert' is missing.");
      }
  
      logger.debug("Checked SWT Parameter: fscsCert <"+ HexString.dump(fscs) +">");
    }
    else {
      logger.debug("Checked SWT Parameter: fscsCert < !!!!! LIGHT MODE !!!!! >");
    }

  }


  /**
   * Validate parameter attribute 'sigCert'.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @throws SwtParameterException
   */
  protected static void checkSwtParameterSigCert(SwtParameter swtParameter)
    throws SwtParameterException
  {

    byte[] sigs = swtParameter.getSigCert();
    
    // The same rule applies as for fscsCert: an empty array throws in classic mode, null passes,
    // and other modes skip the check.
    if (swtParameter.isClassicMode()) {
      if ((sigs != null) && (sigs.length == 0)) {
        logger.error("Attribute 'sigCert' is missing.");
        throw new SwtParameterException("Attribute 'sigCert' is missing.");
      }
  
      logger.debug("Checked SWT Parameter: sigCert <"+ HexString.dump(sigs) +">");
    }
    else {
      logger.debug("Checked SWT Parameter: sigCert < !!!!! LIGHT MODE !!!!! >");
    }

  }


  /**
   * Validate parameter attribute 'swtType'.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @throws SwtParameterException
   */
  protected static void checkSwtParameterSwtType(SwtParameter swtParameter)
    throws SwtParameterException
  {

    SWTType swtType = swtParameter.getSwtType();
    // Tested before the debug line because the log calls getAsString on it.
    if (swtType == null) {
      logger.error("Attribute 'swtType' is missing.");
      throw new SwtParameterException("Attribute 'swtType' is missing.");
    }

    logger.debug("Checked SWT Parameter: swtType = <"+ swtType.getAsString() +">");

  }


  /**
   * Validate parameter attribute 'vin'.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @throws SwtParameterException
   */
  protected static void checkSwtParameterVin(SwtParameter swtParameter)
    throws SwtParameterException
  {

    // Only presence is enforced; the VIN's length and characters are passed on unchanged.
    String vin = swtParameter.getVin();
    if ((vin == null) || (vin.length() == 0)) {
      logger.error("Attribute 'vin' is missing.");
      throw new SwtParameterException("Attribute 'vin' is missing.");
    }

    logger.debug("Checked SWT Parameter: vin = <"+ vin +">");

  }


  /**
   * Validate parameter attribute 'svtIst'.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @throws SwtParameterException
   */
  protected static void checkSwtParameterSwtIst(SwtParameter swtParameter)
    throws SwtParameterException
  {

    // SVT, FA and SWT type objects are only tested for null, and their contents are not inspected.
    SVT svtIst = swtParameter.getSvtIst();
    if (svtIst == null) {
      logger.error("Attribute 'svtIst' is missing.");
      throw new SwtParameterException("Attribute 'svtIst' is missing.");
    }

    logger.debug("Checked SWT Parameter: svtIst = <"+ svtIst +">");

  }


  /**
   * Validate parameter attribute 'svtSoll'.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @throws SwtParameterException
   */
  protected static void checkSwtParameterSwtSoll(SwtParameter swtParameter)
    throws SwtParameterException
  {

    SVT svtSoll = swtParameter.getSvtSoll();
    if (svtSoll == null) {
      logger.error("Attribute 'svtSoll' is missing.");
      throw new SwtParameterException("Attribute 'svtSoll' is missing.");
    }

    logger.debug("Checked SWT Parameter: svtSoll = <"+ svtSoll +">");

  }


  /**
   * Validate parameter attribute 'fa'.
   * @param swtParameter <code>SwtParameter</code> parameter object to execute job
   * @throws SwtParameterException
   */
  protected static void checkSwtParameterFa(SwtParameter swtParameter)
    throws SwtParameterException
  {

    FA fa = swtParameter.getFa();
    if (fa == null) {
      logger.error("Attribute 'fa' is missing.");
      throw new SwtParameterException("Attribute 'fa' is missing.");
    }

    logger.debug("Checked SWT Parameter: fa = <"+ fa +">");

  }

}
