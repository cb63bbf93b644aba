/*
 * Opens the vehicle connection in one of two communication modes chosen by DataModel's comm mode,
 * using either a Carserver swt or a PSDZ swt. Each branch first checks that the required
 * data-model values are set, copies them into a SwtParameter, shows what will be used, and calls
 * connectSubSystem on the new swt. Validation failures and exceptions from the connect call are
 * caught, logged and shown with the error message. If the mode matches neither constant, no swt is
 * created and neither success nor error is shown.
 */
package com.torvatec.swt.fstool.services;

import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.carserver.CarserverSwt;
import com.torvatec.swt.fstool.services.psdz.PsdzSwt;

import java.awt.Container;
import java.util.ResourceBundle;

import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * Service: Oeffnen der Verbindung zum Fahrzeug.
 * 
 * Dieser Service verbindet sich mit einem Fahrzeug.
 */
public class SwtServiceOpenConnection extends SwtService {

    /** Versionsnummer. */
    public static final String VERSION = "$Revision: #8 $/$DateTime: 2007/02/27 14:19:35 $";

    /** Initialisiere Logging. */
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
    public SwtServiceOpenConnection(final DataModel dataModel, final JTextArea textArea,
                    final Container panel) {
        super(dataModel, textArea, panel);
    }

    /**
     * Ausfuehren des Services.
     */
    public void execute() {
        log.debug("Start 'OpenConnection'.");

        displayMessage(rb.getString("message.connection.open.connection.try"), true);

        // wartender Mauszeiger
        waitCursor();

        try {

            // The parameter object is filled only by the branch that runs; fields of the other
            // mode stay unset.
            SwtParameter swtParameter = new SwtParameter();

            // Kommunikationsmodus 0: Carserver
            if (DataModel.getInstance().getCommMode() == DataModel.MODE_CARSERVER) {

                // Parameter fuer dem Service erzeugen und Daten übergeben
                swt = new CarserverSwt();

                // URL is checked before the port; the first missing value stops the run with its
                // own message, and the catch then shows the generic error plus the exception text.
                if (!dataModel.isConnectionUrl()) {

                    displayMessage(rb.getString("message.connection.open.connection.data.connection.url.none"));

                    throw new SwtParameterException("Data of 'OpenConnection': URL not set.");

                }

                if (!dataModel.isConnectionPort()) {

                    displayMessage(rb.getString("message.connection.open.connection.data.connection.port.none"));

                    throw new SwtParameterException("Data of 'OpenConnection': Port not set.");

                }

                log.debug("Data of 'OpenConnection': URL: <" + dataModel.getConnectionUrl() + ">");
                log.debug("Data of 'OpenConnection': Port: <" + dataModel.getConnectionPort() + ">");

                swtParameter.setCarServerConnectionUrl(dataModel.getConnectionUrl());
                swtParameter.setCarServerConnectionPort(dataModel.getConnectionPort());
                // Config path, trace level, trace file and search path are copied without checks,
                // whatever the data model holds.
                swtParameter.setCarServerConfigPath(dataModel.getCarServerConfigPath());
                swtParameter.setCarServerTraceLevel(dataModel.getCarServerTraceLevel());
                swtParameter.setCarServerTraceFile(dataModel.getCarServerTraceFile());
                swtParameter.setCarServerSearchPath(dataModel.getCarServerSearchPath());

                // Credentials are added only when authentication is required; both paths call
                // connectSubSystem with the same parameter object, and the target URL is shown
                // only on the authenticated path.
                if (dataModel.isCarserverAuthenticationRequired()) {
                    swtParameter.setCarServerConnectionUser(dataModel.getCarServerConnectionUser());
                    swtParameter
                                    .setCarServerConnectionUserPWD(dataModel.getCarServerConnectionUserPWD());

                    displayMessage(rb.getString("message.connection.open.connection.data.connection")
                                    + swtParameter.getCarServerConnectionUrl());

                    swt.connectSubSystem(swtParameter);
                } else {
                    swt.connectSubSystem(swtParameter);
                }

                // Kontrolle

                if (dataModel.isConnectionOpened()) {

                    // Success here is read from the data model's connection flag after
                    // connectSubSystem returns; this branch never sets the flag itself, so the
                    // message reflects whatever value it holds at that point.
                    displayMessage(rb.getString("message.connection.open.connection.ok"));

                } else {

                    displayMessage(rb.getString("message.connection.open.connection.error"));

                }

            // Kommunikationsmodus 1: Psdz
            } else if (DataModel.getInstance().getCommMode() == DataModel.MODE_PSDZ) {

                // Parameter fuer dem Service erzeugen und Daten übergeben
                swt = new PsdzSwt();

                // Four preconditions are checked in order: root directory, selected connection
                // info, URL, port; e.g. with a root directory but no connection info the run stops
                // at the second check and URL and port are never examined.
                if (!dataModel.isPsdzRootDir()) {

                    displayMessage(rb.getString("message.connection.open.connection.data.psdz.root.none"));

                    throw new SwtParameterException("Data of 'OpenConnection': Psdz root not set.");

                }

                if (!dataModel.isConnectionInfo()) {

                    displayMessage(rb
                                    .getString("message.connection.open.connection.data.connection.info.none"));

                    throw new SwtParameterException("Data of 'OpenConnection': Connection info not set.");

                }

                if (!dataModel.isConnectionUrl()) {

                    displayMessage(rb.getString("message.connection.open.connection.data.connection.url.none"));

                    throw new SwtParameterException("Data of 'OpenConnection': URL not set.");

                }

                if (!dataModel.isConnectionPort()) {

                    displayMessage(rb.getString("message.connection.open.connection.data.connection.port.none"));

                    throw new SwtParameterException("Data of 'OpenConnection': Port not set.");

                }

                log.debug("Data of 'OpenConnection': Psdz root dir: <" + dataModel.getPsdzRootDir() + ">");
                log.debug("Data of 'OpenConnection': Project name: <"
                                + dataModel.getConnectionInfo().getProjectName() + ">");
                log.debug("Data of 'OpenConnection': Vehicle info: <"
                                + dataModel.getConnectionInfo().getVehicleInfo() + ">");
                log.debug("Data of 'OpenConnection': URL: <" + dataModel.getConnectionUrl() + ">");
                log.debug("Data of 'OpenConnection': Port: <" + dataModel.getConnectionPort() + ">");
                log.debug("Data of 'OpenConnection': Bus: <" + dataModel.getPsdzBusname() + ">");

                swtParameter.setPsdzRootDir(dataModel.getPsdzRootDir());
                // Project name and vehicle info both come from the single connection info held in
                // the data model.
                swtParameter.setPsdzProjectName(dataModel.getConnectionInfo().getProjectName());
                swtParameter.setPsdzVehicleInfo(dataModel.getConnectionInfo().getVehicleInfo());
                swtParameter.setPsdzConnectionUrl("tcp://" + dataModel.getConnectionUrl() + ":"
                                + dataModel.getConnectionPort());
                swtParameter.setPsdzBusname(dataModel.getPsdzBusname());

                displayMessage(rb.getString("message.connection.open.connection.data.psdz.root")
                                + swtParameter.getPsdzRootDir());
                displayMessage(rb.getString("message.connection.open.connection.data.connection.info")
                                + swtParameter.getPsdzProjectName() + " / " + swtParameter.getPsdzVehicleInfo());
                displayMessage(rb.getString("message.connection.open.connection.data.connection")
                                + swtParameter.getPsdzConnectionUrl());

                // In this mode a return without exception counts as success, and the flag is set
                // to true only after the success message.
                swt.connectSubSystem(swtParameter);

                log.debug("OpenConnection: okay.");

                displayMessage(rb.getString("message.connection.open.connection.ok"));

                dataModel.setConnectionOpened(true);

            }
        } catch (Exception e) {
            log.error("Error when opening connection.", e);

            // This catch also receives the SwtParameterException from the checks above, so a
            // missing value yields two messages: the specific one and this error line.
            displayMessage(rb.getString("message.connection.open.connection.error") + e.getMessage());

        } finally {
            // Standard Mauszeiger
            defaultCursor();
        }

        log.debug("Execution of 'OpenConnection' finished.");
    }
}
