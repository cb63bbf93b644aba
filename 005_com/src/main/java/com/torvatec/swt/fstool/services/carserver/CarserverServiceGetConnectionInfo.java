/*
 * Builds a result holding exactly one connection entry with fixed project and target texts. The
 * entry's active flag is copied from the DataModel connection-opened flag at call time.
 */
package com.torvatec.swt.fstool.services.carserver;

import com.torvatec.swt.fstool.container.SwtConnectionInfo;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.SwtParameterException;

import org.apache.log4j.Logger;

public class CarserverServiceGetConnectionInfo extends CarserverService {

	public final static String VERSION = "$Revision: #1 $/$DateTime: 2006/09/18 13:19:07 $";

	private static final Logger log = Logger.getLogger(CarserverServiceGetConnectionInfo.class);
	/**
	 * Get connection infos (always one because there are no projects)
	 * @return swtResult container with retrieved connection infos
	 * @throws SwtParameterException
	 */
	public static SwtResult execute() throws SwtParameterException {
		log.debug("Start CarServer Communication: 'getConnectionInfo'");

		SwtResult swtResult = new SwtResult();
		// Always one element, because CarServer has no projects or targets to list.
		SwtConnectionInfo[] swtArrayInfo = new SwtConnectionInfo[1];
		SwtConnectionInfo swtInfo = new SwtConnectionInfo("Project not use in CarServer", "Target not used in CarServer");
		swtArrayInfo[0] = swtInfo;
		
		if (DataModel.getInstance().isConnectionOpened()) {
			swtInfo.setActive(true);
		} else {
			swtInfo.setActive(false);
		}
		
		swtResult.setConnectionInfos(swtArrayInfo);
		
		log.debug("CarServer Communication finished: 'getConnectionInfo'");
		
		return swtResult;
	}
}
