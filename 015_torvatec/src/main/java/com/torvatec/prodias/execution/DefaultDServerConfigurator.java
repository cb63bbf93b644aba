/*
 * Builds a flash-data, data and codec processor and publishes them as JMX MBeans on the platform
 * MBean server. It then hands out MCDSystem instances: each has its own configuration provider,
 * event support and job processor (with its own MBean) and shares this configurator's data and
 * codec processors. Static counters, used only under the class lock, give every configurator and
 * system a unique name suffix, and a static user count decides when the one shared Log4j bean is
 * removed. The ODX project methods work out folder paths and delegate to the data processor.
 * shutdown or finalize unregisters this instance's beans and cleans up the flash data processor.
 */
package com.torvatec.prodias.execution;

import asam.d.MCDException;
import asam.d.MCDSystem;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.codec.CodecProcessorMBean;
import com.torvatec.prodias.codec.DefaultCodecProcessor;
import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.config.DefaultConfigurationProvider;
import com.torvatec.prodias.data.DataProcessor;
import com.torvatec.prodias.data.DataProcessorMXBean;
import com.torvatec.prodias.data.DefaultDataProcessor;
import com.torvatec.prodias.execution.event.DefaultEventHandlerSupport;
import com.torvatec.prodias.execution.event.EventHandlerSupport;
import com.torvatec.prodias.flash.FlashDataProcessor;
import com.torvatec.prodias.flash.FlashDataProcessorMXBean;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.Log4jMXBean;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.psdz.pam.DServerConfigurator;

import java.io.File;
import java.lang.management.ManagementFactory;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import org.apache.commons.logging.Log;

public class DefaultDServerConfigurator implements DServerConfigurator
{
	private static final Log sLog = LoggerFactory.create();
	/**
	 * Next configurator id; every attempted id consumes a value, so ids skipped because of a name
	 * clash are never handed out again.
	 */
	private static int sConfiguratorCounter = 0;
	/**
	 * Suffix source for MCDSystem short names; being static, names stay unique across all
	 * configurators in the JVM.
	 */
	private static int sCounter = 0;
	/**
	 * Suffix of this instance's three MBean names, which unregisterMBeans rebuilds from it; if
	 * registration throws partway, it holds the last id tried.
	 */
	private int mConfiguratorId;
	/**
	 * Number of configurators that have counted themselves as users of the shared Log4j bean; the
	 * bean is unregistered when it reaches zero.
	 */
	private static int sLogBeanUsers = 0;
	/**
	 * Ensures this instance decrements sLogBeanUsers at most once, although both shutdown and
	 * finalize run unregisterMBeans.
	 */
	private boolean mLogBeanUsed;

	private final DataProcessor mDataProcessor;
	/**
	 * Not final because shutdown sets it to null.
	 */
	private FlashDataProcessor mFlashDataProcessor;
	private final CodecProcessor mCodecProcessor;

	private static final String PRODIAS_JOB_PROCESSOR_NAME = "ProDiaS:type=JobProcessor,name=";
	/**
	 * The configurator id is appended to these names, so id 3 gives
	 * "ProDiaS:type=FlashDataProcessor,name=fdp3".
	 */
	private static final String PRODIAS_FLASHDATAPROCESSOR = "ProDiaS:type=FlashDataProcessor,name=fdp";
	private static final String PRODIAS_DATAPROCESSOR      = "ProDiaS:type=DataProcessor,name=dp";
	private static final String PRODIAS_CODECPROCESSOR     = "ProDiaS:type=CodecProcessor,name=cp";

