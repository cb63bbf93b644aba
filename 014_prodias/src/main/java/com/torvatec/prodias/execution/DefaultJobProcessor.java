package com.torvatec.prodias.execution;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbDiagComPrimitives;
import asam.d.MCDDbHexService;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDDbMultipleEcuJob;
import asam.d.MCDDbProject;
import asam.d.MCDDbProtocolParameterSet;
import asam.d.MCDDbRequest;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDDbService;
import asam.d.MCDDbSingleEcuJob;
import asam.d.MCDDbStartCommunication;
import asam.d.MCDDbStopCommunication;
import asam.d.MCDDbVariantIdentification;
import asam.d.MCDDbVariantIdentificationAndSelection;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDDbVehicleInformations;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;
import asam.d.MCDResult;
import asam.d.MCDResultState;
import asam.d.MCDValue;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.codec.mcd.Request;
import com.torvatec.prodias.collections.mcd.db.Responses;
import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.data.DataProcessor;
import com.torvatec.prodias.data.mcd.db.DbLogicalLink;
import com.torvatec.prodias.data.mcd.db.ProjectDescription;
import com.torvatec.prodias.exceptions.mcd.CommunicationException;
import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.event.DSystemEvent;
import com.torvatec.prodias.execution.event.EventHandlerSupport;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDataPrimitive;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDiagComPrimitive;
import com.torvatec.prodias.execution.primitives.mcd.HexService;
import com.torvatec.prodias.execution.primitives.mcd.MultipleEcuJob;
import com.torvatec.prodias.execution.primitives.mcd.ProtocolParameterSet;
import com.torvatec.prodias.execution.primitives.mcd.Service;
import com.torvatec.prodias.execution.primitives.mcd.SingleEcuJob;
import com.torvatec.prodias.execution.primitives.mcd.StartCommunication;
import com.torvatec.prodias.execution.primitives.mcd.StopCommunication;
import com.torvatec.prodias.execution.primitives.mcd.VariantIdentification;
import com.torvatec.prodias.execution.primitives.mcd.VariantIdentificationAndSelection;
import com.torvatec.prodias.io.CommunicationAddress;
import com.torvatec.prodias.io.CommunicationChannel;
import com.torvatec.prodias.io.CommunicationDevice;
import com.torvatec.prodias.io.CommunicationProcessor;
import com.torvatec.prodias.io.CommunicationUnit;
import com.torvatec.prodias.io.DefaultCommunicationUnit;
import com.torvatec.prodias.io.process.IfhDllCommunicationDevice;
import com.torvatec.prodias.io.process.VectorCanCommunicationDevice;
import com.torvatec.prodias.io.tcp.TcpCommunicationDevice;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Default implementation of the {@link JobProcessor}
 */
public class DefaultJobProcessor implements JobProcessor, JobProcessorMBean {

	private static final Log sLog = LoggerFactory.create();

	private final ConfigurationProvider mConfigurationProvider;
	/**
	 * System-level events go through this support; link creation and primitive termination are
	 * fired through the link's or primitive's own handler support instead.
	 */
	private final EventHandlerSupport mEventHandlerSupport;
	/**
	 * Handed to each Request built in createDiagComPrimitiveIntern, to the job and service
	 * primitives, to the primitive executor in executeSync and to tester present units.
	 */
	private final CodecProcessor mCodecProcessor;
	/**
	 * The open logical links by short name.<br>
	 * <b>important note:</b>
	 * This map is also used as the global lock of this class.
	 */
	private final Map<String, LogicalLink> mLogicalLinks;
	/**
	 * The communication processors by channel.<br>
	 * <b>important note:</b>
	 * Methods that access this Map are synchronized to mLogicalLinks.
	 */
	private final Map<CommunicationChannel, CommunicationProcessor> mCommunicationProcessors;

	/**
	 * Current system state.<br>
	 * <b>important note:</b>
	 * Accessed and modified internal only, synchronized to mLogicalLinks.
	 */
	private int mSystemState;
	/**
	 * The current db project<br>
	 * <b>important note:</b>
	 * Accessed and modified internal only, synchronized to mLogicalLinks.
	 */
	private MCDDbProject mMCDDbProject;
	/**
	 * The current (selected) project.<br>
	 * <b>important note:</b>
	 * Accessed and modified internal only, synchronized to mLogicalLinks.
	 */
	private MCDProject mMCDProject;
	/**
	 * The current (selected) project root<br>
	 * <b>important note:</b>
	 * Accessed and modified internal only.<br>
	 * Methods that access this variable are e.g. {@link #addJobJar(String)}, {@link #addJobClass(String, String)}
	 */
	private File mProjectRoot;
	/**
	 * The current (selected) DB vehicle info<br>
	 * <b>important note:</b>
	 * Accessed and modified internal only.<br>
	 * Methods that access this variable are e.g. {@link #getVehicleInformation()},
	 * {@link #createLogicalLink(MCDDbLogicalLink)},
	 * {@link #setVehicleInformation(MCDDbVehicleInformation)}
	 */
	private MCDDbVehicleInformation mMCDDbVI;
	/**
	 * Loads the job classes of the current project<br>
	 * <b>important note:</b>
	 * Accessed and modified internal only.
	 */
	private JobClassLoader mJobClassLoader;
	/**
	 * The communication device prepared by {@link #initDevice(String)}.
	 */
	private CommunicationDevice mCommunicationDevice;

	// known interface names
	/**
	 * Legacy name for the {@link TcpCommunicationDevice}
	 */
	private static final String ICOM_DLL = "bmw_partj_icom.dll";
	/**
	 * Legacy name for the {@link TcpCommunicationDevice}
	 */
	private static final String TCPIP_DLL = "bmw_partj_tcpip.dll";
	/**
	 * The (legacy) prefix for the {@link IfhDllCommunicationDevice}
	 */
	private static final String IFH_DLL_PREFIX = "bmw_partj_XSTD_";
	/**
	 * Legacy name for the {@link VectorCanCommunicationDevice}
	 */
	private static final String VECTOR_DLL = "tsi_pt_vector.dll";
	/**
	 * Maps the requested primitive type values to the db primitive type values.
	 */
	private static final Map<Integer, Integer> DIAG_COMM_PRIMITIVE_TYPE_MAPPER;
	/**
	 * Maps the requested primitive type values to their names.
	 */
	private static final Map<Integer, String> DIAG_COMM_PRIMITIVE_NAME_MAPPER;

	static {
		// Keys are the type values callers pass to createDiagComPrimitive(LogicalLink, int);
		// values are the db type values handed to getDbDiagComPrimitivesByType. A requested type
		// without an entry is queried as -1.
		DIAG_COMM_PRIMITIVE_TYPE_MAPPER = new HashMap<Integer, Integer>();
		DIAG_COMM_PRIMITIVE_TYPE_MAPPER.put(1193, 1171);
		DIAG_COMM_PRIMITIVE_TYPE_MAPPER.put(1201, 1180);
		DIAG_COMM_PRIMITIVE_TYPE_MAPPER.put(1202, 1181);
		DIAG_COMM_PRIMITIVE_TYPE_MAPPER.put(1205, 1182);
		DIAG_COMM_PRIMITIVE_TYPE_MAPPER.put(1206, 1183);

		// Used only to name the requested type in the error message when the type lookup does not
		// yield exactly one primitive; it has the same five keys as the type map.
		DIAG_COMM_PRIMITIVE_NAME_MAPPER = new HashMap<Integer, String>();
		DIAG_COMM_PRIMITIVE_NAME_MAPPER.put(1193, "eMCDPROTOCOLPARAMETERSET");
		DIAG_COMM_PRIMITIVE_NAME_MAPPER.put(1201, "eMCDSTARTCOMMUNICATION");
		DIAG_COMM_PRIMITIVE_NAME_MAPPER.put(1202, "eMCDSTOPCOMMUNICATION");
		DIAG_COMM_PRIMITIVE_NAME_MAPPER.put(1205, "eMCDVARIANTIDENTIFICATION");
		DIAG_COMM_PRIMITIVE_NAME_MAPPER.put(1206, "eMCDVARIANTIDENTIFICATIONANDSELECTION");
	}

