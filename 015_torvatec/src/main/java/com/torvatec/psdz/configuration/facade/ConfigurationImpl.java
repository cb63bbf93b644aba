/*
 * Sets up and tears down the runtime configuration around a data root folder and answers lookups
 * against it. setRootDirectory drives start-up: it resets any earlier root, points the PDX access
 * manager at the new root, rebuilds the KIS and CodeSysLib class loaders, loads the FA2FP,
 * base-variant, SWT and delayed-reset mappings and the security library, checks every project's
 * mapping files, registers flash and project roots with the D-Server configurator, starts KIS and
 * caches version info. Lookup methods then read mPSdZRoot, the FA2FP map and the registry-supplied
 * mapping components, so they expect a root to be set first. unsetRootDirectory and shutdownPsdz
 * undo this state.
 */
package com.torvatec.psdz.configuration.facade;

import asam.d.MCDException;
import asam.d.MCDVersion;

import com.torvatec.psdz.api.Version;
import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.BlupBCI;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.KISVersion;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VersionInfo;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.xml.OrderXML;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.classloading.ExtLibClassLoader;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.file.Closeables;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.configuration.behavior.BaseVariantMappingBA;
import com.torvatec.psdz.configuration.behavior.SWTMappingBA;
import com.torvatec.psdz.uc.BLUMapFilenameFilter;
import com.torvatec.psdz.core.common.bci.PSdZFingerprintParametersBCI;
import com.torvatec.psdz.core.common.data.IStufen;
import com.torvatec.psdz.common.base.data.SgbmIDs;
import com.torvatec.psdz.core.common.data.ecu.BusNames;
import com.torvatec.psdz.core.common.exceptions.BasicExceptionHandler;
import com.torvatec.psdz.core.common.systemlogger.SystemInfoLogger;
import com.torvatec.psdz.cvn.spec.CvnPositionRepositoryBCI;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.kis.adapter.data.KisALFile;
import com.torvatec.psdz.kis.adapter.spec.KisBCI;
import com.torvatec.psdz.kis.adapter.spec.KisManagerBCI;
import com.torvatec.psdz.log.spec.LogInternal;
import com.torvatec.psdz.pam.DServerConfigurator;
import com.torvatec.psdz.pdx.access.ba.PdxRootHolderBA;
import com.torvatec.psdz.pdx.access.bci.PdxAccessBCI;
import com.torvatec.psdz.pdx.access.bci.PdxAccessManagerBCI;
import com.torvatec.psdz.pdx.access.constants.DirectoryNames;
import com.torvatec.psdz.pdx.access.data.PdxRoot;
import com.torvatec.psdz.pdx.access.file.PSdZFileUtils;
import com.torvatec.psdz.pdx.access.util.DirectoryNameFilter;
import com.torvatec.psdz.pdx.access.util.PdxAccessHelper;
import com.torvatec.psdz.pdx.repository.blumap.BLUMap;
import com.torvatec.psdz.pdx.repository.blumap.BLUMapFactory;
import com.torvatec.psdz.pdx.repository.clearing.DataClearing;
import com.torvatec.psdz.pdx.repository.delayedresetmapping.DelayedResetRepository;
import com.torvatec.psdz.pdx.repository.sequence.CSeq;
import com.torvatec.psdz.pdx.repository.sequence.FSeq;
import com.torvatec.psdz.pdx.repository.sequence.GWTBSeq;
import com.torvatec.psdz.pdx.repository.sequence.SWESeq;
import com.torvatec.psdz.pdx.repository.seriesmapping.SeriesMapping;
import com.torvatec.psdz.pdx.repository.seriesmapping.SeriesMappingFactory;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.tasks.extensions.configuration.TaskExtensionParser;
import com.torvatec.psdz.uc.ProjectFilenameFilter;
import com.torvatec.psdz.util.classloading.CodeSysLibClassLoader;
import com.torvatec.psdz.vehicle.connection.bci.DServerGlobalBCI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.annotation.concurrent.NotThreadSafe;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

/**
 * Marked not thread-safe: only adjustCodeSysLibClassLoading is synchronized, while the root,
 * class-loader, version-cache and FA2FP fields change without locks, so callers must serialize
 * access.
 */
@NotThreadSafe
public class ConfigurationImpl implements ConfigurationBCI, BlupBCI {
	/**
	 * Relative path of a project's BLU map folder; the trailing separator lets callers append it
	 * directly after a project path.
	 */
	private static final String BLUMAPPING_PREFIX = "mapping" + Files.SEPARATOR_CHAR
			+ "blumaps" + Files.SEPARATOR_CHAR;

	/**
	 * Preferred jar for the CodeSysLib class loader; CODESYS_JAR is used instead when this file
	 * does not exist under the ext-lib folder.
	 */
	private static final String CODESYS_LIB_JAR = "codesyslib.jar";
	private static final String CODESYS_JAR = "codesys.jar";
	/**
	 * Reused as the argument array for the reflective, no-argument CodeSysLib getVersion call.
	 */
	private static final Object[] EMPTY_PARAMETER_LIST = new Object[0];

	/**
	 * Written into the version info when no caller application has been set.
	 */
	private static final String CALLER_APPLICATION_UNKNOWN = "unknown";
	/**
	 * Parameter-type array for looking up the no-argument getVersion method by reflection.
	 */
	private static final Class<?>[] EMPTY_PARAMETER_TYPES_LIST = new Class[0];

	/**
	 * Folder, relative to the root, that isKnownBlup scans for blup_ files.
	 */
	private static final String PABLUP = PSdZFileUtils.SWE + "/blup";
	/**
	 * Names shorter than this are skipped by getHighestVersion before SGBMID.fromFileName is tried
	 * on them.
	 */
	private static final int SGBMID_FILENAME_MIN_LENGTH = 25;
	private static final Logger SLOGGER = LoggerFactory.create();
	private static final Logger SMONITORLOGGER = PSdZMonitorLogger.getLogger();
	/**
	 * Created lazily by adjustCodeSysLibClassLoading or rebuilt by buildNewClassLoaders; set back
	 * to null once removed from the current thread's class loading.
	 */
	private CodeSysLibClassLoader mCodeSysLibCL = null;
	private DServerConfigurator mDServerConfigurator;
	private final DServerGlobalBCI mDServerGlobalBCI;
	private final EventManagerInternal mEventManagerInternal;
	/**
	 * Maps each development series to its FA2FP SGBMID; filled by doFA2FPMapping and
	 * putFA2FPMapping, and a key may map to null when no file was found for it.
	 */
	private final Map<String, SGBMID> mFA2FPHelper;
	private final InterfaceChannelConfig mInterfaceChannelConfig;
	private final KisManagerBCI mKisManagerBCI;
	/**
	 * Set from the root in setRootDirectory and cleared by unsetRootDirectory; hasWissensbasis
	 * inspects it.
	 */
	private File mKisWissensbasisDirectory;
	private final LogInternal mLog;
	private final PdxAccessBCI mPdxAccessBCI;
	private final PdxRootHolderBA mPdxRootHolderBA;
	private final PdxAccessManagerBCI mPdxAccessManager;
	private final PSdZFingerprintParametersBCI mPSdZProperties;
	/**
	 * Null means no root is set; isRootDirectorySet tests exactly this.
	 */
	private File mPSdZRoot;
	private final SadBCI mSadBCI;
	/**
	 * Filled at the end of a successful setRootDirectory and returned unchanged by getVersion;
	 * null before the first success and while a new root is being set.
	 */
	private VersionInfo mVersionInfoCache;
	private final BaseVariantMappingBA mbaseVariantMappingBA;
	private final SWTMappingBA mSWTMappingBA;
	private final SeriesMappingFactory mSeriesMappingFactory;
	private final CvnPositionRepositoryBCI mCvnPositionRepositoryBCI;
	/**
	 * Copied into the version info; cleared whenever the root is reset or unset.
	 */
	private String mCallerApplication = null;

