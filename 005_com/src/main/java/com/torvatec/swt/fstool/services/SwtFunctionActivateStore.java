/*
 * Runs the "activate and store" SWT operation for the GUI. It checks the user's input in the
 * shared DataModel, copies it into a new SwtParameter, shows it in the text area and hands it to
 * the connected Swt service through activateStore. The fields dataModel and swt and the output and
 * cursor helpers come from the superclass SwtService. execute needs swt to be set by an earlier
 * connect; if it is not, it only reports the connection error. Success is judged by the
 * parameter's last-error text after the service call, not by the absence of an exception.
 */
package com.torvatec.swt.fstool.services;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.gui.support.GuiSupport;
import com.torvatec.swt.fstool.support.HexString;

import java.awt.Container;
import java.util.ResourceBundle;

import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 ****************************************************************<br>
 * Activates the SWT and stores the FSC.<br>
 * <br>
 * @version   $Revision: #5 $ $Date: 2007/02/26 $
 ****************************************************************<br>
 */
public class SwtFunctionActivateStore extends SwtService {
  public static final String VERSION = "$Revision: #5 $/$DateTime: 2007/02/26 13:42:25 $";
  private static final Logger log; 

  /**
   * Loaded once per instance from the "messages" bundle; ResourceBundle.getBundle throws
   * MissingResourceException if no such bundle is found, so construction would fail.
   */
  private ResourceBundle rb = ResourceBundle.getBundle("messages");

  static {
    log = Logger.getLogger(SwtFunctionActivateStore.class);
  }

  /**
   * Creates a new SwtFunctionActivateStore object for the store of the SWT.<br>
   */
  public SwtFunctionActivateStore(DataModel dataModel, JTextArea textArea, Container container) {
    super(dataModel, textArea, container);
  }