	/**
	 * Create a new instance using the given collaboration parts and sets the state fields to default state.
	 *
	 * @param pConfigurationProvider the provider for configuration data
	 * @param pEventHandlerSupport the event handler support (factory)
	 * @param pCodecProcessor knows how to encode / decode communication units
	 */
	public DefaultJobProcessor(final ConfigurationProvider pConfigurationProvider, final EventHandlerSupport pEventHandlerSupport, final CodecProcessor pCodecProcessor) {
		super();

		Precondition.notNull(pConfigurationProvider, "ConfigurationProvider");
		Precondition.notNull(pEventHandlerSupport, "EventHandlerSupport");
		Precondition.notNull(pCodecProcessor, "CodecProcessor");

		mConfigurationProvider = pConfigurationProvider;
		mEventHandlerSupport = pEventHandlerSupport;
		mCodecProcessor = pCodecProcessor;

		// Both maps are plain HashMaps; every access to them is wrapped in a synchronized block on
		// mLogicalLinks.
		mLogicalLinks = new HashMap<String, LogicalLink>();
		mCommunicationProcessors = new HashMap<CommunicationChannel, CommunicationProcessor>();
		mMCDProject = null;
		mMCDDbVI = null;
		// Starts in 2305, which getSystemState reports as "no project selected".
		mSystemState = 2305;
		// The job class loader delegates to the creating thread's context loader; deselectProject
		// replaces it with one built from the context loader of the thread calling
		// deselectProject.
		mJobClassLoader = new JobClassLoader(Thread.currentThread().getContextClassLoader());
	}

	@Override
	public String getMCDVersion() {
		return SystemVersion.VERSION.getVersionString();
	}

	@Override
	public String getSystemState() {
		// Reads the code under the global lock via getState. The four known codes are turned into
		// text for JMX and error messages, and any other code gives "unknown".
		final int state = getState();
		switch (state) {
			case 2305:
				return "no project selected";
			case 2306:
				return "project selected";
			case 2307:
				return "db project selected";
			case 2308:
				return "logical link alive";
		}
		return "unknown";
	}

	@Override
	public String getProjectName() {
		String projectName = null;

		// The reference is read under the lock so it is seen consistently with writers. A failure
		// to read the name is only logged and null is returned, so this JMX attribute never throws
		// an MCDException.
		synchronized (mLogicalLinks) {
			if (mMCDDbProject != null) {
				try {
					projectName = mMCDDbProject.getShortName();
				} catch (MCDException e) {
					sLog.warn("could not get mcd db project name for JMX", e);
				}
			}
		}

		return projectName;
	}

	@Override
	public String getVehicleInfoName() {
		String viName = null;

		// Same pattern as getProjectName: null when no vehicle information is selected or when its
		// name cannot be read.
		synchronized (mLogicalLinks) {
			if (mMCDDbVI != null) {
				try {
					viName = mMCDDbVI.getShortName();
				} catch (MCDException e) {
					sLog.warn("could not get mcd vehicle info name for JMX", e);
				}
			}
		}

		return viName;
	}

	@Override
	public String getProjectRootPath() {
		String projectRoot = null;

		// Null until selectProject has run and again after deselectProject clears the root.
		synchronized (mLogicalLinks) {
			if (mProjectRoot != null) {
				projectRoot = mProjectRoot.getAbsolutePath();
			}
		}

		return projectRoot;
	}

	@Override
	public String getDeviceName() {
		String deviceName = null;

		// Null until initDevice succeeds and again after cleanupDevice.
		synchronized (mLogicalLinks) {
			if (mCommunicationDevice != null) {
				deviceName = mCommunicationDevice.getDeviceAsString();
			}
		}

		return deviceName;
	}

	@Override
	public int getLogicalLinkCount() {
		final int size;
		synchronized (mLogicalLinks) {
			size = mLogicalLinks.size();
		}
		return size;
	}

	@Override
	public List<LogicalLinkCD> getLogicalLinkCDs() {

		// cache the logical links so we don't have to hold the global lock while talking to the outside.
		final List<LogicalLink> logicalLinks;
		synchronized (mLogicalLinks) {
			logicalLinks = new ArrayList<LogicalLink>(mLogicalLinks.values());
		}

		final List<LogicalLinkCD> logicalLinkCDs = new ArrayList<LogicalLinkCD>(logicalLinks.size());
		for (final LogicalLink mcdLogicalLink : logicalLinks) {
			// Each open link is wrapped in a LogicalLinkCD view. The list is a snapshot, so links
			// opened or removed afterwards are not reflected.
			final LogicalLinkCD logicalLinkCD = new LogicalLinkCD(mcdLogicalLink);
			logicalLinkCDs.add(logicalLinkCD);
		}

		return logicalLinkCDs;
	}

	@Override
	public String[] getJobJarFileNames() {
		// Names are the external form of each URL known to the current job class loader, in its
		// order, read without taking the global lock.
		final URL[] urls = mJobClassLoader.getURLs();
		final String[] names = new String[urls.length];
		for (int i = 0; i < urls.length; i++) {
			names[i] = urls[i].toExternalForm();
		}

		return names;
	}

	@Override
	public boolean isDeviceInitialized() {
		final boolean initialized;
		synchronized (mLogicalLinks) {
			initialized = mCommunicationDevice != null;
		}
		return initialized;
	}

