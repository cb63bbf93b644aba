package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pdx.access.bci.PdxAccessBCI;
import com.torvatec.psdz.system.pdximport.bci.SweFileHelperBCI;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.flash.data.Signature;
import com.torvatec.psdz.tasks.flash.data.Signatures;
import com.torvatec.psdz.tasks.flash.jobs.CommonHttpJobsBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.Set;

import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;

/**
 * Provides common methods which are useful for ECUFlashTaskSteps working with BN2000 and HTTP.
 *
 */
public abstract class CommonFlashTaskStep extends TAExecutionTaskStep {

  protected static final Logger S_LOGGER = LoggerFactory.create();
  /** The file extension to be appended for signature files. */
  private static final String SIGNATURE_FILE_EXTENSION = "sig";
  private final PdxAccessBCI mPdxAccessBCI;
  private final SweFileHelperBCI mSweFileHelper;

  public CommonFlashTaskStep() {
    mPdxAccessBCI = Registry.getInstance().get(PdxAccessBCI.class);
    mSweFileHelper = Registry.getInstance().get(SweFileHelperBCI.class);
  }

  /**
   * Helper method to decide if it is permitted to use UDS-Protocol for flash.
   *
   * @param pSelected The protocol being selected by someone else.
   * @param pECUsToPreventUDSFallback The set of ECUs to prevent UDS fallback.
   * @return true if fallback to UDS-Flash is allowed, else false.
   */
  protected boolean isUDSProtocolRequiredOrFallbackAllowed(final Protocol pSelected,
      final Set<DiagAddress> pECUsToPreventUDSFallback) {
    // Any protocol other than HTTP needs UDS anyway, so it is always permitted.
    if (pSelected != Protocol.HTTP) {
      return true;
    }

    // For HTTP, UDS fallback is allowed unless this line's ECU diag address is in the prevent set.
    // The set must not be null.
    return !pECUsToPreventUDSFallback.contains(getTALine().getECUIdentifier().getDiagAddress());
  }

  /**
   * Helper method to decide if HTTP-Protocol will be used.
   *
   * @param pCommonHttpJobsBCI The {@link CommonHttpJobsBCI} instance method is called upon
   * @param pSelected The protocol selected
   * @return true if HTTP is selected and the ECU is accessible via HTTP, else false
   */
  protected boolean httpProtocolSelectedAndAccessible(final CommonHttpJobsBCI pCommonHttpJobsBCI,
      final Protocol pSelected) {
    // The ECU is contacted only when HTTP is selected. Otherwise there is no connection check.
    if (pSelected == Protocol.HTTP) {
      return pCommonHttpJobsBCI.checkHttpConnection(getTALine().getECUIdentifier());
    }

    return false;
  }

  /**
   * Returns a CANCEL result that carries the error instead of throwing, so the caller decides how
   * the step ends.
   */
  protected TAResult preventUDSFallback() {
    S_LOGGER.info(
        "The fallback to UDS-Flash was prevented for ECU: [" + getTALine().getECUIdentifier() + "]");
    return new TAResult(TAReturnCode.CANCEL, new PSdZRuntimeException(
        PSdZErrorCodes.UDS_PROTOCOL_FALLBACK_FOR_ECU__NOT_ALLOWED, getTALine().getECUIdentifier()));
  }

  /**
   * Obtains the signature file for a given SWE, if available.
   * 
   * @param pSweUnit the SWE to obtain signature file for.
   * @return the signature file for the SWE or null if no signature file is available.
   * @throws PSdZResourceException in case the signature file should be available but isn't.
   */
  protected File getSignaturFileForSWEUnit(final SGBMID pSweUnit) {
    // There are three outcomes: null when no signature is expected, the file when it is expected
    // and present, and an exception when it is expected but absent.
    File signatureFile = null;
    String fileName = getXmlFileName(pSweUnit);
    S_LOGGER.debug(
        "Check if signature file should be available for UDS Flash: getting filenames for swe"
            + pSweUnit.getID() + ": " + fileName);
    boolean shouldSignatureFileAvailable = mSweFileHelper.isSignatureFileAvailable(fileName);
    if (shouldSignatureFileAvailable) {
      S_LOGGER.info("Signature file should be available for SGBMID: [" + pSweUnit + "]");
      signatureFile = mPdxAccessBCI.getFile(pSweUnit, SIGNATURE_FILE_EXTENSION);
      // A signature file that is expected but missing is an error, never a silent null.
      if (signatureFile.exists()) {
        S_LOGGER.info("Signature file exists for SGBMID: [" + pSweUnit + "]");
        return signatureFile;
      } else {
        S_LOGGER.error("Signature file does not exist for SGBMID: [" + pSweUnit + "]");
        throw new PSdZResourceException(
            PSdZErrorCodes.COULD_NOT_FIND_SIGNATURE_FILE_FOR_SWE__, pSweUnit);
      }
    } else {
      S_LOGGER.info("No signature file is available for SGBMID: [" + pSweUnit + "]");
    }
    return null;
  }

