package com.torvatec.swt.fstool.services.psdz;

import com.torvatec.psdz.api.Connection;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.SwtException;

import org.apache.log4j.Logger;

/**
 * This class implements Ethernet and bus communication.<br>
 * This function disconnects the subsystem.
 */
public class PsdzServiceDisconnectSubSystem extends PsdzService {

	/** Version des Java-Interface */
	public static final String VERSION = "$Revision: #2 $/$DateTime: 2007/02/26 13:42:25 $";

	private static final Logger log = Logger.getLogger(PsdzServiceDisconnectSubSystem.class);



	/**
	 * Execute the function 'disconnectSubSystem'.
	 *
	 * @param connection can be <code>null</code>. In this case nothing will be done.
	 * @throws SwtException Wrapper of all Exceptions
	 */
	public static void execute(Connection connection) throws SwtException {
		log.debug("Start PSdZ Communication: 'disconnectSubSystem'");
		// A null connection, for example when connecting never happened or failed, is only logged
		// and leaves the data model flag untouched.
		if (connection == null)
		{
			log.info("No PSdZ communication.");
		}
		else
		{
			connection.close();
			connection = null;
			// The data model flag is cleared only after close() returns; if close() throws, the
			// flag keeps its value.
			DataModel.getInstance().setConnectionOpened(false);
			log.debug("PSdZ Communication finished: 'disconnectSubSystem'");
		}
	}

}