	/**
	 * Every collaborator is fetched from the Registry singleton here, so the registry must already
	 * hold them; no root is set yet.
	 */
	public ConfigurationImpl() {
		mFA2FPHelper = new HashMap<>();
		mPSdZRoot = null;
		mDServerConfigurator = Registry.getInstance().get(DServerConfigurator.class);
		mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
		mLog = Registry.getInstance().get(LogInternal.class);
		mInterfaceChannelConfig = Registry.getInstance().get(InterfaceChannelConfig.class);
		mPSdZProperties = Registry.getInstance().get(PSdZFingerprintParametersBCI.class);
		mSadBCI = Registry.getInstance().get(SadBCI.class);
		mKisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
		mPdxAccessManager = Registry.getInstance().get(PdxAccessManagerBCI.class);
		mPdxAccessBCI = Registry.getInstance().get(PdxAccessBCI.class);
		mDServerGlobalBCI = Registry.getInstance().get(DServerGlobalBCI.class);
		mbaseVariantMappingBA = Registry.getInstance().get(BaseVariantMappingBA.class);
		mSWTMappingBA = Registry.getInstance().get(SWTMappingBA.class);
		mSeriesMappingFactory = Registry.getInstance().get(SeriesMappingFactory.class);
		mCvnPositionRepositoryBCI = Registry.getInstance().get(CvnPositionRepositoryBCI.class);
		mPdxRootHolderBA = Registry.getInstance().get(PdxRootHolderBA.class);
	}

	/**
	 * Drops every cached BLU map so maps read from a previous root are not reused; the returned
	 * count is only logged.
	 */
	private static void clearBluMapRegistry() {
		int numberOfBlumapsLoaded = BLUMapFactory.clearRegistry();
		SLOGGER.info(new StringBuilder().append("cleared BLUMap-Registry. Released ").append(numberOfBlumapsLoaded)
				.append(" Blumaps").toString());
	}

	/**
	 * Clears the four security contexts in fixed order with timing logs around each. An exception
	 * skips the remaining clears but is only logged, so unsetRootDirectory carries on after it.
	 */
	private void clearSecurityContext() {
		try {
			SLOGGER.log(LogLevel.SEC_TIMING, "AuSclear started");
			mSadBCI.clearAusSec();
			SLOGGER.log(LogLevel.SEC_TIMING, "AuSclear finished");
			SLOGGER.log(LogLevel.SEC_TIMING, "Fzgclear started");
			mSadBCI.clearFzgSec();
			SLOGGER.log(LogLevel.SEC_TIMING, "Fzgclear finished");
			SLOGGER.log(LogLevel.SEC_TIMING, "XMLclear started");
			mSadBCI.clearXmlSec();
			SLOGGER.log(LogLevel.SEC_TIMING, "XMLclear finished");
			SLOGGER.log(LogLevel.SEC_TIMING, "KISclear started");
			mSadBCI.clearKisSec();
			SLOGGER.log(LogLevel.SEC_TIMING, "KISclear finished");
		} catch (Exception e) {
			SLOGGER.warn("ignored failure in security clear", e);
		}
	}

	/**
	 * Scans the files directly inside pSearchDir for the newest SGBMID sharing pSGBMID's file-name
	 * prefix. The requested id's version is the starting floor, so only candidates whose version
	 * string is at least as high are returned, and with equal versions the later listed file wins.
	 * Versions are compared as strings, not numbers. Returns null when the folder is missing,
	 * cannot be listed or holds no match.
	 */
	static SGBMID getHighestVersion(File pSearchDir, SGBMID pSGBMID) {
		Precondition.notNull(pSearchDir, "pSearchDir");
		Precondition.notNull(pSGBMID, "pSGBMID");
		SGBMID back = null;
		String[] names = SgbmIDs.getAsFileNamePrefix(pSGBMID);
		// Index 0 is the prefix shared by all versions of this id, index 1 the version part used
		// for comparison.
		String prefix = names[0];
		String version = names[1];
		if (pSearchDir.isDirectory()) {
			File[] listed = pSearchDir.listFiles();
			if (listed != null) {
				int length = listed.length;
				for (int i = 0; i < length; i++) {
					File file = listed[i];
					if (file.isFile() && file.getName().startsWith(prefix)
							&& file.getName().length() >= SGBMID_FILENAME_MIN_LENGTH) {
						SGBMID candidate = SGBMID.fromFileName(file.getName());
						String newVersion = SgbmIDs.getAsFileNamePrefix(candidate)[1];
						// Raising the floor to each accepted version makes the loop keep the
						// maximum seen so far.
						if (newVersion.compareTo(version) >= 0) {
							back = candidate;
							version = newVersion;
						}
					}
				}
				return back;
			}
			// Reached only when the path is a directory but listFiles returns null, as on an I/O
			// error.
			SLOGGER.debug(new StringBuilder().append("No directory found under: ").append(pSearchDir)
					.append(". Could not check SGBMID.").toString());
		}
		return back;
	}

	/**
	 * Registers the folder under its own name as a D-Server project, but only when it contains the
	 * ODX distribution subfolder; otherwise nothing happens. Runtime failures from the
	 * configurator are wrapped into a system exception with the add-project error code.
	 */
	private void addAsProjectToDServer(File project) throws PSdZRuntimeException {
		File odxRoot = new File(project, DirectoryNames.ODXDIST);
		if (odxRoot.isDirectory()) {
			String mcdProject = project.getName();
			if (SLOGGER.isDebugEnabled()) {
				SLOGGER.debug(new StringBuilder().append("Will add D-Server project ").append(mcdProject)
						.append(" at location ").append(odxRoot).toString());
			}
			try {
				String path = odxRoot.getPath();
				try {
					path = odxRoot.getCanonicalPath();
				} catch (IOException e) {
					// keep the non-canonical path
				}
				mDServerConfigurator.addProjectRoot(mcdProject, path);
			} catch (RuntimeException e) {
				throw new PSdZSystemException(PSdZErrorCodes.DSERVER_CONFIGURATION_ADD_PROJECT_FAILED, e);
			}
		}
	}

	/**
	 * A null source loads the default channel config. If parsing throws a runtime exception, the
	 * default config is loaded before rethrowing, so defaults are in place when the error reaches
	 * the caller.
	 */
	private void loadInterfaceChannelConfig(InputSource pInputSource) {
		try {
			SLOGGER.log(LogLevel.UC_TIMING, "loadInterfaceChannelConfig started");
			if (pInputSource == null) {
				mInterfaceChannelConfig.loadDefaultInterfaceChannelConfig();
			} else {
				mInterfaceChannelConfig.parse(pInputSource);
			}
		} catch (PSdZRuntimeException e) {
			mInterfaceChannelConfig.loadDefaultInterfaceChannelConfig();
			throw e;
		} finally {
			SLOGGER.log(LogLevel.UC_TIMING, "loadInterfaceChannelConfig finished");
		}
	}

	/**
	 * Makes CodeSysLib classes reachable from the current thread. On first call with a root set it
	 * creates the loader from codesyslib.jar, or codesys.jar if that file does not exist, and
	 * keeps it; later calls only attach the existing loader to the calling thread. Without a root
	 * nothing is created. Synchronized because several threads may reach the shared loader field.
	 */
	@Override
	public synchronized void adjustCodeSysLibClassLoading() {
		SLOGGER.debug("adjustCodeSysLibClassLoading started");
		if (mCodeSysLibCL == null) {
			if (mPSdZRoot != null) {
				File file = new File(mPSdZRoot,
						new StringBuilder().append(DirectoryNames.EXTLIB_PREFIX).append(CODESYS_LIB_JAR).toString());
				if (!file.exists()) {
					file = new File(mPSdZRoot,
							new StringBuilder().append(DirectoryNames.EXTLIB_PREFIX).append(CODESYS_JAR).toString());
				}
				mCodeSysLibCL = new CodeSysLibClassLoader(file);
				SLOGGER.trace(
						new StringBuilder().append("class loader for ").append(file.getName()).append(" created").toString());
				ExtLibClassLoader.extendClassLoadingOfCurrentThread(mCodeSysLibCL);
			} else {
				SLOGGER.trace("no root set, will not adjust class loader");
			}
		} else {
			SLOGGER.log(LogLevel.DEEP_TRACE, "class loader for CodeSysLib already created");
			ExtLibClassLoader.extendClassLoadingOfCurrentThread(mCodeSysLibCL);
		}
		SLOGGER.debug("adjustCodeSysLibClassLoading finished");
	}

