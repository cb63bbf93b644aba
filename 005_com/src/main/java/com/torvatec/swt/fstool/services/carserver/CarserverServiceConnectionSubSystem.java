/*
 * Opens the CarServer connection. The credentialed or anonymous client constructor is chosen from
 * the DataModel authentication flag, and the client is then initialised with the config path,
 * trace level, trace file and search path. The init return code decides the DataModel
 * connection-opened flag. The client is returned whatever the outcome, so callers learn of success
 * only through that flag.
 */
package com.torvatec.swt.fstool.services.carserver;

import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.beltevio.swt.fstool.carserver.CarServerSwtDevelop;

import org.apache.log4j.Logger;

public class CarserverServiceConnectionSubSystem extends CarserverService {

	public final static String VERSION = "$Revision: #2 $/$DateTime: 2007/02/01 17:52:33 $";
	/**
	 * Static, so it is shared by every caller; each execute replaces it with a new client.
	 */
	private static CarServerSwtDevelop carserver = null;
	
	private static final Logger log = Logger.getLogger(CarserverServiceConnectionSubSystem.class);
	/**
	 * connect to FS
	 * @param swtParameter CarServer connection and initialisation settings
	 * @throws SwtParameterException
	 */
	public static CarServerSwtDevelop execute(SwtParameter swtParameter) throws SwtParameterException {
		log.debug("CarServer Communication starting: 'connectSubSystem'");
		// The user name and password are passed only when DataModel reports that authentication is
		// required; otherwise only the URL and port are used.
		if (DataModel.getInstance().isCarserverAuthenticationRequired()) {
			carserver = new CarServerSwtDevelop(swtParameter.getCarServerConnectionUrl(),
					swtParameter.getCarServerConnectionPort(),
					swtParameter.getCarServerConnectionUser(),
					swtParameter.getCarServerConnectionUserPWD());
		} else {
			carserver = new CarServerSwtDevelop(swtParameter.getCarServerConnectionUrl(),
					swtParameter.getCarServerConnectionPort());
		}
		
		int retcode = carserver.swtInitCarserver(swtParameter.getCarServerConfigPath(),
				swtParameter.getCarServerTraceLevel(),
				swtParameter.getCarServerTraceFile(),
				swtParameter.getCarServerSearchPath());
		
		// 0 means success. Any other code only clears the flag and is logged; no exception is
		// thrown.
		if (retcode == 0) {
			log.debug("OpenConnection: ok.");
			DataModel.getInstance().setConnectionOpened(true);
		} else {
			log.debug("OpenConnection: failed.  ReturnCode [" + retcode + "]");
			DataModel.getInstance().setConnectionOpened(false);
		}

		log.debug("CarServer Communication finished: 'connectSubSystem'");
		return carserver;
	}
}
