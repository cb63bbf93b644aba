/*
 * Closes the CarServer connection with the client it is given, guarded by the DataModel
 * connection-opened flag. The flag is cleared only on a successful end call.
 */
package com.torvatec.swt.fstool.services.carserver;

import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.SwtException;
import com.beltevio.swt.fstool.carserver.CarServerSwtDevelop;

import org.apache.log4j.Logger;

public class CarserverServiceDisconnectSubSystem extends CarserverService {

	public final static String VERSION = "$Revision: #2 $/$DateTime: 2007/02/01 17:52:33 $";
	
	private static final Logger log = Logger.getLogger(CarserverServiceDisconnectSubSystem.class);
	/**
	 * close the CarServer connection 
	 * @throws SwtException
	 */
	public static void execute(CarServerSwtDevelop carserver) throws SwtException
	{
		log.debug("Stop Carserver Communication: 'disconnectSubSystem'");
		
		// When no connection is recorded, the method returns before touching carserver, so a null
		// client is harmless in that case.
		if (!DataModel.getInstance().isConnectionOpened()) {
			log.info("No CarServer communication.");
			return;
		}
		
		int retcode = carserver.swtEndCarserver();
		// On a nonzero return code the flag stays true, so a later disconnect will try again.
		if (retcode == 0) {
			DataModel.getInstance().setConnectionOpened(false);
			log.debug("Disconnect Carserver: ok.");
			// Reads the authentication flag and stores the same value back, leaving it as it was.
			DataModel.getInstance().setCarServerAuthenticationRequired(DataModel.getInstance().isCarserverAuthenticationRequired());
		} else {
			log.debug("Disconnect Carserver failed.");
		}
		
		log.debug("CarServer Communication finished: 'disconnectSubSystem'");
	}
}