	/**
	 * Rebuilds class loaders for the current root: registers a fresh KIS class loader from
	 * kis.jar, detaches and drops any earlier CodeSysLib loader, then creates a new one with the
	 * same jar fallback as adjustCodeSysLibClassLoading. Called from setRootDirectory so the
	 * loaders point at the new root's jars.
	 */
	private void buildNewClassLoaders() {
		SLOGGER.debug("buildNewClassLoaders started");
		mKisManagerBCI
				.buildAndRegisterKisClassloader(new KisALFile(mPSdZRoot, DirectoryNames.EXTLIB_PREFIX, "kis.jar"));
		if (mCodeSysLibCL != null) {
			ExtLibClassLoader.removeClassLoadingOfCurrentThread(mCodeSysLibCL);
			mCodeSysLibCL = null;
		}
		File file = new File(mPSdZRoot,
				new StringBuilder().append(DirectoryNames.EXTLIB_PREFIX).append(CODESYS_LIB_JAR).toString());
		if (!file.exists()) {
			file = new File(mPSdZRoot,
					new StringBuilder().append(DirectoryNames.EXTLIB_PREFIX).append(CODESYS_JAR).toString());
		}
		mCodeSysLibCL = new CodeSysLibClassLoader(file);
		SLOGGER.trace("class loader for CodeSysLib created");
		ExtLibClassLoader.extendClassLoadingOfCurrentThread(mCodeSysLibCL);
		SLOGGER.debug("buildNewClassLoaders finished");
	}

	/**
	 * Names the temp entry from the VIN followed by the current epoch milliseconds, e.g. VIN ABC
	 * at time 12345 gives ABC12345. An I/O failure raises a warning event and then throws an
	 * argument exception carrying the VIN.
	 */
	@Override
	public File createTempDirForVehicle(String pVIN) {
		Precondition.notNull(pVIN, "pVIN");
		try {
			return Files.createTempFile(
					new StringBuilder().append(pVIN).append(Long.toString(new Date().getTime())).toString());
		} catch (IOException io) {
			PSdZArgumentException ex = new PSdZArgumentException(
					PSdZErrorCodes.COULD_NOT_CREATE_TEMPORARY_FILE_FOR_VEHICLE_WITH_VIN__, io,
					new Object[] { pVIN });
			mEventManagerInternal.createWarnEventForException(ex);
			throw ex;
		}
	}

	/**
	 * Delegates deletion to DataClearing, which is given the root and the I-Stufen currently
	 * installed as computed by getInstalledIStufen.
	 */
	@Override
	public void deleteIStufen(Set<IStufe> pIStufenToDelete) {
		Precondition.notNull(pIStufenToDelete, "pIStufen");
		Set<IStufe> installedIStufen = getInstalledIStufen();
		DataClearing dataClearing = new DataClearing(mPSdZRoot, installedIStufen);
		dataClearing.deleteIStufen(pIStufenToDelete);
	}

	/**
	 * Rebuilds mFA2FPHelper from scratch for every series the series mapping knows. For each
	 * series it looks for the highest-version FA2FP file first in the shared swe/fafp folder and,
	 * only if none is found there, in the main series' mapping folder. The result, possibly null,
	 * is stored through putFA2FPMapping, so getFA2FP can tell a known series without a file (null
	 * value) from an unknown one (no key).
	 */
	private void doFA2FPMapping() {
		mFA2FPHelper.clear();
		SeriesMapping seriesMapping = mSeriesMappingFactory.create();
		for (String series : seriesMapping.getAllSeries()) {
			String mainSeries = seriesMapping.requestMainSeriesForSeries(series);
			SGBMID sgbmid = seriesMapping.requestFa2FpSgbmidForSeries(series);
			// The path starts with a separator; File(parent, child) still resolves it beneath the
			// root.
			String newPath = new StringBuilder().append(Files.SEPARATOR_CHAR).append("psdzdata")
					.append(Files.SEPARATOR_CHAR).append("swe").append(Files.SEPARATOR_CHAR).append("fafp").toString();
			SGBMID sgbmidHighestVersion = getHighestVersion(new File(mPSdZRoot, newPath), sgbmid);
			if (sgbmidHighestVersion == null) {
				String oldPath = new StringBuilder().append(DirectoryNames.PSDAMASE).append(mainSeries)
						.append(Files.SEPARATOR_CHAR).append("mapping").toString();
				sgbmidHighestVersion = getHighestVersion(new File(mPSdZRoot, oldPath), sgbmid);
			}
			putFA2FPMapping(series, sgbmidHighestVersion);
			if (sgbmidHighestVersion == null) {
				SLOGGER.warn(new StringBuilder().append("FA2FP-Mapping: no file found to map series ").append(series)
						.append(" to SGBMID ").append(sgbmid).toString());
			}
		}
	}

	/**
	 * True exactly when the file lookup under the root returns a non-null file for the id.
	 */
	@Override
	public boolean existsFileForSGBMID(SGBMID pSGBMID) {
		SLOGGER.log(LogLevel.UC_TIMING, "existsFileForSGBMID started");
		File searchResult = PSdZFileUtils.getFileForSgbmID(mPSdZRoot, pSGBMID, null);
		if (searchResult != null) {
			return true;
		}
		return false;
	}

	/**
	 * The first four characters of the project name are taken as its main series, giving
	 * root/main-series prefix/those four characters/project/mapping/blumaps/; e.g. project ABCD01
	 * is searched under the ABCD folder. Names shorter than four characters make substring throw.
	 * Returns an empty list when the folder is missing or cannot be listed, otherwise the files
	 * the base-variant filter accepts.
	 */
	@Override
	public Collection<File> findBLUMapFiles(String pProjectName, String pBasevariant) {
		Collection<File> retval;
		SLOGGER.trace(new StringBuilder().append("finding BLUMap files for basevariant ").append(pBasevariant)
				.append(" in project ").append(pProjectName).toString());
		retval = new ArrayList<>();
		String mainseries = pProjectName.substring(0, 4);
		File blumapPath = new File(getRootDirectory() + Files.SEPARATOR_CHAR + DirectoryNames.PSDAMASE + mainseries
				+ Files.SEPARATOR_CHAR + pProjectName + Files.SEPARATOR_CHAR + BLUMAPPING_PREFIX);
		if (!blumapPath.exists()) {
			SLOGGER.debug(new StringBuilder().append("path for blumaps doesn't exist: ")
					.append(blumapPath.getAbsolutePath()).toString());
			return retval;
		}
		File[] blummapFiles = blumapPath.listFiles(new BLUMapFilenameFilter(pBasevariant));
		if (blummapFiles != null) {
			retval.addAll(Arrays.asList(blummapFiles));
		}
		SLOGGER.debug(new StringBuilder().append("found ").append(retval.size())
				.append(" blumapFiles for basevariant ").append(pBasevariant).append(" in ")
				.append(blumapPath.getAbsolutePath()).append(": ").append(retval).toString());
		return retval;
	}

	/**
	 * Uses the first four characters of the I-Stufe as main series, lists the project folders
	 * there that the project filter accepts for this I-Stufe, and gathers all BLU map files from
	 * each project's mapping/blumaps folder. Projects without that folder are skipped; the result
	 * is empty when the main series folder cannot be listed.
	 */
	@Override
	public Collection<File> findBLUMapFilesByIStufe(String pIStufe) {
		Collection<File> retval;
		SLOGGER.log(LogLevel.UC_TIMING, "findBLUMapFiles started");
		SLOGGER.trace(new StringBuilder().append("finding BLUMap files for IStufe ").append(pIStufe).toString());
		retval = new ArrayList<>();
		String mainseries = pIStufe.substring(0, 4);
		File blumapPath = new File(
				getRootDirectory() + Files.SEPARATOR_CHAR + DirectoryNames.PSDAMASE + mainseries + Files.SEPARATOR_CHAR);
		File[] projectDirs = blumapPath.listFiles(new ProjectFilenameFilter(pIStufe));
		if (projectDirs != null) {
			int length = projectDirs.length;
			for (int i = 0; i < length; i++) {
				File projectDir = projectDirs[i];
				File mappingFolder = new File(projectDir, BLUMAPPING_PREFIX);
				if (mappingFolder.exists()) {
					File[] blumapFiles = mappingFolder.listFiles(new BLUMapFilenameFilter());
					if (blumapFiles != null) {
						retval.addAll(Arrays.asList(blumapFiles));
						SLOGGER.debug(new StringBuilder().append("found ").append(blumapFiles.length)
								.append(" blumaps in: ").append(mappingFolder.getAbsolutePath()).toString());
					}
				}
			}
		}
		SLOGGER.debug(new StringBuilder().append("found blumapFiles under ").append(blumapPath.getAbsolutePath())
				.append(": ").append(retval).toString());
		SLOGGER.log(LogLevel.UC_TIMING, "findBLUMapFiles finished");
		return retval;
	}