  /**
   * Every outcome is reported through displayMessage and the log rather than returned. Exceptions
   * raised inside the try block never leave this method.
   */
  public void execute() {
    String strMsg = "";
    // This flag decides four things below: whether the base variant is required, logged, displayed
    // and copied, and whether the SVT and FA files are loaded.
    boolean bIsPSdZ = false;
    // Communication mode 1 = PSdZ
    bIsPSdZ = (dataModel.getCommMode() == DataModel.MODE_PSDZ ? true : false);

    log.debug("Start 'ActivateStore'.");
    displayMessage(rb.getString("message.execute.activate.store.try"), true);
    // Is connection established?
    if (swt == null) {
      log.error("No PSdZ communication.");
      displayMessage(rb.getString("message.execute.connection.error"));
      return;
    }
    waitCursor();

    try {
      // Input from user 
      SwtParameter swtParameter = new SwtParameter();    // Create an internal parameter object
      // Checks run in a fixed order and stop at the first missing value. Its specific message is
      // shown, then the thrown SwtParameterException reaches the catch at the end, which shows the
      // generic error text plus the exception message, so the user sees two lines.
      if (!dataModel.isApplicationNumber()) {
        displayMessage(rb.getString("message.execute.activate.store.data.application.number.none"));
        throw new SwtParameterException("Data of 'ActivateStore': Application number not set.");
      }
      if (!dataModel.isUpgradeIndex()) {
        displayMessage(rb.getString("message.execute.activate.store.data.upgrade.index.none"));
        throw new SwtParameterException("Data of 'ActivateStore': Upgrade index not set.");
      }
      // The base variant is only mandatory in PSdZ mode; other communication modes pass without
      // it.
      if (!dataModel.isBaseVariant() && bIsPSdZ) {
        displayMessage(rb.getString("message.execute.activate.store.data.base.variant.none"));
        throw new SwtParameterException("Data of 'ActivateStore': Base variant not set.");
      }
      if (!dataModel.isDiagAddress()) {
        displayMessage(rb.getString("message.execute.activate.store.data.diag.address.none"));
        throw new SwtParameterException("Data of 'ActivateStore': Diag address not set.");
      }
      if (!dataModel.isVin()) {
        displayMessage(rb.getString("message.execute.activate.store.data.vin.none"));
        throw new SwtParameterException("Data of 'ActivateStore': VIN not set.");
      }
      if (!dataModel.isFsc()) {
        displayMessage(rb.getString("message.execute.activate.store.data.fsc.none"));
        throw new SwtParameterException("Data of 'ActivateStore': FSC not set.");
      }
      // An FSCS certificate is required whenever certificate use is enabled, in classic and light
      // mode alike.
      if (!dataModel.isFscsCert() && dataModel.isUseCertificate()) {
        displayMessage(rb.getString("message.execute.activate.store.data.fscs.cert.none"));
        throw new SwtParameterException("Data of 'ActivateStore': FSCS Cert not set.");
      } 
      // Numbers are logged as upper-case hex without "0x", e.g. an application number of 255
      // appears as "FF".
      log.debug("Data of 'ActivateStore': " 
          + "Application number: <" + GuiSupport.convertIntToHexString(dataModel.getApplicationNumber()) + ">");
      log.debug("Data of 'ActivateStore': " 
          + "Upgrade index: <" + GuiSupport.convertIntToHexString(dataModel.getUpgradeIndex()) + ">");
      if (bIsPSdZ) {
        log.debug("Data of 'ActivateStore': " 
          + "Base variant: <" + dataModel.getBaseVariant() + ">");
      }
      log.debug("Data of 'ActivateStore': " 
        + "Diag address: <" + GuiSupport.convertIntToHexString(dataModel.getDiagAddress()) + ">");
      log.debug("Data of 'ActivateStore': " 
        + "VIN: <" + dataModel.getVin() + ">");
      log.debug("Data of 'ActivateStore': " 
        + "FSC: <\n" + HexString.dump(dataModel.getFsc().getEncoded()) + ">");

      // Set the certificate parameter depending on the mode
      if (dataModel.isClassicMode()) {    // Classic SWT
        // strMsg is built here but displayed only at the end of the parameter list. Only when
        // certificates are used does the FSCS certificate go into swtParameter. The earlier check
        // guarantees getFscsCert is set on this path.
        if (dataModel.isUseCertificate()) {
          swtParameter.setFscsCert(dataModel.getFscsCert().getEncoded());
          strMsg = rb.getString("message.execute.activate.store.data.fscs.cert") + "\n" 
        			  + HexString.dump(dataModel.getFscsCert());
          log.debug("Data of 'ActivateStore': " 
              + "\nClassic mode: <" + dataModel.isClassicMode() + "\n "
              + "Use certificate: <" + dataModel.isUseCertificate() + "\n"
              + "FSCS Cert used: <" + "\n" 
              + HexString.dump(dataModel.getFscsCert().getEncoded()) + ">)");
        }
        else {    // If no certificate should be used, 
                  // do nothing concerning this parameter
          strMsg = rb.getString("message.execute.activate.store.data.fscs.cert.unused") + "\n" 
    					+ "Classic mode: <" + dataModel.isClassicMode() + "\n "
              + "Use certificate: <" + dataModel.isUseCertificate() +">)";
          log.debug("Data of 'ActivateStore': " 
              + "No FSCS Cert used \nClassic mode: <" + dataModel.isClassicMode() + "\n "
              + "Use certificate: <" + dataModel.isUseCertificate() +">)");    
        }
      }

      else {    // Light SWT
        // Same rule as in classic mode: the certificate is passed only when certificate use is
        // enabled.
        if (dataModel.isUseCertificate()) {
          swtParameter.setFscsCert(dataModel.getFscsCert().getEncoded());
          strMsg = rb.getString("message.execute.activate.store.data.fscs.cert")
		              + "Light mode: <" + dataModel.isLightMode() + "\n "
		              + "Use certificate: <" + dataModel.isUseCertificate() + "\n"
		              + "FSCS Cert used: <" + "\n" 
		              + HexString.dump(dataModel.getFscsCert().getEncoded()) + ">)";
          log.debug("Data of 'ActivateStore': " 
              + "\nLight mode: <" + dataModel.isLightMode() + "\n "
              + "Use certificate: <" + dataModel.isUseCertificate() + "\n"
              + "FSCS Cert used: <" + "\n" 
              + HexString.dump(dataModel.getFscsCert().getEncoded()) + ">)");
        }
        else {
          strMsg = rb.getString("message.execute.activate.store.data.fscs.cert.unused");  
          log.debug("Data of 'ActivateStore': " 
              + "No FSCS Cert used \nLight mode: <" + dataModel.isLightMode() + "\n "
              + "Use certificate: <" + dataModel.isUseCertificate() +">)");    
        }
      }

      // Check if classic or light mode are set and set classic for fsc type full SWT or short SWT
      if (dataModel.isClassicMode()) {
        // The SWT type follows from mode and FSC type. In classic mode, an FSC of type 1 gives
        // "SWTclassic full" and any other type gives "SWTshort". Light mode always uses
        // "SWTclassic light", whatever the FSC type.
        swtParameter.setClassicMode();
        // Check if FSC type = FULL SWT (fsc type = 1)
        if (dataModel.getFsc().getType() == 1) {
        swtParameter.setSwtType(SWTType.parse("SWTclassic full"));
        } else {
        swtParameter.setSwtType(SWTType.parse("SWTshort"));
        }
      }
      else {    // Light SWT is selected
        swtParameter.setLightMode();    
        //this will only used for a light swt
        swtParameter.setSwtType(SWTType.parse("SWTclassic light"));
      }
      log.debug("Data of 'ActivateStore': " 
          + "Mode: <" + swtParameter.getModeAsString() + ">");
      log.debug("Data of 'ActivateStore': " 
          + "SWT Type: <" + swtParameter.getSwtType().getAsString() + ">");

      // These values are copied only after the validation above, so each is* check has already
      // confirmed the getter has data. The base variant is set only for PSdZ.
      swtParameter.setApplicationNumber(dataModel.getApplicationNumber());
      swtParameter.setUpgradeIndex(dataModel.getUpgradeIndex());
      if (bIsPSdZ) {
        swtParameter.setBaseVariant(dataModel.getBaseVariant());
      }
      swtParameter.setDiagAddress(dataModel.getDiagAddress());
      swtParameter.setVin(dataModel.getVin());
      swtParameter.setFsc(dataModel.getFsc().getEncoded());

      // Display parameters
      displayMessage(rb.getString("message.execute.activate.store.data.mode") + swtParameter.getModeAsString());
      displayMessage(rb.getString("message.execute.activate.store.data.type") + swtParameter.getSwtType().getAsString());
      displayMessage(rb.getString("message.execute.activate.store.data.diag.address") 
          + GuiSupport.convertIntToHexString(swtParameter.getDiagAddress()));
      if (bIsPSdZ) {
        displayMessage(rb.getString("message.execute.activate.store.data.base.variant") + swtParameter.getBaseVariant());
      }
      displayMessage(rb.getString("message.execute.activate.store.data.application.number") 
            + GuiSupport.convertIntToHexString(swtParameter.getApplicationNumber()));
      displayMessage(rb.getString("message.execute.activate.store.data.upgrade.index") 
            + GuiSupport.convertIntToHexString(swtParameter.getUpgradeIndex()));
      displayMessage(rb.getString("message.execute.activate.store.data.vin") + swtParameter.getVin());
      displayMessage(rb.getString("message.execute.activate.store.data.fsc") + "\n" 
          + HexString.dump(swtParameter.getFsc()));
      displayMessage(strMsg);

      //Load the necessary SVT_IST/SOLL and FA data
      SVT svtIst = new SVT();
      // The SVT and FA objects are always created, but they are filled from the configured XML
      // files and attached to the parameter only in PSdZ mode. A read or parse failure ends in the
      // catch-all handler before activateStore is called.
      SVT svtSoll = new SVT();
      FA fa = new FA();
      //Load the SVT_IST and SVT_SOLL from XML file
      if (bIsPSdZ) { // SVT and FA are used by the PSdZ functions only
      svtIst.parseXML(readFile(dataModel.getPsdzSvtIst()));
      svtSoll.parseXML(readFile(dataModel.getPsdzSvtSoll()));
      //Load the FA from XML file
      fa.parseXML(readFile(dataModel.getPsdzFa()));

      swtParameter.setSvtIst(svtIst);
      swtParameter.setSvtSoll(svtSoll);
      swtParameter.setFa(fa);
      }

      // Process the SWT activation
      swt.activateStore(swtParameter);

      // Only an empty last-error string counts as success; any other value, including null, takes
      // the failure branch and is shown to the user.
      if ("".equals(swtParameter.getLastError())) {    // If no error occured
        log.debug("Execution of 'ActivateStore' successful.");
        displayMessage(rb.getString("message.execute.activate.store.ok"));
      }
      else {    // error occurred
        log.debug("Execution of 'ActivateStore' failed.");
        displayMessage(rb.getString("message.execute.activate.store.error"));
        displayMessage(swtParameter.getLastError());
      }

    } 
    catch (Exception e) {    // Catch all errors here
      log.error("Error when executing 'ActivateStore'.", e);
      displayMessage(rb.getString("message.execute.activate.store.error") + e.getMessage());
    } 
    finally {
      // Restores the cursor on every path once waitCursor has been called, including after thrown
      // exceptions.
      defaultCursor();
    }  
    // Logged after both success and failure, but not after the early return for a missing
    // connection.
    log.debug("Execution of 'ActivateStore' finished.");
  }

}