	/**
	 * Tries to find a suitable implementation for the given pDeviceName and
	 * prepares this system with the (successfully) loaded comm device.
	 */
	@Override
	public void initDevice(final String pDeviceName) throws MCDException {
		MCDPrecondition.notNull(pDeviceName);

		try {
			CommunicationDevice communicationDevice = null;
			// The device is chosen by name. The empty name and the two legacy TCP names give a TCP
			// device. A name starting with the IFH prefix gives an IFH device for the remainder,
			// so the prefix followed by "ABC.dll" loads "ABC.dll". The vector name gives a CAN
			// device. Every other name, including the flex name handled below, leaves the device
			// null.
			if ("".equals(pDeviceName) || ICOM_DLL.equals(pDeviceName) || TCPIP_DLL.equals(pDeviceName)) {
				communicationDevice = new TcpCommunicationDevice();
			} else if (pDeviceName.startsWith(IFH_DLL_PREFIX)) {
				final String dllName = pDeviceName.substring(IFH_DLL_PREFIX.length());
				communicationDevice = new IfhDllCommunicationDevice(dllName);
			} else if (VECTOR_DLL.equals(pDeviceName)) {
				communicationDevice = new VectorCanCommunicationDevice();
			} else if ("bmw_partj_ccm_flex.dll".equals(pDeviceName)) {
				// no device available for this interface
			}

			// Unsupported names fail here with SYSTEM_INTERFACE_NOT_SUPPORTED, before any device
			// is initialised.
			if (communicationDevice == null) {
				throw new ParameterizationException(Error.SYSTEM_INTERFACE_NOT_SUPPORTED, "did not find a device for " + pDeviceName);
			}

			// The device is initialised before the global lock is taken, so slow hardware setup
			// does not block other callers; the state checks below run only afterwards.
			communicationDevice.init(mConfigurationProvider);
			synchronized (mLogicalLinks) {
				// Only one device may be prepared at a time, so cleanupDevice has to run before a
				// second initDevice.
				if (mCommunicationDevice != null) {
					throw new ProgramViolationException(Error.SYSTEM_WRONG_METHOD_FOR_INITIALIZED, "could not init device, device " + mCommunicationDevice.getDeviceAsString() + "is still prepared");
				}
				// The device cannot be swapped while a logical link is alive (2308), and codes
				// other than the three link-free states are rejected.
				if (mSystemState == 2308) {
					throw new CommunicationException(Error.SYSTEM_WRONG_METHOD_FOR_LOGICALLY_CONNECTED);
				} else if (mSystemState != 2307 && mSystemState != 2306 && mSystemState != 2305) {
					throw SystemException.createOtherException("wrong state for device init, state= " + getSystemState());
				}
				mCommunicationDevice = communicationDevice;
			}
		} catch (IOException e) {
			// IO and runtime failures from device construction and init are reported as
			// COMMUNICATION_DEVICE_INIT_FAILED with the cause attached.
			throw new CommunicationException(Error.COMMUNICATION_DEVICE_INIT_FAILED, e);
		} catch (RuntimeException e) {
			throw new CommunicationException(Error.COMMUNICATION_DEVICE_INIT_FAILED, e);
		}
	}

	/**
	 * Cleans up the device, or (silently) does nothing if no device was set up.
	 */
	@Override
	public void cleanupDevice() throws MCDException {

		// The whole cleanup runs under the global lock, so createLogicalLink cannot bind a new
		// link to a device that is being torn down.
		synchronized (mLogicalLinks) {

			if (mCommunicationDevice != null) {
				// Cleanup is refused while links are alive, with the same state checks as
				// initDevice.
				if (mSystemState == 2308) {
					throw new CommunicationException(Error.SYSTEM_WRONG_METHOD_FOR_LOGICALLY_CONNECTED);
				} else if (mSystemState != 2307 && mSystemState != 2306 && mSystemState != 2305) {
					throw SystemException.createOtherException("wrong state for device cleanup, state= " + getSystemState());
				}

				sLog.debug("will cleanup device");
				try {
					mCommunicationDevice.cleanup();
				} catch (RuntimeException e) {
					sLog.info("Could not cleanup device", e);
					throw new CommunicationException(Error.COMMUNICATION_DEVICE_CLEANUP_FAILED, e);
				} finally {
					// The reference is dropped even when cleanup throws, so a later initDevice can
					// proceed and isDeviceInitialized reports false.
					mCommunicationDevice = null;
				}
			} else {
				sLog.debug("no device to cleanup");
			}
		}
	}

	@Override
	public MCDDbProject createDbProject(final DataProcessor pDataProcessor, final ProjectDescription pDbProjectDescription, final boolean pCreateProxy) throws MCDException {
		MCDPrecondition.notNull(pDbProjectDescription);

		MCDDbProject dbProject;
		final boolean firstLoad;
		synchronized (mLogicalLinks) {
			// A db project can be loaded from 2305 or from 2307. Loading again in 2307 replaces
			// the held project without firing the opened event a second time.
			if (mSystemState == 2306) {
				throw new CommunicationException(Error.SYSTEM_WRONG_METHOD_FOR_PROJECT_SELECTED);
			} else if (mSystemState == 2308) {
				throw new CommunicationException(Error.SYSTEM_WRONG_METHOD_FOR_LOGICALLY_CONNECTED);
			} else if (mSystemState != 2307 && mSystemState != 2305) {
				throw SystemException.createOtherException("wrong state for createDbProject, state= " + getSystemState());
			}

			// Cleared before the lookup. If the load below fails, no db project is held
			// afterwards; a failed parse also sets the state back to "no project selected".
			mMCDDbProject = null;

			// The description is locked too, so concurrent loads through the same description
			// parse it at most once here. The global lock is always taken first, then the
			// description.
			synchronized (pDbProjectDescription) {

				// Proxy and full db projects are cached separately on the description, and a
				// cached one is reused without parsing.
				if (pCreateProxy) {
					dbProject = pDbProjectDescription.getProxyDbProject();
				} else {
					dbProject = pDbProjectDescription.getDbProject();
				}

				if (dbProject == null) {
					final String projectSN = pDbProjectDescription.getShortName();
					final File projectRoot = pDbProjectDescription.getProjectRootPath();

					MCDPrecondition.notNull(projectSN);
					MCDPrecondition.notNull(projectRoot);

					try {
						if (pCreateProxy) {
							// Sources are read from the src subdirectory of the project root: root
							// /p/demo gives /p/demo/src.
							dbProject = pDataProcessor.createProxyDbProject(projectSN, new File(projectRoot, "src"));
						} else {
							dbProject = pDataProcessor.createDbProject(projectSN, new File(projectRoot, "src"));
						}
					} catch (RuntimeException e) {
						sLog.info("Could not create Db project", e);
						// The runtime exception is wrapped as INTERNAL_ERROR_DB_PARSING, and
						// nothing is cached on the description.
						mSystemState = 2305;
						throw new SystemException(Error.INTERNAL_ERROR_DB_PARSING, e);
					}
					MCDPrecondition.notNull(dbProject);
					// The result is cached, so the next call with the same description and proxy
					// flag skips parsing.
					if (pCreateProxy) {
						pDbProjectDescription.setProxyDbProject(dbProject);
					} else {
						pDbProjectDescription.setDbProject(dbProject);
					}
				}

				mMCDDbProject = dbProject;
				// firstLoad is decided before the state changes, so only a move out of 2305 fires
				// the opened event.
				firstLoad = mSystemState == 2305;
				mSystemState = 2307;
			}
		}

		// Fired outside the global lock, so listener code never runs while the lock is held.
		if (firstLoad) {
			mEventHandlerSupport.fireEvent(DSystemEvent.createOnSystemConfigurationOpened());
		}

		return dbProject;
	}

	@Override
	public MCDDbProject getDbProject() throws MCDException {
		synchronized (mLogicalLinks) {
			// In 2305 there is no db project to return. In 2306 or 2308 the db project loaded
			// earlier is still returned, because selectProject leaves mMCDDbProject set.
			if (mSystemState == 2305) {
				throw new CommunicationException(Error.SYSTEM_WRONG_METHOD_FOR_INITIALIZED);
			} else if (mMCDDbProject == null) {
				throw SystemException.createOtherException("wrong state, we have no db project, state= " + getSystemState());
			}

			return mMCDDbProject;
		}
	}

