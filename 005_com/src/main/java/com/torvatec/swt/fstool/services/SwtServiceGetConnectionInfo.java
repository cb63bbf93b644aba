/*
 * Queries the available vehicle connections through a PSDZ-backed swt and publishes them in the
 * data model. execute clears the stored connection infos, requires a PSDZ root directory, and
 * passes it in a SwtParameter to getConnectionInfo. It then shows each returned entry and only
 * afterwards stores the array. Any exception, including the one thrown for a missing root
 * directory, ends in the catch, which logs it and shows the error message with the exception text,
 * so after a failure the stored infos stay null.
 */
package com.torvatec.swt.fstool.services;

import com.torvatec.swt.fstool.container.SwtConnectionInfo;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.psdz.PsdzSwt;

import java.awt.Container;
import java.util.ResourceBundle;

import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * Service: Ermittlung der Verbindungsparameter.
 * 
 * Dieser Service fragt die moeglichen Fahrzeuge ab.
 * Es wird die Verbindungsinfo zurueckgeliefert.
 */
public class SwtServiceGetConnectionInfo extends SwtService {

    /** Versionsnummer. */
    public static final String VERSION = "$Revision: #1 $/$DateTime: 2006/04/11 14:31:25 $";

    /** Initialisiere Logging (unter der Kategorie des OpenConnection-Services). */
    private static final Logger log = Logger.getLogger(SwtServiceOpenConnection.class);

    /**
     * Resource bundle for the swt messages
     */
    private ResourceBundle rb = ResourceBundle.getBundle("messages");

    /**
     * Konstruktor: Initialisieren des Services.
     * 
     * @param dataModel Datenmodell
     * @param textArea View
     * @param panel Container, auf den der wartende Mauszeiger geschaltet werden soll
     */
    public SwtServiceGetConnectionInfo(final DataModel dataModel, final JTextArea textArea,
                    final Container panel) {
        super(dataModel, textArea, panel);
    }

    /**
     * Ausfuehren des Services.
     */
    public void execute() {
        log.debug("Start 'GetConnectionInfo'.");

        displayMessage(rb.getString("message.connection.get.connection.info.try"), true);

        // wartender Mauszeiger
        waitCursor();

        // The stored infos are cleared before anything can fail, so a failed query leaves null
        // rather than the result of an earlier query.
        try {

            // Parameter fuer dem Service erzeugen, Verbindungsinfos loeschen und Daten übergeben
            dataModel.setConnectionInfos(null);
            // The inherited swt field is reassigned with a new PsdzSwt on every run.
            swt = new PsdzSwt();

            SwtParameter swtParameter = new SwtParameter();

            // Without a root directory the user sees a specific message, and the thrown
            // SwtParameterException is then reported a second time by the catch with the generic
            // error text.
            if (!dataModel.isPsdzRootDir()) {

                displayMessage(rb.getString("message.connection.get.connection.info.data.psdz.root.none"));

                throw new SwtParameterException("Data of 'GetConnectionInfo': Psdz root not set.");

            }

            log.debug("Data of 'OpenConnection': Psdz root dir: <" + dataModel.getPsdzRootDir() + ">");
            swtParameter.setPsdzRootDir(dataModel.getPsdzRootDir());

            displayMessage(rb.getString("message.connection.get.connection.info.data.psdz.root")
                            + swtParameter.getPsdzRootDir());

            SwtResult swtResult = swt.getConnectionInfo(swtParameter);

            // A null array would fail at the length call below and be reported through the catch;
            // an empty one skips the loop and is still shown as okay and stored.
            SwtConnectionInfo[] connectionInfos = swtResult.getConnectionInfos();

            log.debug(connectionInfos.length + " connection infos found.");

            for (int i = 0; i < connectionInfos.length; i++) {

                // Entries are numbered from 1 in the log, e.g. the entry at index 2 is logged as
                // "3. Connection info".
                log.debug((i + 1) + ". Connection info: " + connectionInfos[i].toString());

                displayMessage(rb.getString("message.connection.get.connection.info.result")
                                + connectionInfos[i].toString());

            }

            log.debug("Reading connection infos: okay.");

            displayMessage(rb.getString("message.connection.get.connection.info.ok"));

            // Stored only after every entry was shown, so the data model never holds a partly
            // processed result.
            dataModel.setConnectionInfos(connectionInfos);

        } catch (Exception e) {
            log.error("Error when reading connection infos.", e);

            displayMessage(rb.getString("message.connection.get.connection.info.error") + e.getMessage());

        } finally {
            // Standard Mauszeiger
            defaultCursor();
        }

        log.debug("Execution 'GetConnectionInfo' is finished.");
    }
}
