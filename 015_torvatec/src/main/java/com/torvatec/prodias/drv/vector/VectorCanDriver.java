package com.torvatec.prodias.drv.vector;

import com.torvatec.prodias.drv.Driver;
import com.torvatec.prodias.drv.Handler;
import com.torvatec.prodias.drv.PumpStation;
import com.torvatec.prodias.drv.vector.jmx.DelegatingVectorCanDriverMBean;
import com.torvatec.prodias.drv.vector.jmx.VectorCanDriverMBean;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.IOException;
import java.lang.management.ManagementFactory;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import org.apache.commons.logging.Log;

/**
 * The VectorCanDriver class provides access to the Vector CAN hardware. The
 * Vector CAN driver is accessed via a JNI wrapper.
 */
public class VectorCanDriver implements Driver {

	/** reference to the logging facility used by this class */
	private static final Log sLog = LoggerFactory.create();

	private volatile boolean mIsInitialized;

	/** The message manager used by this class */
	protected CanMessageManager mMsgMgr;

	/** The hardware manager used by this class */
	protected CanHardwareManager mHwMgr;

	/** All relevant CAN driver configuration paramters */
	protected CanDrvCfg mConfig;

	/**
	 * The MBeanServer where all instances of {@link VectorCanDriverMBean} are
	 * registered at.
	 */
	private MBeanServer mBeanServer;

	/**
	 * This {@link ObjectName} represents the name of this particular instance
	 * of a {@link VectorCanDriverMBean}
	 */
	private ObjectName mObjectName;

	/**
	 * The mbean implementation-class being registered at the mbeanserver
	 */
	protected DelegatingVectorCanDriverMBean mMBeanImpl;

	/**
	 * The application name of the CAN driver, if not set explicitly. The
	 * default value will be used.
	 */
	protected String mCanDriverAppName = "ProDiaS-CAN-Driver";

	/**
	 * Default constructor for VectorCanDriver.java. Creates an uninitialized
	 * driver.
	 */
	public VectorCanDriver() {
		mIsInitialized = false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init(String[] pArgs, PumpStation pPumpStation)
			throws IOException {
		if (mIsInitialized) {
			sLog.info("skipped init(): driver is already initialized!");
			return;
		}
		// The flag is set before the managers are created, so a second init returns at once even
		// if this one is still running.
		mIsInitialized = true;
		boolean initDone = false;
		try {

		// parseArgs replaces any configuration given earlier via setConfig.
		mConfig = CanDrvCfg.parseArgs(pArgs);
		mConfig.setParamValue(CanDrvCfg.PARAM_CAN_DRIVER_APP_NAME,
				mCanDriverAppName);

		// The hardware manager must exist before the MBean implementation and the message manager,
		// which both take it. The message manager also takes mMBeanImpl, so it is created after
		// it.
		setHwMgr();
		mMBeanImpl = new DelegatingVectorCanDriverMBean(mHwMgr, mMsgMgr);
		setMsgMgr(pPumpStation);
		// The MBean is registered before the hardware is initialised, and registration errors are
		// only logged, so init continues without it.
		registerMBeans();

		// The version queries below go through the DLL wrapper and therefore come after
		// mHwMgr.init().
		mHwMgr.init();
		mMsgMgr.signalDriverInit();
		initDone = true;
		} finally {
			if (!initDone) {
				unregisterMBeans();
				mIsInitialized = false;
			}
		}

		sLog.info(getClass().getName()
				+ " is using JNI wrapper "
				+ mConfig.getParamValue(CanDrvCfg.PARAM_WRAPPER_DLL_NAME)
				+ " with version "
				+ mHwMgr.getDllWrapper().canGetWrapperVersion().getReturnData());
		sLog.info("HW access is done via Vector CAN driver "
				+ mConfig.getParamValue(CanDrvCfg.PARAM_DRIVER_DLL)
				+ " version "
				+ mHwMgr.getDllWrapper().canGetVectorDriverVersion().getReturnData());
	}

	/**
	 * Creates the message manager used by this driver.
	 */
	protected void setMsgMgr(PumpStation pPumpStation) {
		mMsgMgr = new CanMessageManager(mHwMgr, pPumpStation, mConfig,
				mMBeanImpl);
	}

	/**
	 * Creates the hardware manager used by this driver.
	 */
	protected void setHwMgr() {
		mHwMgr = new CanHardwareManager(mConfig);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Handler getInputHandler() {
		return mMsgMgr.getInputHandler();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Handler getOutputHandler() {
		return mMsgMgr.getOutputHandler();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized void cleanup() {
		if (mIsInitialized) {
			mMsgMgr.cleanup();
			mHwMgr.close();
			unregisterMBeans();
			// Resetting the flag lets init run again after cleanup.
			mIsInitialized = false;
		} else {
			sLog.info("skipped cleanup(): driver is already closed!");
		}
	}

	/**
	 * Sets the configuration of this driver.
	 * 
	 * @param pCanDrvCfg
	 *            configuration set for this {@link CanDrvCfg}
	 */
	public void setConfig(CanDrvCfg pCanDrvCfg) {
		mConfig = pCanDrvCfg;
	}

	/**
	 * Registers all mbeans at the mbean server.
	 */
	private void registerMBeans() {
		mBeanServer = ManagementFactory.getPlatformMBeanServer();

		// Uniquely identify the MBeans and register them with the platform
		// MBeanServer
		try {
			// The hex identity hash keeps the names of several driver instances apart on the
			// platform server.
			mObjectName = new ObjectName(
					"ProDiaS:type=DriverStatistics,name=VectorCanDriver@"
							+ Integer.toHexString(hashCode()));

			// register via a StandardMBean with the explicit MBean interface
			StandardMBean mbean = new StandardMBean(mMBeanImpl,
					VectorCanDriverMBean.class);
			mBeanServer.registerMBean(mbean, mObjectName);
		} catch (MalformedObjectNameException e) {
			sLog.error("could not register MBean due to MalformedObjectNameException",
					e);
		} catch (MBeanRegistrationException e) {
			sLog.error("could not register MBean due to MBeanRegistrationException",
					e);
		} catch (InstanceAlreadyExistsException e) {
			sLog.error("could not register MBean due to InstanceAlreadyExistsException",
					e);
		} catch (NotCompliantMBeanException e) {
			sLog.error("could not register MBean due to NotCompliantMBeanException",
					e);
		}
	}

	/**
	 * Unregisters the mbeans from the mbean server.
	 */
	private void unregisterMBeans() {
		// mBeanServer is null only if init never reached registerMBeans.
		if (mBeanServer == null) {
			return;
		}

		// If registration failed, the name is not registered and unregisterMBean is skipped.
		if (mBeanServer.isRegistered(mObjectName)) {
			try {
				mBeanServer.unregisterMBean(mObjectName);
			} catch (InstanceNotFoundException e) {
				sLog.error("could not unregister MBean due to InstanceNotFoundException",
						e);
			} catch (MBeanRegistrationException e) {
				sLog.error("could not unregister MBean due to MBeanRegistrationException",
						e);
			}
		}
	}
}