	@Override
	public void deselectDbProject() throws MCDException {
		synchronized (mLogicalLinks) {
			// Closing twice is tolerated: in 2305 the call returns early and fires no closed
			// event.
			if (mSystemState == 2305) {
				sLog.info("will silently ignore double close of the db project");
				return;
			} else if (mSystemState == 2306) {
				throw new CommunicationException(Error.SYSTEM_WRONG_METHOD_FOR_PROJECT_SELECTED);
			} else if (mSystemState == 2308) {
				throw new CommunicationException(Error.SYSTEM_WRONG_METHOD_FOR_LOGICALLY_CONNECTED);
			} else if (mMCDDbProject == null) {
				throw SystemException.createOtherException("wrong state, we have no db project, state= " + getSystemState());
			}

			mMCDDbProject = null;
			mSystemState = 2305;
		}

		// Fired only after an actual close, outside the lock.
		mEventHandlerSupport.fireEvent(DSystemEvent.createOnSystemConfigurationClosed());
	}

	@Override
	public MCDProject getProject() throws MCDException {
		synchronized (mLogicalLinks) {
			// The runtime project is available only once selectProject has stored it; 2305 and
			// 2307 fail with their own error codes.
			if (mSystemState == 2305) {
				throw new CommunicationException(Error.SYSTEM_WRONG_METHOD_FOR_INITIALIZED);
			} else if (mSystemState == 2307) {
				throw new CommunicationException(Error.SYSTEM_WRONG_METHOD_FOR_DBPROJECT_CONFIGURATION);
			} else if (mMCDProject == null) {
				throw SystemException.createOtherException("wrong state, we have no project, state= " + getSystemState());
			}

			return mMCDProject;
		}
	}

	@Override
	public void selectProject(final MCDProject pProject, final File pProjectRoot) throws MCDException {
		MCDPrecondition.notNull(pProject);
		MCDPrecondition.notNull(pProjectRoot);

		synchronized (mLogicalLinks) {
			// selectProject works from 2305 or 2307 as long as no project is held; it neither
			// requires nor clears a db project.
			if (mSystemState == 2306) {
				throw new CommunicationException(Error.SYSTEM_WRONG_METHOD_FOR_PROJECT_SELECTED);
			} else if (mSystemState == 2308) {
				throw new CommunicationException(Error.SYSTEM_WRONG_METHOD_FOR_LOGICALLY_CONNECTED);
			} else if (mMCDProject != null) {
				throw SystemException.createOtherException("wrong state, we still have a project, state= " + getSystemState());
			}

			mMCDProject = pProject;
			// The root is kept for resolving the relative job jar and class file paths in
			// addJobJar and addJobClass.
			mProjectRoot = pProjectRoot;
			mSystemState = 2306;
		}

		mEventHandlerSupport.fireEvent(DSystemEvent.createOnSystemProjectSelected());
	}

	@Override
	public String deselectProject() {
		String deselectedDbProjectName = null;

		// cache the logical links so we don't have to hold the global lock while talking to the outside.
		final List<LogicalLink> logicalLinks;
		// cache the CommunicationProcessors as well
		final List<CommunicationProcessor> communicationProcessors;
		final JobClassLoader jobClassLoader;

		// Everything is detached under the lock in one step, so other callers immediately see an
		// empty system. The maps are cleared, project, root and vehicle info are dropped, the
		// state returns to 2305 and a new class loader is installed. The db project reference is
		// left as it is.
		synchronized (mLogicalLinks) {
			logicalLinks = new ArrayList<LogicalLink>(mLogicalLinks.values());
			communicationProcessors = new ArrayList<CommunicationProcessor>(mCommunicationProcessors.values());

			mLogicalLinks.clear();
			mCommunicationProcessors.clear();

			// The returned name is the runtime project's short name. It stays null if no project
			// was selected or the name cannot be read.
			if (mMCDProject != null) {
				try {
					deselectedDbProjectName = mMCDProject.getShortName();
				} catch (MCDException e) {
					// ignored, the name stays null
				}

			}
			mMCDDbVI = null;
			mMCDProject = null;
			mProjectRoot = null;
			mSystemState = 2305;
			jobClassLoader = mJobClassLoader;
			// The old loader is kept in a local so it can be closed after the lock is released.
			mJobClassLoader = new JobClassLoader(Thread.currentThread().getContextClassLoader());
		}

		// now outside the global lock we will cleanup
		for (final CommunicationProcessor communicationProcessor : communicationProcessors) {
			// Processors are shut down before links are reset. Each failure is logged and skipped,
			// so one broken channel does not stop the rest. The name defaults to a placeholder in
			// case reading the channel itself fails.
			String channel = "<unknown>";
			try {
				channel = communicationProcessor.getCommunicationChannel().getChannelAsString();
				communicationProcessor.shutdown();
			} catch (Exception e) {
				sLog.info("Could not cleanup communication processor for channel " + channel + " properly, will contiune deselectProject anyway", e);
			}
		}

		for (final LogicalLink logicalLink : logicalLinks) {
			// Links are reset after their processors are gone; as above, errors are logged per
			// link and the loop continues.
			String llName = "<unknown>";
			try {
				llName = logicalLink.getShortName();
				logicalLink.reset();
			} catch (Exception e) {
				sLog.info("Could not reset logical link " + llName + " properly, will contiune deselectProject anyway", e);
			}
		}

		// Closed last, after all links are reset. The deselected event that follows is fired on
		// every call, even when no project was selected.
		jobClassLoader.close();
		mEventHandlerSupport.fireEvent(DSystemEvent.createOnSystemProjectDeselected());

		return deselectedDbProjectName;
	}

	@Override
	public MCDDbVehicleInformation getVehicleInformation() {
		// Null while no vehicle information is selected, and again after deselectProject clears
		// it.
		return mMCDDbVI;
	}

	@Override
	public void setVehicleInformation(final MCDDbVehicleInformation pVehicleInformation) throws MCDException {
		synchronized (mLogicalLinks) {
			// After these checks, 2306 is the known state in which the vehicle information can be
			// changed.
			if (mSystemState == 2305) {
				throw new CommunicationException(Error.SYSTEM_WRONG_METHOD_FOR_INITIALIZED);
			} else if (mSystemState == 2307) {
				throw new CommunicationException(Error.SYSTEM_WRONG_METHOD_FOR_DBPROJECT_CONFIGURATION);
			} else if (mSystemState == 2308) {
				throw new CommunicationException(Error.SYSTEM_WRONG_METHOD_FOR_LOGICALLY_CONNECTED);
			}

			// setting a null VI means deselecting it
			if (pVehicleInformation != null) {
				// The handed object must be one of the selected project's own vehicle
				// informations, matched by identity and not by name; an equal but distinct object
				// is rejected.
				final MCDDbVehicleInformations dbVehicleInformations = mMCDProject.getDbProject().getDbVehicleInformations();
				MCDDbVehicleInformation dbVehicleInformation = null;
				for (long i = 0, n = dbVehicleInformations.getCount(); i < n; ++i) {
					final MCDDbVehicleInformation candidate = dbVehicleInformations.getItemByIndex(i);
					if (candidate == pVehicleInformation) {
						dbVehicleInformation = candidate;
						break;
					}
				}
				if (dbVehicleInformation == null) {
					throw SystemException.createOtherException("could not find the handed MCDDbVehicleInformation in the selected project, VehicleInformation= " + pVehicleInformation);
				}
			}
			// Null is stored without any lookup. Open logical links are not touched, since 2308
			// was already rejected above.
			mMCDDbVI = pVehicleInformation;
		}

		// The event follows the argument: null fires the deselected event, anything else the
		// selected event.
		if (pVehicleInformation == null) {
			mEventHandlerSupport.fireEvent(DSystemEvent.createOnSystemVehicleInfoDeselected());
		} else {
			mEventHandlerSupport.fireEvent(DSystemEvent.createOnSystemVehicleInfoSelected());
		}
	}