	public DefaultDServerConfigurator()
	{
		long start = System.currentTimeMillis();

		// Construction and registration run under the class lock, so concurrent constructors
		// cannot pick the same id or race on the Log4j user count.
		synchronized (DefaultDServerConfigurator.class)
		{
			final ConfigurationProvider configurationProvider = new DefaultConfigurationProvider();

			final FlashDataProcessor flashDataProcessor = new FlashDataProcessor();
			// The data processor receives the same FlashDataProcessor instance that this class
			// keeps and returns from getFlashDataProcessor.
			final DefaultDataProcessor dataProcessor = new DefaultDataProcessor(configurationProvider, flashDataProcessor);
			mFlashDataProcessor = flashDataProcessor;
			mDataProcessor = dataProcessor;
			mCodecProcessor = new DefaultCodecProcessor();

			try
			{
				final MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
				// try successive ids until one is found whose MBean names are all still free
				for (int watchMan = 0; watchMan < 1000; watchMan++)
				{
					// Example: if names ending in 0 are still registered by another configurator,
					// id 0 is consumed and id 1 is tried next; after 1000 clashes the loop ends
					// without registering these three beans.
					mConfiguratorId = sConfiguratorCounter++;
					final ObjectName fdpName = new ObjectName(PRODIAS_FLASHDATAPROCESSOR + mConfiguratorId);
					final FlashDataProcessorMXBean fdpMbean = new FlashDataProcessorMXBean(flashDataProcessor);
					final ObjectName dpName = new ObjectName(PRODIAS_DATAPROCESSOR + mConfiguratorId);
					final DataProcessorMXBean dpMbean = new DataProcessorMXBean(dataProcessor);
					final ObjectName cpName = new ObjectName(PRODIAS_CODECPROCESSOR + mConfiguratorId);
					// The cast throws ClassCastException if the codec processor does not implement
					// CodecProcessorMBean; that lands in the catch below.
					final StandardMBean cpMbean = new StandardMBean((CodecProcessorMBean) mCodecProcessor, CodecProcessorMBean.class);
					// All three names are checked before any is registered, so one id's beans are
					// registered together.
					boolean atLeastOneBeanAlreadyRegistered = mBeanServer.isRegistered(fdpName) || mBeanServer.isRegistered(dpName) || mBeanServer.isRegistered(cpName);
					if (!atLeastOneBeanAlreadyRegistered)
					{
						mBeanServer.registerMBean(fdpMbean, fdpName);
						mBeanServer.registerMBean(dpMbean, dpName);
						mBeanServer.registerMBean(cpMbean, cpName);
						break;
					}
				}
				// The Log4j bean has one fixed name shared by all instances; only the first
				// registers it, and the last instance's shutdown or finalize removes it.
				final ObjectName logName = new ObjectName("ProDiaS:type=Log4j,name=log");
				if (!mBeanServer.isRegistered(logName))
				{
					mBeanServer.registerMBean(new Log4jMXBean(), logName);
				}
				// Reached only if the Log4j step ran without an exception; otherwise mLogBeanUsed
				// stays false and this instance is not counted.
				sLogBeanUsers++;
				mLogBeanUsed = true;
			}
			catch (Exception e) // $codepro.audit.disable
			{
				// Failures are only logged, so the configurator is still returned, just without
				// its beans.
				sLog.warn("could not register MBeans", e);
			}
		}

		long stop = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder();
		sb.append("created DefaultDServerConfigurator for ProDiaS ");
		sb.append(SystemVersion.VERSION.getVersionString());
		sb.append(" in ").append(stop - start).append(" msec");
		sb.append(" running on Java ").append(System.getProperty("java.version"));
		sb.append(", class path= ").append(System.getProperty("java.class.path"));
		sLog.info(sb.toString());
	}

	public DataProcessor getDataProcessor()
	{
		return mDataProcessor;
	}

	public FlashDataProcessor getFlashDataProcessor()
	{
		return mFlashDataProcessor;
	}

	public CodecProcessor getCodecProcessor()
	{
		return mCodecProcessor;
	}

	/**
	 * Runs the same cleanup as shutdown; after an earlier shutdown, mLogBeanUsed is false and
	 * mFlashDataProcessor is null, so the count is not decremented again and flash cleanup is
	 * skipped.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		unregisterMBeans();
		cleanupFlashDataProcessor();
		super.finalize();
	}

	/**
	 * Each name is checked first, so beans that were never registered are skipped instead of being
	 * unregistered.
	 */
	private static void unregisterMBeans(MBeanServer mBeanServer,
	        final ObjectName fdpName, final ObjectName dpName, final ObjectName cpName) throws MBeanRegistrationException,
	        InstanceNotFoundException
	{
		if (mBeanServer.isRegistered(fdpName))
		{
			mBeanServer.unregisterMBean(fdpName);
		}
		if (mBeanServer.isRegistered(dpName))
		{
			mBeanServer.unregisterMBean(dpName);
		}
		if (mBeanServer.isRegistered(cpName))
		{
			mBeanServer.unregisterMBean(cpName);
		}
	}