  /**
   * Converts the processclass, SWE-identifier and version into a single string.
   * 
   * @param pSweToFlash the SWE to generate the filename for.
   * @return the filename of the xml file.
   */
  protected static String getXmlFileName(final SGBMID pSweToFlash) {
    final String processClass = pSweToFlash.getProcessClassAsString().toLowerCase();
    final String sweId = pSweToFlash.getID();
    final String sweVersion = buildMainVersion(pSweToFlash);
    final String fileExtension = ".xml.";

    // Example: process class BTLD, ID 00001A2B and version 3.4.5 give "btld_00001a2b.xml.3_4_5".
    // The version follows the extension.
    return processClass.toLowerCase() + "_" + sweId.toLowerCase() + fileExtension + sweVersion;
  }

  /**
   * Concatenates main, sub and patch version of the given {@link SGBMID}.
   * 
   * @param pSweToFlash the SGBMID to generate the version string for.
   * @return the concatenated version of the specified SGBMID.
   */
  protected static String buildMainVersion(final SGBMID pSweToFlash) {
    final String mainVersion = pSweToFlash.getMainVersionAsIntStr();
    final String subVersion = pSweToFlash.getSubVersionAsIntStr();
    final String patchVersion = pSweToFlash.getPatchVersionAsIntStr();
    // Example: main 12, sub 3 and patch 0 give "12_3_0". The parts are joined exactly as returned.
    return mainVersion + "_" + subVersion + "_" + patchVersion;
  }

  /**
   * Parses a JSON-File and returns the bytes of the signature for the given bootloader.<br>
   * Every signature is assigned to an SGBM-ID.<br>
   * The bootloader SGBM-ID is needed to extract the right signature.
   * 
   * @param pSignatureFile the signature file.
   * @param pSweUnit the SWE.
   * @param pBootloaderSGBMID the bootloader SWE.
   * @return a new array containing the bytes of the signature for the specified bootloader.
   * @throws PSdZResourceException in case no signature for the specified SWE and bootloader could
   *         be found.
   */
  protected static byte[] obtainSignatureFromJSONFile(final File pSignatureFile,
      final SGBMID pSweUnit, final SGBMID pBootloaderSGBMID) {
    byte[] result = new byte[0];
    final Gson gson = new Gson();
    S_LOGGER.info("Started to evaluate signature file: [" + pSignatureFile.getName() + "] for BLID"
        + ": [" + pBootloaderSGBMID.getID() + "]");
    try (Reader reader =
        new InputStreamReader(new FileInputStream(pSignatureFile), StandardCharsets.UTF_8)) {
      final Signatures allSignaturesOfSWE = gson.fromJson(reader, Signatures.class);
      // The SGBM number is compared case-insensitively. On this ordered parallel stream, findFirst
      // still returns the first match in list order.
      final Optional<Signature> signature =
          allSignaturesOfSWE.getSignatures().parallelStream().filter(
              sig -> sig.getSgbmNr().equalsIgnoreCase(pBootloaderSGBMID.getID())).findFirst();
      // A missing signature for the active bootloader throws and never yields an empty array.
      if (!signature.isPresent()) {
        S_LOGGER.error("No signature was found for BLID: [" + pBootloaderSGBMID.getID() + "]");
        throw new PSdZResourceException(
            PSdZErrorCodes.COULD_NOT_FIND_SIGNATURE_FOR_SWE__AND_ACTIVE_BOOTLOADER__, pSweUnit,
            pBootloaderSGBMID);
      }
      S_LOGGER.info("Found signature for BLID: [" + pBootloaderSGBMID.getID() + "]");
      // The signature text is hex, so "0A1F" becomes the two bytes 0x0A 0x1F. Malformed hex makes
      // parseHexBinary throw IllegalArgumentException, which is not caught here.
      result = DatatypeConverter.parseHexBinary(signature.get().getSignature());
    } catch (IOException ex) {
      S_LOGGER.error("An exception occured during processing of signature file: ["
          + pSignatureFile.getName() + "] " + ex);
      throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_PROCESS_SIGNATURE_FILE__,
          pSignatureFile.getName());
    }
    S_LOGGER.info("Finished to evaluate signature file: [" + pSignatureFile.getName() + "] for BLID"
        + ": [" + pBootloaderSGBMID.getID() + "]");
    return result;
  }
}