	@Override
	public int getState() {
		synchronized (mLogicalLinks) {
			return mSystemState;
		}
	}

	@Override
	public ClassLoader getProjectClassLoader() {
		synchronized (mLogicalLinks) {
			// Callers get the loader that is current at call time; a later deselectProject
			// replaces it and closes this one.
			return mJobClassLoader;
		}
	}

	@Override
	public void addJobJar(final String pRelativePathToJar) {
		// The path is resolved against the root set by selectProject: root /p with "lib/jobs.jar"
		// gives /p/lib/jobs.jar. An unreadable file or an IO failure is only logged and is never
		// reported to the caller.
		final File jarFile = new File(mProjectRoot, pRelativePathToJar);
		if (!jarFile.canRead()) {
			sLog.warn("can't read from jar file " + jarFile + ", will skip it for job retrieval");
		} else {
			try {
				// Only the change to the class loader is made under the lock.
				synchronized (mLogicalLinks) {
					mJobClassLoader.addJarFile(jarFile);
				}
			} catch (IOException e) {
				sLog.warn("Could not add jar file " + jarFile + " to our class loader", e);
			}
		}
	}

	@Override
	public void addJobClass(final String pRelativePathToClassFile, final String pClassName) {
		// Same resolution and error handling as addJobJar, but a single class file is registered
		// under the given class name.
		final File classFile = new File(mProjectRoot, pRelativePathToClassFile);
		if (!classFile.canRead()) {
			sLog.warn("can't read from class file " + classFile + ", will skip it for job retrieval");
		} else {
			try {
				synchronized (mLogicalLinks) {
					mJobClassLoader.addFromClassFile(pClassName, classFile);
				}
			} catch (IOException e) {
				sLog.warn("Could not add class file " + classFile + " to our class loader", e);
			}
		}
	}

	@Override
	public MCDLogicalLink createLogicalLink(final MCDDbLogicalLink pDbLogicalLink) throws MCDException {
		MCDPrecondition.notNull(pDbLogicalLink);

		// Links are keyed by the db link's short name, so at most one open link exists per short
		// name.
		final String llShortName = pDbLogicalLink.getShortName();
		MCDPrecondition.notEmpty(llShortName);

		LogicalLink logicalLink;
		final boolean firstLink;
		synchronized (mLogicalLinks) {
			// A link needs a selected project and vehicle information; 2307 (db only) and 2305 are
			// rejected with distinct errors.
			if (mSystemState == 2307) {
				throw new CommunicationException(Error.SYSTEM_WRONG_METHOD_FOR_DBPROJECT_CONFIGURATION);
			} else if (mSystemState == 2305) {
				throw new CommunicationException(Error.SYSTEM_WRONG_METHOD_FOR_INITIALIZED);
			} else if (mMCDDbVI == null) {
				throw SystemException.createOtherException("wrong state, we have no vehicle information, state= " + getSystemState());
			}

			// Asking again for an open link returns the same instance. The created event below is
			// fired again, and so is the connected event if it is the only link.
			logicalLink = mLogicalLinks.get(llShortName);
			if (logicalLink != null) {
				// the link is already open, so we just return the existing one.
			} else {
				final MCDDbLogicalLinks dbLogicalLinks = mMCDDbVI.getDbLogicalLinks();

				DbLogicalLink dbDbLogicalLink = null;
				// The handed object is matched by identity against the selected vehicle
				// information's links. It must also be this package's DbLogicalLink
				// implementation, otherwise it counts as not found.
				for (long i = 0, n = dbLogicalLinks.getCount(); i < n; ++i) {
					final MCDDbLogicalLink dbLL = dbLogicalLinks.getItemByIndex(i);
					if (dbLL == pDbLogicalLink && dbLL instanceof DbLogicalLink) {
						dbDbLogicalLink = (DbLogicalLink) dbLL;
						break;
					}
				}
				if (dbDbLogicalLink == null) {
					throw SystemException.createOtherException("could not find the handed MCDDbLogicalLink in the selected vehicle information, DbLogicalLink= " + pDbLogicalLink);
				}

				// The link is bound to the device prepared by initDevice, so initDevice has to run
				// before any link is created.
				if (mCommunicationDevice == null) {
					throw new CommunicationException(Error.COMMUNICATION_DEVICE_NOT_INITIALIZED, "no interface was prepared for logical link " + dbDbLogicalLink.getShortName());
				}

				logicalLink = new LogicalLink(mEventHandlerSupport, this, mCommunicationDevice, dbDbLogicalLink);

				mLogicalLinks.put(llShortName, logicalLink);
				// Creating any link puts the system into 2308.
				mSystemState = 2308;
			}
			// Computed under the lock. It is true only when the map now holds exactly one link,
			// for example the first link opened after the system was disconnected.
			firstLink = mLogicalLinks.size() == 1;
		}


		// The link event goes through the link's own handler support; the system connected event
		// is fired only for the first link.
		logicalLink.getEventHandlerSupport().fireEvent(DSystemEvent.createOnLinkStateCreated(logicalLink));
		if (firstLink) {
			mEventHandlerSupport.fireEvent(DSystemEvent.createOnSystemLogicallyConnected());
		}

		return logicalLink;
	}

	@Override
	public void removeLogicalLink(final MCDLogicalLink pLogicalLink) throws MCDException {
		MCDPrecondition.notNull(pLogicalLink);

		// The short name comes from the link's db object, the same key createLogicalLink stores
		// under.
		final String llShortName = pLogicalLink.getDbObject().getShortName();
		MCDPrecondition.notEmpty(llShortName);
		boolean lastLink = false;
		LogicalLink logicalLink;

		// The logical link must always be 'acquired' first and then the global lock mLogicalLinks!
		// Otherwise we might end up in a deadlock situation!
		// (This would happen if one thread is currently executing a primitive on that link and another thread is removing exactly this logical link
		// because the order messed up would look like
		// thread#1: lock logLink
		// thread#2: lock mLogicalLinks
		// thread#1: try to lock mLogicalLinks (-> waiting on thread#2)
		// thread#2: try to lock logLink (-> waiting on thread#1)
		synchronized (pLogicalLink) {
			synchronized (mLogicalLinks) {

				logicalLink = mLogicalLinks.get(llShortName);
				// Identity check: a stale link whose name now belongs to a newer link is refused
				// with SHORT_NAME_ALREADY_USED, and so is a name with no entry, because the lookup
				// then gives null.
				if (logicalLink != pLogicalLink) {
					throw new ParameterizationException(Error.SHORT_NAME_ALREADY_USED, "can't remove logical link " + pLogicalLink + " with name " + llShortName + " because a different logical link " + logicalLink + " is registered by the same short name.");
				}

				// Links that are not cleanly removable are still removed; this branch only adds a
				// log entry.
				if (!logicalLink.isRemovable()) {
					sLog.info("logical link " + llShortName + " is not cleanly removable, but will remove (and reset) it anyway");
				}

				mLogicalLinks.remove(llShortName);
				// The state returns to 2306 only when the last link goes and the system was in
				// 2308; only then is the disconnected event fired.
				if (mLogicalLinks.isEmpty() && mSystemState == 2308) {
					mSystemState = 2306;
					lastLink = true;
				}
			}
		}
		// After both locks are released the link is marked immutable, so
		// createDiagComPrimitiveIntern refuses new primitives on it.
		logicalLink.setImmutable(true);
		if (lastLink) {
			mEventHandlerSupport.fireEvent(DSystemEvent.createOnSystemLogicallyDisconnected());
		}

		// Reset runs last, after the disconnected event has been fired.
		logicalLink.reset();
	}