	@Override
	public void verifyODXDataAndCreateDistFolder(String pProjectName, String pOdxSrcPathName)
	{
		Precondition.notNull(mDataProcessor, "DataProcessor");

		sLog.debug("will import ODX data with project name " + pProjectName + " and ODX src root " + pOdxSrcPathName);
		try
		{
			long start = System.currentTimeMillis();

			// Example: "data/odx/src" with working directory "/w" gives "/w/data/odx/src/.." as
			// root and "/w/data/odx/src/../dist" as dist. getAbsoluteFile keeps the "..", so dist
			// is a sibling of src.
			File odxSrcPath = new File(pOdxSrcPathName).getAbsoluteFile();
			File odxRootPath = new File(odxSrcPath, "..").getAbsoluteFile();
			File odxDistPath = new File(odxRootPath, "dist").getAbsoluteFile();

			mDataProcessor.createDbProject(pProjectName, odxSrcPath);
			// mkdir creates only the last directory and returns false if it already exists; the
			// parent must exist.
			odxDistPath.mkdir();

			long stop = System.currentTimeMillis();
			sLog.debug("imported ODX data with project name " + pProjectName + " and ODX src root " + pOdxSrcPathName + " in " + (stop - start) + " msec");

		}
		catch (Exception e)
		{
			// Any failure, including one from createDbProject, surfaces as
			// IllegalArgumentException with the original as cause.
			throw new IllegalArgumentException("could not import ODX", e);
		}
	}

	@Override
	public void setFlashDataRoot(final String pFlashDataRootPath)
	{
		if (pFlashDataRootPath != null)
		{
			sLog.debug("will set flash data root to " + pFlashDataRootPath);
		}
		else
		{
			sLog.debug("will reset flash data root");
		}

		// A null path is passed on as a null File to reset the root.
		mFlashDataProcessor.setFlashDataRoot(pFlashDataRootPath == null ? null : new File(pFlashDataRootPath));
	}

	@Override
	public void addProjectRoot(String pProjectName, String pOdxDistPathName)
	{
		Precondition.notNull(mDataProcessor, "DataProcessor");
		sLog.debug("will add project root with project name " + pProjectName + " and ODX dist root " + pOdxDistPathName);
		try
		{
			// The project root is the parent of the dist folder, for example "/p/odx/dist" gives
			// "/p/odx/dist/..", that is "/p/odx".
			File odxRootPath = new File(pOdxDistPathName, "..").getAbsoluteFile();
			mDataProcessor.addProjectRoot(pProjectName, odxRootPath);
		}
		catch (Exception e)
		{
			String msg = "could not add project root " + pOdxDistPathName + " for project named " + pProjectName;
			sLog.info(msg, e);
			throw new IllegalArgumentException(msg, e);
		}
	}

	@Override
	public void clearProjectRoots()
	{
		Precondition.notNull(mDataProcessor, "DataProcessor");
		sLog.debug("will clear project roots");
		mDataProcessor.clearProjectRoots();
	}

	@Override
	public void initialize()
	{
		sLog.debug("initialize called");
	}

	@Override
	public MCDSystem createMCDSystemInstance()
	{
		Precondition.notNull(mDataProcessor, "DataProcessor");

		String shortName;
		// Shares the class lock with construction, so names come out as DSystem0, DSystem1 and so
		// on without duplicates.
		synchronized (DefaultDServerConfigurator.class)
		{
			int counter = sCounter++;
			shortName = "DSystem" + counter;
		}
		long start = System.currentTimeMillis();
		sLog.debug("will create MCDSystem " + shortName);

		final ConfigurationProvider configurationProvider = new DefaultConfigurationProvider();
		final EventHandlerSupport eventHandlerSupport = new DefaultEventHandlerSupport();
		// The job processor and system share the new configuration provider and event support; the
		// codec processor is shared by all systems of this configurator.
		final DefaultJobProcessor jobProcessor = new DefaultJobProcessor(configurationProvider, eventHandlerSupport, mCodecProcessor);
		final com.torvatec.prodias.execution.mcd.System system = new com.torvatec.prodias.execution.mcd.System(configurationProvider, eventHandlerSupport, mDataProcessor, jobProcessor, shortName);

		try
		{
			final MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
			final ObjectName jpName = new ObjectName(PRODIAS_JOB_PROCESSOR_NAME + shortName);
			final JobProcessorMXBean jpMbean = new JobProcessorMXBean(jobProcessor);
			// If this throws, for example on a name clash, the system is still returned without a
			// job processor MBean.
			mBeanServer.registerMBean(jpMbean, jpName);
		}
		catch (Exception e) // $codepro.audit.disable
		{
			sLog.warn("could not register MBean for " + shortName, e);
		}

		long stop = System.currentTimeMillis();
		sLog.debug("created MCDSystem " + shortName + " in " + (stop - start) + " msec");

		return (MCDSystem) system;
	}

