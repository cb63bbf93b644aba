/*
 * Runs the "Activate Update" job for the GUI. It reads the entered values from the shared
 * DataModel and stops at the first one that is missing. It copies the values into a fresh
 * SwtParameter, shows them in the message area and passes the parameter to the inherited swt
 * interface. In MODE_PSDZ the base variant is also required, and the actual and target SVT and the
 * FA files are parsed and attached; in any other mode these are left out. The result is read from
 * the parameter's last-error text, and any exception, including a missing value, ends in an error
 * message. The wait cursor is set only after the interface check, and finally restores it.
 */
package com.torvatec.swt.fstool.services;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.gui.support.GuiSupport;

import java.awt.Container;
import java.util.ResourceBundle;

import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * Diese Klasse fuehrt den Auftrag "Activate Update" aus. <br/>
 */
public class SwtFunctionActivateUpdate extends SwtService {

  /**
   * $Revision: #3 $/$DateTime: 2007/02/26 13:42:25 $
   */
  public static final String VERSION = "$Revision: #3 $/$DateTime: 2007/02/26 13:42:25 $";

  private static final Logger log = Logger.getLogger( SwtFunctionActivateUpdate.class);

  /**
   * Every text shown to the user is looked up here by key, so a missing key makes getString throw;
   * inside the try block that lands in the generic error handler.
   */
  private ResourceBundle rb = ResourceBundle.getBundle( "messages");

  /**
   * Konstruktor.
   * 
   * @param dataModel enthaltene Daten
   * @param jTextAreaMessage Ausgabetextfeld
   * @param infoContainer Ausgabe Dialog
   */
  public SwtFunctionActivateUpdate( DataModel dataModel, JTextArea jTextAreaMessage, Container infoContainer) {
    super( dataModel, jTextAreaMessage, infoContainer);
  }