	@Override
	public List<MCDLogicalLink> getOpenLogicalLinks() {
		final List<MCDLogicalLink> result;
		synchronized (mLogicalLinks) {
			// A snapshot taken under the lock; links opened or removed later are not reflected.
			result = new ArrayList<MCDLogicalLink>(mLogicalLinks.values());
		}
		return result;
	}

	@Override
	public MCDDiagComPrimitive createDiagComPrimitive(final LogicalLink pLogicalLink, final String pName) throws MCDException {
		MCDPrecondition.notNull(pLogicalLink);
		// Looked up by name among the primitives of the link's db location.
		final MCDDbDiagComPrimitive dbDiagComPrimitive = pLogicalLink.getDbObject().getDbLocation().getDbDiagComPrimitives().getItemByName(pName);
		final MCDDiagComPrimitive diagComPrimitive = createDiagComPrimitiveIntern(pLogicalLink, dbDiagComPrimitive);
		// Null means the db primitive matched none of the supported db types in
		// createDiagComPrimitiveIntern.
		if (diagComPrimitive == null) {
			final String message = "can't create com primitive " + dbDiagComPrimitive + " with name " + pName + " on logical link  " + pLogicalLink.getShortName();
			sLog.warn(message);
			throw SystemException.createOtherException(message);
		}
		return diagComPrimitive;
	}

	@Override
	public MCDDiagComPrimitive createDiagComPrimitive(final LogicalLink pLogicalLink, final int pType) throws MCDException {
		MCDPrecondition.notNull(pLogicalLink);
		// Unmapped types stay -1 and are queried as such.
		int type = -1;
		if (DIAG_COMM_PRIMITIVE_TYPE_MAPPER.containsKey(pType)) {
			type = DIAG_COMM_PRIMITIVE_TYPE_MAPPER.get(pType);
		}
		final MCDDbDiagComPrimitives dbDiagComPrimitives = pLogicalLink.getDbObject().getDbLocation().getDbDiagComPrimitivesByType(type);
		// Exactly one db primitive of the mapped type must exist, and none or several both fail
		// with INVALID_DIAGCOMPRITIVE_OBJECTTYPE. The message names the type when it is known, so
		// 1201 gives "eMCDSTARTCOMMUNICATION (1201)".
		if (dbDiagComPrimitives.getCount() != 1) {
			String typeName = "<unknown>";
			if (DIAG_COMM_PRIMITIVE_NAME_MAPPER.containsKey(pType)) {
				typeName = DIAG_COMM_PRIMITIVE_NAME_MAPPER.get(pType);
			}
			typeName = typeName + " (" + pType + ')';
			final String message = "can't create com primitive with type " + typeName + " on logical link = " + pLogicalLink.getShortName() + ", found " + dbDiagComPrimitives.getCount() + " matches";
			sLog.debug(message);
			throw new ParameterizationException(Error.INVALID_DIAGCOMPRITIVE_OBJECTTYPE, message);
		}
		final MCDDbDiagComPrimitive dbDiagComPrimitive = dbDiagComPrimitives.getItemByIndex(0);
		final MCDDiagComPrimitive diagComPrimitive = createDiagComPrimitiveIntern(pLogicalLink, dbDiagComPrimitive);
		if (diagComPrimitive == null) {
			final String message = "can't create com primitive with type " + pType + " on logical link = " + pLogicalLink.getShortName();
			sLog.warn(message);
			throw SystemException.createOtherException(message);
		}
		return diagComPrimitive;
	}

	@Override
	public MCDDiagComPrimitive createDiagComPrimitive(final LogicalLink pLogicalLink, final MCDDbDiagComPrimitive pDbDiagComPrimitive) throws MCDException {
		MCDPrecondition.notNull(pLogicalLink);
		MCDPrecondition.notNull(pDbDiagComPrimitive);
		// Read first so the failure message below can name the primitive.
		final String shortName = pDbDiagComPrimitive.getShortName();
		final MCDDiagComPrimitive diagComPrimitive = createDiagComPrimitiveIntern(pLogicalLink, pDbDiagComPrimitive);
		if (diagComPrimitive == null) {
			final String message = "can't create com primitive with name " + shortName + " from DbObject on logical link = " + pLogicalLink.getShortName();
			sLog.warn(message);
			throw SystemException.createOtherException(message);
		}
		return diagComPrimitive;
	}

	private MCDDiagComPrimitive createDiagComPrimitiveIntern(final LogicalLink pLogicalLink, final MCDDbDiagComPrimitive pDbDiagComPrimitive) throws MCDException {

		// Links marked immutable by removeLogicalLink accept no new primitives.
		if (pLogicalLink.isImmutable()) {
			final String message = "will not create primitive " + pDbDiagComPrimitive.getShortName() + " on logical link = " + pLogicalLink.getShortName() + " because the logical link is already immutable";
			sLog.info(message);
			throw new ProgramViolationException(Error.PARAMETER_WRONG_STATE, message);
		}

		MCDDiagComPrimitive back = null;

		final MCDDbRequest dbRequest = pDbDiagComPrimitive.getDbRequest();
		// Every primitive gets a fresh Request built from its db request and the shared codec.
		final Request request = new Request(dbRequest, mCodecProcessor);

		// Primitives fire their events through the link's handler support, not the system one.
		final EventHandlerSupport llEventHandlerSupport = pLogicalLink.getEventHandlerSupport();

		// The instanceof chain picks the runtime class, and the first match wins when a db object
		// implements several of these interfaces. An unmatched type returns null, which each
		// public overload turns into a SystemException.
		if (pDbDiagComPrimitive instanceof MCDDbMultipleEcuJob) {
			back = new MultipleEcuJob(llEventHandlerSupport, this, pDbDiagComPrimitive, pLogicalLink, request, mCodecProcessor);
		} else if (pDbDiagComPrimitive instanceof MCDDbProtocolParameterSet) {
			back = new ProtocolParameterSet(llEventHandlerSupport, this, pDbDiagComPrimitive, pLogicalLink, request);
		} else if (pDbDiagComPrimitive instanceof MCDDbService) {
			back = new Service(llEventHandlerSupport, this, pDbDiagComPrimitive, pLogicalLink, request, mCodecProcessor);
		} else if (pDbDiagComPrimitive instanceof MCDDbSingleEcuJob) {
			back = new SingleEcuJob(llEventHandlerSupport, this, pDbDiagComPrimitive, pLogicalLink, request, mCodecProcessor);
		} else if (pDbDiagComPrimitive instanceof MCDDbStartCommunication) {
			back = new StartCommunication(llEventHandlerSupport, this, pDbDiagComPrimitive, pLogicalLink, request);
		} else if (pDbDiagComPrimitive instanceof MCDDbStopCommunication) {
			back = new StopCommunication(llEventHandlerSupport, this, pDbDiagComPrimitive, pLogicalLink, request);
		} else if (pDbDiagComPrimitive instanceof MCDDbVariantIdentification) {
			back = new VariantIdentification(llEventHandlerSupport, this, pDbDiagComPrimitive, pLogicalLink, request);
		} else if (pDbDiagComPrimitive instanceof MCDDbVariantIdentificationAndSelection) {
			back = new VariantIdentificationAndSelection(llEventHandlerSupport, this, pDbDiagComPrimitive, pLogicalLink, request);
		} else if (pDbDiagComPrimitive instanceof MCDDbHexService) {
			back = new HexService(llEventHandlerSupport, this, pDbDiagComPrimitive, pLogicalLink, request, mCodecProcessor);
		}

		return back;
	}