	/**
	 * Same as the overload without a Baureihenverbund constraint: the highest installed I-Stufe
	 * overall.
	 */
	@Override
	public IStufe findLatestIStufe() {
		return findLatestIStufe((Baureihenverbund) null);
	}

	/**
	 * Sorts the installed I-Stufen descending by natural order and returns the first whose
	 * Baureihenverbund equals brv; a null brv accepts the first one. Returns null when nothing is
	 * installed or nothing matches. The installed set is reread from disk on every call.
	 */
	@Override
	public IStufe findLatestIStufe(Baureihenverbund brv) {
		Set<IStufe> installedIStufen = getInstalledIStufen();
		List<IStufe> iStufenReverseOrder = new ArrayList<>(installedIStufen);
		Collections.sort(iStufenReverseOrder, Collections.reverseOrder());
		Iterator iterator = iStufenReverseOrder.iterator();
		IStufe iStufe;
		do {
			if (!iterator.hasNext()) {
				return null;
			}
			iStufe = (IStufe) iterator.next();
		} while (brv != null && !brv.equals(iStufe.getBaureihenverbund()));
		return iStufe;
	}

	/**
	 * Returns the fixed default bus list whatever the root or vehicle.
	 */
	@Override
	public BusName[] getAvailableBusses() {
		return BusNames.DEFAULT_BUSLIST;
	}

	/**
	 * Looks the id up in the base-variant mapping loaded during setRootDirectory; a missing entry
	 * throws a state exception instead of returning null.
	 */
	@Override
	public String getBaseVariant(SGBMID pSGBMID) {
		Precondition.notNull(pSGBMID, "SGBMID");
		if (SLOGGER.isDebugEnabled()) {
			SLOGGER.debug(new StringBuilder().append("Will get base variant name  for ").append(pSGBMID.toString())
					.toString());
		}
		String back = mbaseVariantMappingBA.getBaseVariantMap(pSGBMID);
		if (back == null) {
			throw new PSdZStateException(PSdZErrorCodes.BOOTLOADER__NOT_FOUND_IN_BASE_VARIANT_MAPPER,
					new Object[] { pSGBMID.toString() });
		}
		if (SLOGGER.isDebugEnabled()) {
			SLOGGER.debug(new StringBuilder().append("Got base variant name ").append(back).toString());
		}
		return back;
	}

	/**
	 * Maps an application number to its DA through the SWT mapping; unknown numbers throw an
	 * argument exception rather than returning a default.
	 */
	@Override
	public int getDaForAn(int pAN) {
		if (!mSWTMappingBA.getAN2DA().containsKey(pAN)) {
			throw new PSdZArgumentException(PSdZErrorCodes.APPLICATION_NUMBER__NOT_FOUND_IN_FCFN_MAPPING,
					new Object[] { pAN });
		}
		return mSWTMappingBA.getAN2DA().get(pAN).intValue();
	}

	/**
	 * Three outcomes: an unknown series returns null with one warning, a series mapped to null
	 * because no fafp file was found returns null with another warning, otherwise the stored
	 * SGBMID is returned.
	 */
	@Override
	public SGBMID getFA2FP(String pEntwicklungsbaureihe) {
		SLOGGER.info(
				new StringBuilder().append("Will get FA2FP Id for ").append(pEntwicklungsbaureihe).toString());
		if (!mFA2FPHelper.containsKey(pEntwicklungsbaureihe)) {
			SLOGGER.warn(new StringBuilder().append("there is no mapping for Entwicklungsbaureihe ")
					.append(pEntwicklungsbaureihe).toString());
			return null;
		}
		SGBMID back = mFA2FPHelper.get(pEntwicklungsbaureihe);
		if (back == null) {
			SLOGGER.warn("Got null as SGBMID. A mapping was read from brref.xml but the fafp-file was not found");
		} else {
			SLOGGER.info(new StringBuilder().append("Got FA2FP Id ").append(back.toString()).toString());
		}
		return back;
	}

	/**
	 * Delegates to PDX access after the null checks; the result is only logged and then passed
	 * back unchanged.
	 */
	@Override
	public File getFile(SGBMID pSGBMID, String pFileExtension) {
		SLOGGER.log(LogLevel.UC_TIMING, "getFile started");
		Precondition.notNull(pSGBMID, "SGBMID");
		Precondition.notNull(pFileExtension, "FileExtension");
		File back = mPdxAccessBCI.getFile(pSGBMID, pFileExtension);
		SLOGGER.debug(new StringBuilder().append("Found file ").append(back).toString());
		return back;
	}

	/**
	 * Delegates to PDX access for the file-based-update manifest; only the SGBMID is checked for
	 * null.
	 */
	@Override
	public File getManifestForFileBasedUpdate(SGBMID pSGBMID) {
		SLOGGER.log(LogLevel.UC_TIMING, "getFile started");
		Precondition.notNull(pSGBMID, "SGBMID");
		File back = mPdxAccessBCI.getManifestForFileBasedUpdate(pSGBMID);
		SLOGGER.debug(new StringBuilder().append("Found file ").append(back).toString());
		return back;
	}

	/**
	 * Delegates to PDX access for the CAFD file after a null check on the SGBMID.
	 */
	@Override
	public File getFileCafd(SGBMID pSGBMID) throws PSdZResourceException {
		SLOGGER.log(LogLevel.UC_TIMING, "getFile started");
		Precondition.notNull(pSGBMID, "SGBMID");
		File back = mPdxAccessBCI.getFileCafd(pSGBMID);
		SLOGGER.debug(new StringBuilder().append("Found file ").append(back).toString());
		return back;
	}

	/**
	 * Fetches KisBCI from the registry on each call instead of keeping a field, and returns the
	 * programmable I-Stufe names KIS gives for this series group.
	 */
	@Override
	public String[] getProgrammierbareIStufenBezeichner(String pBaureihenVerbund) {
		KisBCI kis = Registry.getInstance().get(KisBCI.class);
		return kis.getProgrammierbareIStufenBezeichner(pBaureihenVerbund);
	}

	/**
	 * Walks each subfolder of the main-series data folder whose name is a valid Baureihenverbund,
	 * asks KIS which I-Stufen are programmable for it, and collects what IStufen finds in that
	 * folder given that list. Returns an empty set when the folder is missing or cannot be listed.
	 * Rereads disk and KIS each call; findLatestIStufe, deleteIStufen and requestInstalledIStufen
	 * all rely on it.
	 */
	private Set<IStufe> getInstalledIStufen() {
		File odx = getRootDirectory();
		File mainSeriesDir = new File(odx, DirectoryNames.PSDZDATA_MAINSERIES);
		Set<IStufe> retVal = new HashSet<>();
		if (mainSeriesDir.isDirectory()) {
			File[] mainSeriesDirs = mainSeriesDir.listFiles();
			if (mainSeriesDirs != null) {
				int length = mainSeriesDirs.length;
				for (int i = 0; i < length; i++) {
					File seriesDir = mainSeriesDirs[i];
					String mainSeries = seriesDir.getName();
					if (seriesDir.isDirectory() && Baureihenverbund.isValid(mainSeries)) {
						String[] pi = getProgrammierbareIStufenBezeichner(mainSeries);
						Collection<IStufe> programmierbareIStufenFromKIS = IStufen.parseIStufen(pi);
						Set<IStufe> foundInCurrentDirectory = IStufen.getAllIStufenFromParentDir(seriesDir, mainSeries,
								programmierbareIStufenFromKIS);
						retVal.addAll(foundInCurrentDirectory);
					}
				}
				return retVal;
			}
		} else {
			SLOGGER.debug(new StringBuilder().append(DirectoryNames.PSDZDATA_MAINSERIES)
					.append(" folder not found. No I-Stufen found.").toString());
		}
		return retVal;
	}

