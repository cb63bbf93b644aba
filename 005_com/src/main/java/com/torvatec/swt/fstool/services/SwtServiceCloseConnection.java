package com.torvatec.swt.fstool.services;

import com.torvatec.swt.fstool.core.DataModel;

import java.awt.Container;
import java.util.ResourceBundle;

import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * Service: Schliessen der Verbindung zum Fahrzeug.
 * 
 * Dieser Service schliesst die Verbindung zum Fahrzeug.
 */
public class SwtServiceCloseConnection extends SwtService {

	/** Versionsnummer. */
	public static final String VERSION = "$Revision: #2 $/$DateTime: 2007/02/01 17:52:33 $";

	/** Initialisiere Logging. */
	private static final Logger log = Logger.getLogger(SwtServiceCloseConnection.class);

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
	public SwtServiceCloseConnection(final DataModel dataModel,
					final JTextArea textArea, final Container panel) {
		super(dataModel, textArea, panel);
	}

	/**
	 * Ausfuehren des Services.
	 */
	public void execute() {
		log.debug("Start 'CloseConnection'.");

		displayMessage(rb.getString("message.connection.close.connection.try"), true);

		// wartender Mauszeiger
		waitCursor();

		try {

			// The disconnect is skipped when no subsystem object is held. The status check below
			// still runs, so the result then depends only on the connection flag.
			if (swt != null) {
				swt.disconnectSubSystem();
			}
                        
                        // Success is judged by the singleton's connection flag after the
                        // disconnect, not by the disconnect call itself. A flag that is still set
                        // counts as failure.
                        if (!DataModel.getInstance().isConnectionOpened()) 
                        {
                            log.debug("CloseConnection: okay.");

                            displayMessage(rb.getString("message.connection.close.connection.ok"));

                            dataModel.setConnectionOpened(false);
                        }
                        else
                        {
                            log.debug("CloseConnection: failed.");

                            displayMessage(rb.getString("message.connection.close.connection.error"));
                        }

		} catch (Exception e) {
			log.error("Error when closing connection.", e);

			// The exception text is appended directly to the error message. A null message shows
			// as "null".
			displayMessage(rb.getString("message.connection.close.connection.error") + e.getMessage());

		} finally {
			// Standard Mauszeiger
			defaultCursor();
		}

		log.debug("Execution of 'CloseConnection' finished.");
	}
}