	@Override
	public MCDResult executeSync(final MCDLogicalLink pLogicalLink, final AbstractDiagComPrimitive pDiagComPrimitive, final boolean pFromAsyncContext) throws MCDException {
		MCDPrecondition.notNull(pLogicalLink);
		MCDPrecondition.notNull(pDiagComPrimitive);
		// The link is looked up again by short name, so a link removed since the caller obtained
		// it fails below.
		final String llShortName = pLogicalLink.getDbObject().getShortName();
		final String primitiveShortName = pDiagComPrimitive.getDbObject().getShortName();
		MCDPrecondition.notEmpty(llShortName);

		// The lookup also creates and caches the channel's communication processor on first use.
		final LinkAndProcessor linkAndProcessor = getLinkAndProcessor(llShortName);

		if (linkAndProcessor == null) {
			final String message = "can't find the logical link " + llShortName + " in our map, won't execute diag com primitve " + primitiveShortName + (pFromAsyncContext ? " from an async context" : "");
			sLog.info(message);
			throw SystemException.createOtherException(message);
		}

		final LogicalLink logicalLink = linkAndProcessor.getLogicalLink();
		final CommunicationProcessor communicationProcessor = linkAndProcessor.getCommunicationProcessor();

		// While a link runs in async mode, direct sync calls are refused except for protocol
		// parameter sets and start or stop communication. Calls from the async context always
		// pass.
		if (logicalLink.isInAsyncMode() && !pFromAsyncContext) {
			if (!(pDiagComPrimitive instanceof ProtocolParameterSet) && !(pDiagComPrimitive instanceof StopCommunication) && !(pDiagComPrimitive instanceof StartCommunication)) {
				final String message = "can't execute sync execute diag com primitve " + primitiveShortName + " on logical link " + llShortName + ", logical link operating in async mode";
				sLog.info(message);
				throw SystemException.createOtherException(message);
			}
		}

		if (sLog.isDebugEnabled()) {
			sLog.debug("will execute com primitive " + primitiveShortName + " on logical link " + llShortName + " via " + communicationProcessor.getCommunicationChannel().getChannelAsString() + (pFromAsyncContext ? " from an async context" : ""));
		}
		final PrimitiveExecutor executor = pDiagComPrimitive.getPrimitiveExecutor();

		// Non-null only when the primitive carries its own com params; it then holds the link's
		// previous values for restoring.
		Map<String, MCDValue> oldComParams = null;
		final MCDResult back;
		try {
			final MCDDbRequestParameters primitivComParams = pDiagComPrimitive.getDbPrimitiveComParams();
			if (primitivComParams.getCount() > 0) {
				sLog.debug("will temporarily override com params for primitive " + primitiveShortName + " on logical link " + llShortName);
				// The primitive's com params override the link's for this one execution.
				oldComParams = logicalLink.updateLinkParams(primitivComParams);
			}
			// The primitive's own executor performs the exchange over the link's channel
			// processor.
			back = executor.executeSync(this, communicationProcessor, mCodecProcessor, logicalLink, pDiagComPrimitive);
			if (sLog.isDebugEnabled()) {
				sLog.debug("executed com primitive " + primitiveShortName + " for logical link " + llShortName + (pFromAsyncContext ? " from an async context" : "") + ", result has error= " + back.hasError());
			}
		} catch (MCDException e) {
			if (sLog.isDebugEnabled()) {
				sLog.debug("executed com primitive " + primitiveShortName + " for logical link " + llShortName + (pFromAsyncContext ? " from an async context" : "") + ", result has thrown exception with MCD Error= " + e.getError(), e);
			}
			// MCD errors are rethrown unchanged; other runtime failures are wrapped as
			// INTERNAL_ERROR_EXECUTION.
			throw e;
		} catch (RuntimeException e) {
			sLog.info("executed com primitive " + primitiveShortName + " for logical link " + llShortName + (pFromAsyncContext ? " from an async context" : "") + ", result has thrown a runtime exception", e);
			throw new SystemException(Error.INTERNAL_ERROR_EXECUTION, e);
		} finally {
			// Restored in finally, so a failed execution does not leave the overridden com params
			// on the link.
			if (oldComParams != null) {
				sLog.debug("will switch back com params for primitive " + primitiveShortName + " on logical link " + llShortName);
				logicalLink.updateLinkParams(oldComParams);
			}
			// In the async context the terminated event is fired here with the data primitive's
			// result state, whether execution succeeded or threw.
			if (pFromAsyncContext) {
				if (pDiagComPrimitive instanceof AbstractDataPrimitive) {
					final MCDResultState state = ((AbstractDataPrimitive) pDiagComPrimitive).getResultState();
					pDiagComPrimitive.getEventHandler().fireEvent(DSystemEvent.createOnPrimitiveTerminated(pDiagComPrimitive, logicalLink, state));
				} else {
					sLog.warn("detected async execution of a non-data primitve" + pDiagComPrimitive.getDbObject().getShortName());
				}
			}
		}

		return back;
	}

	@Override
	public void executeAsync(final MCDLogicalLink pLogicalLink, final AbstractDataPrimitive pDataPrimitive) throws MCDException {
		MCDPrecondition.notNull(pLogicalLink);
		MCDPrecondition.notNull(pDataPrimitive);
		final String llShortName = pLogicalLink.getDbObject().getShortName();
		final String primitiveShortName = pDataPrimitive.getDbObject().getShortName();
		MCDPrecondition.notEmpty(llShortName);

		// Resolves the link and creates its channel processor if needed, although only the link is
		// used here.
		final LinkAndProcessor linkAndProcessor = getLinkAndProcessor(llShortName);

		if (linkAndProcessor == null) {
			final String message = "can't find the logical link " + llShortName + " in our map, won't async execute diag com primitve " + primitiveShortName;
			sLog.info(message);
			throw SystemException.createOtherException(message);
		}

		if (sLog.isDebugEnabled()) {
			sLog.debug("will schedule com primitive " + primitiveShortName + " on logical link " + llShortName + " for async execution");
		}
		final LogicalLink logicalLink = linkAndProcessor.getLogicalLink();
		// Only queues the primitive on the link and returns without waiting for a result.
		logicalLink.schedule(pDataPrimitive);
	}

	@Override
	public void cancel(final MCDLogicalLink pLogicalLink, final AbstractDiagComPrimitive pDiagComPrimitive) throws MCDException {
		// Cancellation only sets the primitive's state; the link argument is not used here.
		pDiagComPrimitive.setState(25347);
	}

