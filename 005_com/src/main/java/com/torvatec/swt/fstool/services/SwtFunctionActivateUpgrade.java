/*
 * Runs the "Activate Upgrade" job, which builds on the update flow. Besides the common values it
 * requires an FSC, and an FSCS certificate when use-certificate is set. Mode and FSC together
 * decide the SWT type that is sent. Values from the shared DataModel are validated in a fixed
 * order and copied into a fresh SwtParameter. A certificate text built in the mode branches is
 * shown after the other values. In MODE_PSDZ the base variant is also required, and the SVT and FA
 * files are attached. The result comes from the parameter's last-error text, or from any
 * exception, and the cursor is restored in finally.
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
 * Diese Klasse fuehrt den Auftrag "Activate Upgrade" aus. <br/>
 */
public class SwtFunctionActivateUpgrade extends SwtService {

  /**
   * $Revision: #5 $/$DateTime: 2007/02/26 13:42:25 $
   */
  public static final String VERSION = "$Revision: #5 $/$DateTime: 2007/02/26 13:42:25 $";

  private static final Logger log = Logger.getLogger( SwtFunctionActivateUpgrade.class);

  /**
   * Every user-visible text comes from this bundle; a missing key throws, and inside the try block
   * it is reported as a generic error.
   */
  private ResourceBundle rb = ResourceBundle.getBundle( "messages");

  /**
   * Konstruktor.
   * 
   * @param dataModel enthaltene Daten
   * @param jTextAreaMessage Ausgabetextfeld
   * @param infoContainer Ausgabe Dialog
   */
  public SwtFunctionActivateUpgrade( DataModel dataModel, JTextArea jTextAreaMessage, Container infoContainer) {
    super( dataModel, jTextAreaMessage, infoContainer);
  }