  /**
   * Diese Methode fuehrt den Auftrag "Activate Update" aus.
   */
  public void execute() {

    // Start
    log.debug( "Start 'ActivateUpdate'.");

    displayMessage( rb.getString( "message.execute.activate.update.try"), true);

    // This flag controls every PSdZ-only step below: the base variant check, its logging and
    // display, and the loading of the SVT and FA files.
    boolean bIsPSdZ = false;
    if ( dataModel.getCommMode() == DataModel.MODE_PSDZ) {
      bIsPSdZ = true;
    } else {
      bIsPSdZ = false;
    }

    // Fehler-Behandlung Teil 1
    // Wurde das SWT-Interface geladen ?
    if ( swt == null) {
      // Fehlermeldung ausgeben
      log.error( "No PSdZ communication.");
      // Returning here, before waitCursor, means the cursor is never switched when no interface is
      // loaded, so no finally block is needed for this path.
      displayMessage( rb.getString( "message.execute.connection.error"));
      return;
    }

    waitCursor();

    try {

      // The parameter is built anew on each call, so no values from an earlier run are carried
      // into this one.
      SwtParameter swtParameter = new SwtParameter();

      // Alle Daten gesetzt ?
      if ( !dataModel.isApplicationNumber()) {
        // The checks run in a fixed order, and the first missing value stops the job: the user
        // first sees the specific message, then the catch block adds the generic error with the
        // exception text.
        displayMessage( rb.getString( "message.execute.activate.update.data.application.number.none"));
        throw new SwtParameterException( "Data of 'ActivateUpdate': Application number not set.");
      }
      if ( !dataModel.isUpgradeIndex()) {
        displayMessage( rb.getString( "message.execute.activate.update.data.upgrade.index.none"));
        throw new SwtParameterException( "Data of 'ActivateUpdate': Upgrade index not set.");
      }
      // The base variant is only required in PSdZ mode; in another communication mode an unset
      // base variant passes this check.
      if ( !dataModel.isBaseVariant() && bIsPSdZ) {
        displayMessage( rb.getString( "message.execute.activate.update.data.base.variant.none"));
        throw new SwtParameterException( "Data of 'ActivateUpdate': Base variant not set.");
      }
      if ( !dataModel.isDiagAddress()) {
        displayMessage( rb.getString( "message.execute.activate.update.data.diag.address.none"));
        throw new SwtParameterException( "Data of 'ActivateUpdate': Diag address not set.");
      }
      if ( !dataModel.isVin()) {
        displayMessage( rb.getString( "message.execute.activate.update.data.vin.none"));
        throw new SwtParameterException( "Data of 'ActivateUpdate': VIN not set.");
      }

      // alle Eingaben loggen
      log.debug( "Data of 'ActivateUpdate': Application number: <"
          + GuiSupport.convertIntToHexString( dataModel.getApplicationNumber()) + ">");
      log.debug( "Data of 'ActivateUpdate': Upgrade index: <"
          + GuiSupport.convertIntToHexString( dataModel.getUpgradeIndex()) + ">");
      if ( bIsPSdZ) {
        log.debug( "Data of 'ActivateUpdate': Base variant: <" + dataModel.getBaseVariant() + ">");
      }
      log.debug( "Data of 'ActivateUpdate': Diag address: <"
          + GuiSupport.convertIntToHexString( dataModel.getDiagAddress()) + ">");
      log.debug( "Data of 'ActivateUpdate': VIN: <" + dataModel.getVin() + ">");

      // alle uebertragenen Daten in Message-Area speichern
      swtParameter.setApplicationNumber( dataModel.getApplicationNumber());
      swtParameter.setUpgradeIndex( dataModel.getUpgradeIndex());
      if ( bIsPSdZ) {
        swtParameter.setBaseVariant( dataModel.getBaseVariant());
      }
      swtParameter.setDiagAddress( dataModel.getDiagAddress());
      swtParameter.setVin( dataModel.getVin());

      // The displayed values are read back from swtParameter rather than the model, so the user
      // sees exactly what is sent; numbers are shown as hex strings.
      displayMessage( rb.getString( "message.execute.activate.update.data.diag.address")
          + GuiSupport.convertIntToHexString( swtParameter.getDiagAddress()));
      if ( bIsPSdZ) {
        displayMessage( rb.getString( "message.execute.activate.update.data.base.variant")
            + swtParameter.getBaseVariant());
      }
      displayMessage( rb.getString( "message.execute.activate.update.data.application.number")
          + GuiSupport.convertIntToHexString( swtParameter.getApplicationNumber()));
      displayMessage( rb.getString( "message.execute.activate.update.data.upgrade.index")
          + GuiSupport.convertIntToHexString( swtParameter.getUpgradeIndex()));
      displayMessage( rb.getString( "message.execute.activate.update.data.vin") + swtParameter.getVin());

      // The three objects are created in every mode, but they are only filled and attached in PSdZ
      // mode; otherwise the parameter gets no SVT or FA.
      SVT svtIst = new SVT();
      SVT svtSoll = new SVT();
      FA fa = new FA();

      if (bIsPSdZ) { // SVT and FA are used by the PSdZ functions only
      // A read or parse failure in any of the three files throws into the catch block, so
      // activateUpdate is never called with only part of the data.
      svtIst.parseXML( readFile( dataModel.getPsdzSvtIst()));
      svtSoll.parseXML( readFile( dataModel.getPsdzSvtSoll()));
      fa.parseXML( readFile( dataModel.getPsdzFa()));

      swtParameter.setSvtIst( svtIst);
      swtParameter.setSvtSoll( svtSoll);
      swtParameter.setFa( fa);
      }

      // Classic oder Light Mode setzen
      if ( dataModel.isClassicMode()) {
        // Any model that is not in classic mode is sent as light mode; there is no third case.
        swtParameter.setClassicMode();
      } else {
        swtParameter.setLightMode();
      }
      // The outcome is not only signalled by exceptions; the interface also leaves an error text
      // in the parameter, which is checked next.
      swt.activateUpdate( swtParameter);

      // wenn LastError nicht leer dann muss ein Fehler stattgefunden haben
      if ( swtParameter.getLastError() == ""){
        log.debug( "Execution of 'ActivateUpdate' successful.");
        displayMessage( rb.getString( "message.execute.activate.update.ok"));
      } else {
        // Fehlermeldung ausgeben
        log.debug( "Execution of 'ActivateUpdate' failed.");
        displayMessage( rb.getString( "message.execute.activate.update.error"));
        // The interface's own error text follows the generic failure message as a separate line.
        displayMessage( swtParameter.getLastError());
      }
    } catch ( Exception ex) {

      // Fehlermeldung ausgeben
      log.error( "Error when executing 'ActivateUpdate'.", ex);
      // For a validation failure, getMessage is the English text of the SwtParameterException
      // thrown above.
      displayMessage( rb.getString( "message.execute.activate.update.error") + ex.getMessage());
    } finally {

      // This runs on every path after waitCursor, including exceptions, so the cursor is always
      // restored.
      defaultCursor();
    }

    // Ende
    log.debug( "Execution of 'ActivateUpdate' finished.");
  }
}
