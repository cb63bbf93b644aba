/*
 * Lists the project and vehicle-info pairs that the PSdZ connection factory offers, without
 * opening a connection. Only the parameter object and its root directory are checked; the
 * configuration is then pointed at that directory, and a directory it does not report as set ends
 * the call with an exception asking for a restart. Each target selector from the factory becomes
 * one SwtConnectionInfo, in factory order, and the array of them is returned inside a new
 * SwtResult.
 */
package com.torvatec.swt.fstool.services.psdz;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.ConnectionFactory;
import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.swt.fstool.container.SwtConnectionInfo;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.support.SwtFile;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * This class implements Ethernet and bus communication.
 */
public class PsdzServiceGetConnectionInfo extends PsdzService {
	
	/** Version des Java-Interface */
	public static final String VERSION = "$Revision: #2 $/$DateTime: 2007/02/01 17:52:33 $";
	
	private static final Logger log = Logger.getLogger(PsdzServiceGetConnectionInfo.class);
	
	/**
	 * Static, so every caller shares it; each execute call overwrites it with the located Log
	 * service, even a call that then throws for a needed restart.
	 */
	private static Log plog = null;
	
	
	
	/**
	 * Execute the function 'getConnectionInfo'.
	 * 
	 * @param swtParameter can not be <code>null</code>.
	 * @return the swtConnectionInfo
	 * @throws SwtParameterException Wrapper of all Exceptions
	 */
	public static SwtResult execute(final SwtParameter swtParameter) throws SwtParameterException {
		log.debug("Start PSdZ Communication: 'getConnectionInfo'");
		
		// Check given parameters
		log.debug("Check given Parameter: 'swtParameter'");
		// Unlike connecting, only the parameter object and the root directory are required here;
		// project name, vehicle info, URL and bus name are not read.
		checkSwtParameter(swtParameter);
		checkSwtParameterPsdzRootDir(swtParameter);
		
		// RootDir
		String sPsdzRootDir = swtParameter.getPsdzRootDir();
		SwtFile fPsdzRootDir = new SwtFile(sPsdzRootDir);
		log.debug("Use PSdZ root dir: <" + fPsdzRootDir.getAbsolutePath() + ">");
		
		// Open connection in Service Layer
		final Configuration config = ServiceLocator.locate(Configuration.class);
		// The root directory is set first and then read back: if the configuration does not report
		// it as set, the call fails before the factory is located.
		config.setRootDirectory(fPsdzRootDir);
		boolean needRestart = !config.isRootDirectorySet();
		plog = ServiceLocator.locate(Log.class);
		if (needRestart) {
			log.error("Application restart is necessary.");
			throw new SwtParameterException("Application restart is necessary.");
		}
		
		final ConnectionFactory connectionFactory =
			ServiceLocator.locate(ConnectionFactory.class);
		final TargetSelector[] ts = connectionFactory.getTargetSelectors();
		
		ArrayList arrayList = new ArrayList();
		// One entry per target selector; an empty selector array gives an empty, not null, result
		// array.
		for (int i = 0; i < ts.length; i++) {
			SwtConnectionInfo swtConnectionInfo = new SwtConnectionInfo(ts[i].getProject(), ts[i].getVehicleInfo());
			arrayList.add(swtConnectionInfo);
		}
		
		// The array is sized from the list and filled in the same order, so 3 selectors give
		// entries at index 0, 1 and 2.
		SwtConnectionInfo[] swtConnectionInfos = new SwtConnectionInfo[arrayList.size()];
		Iterator iterator = arrayList.iterator();
		int index = 0;
		while (iterator.hasNext()) 
		{
			swtConnectionInfos[index] = (SwtConnectionInfo) iterator.next();
			index++;
		}
		
		SwtResult swtResult = new SwtResult();
		swtResult.setConnectionInfos(swtConnectionInfos);
		
		log.debug("PSdZ Communication finished: 'getConnectionInfo'");
		
		return swtResult;
	}
}