  /**
   * Diese Methode fuehrt den Auftrag "Activate Upgrade" aus.
   */
  public void execute() {

    // Each branch of the mode and certificate selection below assigns this text, and it is shown
    // last among the data lines.
    String strMsg = "";
    // This flag controls the base variant check, its logging and display, and the loading of the
    // SVT and FA files.
    boolean bIsPSdZ = false;

    if ( dataModel.getCommMode() == DataModel.MODE_PSDZ) {
      bIsPSdZ = true;
    } else {
      bIsPSdZ = false;
    }

    // Start
    log.debug( "Start 'ActivateUpgrade'.");

    displayMessage( rb.getString( "message.execute.activate.upgrade.try"), true);

    // Fehler-Behandlung Teil 1
    // Wurde das SWT-Interface geladen ?
    if ( swt == null) {
      // Fehlermeldung ausgeben
      log.error( "No PSdZ communication.");
      // Returning before waitCursor means the cursor is never changed on this path.
      displayMessage( rb.getString( "message.execute.connection.error"));
      return;
    }

    waitCursor();

    try {

      SwtParameter swtParameter = new SwtParameter();

      // Alle Daten gesetzt ?
      if ( !dataModel.isApplicationNumber()) {
        // The first missing value shows its own message and throws; the catch block then adds the
        // generic error with the exception text.
        displayMessage( rb.getString( "message.execute.activate.upgrade.data.application.number.none"));
        throw new SwtParameterException( "Data of 'ActivateUpgrade': Application number not set.");
      }
      if ( !dataModel.isUpgradeIndex()) {
        displayMessage( rb.getString( "message.execute.activate.upgrade.data.upgrade.index.none"));
        throw new SwtParameterException( "Data of 'ActivateUpgrade': Upgrade index not set.");
      }
      // The base variant is only required in PSdZ mode; in other modes an unset base variant
      // passes.
      if ( !dataModel.isBaseVariant() && bIsPSdZ) {
        displayMessage( rb.getString( "message.execute.activate.upgrade.data.base.variant.none"));
        throw new SwtParameterException( "Data of 'ActivateUpgrade': Base variant not set.");
      }
      if ( !dataModel.isDiagAddress()) {
        displayMessage( rb.getString( "message.execute.activate.upgrade.data.diag.address.none"));
        throw new SwtParameterException( "Data of 'ActivateUpgrade': Diag address not set.");
      }
      if ( !dataModel.isVin()) {
        displayMessage( rb.getString( "message.execute.activate.upgrade.data.vin.none"));
        throw new SwtParameterException( "Data of 'ActivateUpgrade': VIN not set.");
      }
      if ( !dataModel.isFsc()) {
        // The FSC is required in every mode, because its encoded bytes are logged and sent, and
        // its type chooses the SWT type.
        displayMessage( rb.getString( "message.execute.activate.upgrade.data.fsc.none"));
        throw new SwtParameterException( "Data of 'ActivateUpgrade': FSC not set.");
      }
      // The FSCS certificate is required whenever use-certificate is set, in classic and light mode.
      if ( !dataModel.isFscsCert() && dataModel.isUseCertificate()) {
        // This check runs before the branches below that call getFscsCert().getEncoded(). With
        // use-certificate off, a missing certificate passes.
        displayMessage( rb.getString( "message.execute.activate.upgrade.data.fscs.cert.none"));
        throw new SwtParameterException( "Data of 'ActivateUpgrade': FSCS Cert not set.");
      }

      // alle Eingaben loggen
      log.debug( "Data of 'ActivateUpgrade': Application number: <"
          + GuiSupport.convertIntToHexString( dataModel.getApplicationNumber()) + ">");
      log.debug( "Data of 'ActivateUpgrade': Upgrade index: <"
          + GuiSupport.convertIntToHexString( dataModel.getUpgradeIndex()) + ">");
      if ( bIsPSdZ) {
        log.debug( "Data of 'ActivateUpgrade': Base variant: <" + dataModel.getBaseVariant() + ">");
      }
      log.debug( "Data of 'ActivateUpgrade': Diag address: <"
          + GuiSupport.convertIntToHexString( dataModel.getDiagAddress()) + ">");
      log.debug( "Data of 'ActivateUpgrade': VIN: <" + dataModel.getVin() + ">");

      // The FSC is logged as a hex dump of its encoded bytes, not as an object string.
      log.debug( "Data of 'ActivateUpgrade': FSC: <\n" + HexString.dump( dataModel.getFsc().getEncoded()) + ">");

      // Classic Mode
      if ( dataModel.isClassicMode()) {

        // wenn Checkbox "used Cert" aktiv ist
        if ( dataModel.isUseCertificate()) {
          // Only the encoded certificate bytes go into the parameter; when use-certificate is off,
          // setFscsCert is never called, in either mode.
          swtParameter.setFscsCert( dataModel.getFscsCert().getEncoded());

          // damit es in der MessageArea angezeigt werden kann
          strMsg = rb.getString( "message.execute.activate.upgrade.data.fscs.cert") + "\n"
              + HexString.dump( dataModel.getFscsCert());

          // This logging and the shown text use the same certificate, so the log matches what the
          // user sees.
          log.debug( "Data of 'ActivateUpgrade': \nClassic mode: <" + dataModel.isClassicMode() + "\n " + "Use certificate: <" + dataModel.isUseCertificate() + "\n"
              + "FSCS Cert used: <" + "\n" + HexString.dump( dataModel.getFscsCert().getEncoded()) + ">)");

          // wenn Checkbox "used Cert" nicht aktiv ist
        } else {
          // damit es in der MessageArea angezeigt werden kann
          strMsg = rb.getString( "message.execute.activate.upgrade.data.fscs.cert.unused") + "Classic mode: <" + dataModel.isClassicMode() + "\n " + "Use certificate: <"
              + dataModel.isUseCertificate() + ">)";

          // Without a certificate, the shown text and the log only record the mode and checkbox
          // state.
          log.debug( "Data of 'ActivateUpgrade': No FSCS Cert used " + "\nClassic mode: <" + dataModel.isClassicMode() + "\n " + "Use certificate: <"
              + dataModel.isUseCertificate() + ">)");
        }

        // Light Mode
      } else {

        // wenn Checkbox "used Cert" aktiv ist
        if ( dataModel.isUseCertificate()) {
          // Light mode passes the certificate the same way as classic mode; only the shown text
          // and the log differ.
          swtParameter.setFscsCert( dataModel.getFscsCert().getEncoded());

          // damit es in der MessageArea angezeigt werden kann
          strMsg = rb.getString( "message.execute.activate.upgrade.data.fscs.cert") + "Light mode: <" + dataModel.isLightMode() + "\n " + "Use certificate: <"
              + dataModel.isUseCertificate() + "\n" + "FSCS Cert used: <" + "\n" + HexString.dump( dataModel.getFscsCert().getEncoded()) + ">)";

          log.debug( "Data of 'ActivateUpgrade': \nLight mode: <" + dataModel.isLightMode() + "\n " + "Use certificate: <" + dataModel.isUseCertificate() + "\n"
              + "FSCS Cert used: <" + "\n" + HexString.dump( dataModel.getFscsCert().getEncoded()) + ">)");

          // wenn Checkbox "used Cert" nicht aktiv ist
        } else {
          // damit es in der MessageArea angezeigt werden kann
          strMsg = rb.getString( "message.execute.activate.upgrade.data.fscs.cert.unused");

          // In light mode without a certificate, only the bundle text is shown, while the log also
          // records the mode and checkbox state.
          log.debug( "Data of 'ActivateUpgrade': No FSCS Cert used " + "\nLight mode: <" + dataModel.isLightMode() + "\n " + "Use certificate: <"
              + dataModel.isUseCertificate() + ">)");
        }
      }

      // Classic oder Light Mode setzen
      if ( dataModel.isClassicMode()) {
        // The mode is set here, separately from the certificate branches above, together with the
        // SWT type that belongs to it.
        swtParameter.setClassicMode();

        // SWT-Type anhand der FSC ermitteln und abspeichern !!
        if ( dataModel.getFsc().getType() == 1) {
          // An FSC of type 1 selects "SWTclassic full"; any other type value, for example 2,
          // selects "SWTshort".
          swtParameter.setSwtType( SWTType.parse( "SWTclassic full"));
        } else {
          swtParameter.setSwtType( SWTType.parse( "SWTshort"));
        }
      } else {
        swtParameter.setLightMode();
        // Light mode always uses "SWTclassic light", whatever the FSC type is.
        swtParameter.setSwtType( SWTType.parse( "SWTclassic light"));
      }

      // alle Eingaben loggen
      log.debug( "Data of 'ActivateUpgrade': Mode: <" + swtParameter.getModeAsString() + ">");
      // getSwtType can be read here because every branch above has set a type.
      log.debug( "Data of 'ActivateUpgrade': SWT Type: <" + swtParameter.getSwtType().getAsString() + ">");

      // alle uebertragenen Daten in Message-Area speichern
      swtParameter.setApplicationNumber( dataModel.getApplicationNumber());
      swtParameter.setUpgradeIndex( dataModel.getUpgradeIndex());
      if ( bIsPSdZ) {
        swtParameter.setBaseVariant( dataModel.getBaseVariant());
      }
      swtParameter.setDiagAddress( dataModel.getDiagAddress());
      swtParameter.setVin( dataModel.getVin());
      // The FSC is sent as its encoded bytes, and the display below dumps these same bytes from
      // the parameter.
      swtParameter.setFsc( dataModel.getFsc().getEncoded());

      // The values are shown in a fixed order: mode, type, diag address, base variant (PSdZ only),
      // application number, upgrade index, VIN, FSC, and last the certificate text.
      displayMessage( rb.getString( "message.execute.activate.upgrade.data.mode") + swtParameter.getModeAsString());
      displayMessage( rb.getString( "message.execute.activate.upgrade.data.type") + swtParameter.getSwtType().getAsString());
      displayMessage( rb.getString( "message.execute.activate.upgrade.data.diag.address")
          + GuiSupport.convertIntToHexString( swtParameter.getDiagAddress()));
      if ( bIsPSdZ) {
        displayMessage( rb.getString( "message.execute.activate.upgrade.data.base.variant") + swtParameter.getBaseVariant());
      }
      displayMessage( rb.getString( "message.execute.activate.upgrade.data.application.number")
          + GuiSupport.convertIntToHexString( swtParameter.getApplicationNumber()));
      displayMessage( rb.getString( "message.execute.activate.upgrade.data.upgrade.index")
          + GuiSupport.convertIntToHexString( swtParameter.getUpgradeIndex()));
      displayMessage( rb.getString( "message.execute.activate.upgrade.data.vin") + swtParameter.getVin());
      displayMessage( rb.getString( "message.execute.activate.upgrade.data.fsc") + "\n" + HexString.dump( swtParameter.getFsc()));
      // This shows the certificate text prepared in the mode branches.
      displayMessage( strMsg);

      // The objects exist in every mode, but they are only filled and attached in PSdZ mode.
      SVT svtIst = new SVT();
      SVT svtSoll = new SVT();
      FA fa = new FA();

      if (bIsPSdZ) { // SVT and FA are used by the PSdZ functions only
      // A read or parse failure here throws into the catch block, so activateUpgrade is never
      // called with only part of the data.
      svtIst.parseXML( readFile( dataModel.getPsdzSvtIst()));
      svtSoll.parseXML( readFile( dataModel.getPsdzSvtSoll()));
      fa.parseXML( readFile( dataModel.getPsdzFa()));

      swtParameter.setSvtIst( svtIst);
      swtParameter.setSvtSoll( svtSoll);
      swtParameter.setFa( fa);
      }

      // Failure is reported through the parameter's error text as well as through exceptions, so
      // that text is checked next.
      swt.activateUpgrade( swtParameter);

      // wenn LastError nicht leer dann muss ein Fehler stattgefunden haben
      if ( swtParameter.getLastError() == ""){
        log.debug( "Execution of 'ActivateUpgrade' successful.");
        displayMessage( rb.getString( "message.execute.activate.upgrade.ok"));
      } else {
        // Fehlermeldung ausgeben
        log.debug( "Execution of 'ActivateUpgrade' failed.");
        displayMessage( rb.getString( "message.execute.activate.upgrade.error"));
        // The interface's own error text follows the generic failure message.
        displayMessage( swtParameter.getLastError());
      }
    } catch ( Exception ex) {
      log.error( "Error when executing 'ActivateUpgrade'.", ex);
      // For a validation failure, getMessage is the English text of the SwtParameterException
      // thrown above.
      displayMessage( rb.getString( "message.execute.activate.upgrade.error") + ex.getMessage());
    } finally {
      // immer durchlaufen
      defaultCursor();
    }

    // Ende
    log.debug( "Execution of 'ActivateUpgrade' finished.");
  }
}