	/**
	 * A null file loads the defaults; otherwise the file is opened and passed to the InputSource
	 * overload, which falls back to defaults on parse errors itself. A missing file becomes an
	 * argument exception naming the file.
	 */
	@Override
	public void loadInterfaceChannelConfig(File pInterfaceChannelConfigFile) {
		try {
			if (pInterfaceChannelConfigFile == null) {
				mInterfaceChannelConfig.loadDefaultInterfaceChannelConfig();
			} else {
				try {
					loadInterfaceChannelConfig(new InputSource(new FileInputStream(pInterfaceChannelConfigFile)));
				} catch (FileNotFoundException io) {
					throw new PSdZArgumentException(PSdZErrorCodes.COULD_NOT_OPEN_FILE__, io,
							new Object[] { pInterfaceChannelConfigFile.getName() });
				}
			}
		} catch (PSdZRuntimeException e) {
			throw e;
		}
	}

	/**
	 * Searches only the top level of root/psdzdata/mapping for component_infix.xml, comparing
	 * names case-insensitively; e.g. component Abc and infix x matches ABC_X.XML. Returns null
	 * when nothing matches or the folder cannot be listed.
	 */
	@Override
	public File getMappingFile(String pComponentName, String pInfix) {
		String fileName = new StringBuilder().append(pComponentName).append('_').append(pInfix).append(".xml")
				.toString();
		File[] mappingFiles = new File(mPSdZRoot,
				new StringBuilder().append("psdzdata").append(Files.SEPARATOR_CHAR).append("mapping").toString())
						.listFiles();
		if (mappingFiles != null) {
			int length = mappingFiles.length;
			for (int i = 0; i < length; i++) {
				File file = mappingFiles[i];
				if (file.getName().equalsIgnoreCase(fileName)) {
					return file;
				}
			}
			return null;
		}
		SLOGGER.debug(new StringBuilder().append("File: ").append(fileName)
				.append(" not found. Maybe parent directory is corrupt or missing.").toString());
		return null;
	}

	/**
	 * Exposes the fingerprint parameters component's current values as Properties.
	 */
	@Override
	public Properties getPSdZProperties() {
		return mPSdZProperties.getAsProperties();
	}

	@Override
	public File getRootDirectory() {
		return mPSdZRoot;
	}

	/**
	 * Builds the version record from the minimum job version, KIS, the MCD system and CodeSysLib.
	 * An MCD error or a missing CodeSysLib class or method leaves that part as unknown instead of
	 * failing the call. The CodeSysLib version is read by reflection through the thread's context
	 * class loader after adjustCodeSysLibClassLoading, and the finally block removes the ext-lib
	 * loader children again.
	 */
	private VersionInfo getVersionInfo() {
		try {
			SLOGGER.log(LogLevel.UC_TIMING, "getVersion started");
			String psdzJobMinVersion = Version.getMinimumRequiredJobVersion().toString();
			SLOGGER.debug("getVersion KIS started");
			KISVersion kisVersion = mKisManagerBCI.getVersion();
			SLOGGER.debug("getVersion KIS finished");
			String mcdSystemVersionString = "unknown";
			MCDVersion mcdVersion = null;
			SLOGGER.debug("getVersion MCD started");
			try {
				mcdVersion = mDServerGlobalBCI.getVersion();
				if (mcdVersion != null) {
					// MCD reports major, minor and revision as wider numbers; they are narrowed to
					// int and formatted with parametersAsThreeDecimalDigits.
					com.torvatec.psdz.common.base.Version mcdSystemVersion = new com.torvatec.psdz.common.base.Version(
							(int) mcdVersion.getMajor(), (int) mcdVersion.getMinor(), (int) mcdVersion.getRevision());
					mcdSystemVersionString = mcdSystemVersion.parametersAsThreeDecimalDigits();
				}
			} catch (MCDException e) {
				mcdSystemVersionString = "unknown";
			}
			SLOGGER.debug("getVersion MCD finished");
			String cslVersion = "unknown";
			try {
				SLOGGER.debug("loading of CodeSysLib started");
				adjustCodeSysLibClassLoading();
				Class<?> clazz = Thread.currentThread().getContextClassLoader()
						.loadClass("com.torvatec.psdz.caf.external.CodeSysLib");
				SLOGGER.debug("loading of CodeSysLib getMethod getVersion");
				Method meth = clazz.getMethod("getVersion", EMPTY_PARAMETER_TYPES_LIST);
				SLOGGER.debug("loading of CodeSysLib invoking method getVersion");
				// getVersion is static, so the Class object passed as target is ignored by
				// reflection.
				cslVersion = (String) meth.invoke(clazz, EMPTY_PARAMETER_LIST);
				SLOGGER.debug("loading of CodeSysLib finished");
			} catch (ClassNotFoundException
					| IllegalAccessException | InvocationTargetException
					| NoSuchMethodException e) {
				SLOGGER.warn("CodeSysLib unavailable: cannot retrieve version information for CodeSysLib");
			}
			VersionInfo versionInfo = new VersionInfo(kisVersion, mcdSystemVersionString,
					"22.06.01-2022-07-26T10:40:52Z", cslVersion, psdzJobMinVersion);
			versionInfo.setPsdzApiVersion("22.06.01-2022-07-26T10:40:52Z");
			if (mCallerApplication != null) {
				versionInfo.setCallerApplication(mCallerApplication);
			} else {
				versionInfo.setCallerApplication(CALLER_APPLICATION_UNKNOWN);
			}
			return versionInfo;
		} finally {
			ExtLibClassLoader.removeExtLibClassLoaderChildren();
			SLOGGER.log(LogLevel.UC_TIMING, "getVersion finished");
		}
	}

	/**
	 * Formats the global template version from PDX access with the three-part digit format.
	 */
	@Override
	public String getTemplateGlobalVersion() {
		return mPdxAccessBCI.getTemplateGlobalVersion().parametersAsThreeDecimalDigits();
	}

	/**
	 * Formats the template version for the given target selector the same way.
	 */
	@Override
	public String getTemplateLocalVersion(TargetSelector pTargetSelector) {
		return mPdxAccessBCI.getTemplateLocalVersion(pTargetSelector).parametersAsThreeDecimalDigits();
	}