	@Override
	public boolean removeMCDSystemInstance(MCDSystem pSystem)
	{
		Precondition.notNull(pSystem, "System");

		long start = System.currentTimeMillis();
		// Stays "unknown" in the warning if getShortName itself throws.
		String shortName = "unknown";
		try
		{
			shortName = pSystem.getShortName();
			sLog.debug("will remove MCDSystem " + shortName);
			// Project is deselected before the interface is unprepared and the system cleaned up.
			// Cleanup and bean removal still run when deselect or unprepare fails; any exception yields false.
			try
			{
				pSystem.deselectProject();
				pSystem.unprepareInterface();
			}
			finally
			{
				// Only this package's System class gets cleanup; other MCDSystem implementations
				// are only deselected and unprepared.
				if (pSystem instanceof com.torvatec.prodias.execution.mcd.System)
				{
					((com.torvatec.prodias.execution.mcd.System)pSystem).cleanup();
				}

				final MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
				// Rebuilt from the short name exactly as in createMCDSystemInstance, so it matches
				// the bean registered there.
				final ObjectName jpName = new ObjectName(PRODIAS_JOB_PROCESSOR_NAME + shortName);
				if (mBeanServer.isRegistered(jpName))
				{
					mBeanServer.unregisterMBean(jpName);
				}
			}
		}
		catch (Exception e) // $codepro.audit.disable
		{
			sLog.warn("problems during remove of MCDSystem " + shortName, e);
			// Any exception from the steps above, including those thrown inside finally, makes the
			// removal report false.
			return false;
		}
		long stop = System.currentTimeMillis();
		sLog.debug("removed MCDSystem " + shortName + " in " + (stop - start) + " msec");
		return true;
	}

	@Override
	public void updateExistingMCDSystems()
	{
		sLog.debug("updateExistingMCDSystems called");
		// nothing to do
	}

	@Override
	public String getConfiguration(final MCDSystem pSystem, final String pSection, final String pParameter) throws MCDException
	{
		MCDPrecondition.notNull(pSystem);

		// Delegates to the system after the null check.
		return pSystem.getConfiguration(pSection, pParameter);
	}

	@Override
	public void setConfiguration(final MCDSystem pSystem, final String pSection, final String pParameter, final String pValue)
	        throws MCDException
	{
		MCDPrecondition.notNull(pSystem);
		pSystem.setConfiguration(pSection, pParameter, pValue);

	}

	@Override
	public void shutdown()
	{
		// Beans are removed first, then the flash data processor is cleaned up; the data and codec
		// processor fields stay set.
		unregisterMBeans();
		cleanupFlashDataProcessor();
		
		if (mFlashDataProcessor != null){
			// After this, getFlashDataProcessor returns null and a later finalize skips flash
			// cleanup.
			mFlashDataProcessor = null;
		}
		
	}

	private void unregisterMBeans()
	{
		synchronized (DefaultDServerConfigurator.class)
		{
			final MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
			try
			{
				final ObjectName fdpName = new ObjectName(PRODIAS_FLASHDATAPROCESSOR + mConfiguratorId);
				final ObjectName dpName = new ObjectName(PRODIAS_DATAPROCESSOR + mConfiguratorId);
				final ObjectName cpName = new ObjectName(PRODIAS_CODECPROCESSOR + mConfiguratorId);

				unregisterMBeans(mBeanServer, fdpName, dpName, cpName);

				// Decrements the shared count only if this instance incremented it and has not yet
				// released it.
				if (mLogBeanUsed)
				{
					mLogBeanUsed = false;
					sLogBeanUsers--;
				}
				final ObjectName logName = new ObjectName("ProDiaS:type=Log4j,name=log");
				// Example: two configurators leave the count at 2; the first shutdown drops it to
				// 1 and the bean stays, the second drops it to 0 and removes it.
				if (sLogBeanUsers == 0 && mBeanServer.isRegistered(logName))
				{
					mBeanServer.unregisterMBean(logName);
				}
			}
			catch (Exception e)
			{
				// Errors are logged and not rethrown, so shutdown still goes on to clean up the
				// flash data processor.
				sLog.warn("problem on removing mBeans", e);
			}
		}
	}
	
	private void cleanupFlashDataProcessor(){
		try
		{
			// Null after shutdown, so cleanup runs at most once per instance.
			if(mFlashDataProcessor != null){
				mFlashDataProcessor.cleanup();
			}			
		}
		catch (Exception ex)
		{
			sLog.warn("problem on cleaning mFlashDataProcessor", ex);
		}
	}
}