	/**
	 * Returns the registered link together with its channel's communication processor, creating
	 * and caching the processor on first use, or null if no link has that name. The link is first
	 * read without being held. It is then locked before the global lock, in the order given in
	 * removeLogicalLink, and read again, because it may have been removed or replaced between the
	 * two reads.
	 */
	private LinkAndProcessor getLinkAndProcessor(final String pLlShortName) throws MCDException {
		MCDPrecondition.notNull(pLlShortName);
		final LogicalLink logicalLink;
		synchronized (mLogicalLinks) {
			logicalLink = mLogicalLinks.get(pLlShortName);
		}
		if (logicalLink == null) {
			return null;
		}

		synchronized (logicalLink) {
			synchronized (mLogicalLinks) {

				// Read again under both locks; if the name now maps to a different link, that
				// newer link is returned.
				final LogicalLink logicalLink2 = mLogicalLinks.get(pLlShortName);
				if (logicalLink2 != null) {
					final CommunicationChannel communicationChannel = logicalLink2.getCommunicationChannel();

					// One processor per channel, so links on the same channel share it.
					CommunicationProcessor communicationProcessor = mCommunicationProcessors.get(communicationChannel);
					if (communicationProcessor == null) {
						sLog.debug("will create a CommunicationProcessor for logical link " + logicalLink2.getShortName() + " and channel " + communicationChannel.getChannelAsString());
						communicationProcessor = createCommunicationProcessor(communicationChannel);
						mCommunicationProcessors.put(communicationChannel, communicationProcessor);
					}

					return new LinkAndProcessor(logicalLink2, communicationProcessor);
				} else {
					return null;
				}

			}
		}
	}

	/**
	 * A plain map read used for links that are no longer registered; it never creates a processor.
	 */
	private CommunicationProcessor getCommunicationProcessor(final CommunicationChannel pCommunicationChannel) {
		synchronized (mLogicalLinks) {
			return mCommunicationProcessors.get(pCommunicationChannel);
		}
	}

	@Override
	public void startTesterPresent(final MCDLogicalLink pLogicalLink, final long pPeriod, final byte[] pTpPdu, final boolean pAwaitAck) throws MCDException {
		MCDPrecondition.notNull(pLogicalLink);
		MCDPrecondition.notNegative(pPeriod);
		MCDPrecondition.notNull(pTpPdu);

		final String llShortName = pLogicalLink.getDbObject().getShortName();
		final LinkAndProcessor linkAndProcessor = getLinkAndProcessor(llShortName);

		if (linkAndProcessor != null) {
			final LogicalLink logicalLink = linkAndProcessor.getLogicalLink();
			final CommunicationProcessor communicationProcessor = linkAndProcessor.getCommunicationProcessor();

			MCDPrecondition.isAvailable(communicationProcessor);

			// The tester present unit carries the link's source and target addresses and the raw
			// PDU, and expects no responses.
			final CommunicationUnit cu = new DefaultCommunicationUnit(logicalLink.getSA(), logicalLink.getTA(), mCodecProcessor, Responses.NO_RESPONSES, pTpPdu, true);

			sLog.info("starting tester present for logical link: " + logicalLink.getShortName());

			communicationProcessor.startTesterPresentHandling(cu, pPeriod, pAwaitAck);
		} else {
			// An unregistered name is only logged at debug level and the call does not fail.
			sLog.debug("can't find the logical link " + llShortName + " in our map, won't start tester present handling");
		}
	}

	@Override
	public void stopTesterPresent(final MCDLogicalLink pLogicalLink) throws MCDException {
		MCDPrecondition.notNull(pLogicalLink);

		final String llShortName = pLogicalLink.getDbObject().getShortName();
		final LinkAndProcessor linkAndProcessor = getLinkAndProcessor(llShortName);

		CommunicationProcessor cp = null;
		CommunicationAddress ta = null;
		if (linkAndProcessor != null) {
			final LogicalLink logicalLink = linkAndProcessor.getLogicalLink();

			// A handed link that has been replaced under the same name is ignored, so the newer
			// link's tester present keeps running.
			if (logicalLink != pLogicalLink) {
				sLog.debug("will not stop tester present handling for link " + llShortName + ", because we got a stale link");
			} else {
				cp = linkAndProcessor.getCommunicationProcessor();
				ta = linkAndProcessor.getLogicalLink().getTA();
			}
		} else if (pLogicalLink instanceof LogicalLink) {
			// the link is no longer registered, so fall back to the processor of its own channel
			cp = getCommunicationProcessor(((LogicalLink) pLogicalLink).getCommunicationChannel());
			ta = ((LogicalLink) pLogicalLink).getTA();
		} else {
			sLog.info("can't stop tester present handling for the logical link " + llShortName + " because it is no DefaultMCDLogicalLink");
		}

		// Tester present is stopped on the processor per target address, and nothing happens when
		// either the processor or the address is missing.
		if (cp != null && ta != null) {
			sLog.info("stopping tester present for logical link: " + llShortName);
			cp.stopTesterPresentHandling(ta);
		}
	}

	private CommunicationProcessor createCommunicationProcessor(final CommunicationChannel pCommunicationChannel) throws MCDException {
		MCDPrecondition.notNull(pCommunicationChannel);
		// Called under the global lock from getLinkAndProcessor, so the device cannot be cleaned
		// up in between.
		if (mCommunicationDevice == null) {
			throw new CommunicationException(Error.COMMUNICATION_CHANNEL_NOT_INIZIALIZED, "no interface was prepared for communication channel " + pCommunicationChannel);
		}

		try {
			final CommunicationProcessor communicationProcessor = mCommunicationDevice.createCommunicationProcessor(pCommunicationChannel);
			return communicationProcessor;
		} catch (Exception e) {
			// Any failure, checked or not, becomes COMMUNICATION_CHANNEL_INIT_FAILED. Nothing is
			// cached in that case, so the next call tries again.
			sLog.warn("could not create a communication processor", e);
			throw new CommunicationException(Error.COMMUNICATION_CHANNEL_INIT_FAILED, e, "no interface was prepared for communication channel " + pCommunicationChannel);
		}
	}

	@Override
	public void forceDoReconnect(final MCDLogicalLink pLogicalLink) throws MCDException {
		MCDPrecondition.notNull(pLogicalLink);
		final String llShortName = pLogicalLink.getDbObject().getShortName();
		final LinkAndProcessor linkAndProcessor = getLinkAndProcessor(llShortName);

		if (linkAndProcessor != null) {
			final LogicalLink logicalLink = linkAndProcessor.getLogicalLink();
			final CommunicationProcessor communicationProcessor = linkAndProcessor.getCommunicationProcessor();

			MCDPrecondition.isAvailable(communicationProcessor);

			sLog.debug("reset reconnect flag: " + logicalLink.getShortName());

			// The reconnect flag belongs to the per-channel processor, so resetting it affects
			// every link that shares the channel.
			communicationProcessor.resetReconnectFlag();
		} else {
			sLog.info("can't find the logical link " + llShortName + " in our map, won't reset reconnect flag.");
		}
	}

	/**
	 * Simple helper data struct.
	 */
	private static class LinkAndProcessor {

		private final LogicalLink mLogicalLink;
		private final CommunicationProcessor mCommunicationProcessor;

		/**
		 * Both parts are required; getLinkAndProcessor builds one only after it has both.
		 */
		private LinkAndProcessor(final LogicalLink pLogicalLink, final CommunicationProcessor pCommunicationProcessor) {
			super();
			Precondition.notNull(pLogicalLink, "LogicalLink");
			Precondition.notNull(pCommunicationProcessor, "CommunicationProcessor");

			mLogicalLink = pLogicalLink;
			mCommunicationProcessor = pCommunicationProcessor;
		}

		public LogicalLink getLogicalLink() {
			return mLogicalLink;
		}

		public CommunicationProcessor getCommunicationProcessor() {
			return mCommunicationProcessor;
		}
	}
}
