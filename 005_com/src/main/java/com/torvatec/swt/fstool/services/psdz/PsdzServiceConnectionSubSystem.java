package com.torvatec.swt.fstool.services.psdz;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ConnectionFactory;
import com.torvatec.psdz.api.Connections;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.support.SwtFile;

import org.apache.log4j.Logger;

/**
 * This class implements Ethernet and bus communication.<br>
 * This function sets the PsdzRootDir and connects the subbsystem with the given projectname and vehicleinfo.
 */
public class PsdzServiceConnectionSubSystem extends PsdzService {

	/** Version des Java-Interface */
	public static final String VERSION = "$Revision: #3 $/$DateTime: 2006/12/06 13:45:59 $";

	private static final Logger log = Logger.getLogger(PsdzServiceConnectionSubSystem.class);



	/**
	 * Execute the function 'connectSubSystem'.
	 *
	 * @param swtParameter can not be <code>null</code>.
	 * @return connection not <code>null</code>.
	 * @throws com.torvatec.swt.fstool.core.SwtParameterException Wrapper of all Exception
	 */
	public static Connection execute(final SwtParameter swtParameter) throws SwtParameterException {
		log.debug("Start PSdZ Communication: 'connectSubSystem'");
		Connection connection = null;
		// Check given parameters
		checkSwtParameter(swtParameter);
		// All four checks run before any service call, so a missing parameter fails without
		// touching the configuration. The bus name is checked below, also before any service call.
		checkSwtParameterPsdzRootDir(swtParameter);
		checkSwtParameterPsdzProjectName(swtParameter);
		checkSwtParameterPsdzVehicleInfo(swtParameter);
		checkSwtParameterPsdzConnectionUrl(swtParameter);

		// RootDir
		String sPsdzRootDir = swtParameter.getPsdzRootDir();
		SwtFile fPsdzRootDir = new SwtFile(sPsdzRootDir);
		log.debug("Use PSdZ root dir: <" + fPsdzRootDir.getAbsolutePath() + ">");

		// Project name
		String sPsdzProjectName = swtParameter.getPsdzProjectName();
		log.debug("Use PSdZ project name: <" + sPsdzProjectName + ">");

		// Vehicle Information
		String sPsdzVehicleInfo = swtParameter.getPsdzVehicleInfo();
		log.debug("Use PSdZ vehicle info: <" + sPsdzVehicleInfo + ">");

		// Connection Url
		String sPsdzConnectionUrl = swtParameter.getPsdzConnectionUrl();
		log.debug("Use PSdZ connection url: <" + sPsdzConnectionUrl + ">");
		// Busname
		String sPsdzBusname = swtParameter.getPsdzBusname();
		log.debug("Use PSdZ bus name: <" + sPsdzBusname + ">");
		if (sPsdzBusname == null) {
			log.error("Missing attribute 'psdzBusname'");
			throw new SwtParameterException("Missing attribute 'psdzBusname'");
		}

		// Open connection in Service Layer
		final Configuration config = ServiceLocator.locate(Configuration.class);
		// setRoot runs before the connection factory is located. If it reports that a restart is
		// needed, no target lookup or connection is attempted.
		config.setRootDirectory(fPsdzRootDir);
		boolean needRestart = !config.isRootDirectorySet();
		if (needRestart) {
			log.error("Application restart is necessary.");
			throw new SwtParameterException("Application restart is necessary.");
		}

		final ConnectionFactory connectionFactory =
				ServiceLocator.locate(ConnectionFactory.class);
		final TargetSelector[] ts = connectionFactory.getTargetSelectors();
		// check PsdzProjectname and PsdzVehicleInfo

		boolean selectorExists = false;
		// The loop stops at the first matching selector, so selectors after the match are not
		// logged. Project name and vehicle info are compared case-sensitively.
		for (int index = 0; index < ts.length && !selectorExists; index++) {
			log.debug(
					"TargetSelector found: Project name: <"
							+ ts[index].getProject()
							+ ">, Vehicle info: <"
							+ ts[index].getVehicleInfo()
							+ ">");
			if (ts[index].getProject().equals(sPsdzProjectName)
					&& ts[index].getVehicleInfo().equals(sPsdzVehicleInfo)) {
				selectorExists = true;
			}
		}

		if (!selectorExists) {
			log.error(
					"Invalid Attributes "
							+ "'psdzProjectName': <"
							+ sPsdzProjectName
							+ "> and "
							+ "'psdzVehicleInfo': <"
							+ sPsdzVehicleInfo
							+ ">");
			throw new SwtParameterException(
					"Invalid Attributes "
							+ "'psdzProjectName': <"
							+ sPsdzProjectName
							+ "> and "
							+ "'psdzVehicleInfo': <"
							+ sPsdzVehicleInfo
							+ ">");
		}

		// A new selector is built from the two strings. The loop above guarantees that the factory
		// lists this exact pair.
		final TargetSelector targetSelector = new TargetSelector(sPsdzProjectName, sPsdzVehicleInfo);

		// The bus name is compared ignoring case. Only the Ethernet bus uses the connection URL;
		// any other name goes to BusName.parse and the URL is not used. A null bus name has
		// already been rejected above.
		if (sPsdzBusname.equalsIgnoreCase(BusName.BUSNAME_ETHERNET.getAsString())) {
			// Busname ETHERNET
			connection = Connections.buildEthernet(java.net.URI.create(sPsdzConnectionUrl)).project(sPsdzProjectName).vehicleInfoSpec(sPsdzVehicleInfo).open();
		} else {
			// Any other bus name

			connection = Connections.buildVector(BusName.getBusName(connectionFactory.getAvailableBusses(targetSelector), sPsdzBusname)).project(sPsdzProjectName).vehicleInfoSpec(sPsdzVehicleInfo).open();
		}

		log.debug("PSdZ Communication finished: 'connectSubSystem'");

		return connection;
	}

}