	/**
	 * True only when the knowledge-base folder is set, exists, is a directory and holds at least
	 * one entry; setRootDirectory passes the result to KIS start together with the folder.
	 */
	private boolean hasWissensbasis() {
		if (mKisWissensbasisDirectory == null || !mKisWissensbasisDirectory.exists()) {
			return false;
		}
		if (mKisWissensbasisDirectory == null || !mKisWissensbasisDirectory.isDirectory()) {
			return false;
		}
		File[] files = mKisWissensbasisDirectory.listFiles();
		if (files == null || files.length == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Loads all root-dependent data in order: clears cached BLU maps, rebuilds the FA2FP,
	 * base-variant and SWT mappings, initializes the security library from the security folder,
	 * loads the delayed-reset configuration and reads CVN positions. Runs after
	 * buildNewClassLoaders in setRootDirectory.
	 */
	private void initMappingFilesAndSecLib() throws PSdZCommunicationException, PSdZRuntimeException {
		clearBluMapRegistry();
		doFA2FPMapping();
		mbaseVariantMappingBA.doBaseVariantMapping(mPSdZRoot);
		mSWTMappingBA.doSWTMapping(mPSdZRoot);
		initSecurityLibrary(mPSdZRoot, DirectoryNames.SECURITY_PREFIX);
		loadDelayedResetMapping();
		mCvnPositionRepositoryBCI.getCVNpositions();
	}

	/**
	 * The delayed-reset repository is fetched from the registry on each call instead of being
	 * kept.
	 */
	private static void loadDelayedResetMapping() {
		DelayedResetRepository repo = Registry.getInstance().get(DelayedResetRepository.class);
		repo.loadDelayedResetConfiguration();
	}

	private void initSecurityLibrary(File pPsdzRootDirectory, String pSecurityDirectoryName) {
		mSadBCI.initSecurityLibrary(pPsdzRootDirectory, pSecurityDirectoryName);
	}

	/**
	 * True exactly when getDaForAn would succeed for this application number.
	 */
	@Override
	public boolean isFCFN(int pAN) {
		return mSWTMappingBA.getAN2DA().containsKey(Integer.valueOf(pAN));
	}

	/**
	 * Looks in the blup folder under the root for a file whose lowercased name starts with blup_
	 * followed by the SGBM number as at least eight lowercase hex digits; e.g. 4660 becomes
	 * blup_00001234. Any exception while listing or filtering yields false.
	 */
	public boolean isKnownBlup(final long pSGBMNumber) {
		SLOGGER.trace(
				new StringBuilder().append("try to find a BLUP with SGBMNumber ").append(pSGBMNumber).append(" in project directories").toString());
		File blumapPath = new File(getRootDirectory() + String.valueOf(Files.SEPARATOR_CHAR) + PABLUP);
		SLOGGER.trace(
				new StringBuilder().append("blumapPath: ").append(blumapPath.getAbsolutePath()).toString());
		try {
			File[] foundFiles = blumapPath.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File pDir, String pName) {
					// SGBM number as hex, left-padded with zeros to eight digits
					StringBuilder idHex = new StringBuilder(Long.toHexString(pSGBMNumber));
					while (idHex.length() < 8) {
						idHex.insert(0, '0');
					}
					return pName.toLowerCase()
							.startsWith(new StringBuilder().append("blup_").append(idHex).toString());
				}
			});
			if (foundFiles.length > 0) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Only a byte order that is present and not MSB counts as little endian: a missing entry or
	 * MSB gives false, any other value true.
	 */
	@Override
	public boolean isLittleEndian(SGBMID pSGBMID) {
		Precondition.notNull(pSGBMID, "SGBMID");
		String back = mbaseVariantMappingBA.getByteOrder(pSGBMID);
		if (back == null || "MSB".equals(back)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean isRootDirectorySet() {
		if (mPSdZRoot != null) {
			return true;
		}
		return false;
	}

	/**
	 * Stores or replaces the series mapping, allowing a null SGBMID, and returns the previous
	 * value, which is null both for a new key and for a key that was mapped to null.
	 */
	@Override
	public SGBMID putFA2FPMapping(String pEntwicklungsbaureihe, SGBMID pSGBMID) {
		SLOGGER.log(LogLevel.UC_TIMING, "putFA2FPMapping started");
		Precondition.notNull(pEntwicklungsbaureihe, "Entwicklungsbaureihe");
		StringBuilder sb = new StringBuilder();
		sb.append("Will change the FA2FP mapping for Entwicklungsbaureihe ");
		sb.append(pEntwicklungsbaureihe);
		sb.append(", new SGBMID is ").append(pSGBMID == null ? "null" : pSGBMID.toString());
		SLOGGER.info(sb.toString());
		SGBMID back = mFA2FPHelper.put(pEntwicklungsbaureihe, pSGBMID);
		sb.setLength(0);
		sb.append("Changed FA2FP mapping, old SGBMID was ");
		sb.append(back == null ? "null" : back.toString());
		SLOGGER.info(sb.toString());
		SLOGGER.log(LogLevel.UC_TIMING, "putFA2FPMapping finished");
		return back;
	}

	/**
	 * Offers each entry under the main-series folder, and each folder one level below it, to
	 * addAsProjectToDServer, which skips those without the ODX distribution folder. Null or empty
	 * input does nothing.
	 */
	private void registerProjectsWithDServer(File[] mainseriesArray) throws PSdZRuntimeException {
		if (mainseriesArray == null || mainseriesArray.length == 0) {
			return;
		}
		int length = mainseriesArray.length;
		for (int i = 0; i < length; i++) {
			File mainseriesDir = mainseriesArray[i];
			if (mainseriesDir.isDirectory()) {
				addAsProjectToDServer(mainseriesDir);
			}
			// Listed even when the entry is not a directory; listFiles then returns null and the
			// inner loop is skipped.
			File[] projectFiles = mainseriesDir.listFiles();
			if (projectFiles != null && projectFiles.length != 0) {
				int length2 = projectFiles.length;
				for (int i2 = 0; i2 < length2; i2++) {
					File project = projectFiles[i2];
					if (project.isDirectory()) {
						addAsProjectToDServer(project);
					}
				}
			}
		}
	}

	/**
	 * Builds a fresh series mapping from the registry and turns the main series of the given
	 * series into a Baureihenverbund.
	 */
	@Override
	public Baureihenverbund requestBaureihenverbund(Baureihe baureihe) {
		Precondition.notNull(baureihe, "baureihe");
		SeriesMapping seriesMapping = Registry.getInstance().get(SeriesMappingFactory.class).create();
		return Baureihenverbund.valueOf(seriesMapping.requestMainSeriesForSeries(baureihe.toString()));
	}

	/**
	 * True when a freshly built series mapping lists the name among all series.
	 */
	@Override
	public boolean isBaureiheValid(String pBaureihe) {
		SeriesMapping seriesMapping = Registry.getInstance().get(SeriesMappingFactory.class).create();
		return seriesMapping.getAllSeries().contains(pBaureihe);
	}

	/**
	 * Returns the installed I-Stufen as strings in the set's iteration order, which a HashSet
	 * leaves unspecified.
	 */
	@Override
	public List<String> requestInstalledIStufen() {
		try {
			SLOGGER.log(LogLevel.UC_TIMING, "requestInstalledIStufen started");
			Set<IStufe> installedIStufen = getInstalledIStufen();
			List<String> retValAsStrings = new ArrayList<>();
			for (IStufe aRetVal : installedIStufen) {
				retValAsStrings.add(aRetVal.toString());
			}
			return retValAsStrings;
		} catch (PSdZRuntimeException e) {
			throw e;
		} finally {
			SLOGGER.log(LogLevel.UC_TIMING, "requestInstalledIStufen finished");
		}
	}

	/**
	 * Returns every main series from a newly created series mapping.
	 */
	@Override
	public String[] requestMainseries() {
		String[] mainSeries = null;
		SeriesMapping seriesMapping = mSeriesMappingFactory.create();
		mainSeries = seriesMapping.getAllMainSeries();
		return mainSeries;
	}

	/**
	 * Example: application number 5 with upgrade index 515 gives id 0xFFFE0005, main version 2 and
	 * sub version 3 (515 = 2*256+3); requestSWID reverses this.
	 */
	@Override
	public SGBMID requestSGBMID(SWTApplicationID pSWID) {
		try {
			// FCFA SGBM ids start at 0xFFFE0000; the upgrade index holds main and sub version as bytes
			long id = ((long) pSWID.getApplicationNumber()) + 4294836224L;
			int mainVersion = pSWID.getUpgradeIndex() / 256;
			return new SGBMID(ProcessClass.PC_FCFA, id, mainVersion, pSWID.getUpgradeIndex() % 256, 1);
		} catch (PSdZRuntimeException e) {
			throw e;
		}
	}

	/**
	 * Lists root/SWE folder/process class in lower case and parses each file name into an SGBMID;
	 * names that fail to parse are logged and skipped, and duplicates collapse in the set. A
	 * missing or unlistable folder yields an empty immutable set.
	 */
	@Override
	public Set<SGBMID> requestSWEsForProcessClass(ProcessClass pProcessClass) {
		Precondition.notNull(pProcessClass, "Process Class");
		String prefix = pProcessClass.toString().toLowerCase();
		File processClassDirectoryForSWE = new File(mPSdZRoot,
				new StringBuilder().append(PSdZFileUtils.SWE).append(Files.SEPARATOR_CHAR).append(prefix).toString());
		File[] sweFiles = processClassDirectoryForSWE.listFiles();
		if (sweFiles == null) {
			return Collections.emptySet();
		}
		Set<SGBMID> result = new HashSet<>();
		int length = sweFiles.length;
		for (int i = 0; i < length; i++) {
			File sweFile = sweFiles[i];
			try {
				result.add(SGBMID.fromFileName(sweFile.getName()));
			} catch (IllegalArgumentException e) {
				SLOGGER.warn(
						new StringBuilder().append("file is no swe ").append(sweFile.getAbsolutePath()).toString(), e);
			}
		}
		SLOGGER.debug(new StringBuilder().append("Search files for processs class ").append(prefix)
				.append(" in ").append(processClassDirectoryForSWE).toString());
		return result;
	}

	/**
	 * Subtracts the FCFA base to recover the application number and packs main and sub version
	 * back into one upgrade index as main*256+sub; e.g. id 0xFFFE0005 at version 2.3 gives 5 and
	 * 515.
	 */
	@Override
	public SWTApplicationID requestSWID(SGBMID pID) {
		try {
			SWTApplicationID res = new SWTApplicationID();
			res.setApplicationNumber((int) (pID.getIDAsLong() - 4294836224L));
			res.setUpgradeIndex((pID.getMainVersionAsInt() * 256) + pID.getSubVersionAsInt());
			return res;
		} catch (PSdZRuntimeException e) {
			throw e;
		}
	}

	/**
	 * Rejects null, then hands the properties to the fingerprint parameters component.
	 */
	@Override
	public void setPSdZProperties(Properties pProperties) {
		Precondition.notNull(pProperties, "Properties");
		try {
			SLOGGER.log(LogLevel.UC_TIMING, "setPSdZProperties started");
			mPSdZProperties.setFromProperties(pProperties);
		} catch (PSdZRuntimeException e) {
			throw e;
		} finally {
			SLOGGER.log(LogLevel.UC_TIMING, "setPSdZProperties finished");
		}
	}

	/**
	 * Order matters: the old root is torn down first; the PDX root is set before any mapping
	 * loads; class loaders are rebuilt before KIS and the mappings are used; project files are
	 * checked before the D-Server gets the flash root and projects; KIS starts after D-Server
	 * setup; version info is cached last. Any exception triggers an attempt to unset the root and
	 * is wrapped as an initialization error carrying its message.
	 */
	@Override
	public void setRootDirectory(File pRootDirectory) {
		try {
			Precondition.notNull(pRootDirectory, "SGBMIDRoot");
			if (isRootDirectorySet()) {
				SLOGGER.debug("unsetting previously set root");
				unsetRootDirectory();
				// Cleared here because unsetRootDirectory leaves the version cache untouched.
				mVersionInfoCache = null;
				mCallerApplication = null;
				SLOGGER.debug("previously set root unset");
			}
			this.mPSdZRoot = pRootDirectory;
			SLOGGER.log(LogLevel.UC_TIMING, "setRoot started");
			SystemInfoLogger.log();
			PdxRoot pdxRoot = new PdxRoot(this.mPSdZRoot);
			this.mPdxAccessManager.setPdxRoot(pdxRoot);
			if (SLOGGER.isDebugEnabled()) {
				SLOGGER.debug(
						new StringBuilder().append("Will set root to ").append(pRootDirectory).toString());
			}
			SMONITORLOGGER.info("PSdZ Version 22.06.01-2022-07-26T10:40:52Z");
			SMONITORLOGGER.info("PSdZ API Version 22.06.01-2022-07-26T10:40:52Z");
			String psdzMinJobVersion = Version.getMinimumRequiredJobVersion().toString();
			SMONITORLOGGER.info(new StringBuilder().append("Required minimum job version ").append(psdzMinJobVersion)
					.toString());
			this.mKisWissensbasisDirectory = new File(this.mPSdZRoot, DirectoryNames.KISWB_PREFIX);
			SLOGGER.trace("first access to KIS");
			// Runs before the mappings are loaded and KIS is queried, so both see class loaders
			// built from this root's jars.
			buildNewClassLoaders();
			if (!this.mKisManagerBCI.isAvailable()) {
				SLOGGER.warn("no KIS available");
			}
			initMappingFilesAndSecLib();
			// Throws a resource exception when the main-series folder, a project's mapping folder
			// or a mandatory mapping file is missing, which aborts the whole setup.
			checkAllProjectFiles();
			SLOGGER.debug(new StringBuilder().append("Will set D-Server flash root to ")
					.append(this.mPSdZRoot.getPath()).toString());
			File swePath = new File(this.mPSdZRoot, PSdZFileUtils.SWE);
			String path = swePath.getPath();
			try {
				path = swePath.getCanonicalPath();
			} catch (IOException e) {
				// keep the non-canonical path
			}
			try {
				this.mDServerConfigurator.setFlashDataRoot(path);
				// Project roots from an earlier setup are cleared before this root's projects are
				// registered below.
				this.mDServerConfigurator.clearProjectRoots();
			} catch (RuntimeException e) {
				throw new PSdZSystemException(PSdZErrorCodes.DSERVER_CONFIGURATION_FAILED, e);
			}
			File msRoot = new File(this.mPSdZRoot, DirectoryNames.PSDAMASE);
			File[] filesUnderMainseriesDirectory = msRoot.listFiles();
			registerProjectsWithDServer(filesUnderMainseriesDirectory);
			try {
				// Applied only after every project root has been registered.
				this.mDServerConfigurator.updateExistingMCDSystems();
			} catch (RuntimeException e) {
				throw new PSdZSystemException(PSdZErrorCodes.DSERVER_CONFIGURATION_INILIALIZE_FAILED, e);
			}
			this.mKisManagerBCI.start(this.mKisWissensbasisDirectory, hasWissensbasis());
			// Cached so getVersion can answer without recomputing.
			this.mVersionInfoCache = getVersionInfo();
			SLOGGER.info(new StringBuilder().append("Version infos: ").append(this.mVersionInfoCache)
					.toString());
		} catch (Exception ex) {
			unsetRootDirectory();
			throw new PSdZRuntimeException(PSdZErrorCodes.PSDZ_INITIALIZATION_ERROR__, ex,
					new Object[] { ex.getMessage() });
		} finally {
			// Runs on success and failure, so ext-lib loader children added during setup are
			// removed from the calling thread either way.
			ExtLibClassLoader.removeExtLibClassLoaderChildren();
			SystemInfoLogger.log();
			SLOGGER.log(LogLevel.UC_TIMING, "setRoot finished");
		}
	}

	/**
	 * Returns the cache from the last successful setRootDirectory, or null if there is none;
	 * nothing is computed here.
	 */
	@Override
	public VersionInfo getVersion() {
		SLOGGER.debug("reading version infos from cache:");
		if (this.mVersionInfoCache == null) {
			SLOGGER.debug("version info not set. Call setRootDirectory first!");
		} else {
			SLOGGER.debug(this.mVersionInfoCache.toString());
		}
		return this.mVersionInfoCache;
	}

	/**
	 * Passes one execution id to the event manager, the log and both exception handlers so their
	 * output can be matched up.
	 */
	@Override
	public void setSessionId(String pExecutionId) {
		mEventManagerInternal.setEventID(pExecutionId);
		mLog.setLogId(pExecutionId);
		ExceptionHandler.setSessionID(pExecutionId);
		BasicExceptionHandler.setSessionID(pExecutionId);
	}

	/**
	 * Stores the caller name for future version info and, when a version cache exists, updates it
	 * in place, warning to the monitor log on each overwrite. setRootDirectory and
	 * unsetRootDirectory clear the stored name, so it has to be set again after a root change to
	 * appear in new version info.
	 */
	@Override
	public void setCallerApplication(String pCallerApplication) {
		Precondition.notNull(pCallerApplication, "pCallerApplication");
		try {
			SLOGGER.info("setCallerApplication started");
			if (this.mCallerApplication != null) {
				SMONITORLOGGER.warn(MessageFormat.format("Configuration: Reset caller application from [{0}] to [{1}].", this.mCallerApplication, pCallerApplication));
			}
			this.mCallerApplication = pCallerApplication;
			if (getVersion() != null) {
				SMONITORLOGGER.warn(MessageFormat.format("VersionInfoCache: Updated caller application from [{0}] to [{1}].", getVersion().requestCallerApplication(), pCallerApplication));
				getVersion().setCallerApplication(pCallerApplication);
			}
		} catch (PSdZRuntimeException e) {
			throw e;
		} finally {
			SLOGGER.info("setCallerApplication finished");
		}
	}

	/**
	 * Unsets the root first; if that throws, it returns false and leaves the event manager,
	 * registry and D-Server configurator running. Otherwise it shuts down events, exception
	 * handling, the registry, the D-Server configurator (nulled so a second shutdown skips it) and
	 * OrderXML, then returns true.
	 */
	@Override
	public boolean shutdownPsdz() {
		SLOGGER.debug("shutting down PSdZ");
		SLOGGER.debug("calling unsetRootDirectory()");
		try {
			unsetRootDirectory();
		} catch (Exception e) {
			SLOGGER.info(new StringBuilder().append("unsetRoot could not be finished:").append(e).toString());
			return false;
		}
		SLOGGER.debug("unsetRootDirectory() finished");
		SLOGGER.debug("shutdown EventManagerThread");
		mEventManagerInternal.shutdown();
		SLOGGER.debug("shutdown EventManagerThread finished");
		SLOGGER.debug("shutting down logging system");
		mEventManagerInternal.removeThreadLocal();
		ExceptionHandler.shutdown();
		Registry.shutdown();
		if (mDServerConfigurator != null) {
			mDServerConfigurator.shutdown();
			mDServerConfigurator = null;
		}
		OrderXML.shutdown();
		return true;
	}

	/**
	 * Stops KIS, detaches flash and project roots from the D-Server (failures only logged),
	 * forgets the root, PDX root and knowledge-base folder, drops cached BLU maps, removes the
	 * CodeSysLib loader, clears security contexts and the caller application. The version cache
	 * and FA2FP map are left as they are.
	 */
	@Override
	public void unsetRootDirectory() {
		SLOGGER.log(LogLevel.UC_TIMING, "unsetRoot started");
		mKisManagerBCI.shutdown();
		try {
			mDServerConfigurator.setFlashDataRoot(null);
			mDServerConfigurator.clearProjectRoots();
		} catch (Exception ignored) {
			SLOGGER.info("Exception. can't clear DServer-Configurator", ignored);
		}
		mPSdZRoot = null;
		mPdxAccessManager.unsetPdxRoot();
		mKisWissensbasisDirectory = null;
		BLUMapFactory.clearRegistry();
		removeCodeSysLibFromClassloader();
		clearSecurityContext();
		mCallerApplication = null;
		SLOGGER.log(LogLevel.UC_TIMING, "unsetRoot finished");
	}

	/**
	 * Detaches the CodeSysLib loader from the current thread and removes ext-lib children; does
	 * nothing when no loader exists.
	 */
	@Override
	public void removeCodeSysLibFromClassloader() {
		if (mCodeSysLibCL != null) {
			ExtLibClassLoader.removeClassLoadingOfCurrentThread(mCodeSysLibCL);
			mCodeSysLibCL = null;
			ExtLibClassLoader.removeExtLibClassLoaderChildren();
		}
	}

	/**
	 * Checks every project under the main-series data folder: subfolders the filter accepts for
	 * one uppercase letter plus three uppercase letters or digits are series groups, each folder
	 * inside them is a project whose mapping folder must hold the mandatory files, and known XML
	 * files in mapping and, if present, mapping/blumaps must parse. Plain files inside a series
	 * group are only logged. The first missing file or folder throws a resource exception.
	 */
	protected void checkAllProjectFiles() {
		SLOGGER.info("Check all project files");
		// Uses the data folder of the PDX root held by PdxRootHolderBA rather than mPSdZRoot
		// directly.
		File mainseriesRoot = new File(mPdxRootHolderBA.getPdxRoot().getPsdzDataDir(), "mainseries");
		if (!mainseriesRoot.exists() || !mainseriesRoot.isDirectory()) {
			throwPSdZResourceException(mainseriesRoot);
		}
		File[] brvDirectoriesArray = mainseriesRoot.listFiles(new DirectoryNameFilter("[A-Z][A-Z0-9]{3}"));
		List<File> brvDirectoriesList = new ArrayList<>();
		if (brvDirectoriesArray != null) {
			SLOGGER.info("One or more BRV-Directory found.");
			brvDirectoriesList = Arrays.asList(brvDirectoriesArray);
		}
		for (File brvDir : brvDirectoriesList) {
			File[] brvSubDirsArray = brvDir.listFiles();
			List<File> brvSubDirs = new ArrayList<>();
			if (brvSubDirsArray != null) {
				SLOGGER.info("One or more element in brv-directory found.");
				brvSubDirs = Arrays.asList(brvSubDirsArray);
			}
			for (File projectDir : brvSubDirs) {
				SLOGGER.info(new StringBuilder().append("Check project-file: ").append(projectDir.getAbsolutePath())
						.toString());
				if (projectDir.isDirectory()) {
					SLOGGER.info("... is a directory");
					File mainSeriesMappingDirectory = new File(projectDir, "mapping");
					if (mainSeriesMappingDirectory.exists() && mainSeriesMappingDirectory.isDirectory()) {
						checkExistanceOfMandatoryFiles(mainSeriesMappingDirectory);
						checkParsabilityOfAllFilesInDirectory(mainSeriesMappingDirectory);
					} else {
						throwPSdZResourceException(mainSeriesMappingDirectory);
					}
					File blumapDirectory = new File(mainSeriesMappingDirectory, "blumaps");
					if (blumapDirectory.exists() && blumapDirectory.isDirectory()) {
						checkParsabilityOfAllFilesInDirectory(blumapDirectory);
					}
					continue;
				}
				SLOGGER.info("... is not a directory");
			}
		}
	}

	/**
	 * Requires map2basename, cseq, fseq and taskextensions XML files to exist and be readable; the
	 * first failing one throws a resource exception.
	 */
	private static void checkExistanceOfMandatoryFiles(File pMainSeriesMappingDirectory) throws PSdZResourceException {
		List<String> namesOfMandatoryFiles = Arrays.asList(new String[] { "map2basename.xml", "cseq.xml", "fseq.xml",
				"taskextensions.xml" });
		for (String mandatoryFileName : namesOfMandatoryFiles) {
			File mandatoryFile = new File(pMainSeriesMappingDirectory, mandatoryFileName);
			if (mandatoryFile.exists() && mandatoryFile.canRead()) {
				continue;
			}
			throwPSdZResourceException(mandatoryFile);
		}
	}

	/**
	 * Parses each regular file whose name is one of the known mapping or sequence names, or
	 * matches the sweseq_ pattern (exactly eight letters or digits, e.g. sweseq_ab12cd34.xml) or
	 * the blumap_ pattern (starting with a lowercase letter); other files are ignored. XML or
	 * runtime parse errors are reported per file through handleXmLParseError, while a file that
	 * cannot be opened throws a resource exception and stops the scan.
	 */
	private static void checkParsabilityOfAllFilesInDirectory(File pMainSeriesMappingDirectory) {
		// A null result from listFiles leaves the list empty, so an unlistable folder checks
		// nothing.
		File[] filesInDirectoryArray = new File(pMainSeriesMappingDirectory.toString()).listFiles();
		List<File> filesInDirectory = new ArrayList<>();
		if (filesInDirectoryArray != null) {
			filesInDirectory = Arrays.asList(filesInDirectoryArray);
		}
		FileInputStream fileStream = null;
		for (File xmlFile : filesInDirectory) {
			try {
				if (xmlFile.isFile()) {
					if ("map2basename.xml".equals(xmlFile.getName())) {
						PdxAccessHelper.checkParsabilityOfMap2Basename(xmlFile);
					} else if (xmlFile.getName().matches("sweseq_[0-9a-zA-Z]{8}\\.xml")) {
						PdxAccessHelper.checkParsabilityOfSweSequence(new SWESeq(), xmlFile);
					} else if ("cseq.xml".equals(xmlFile.getName())) {
						PdxAccessHelper.checkParsabilityOfSequenceC(new CSeq(), xmlFile);
					} else if ("fseq.xml".equals(xmlFile.getName())) {
						PdxAccessHelper.checkParsabilityOfSequenceF(new FSeq(), xmlFile);
					} else if ("gwtbseq.xml".equals(xmlFile.getName())) {
						PdxAccessHelper.checkParsabilityOfSequenceG(new GWTBSeq(), xmlFile);
					} else if ("taskextensions.xml".equals(xmlFile.getName())) {
						fileStream = new FileInputStream(xmlFile);
						TaskExtensionParser taskExtensionParser = new TaskExtensionParser();
						taskExtensionParser.parse(fileStream);
					} else if (xmlFile.getName().matches("blumap_[a-z][a-z0-9_]*\\.xml")) {
						// parsing happens in the constructor
						new BLUMap(xmlFile);
					}
				}
			} catch (XmlException e) {
				BasicExceptionHandler.handleXmLParseError(xmlFile.getAbsolutePath());
			} catch (PSdZRuntimeException e) {
				BasicExceptionHandler.handleXmLParseError(xmlFile.getAbsolutePath());
			} catch (FileNotFoundException e) {
				throwPSdZResourceException(xmlFile);
			} finally {
				// Closes the task-extension stream through Closeables.closeQuietly after each
				// file's check.
				Closeables.closeQuietly(fileStream);
			}
		}
	}

	/**
	 * Always throws; the missing file's absolute path is the message argument.
	 */
	private static void throwPSdZResourceException(File pXmlFile) {
		throw new PSdZResourceException(PSdZErrorCodes.__FILE_IS_MISSING_IN_PSDZDATA_DIRECTORY,
				new Object[] { pXmlFile.getAbsolutePath() });
	}
}
