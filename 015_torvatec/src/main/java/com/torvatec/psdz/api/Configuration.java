package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VersionInfo;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ODXOverrideResultCto;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.CASCADE;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.ESYS;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.FAT;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.ISTA;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.VIPR;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.ZFUS;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.ConfigurationBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface Configuration extends Service {

	/**
	 * @return root directory of the root directory reposity
	 */
	@PsdzCaller({ CASCADE, ISTA, ESYS })
	File getRootDirectory();

	/**
	 * Set PSdZ root directory using the <code>rootDirectory</code> argument.
	 * 
	 */
	@PsdzCaller({ CASCADE, ESYS, VIPR, ZFUS, ISTA })
	void setRootDirectory(@Nonnull File rootDirectory)
			throws PSdZArgumentException, PSdZStateException, PSdZRuntimeException, PSdZCommunicationException;

	/**
	 * This method unsets the root directory. All further activities after a call of
	 * this method will be ignored until a new root directory has been set again
	 * using the method
	 * {@link Configuration#setRootDirectory(File)}
	 */
	@PsdzCaller({ CASCADE, ESYS, ZFUS, ISTA })
	void unsetRootDirectory();

	@PsdzCaller({ VIPR, ZFUS })
	boolean shutdownPsdz();

	/**
	 * After unsetRootDirectory, further calls are ignored until setRootDirectory runs again, so
	 * check this before relying on other calls.
	 */
	@PsdzCaller({ CASCADE, ESYS })
	boolean isRootDirectorySet();

	/**
	 * NOTE: service by service targetFiles can be disabled
	 * @param targetFiles
	 * - null all services are imported
	 * - empty no service is imported
	 * - otherwise imported optional services can be named with file-names like 'SDAL.sgdat', 'PDOX.xml', 'BLOCK.sgbd'
	 * @param logging send log to PSdZ http-service available as client-service API
	 * @param forceDeletion if true existing services are removed prior import
	 * @throws PSdZArgumentException
	 */
	@PsdzCaller({ CASCADE, FAT, ESYS, ISTA })
	void importPDX(@Nonnull File pdxFile, @Nonnull File[] targetFiles, boolean logging, boolean forceDeletion,
			@Nullable String traceId) throws PSdZRuntimeException, PSdZArgumentException;

	/**
	 *
	 * @param sgbmid
	 * @return true if file for SGBMID is found
	 */
	@PsdzCaller(ESYS)
	boolean existsFileForSGBMID(@Nonnull SGBMID sgbmid);

	@PsdzCaller(ESYS)
	Set<SGBMID> requestSWEsForProcessClass(@Nonnull ProcessClass processClass);

	@PsdzCaller({ ESYS, ISTA })
	Properties getPSdZProperties();

	/**
	 * More callers may set the properties than may read them: getPSdZProperties lists only ESYS
	 * and ISTA.
	 */
	@PsdzCaller({ CASCADE, ESYS, VIPR, ISTA, ZFUS })
	void setPSdZProperties(@Nonnull Properties properties);

	/**
	 * Not yet available with PSdZ
	 */
	@Deprecated
	@PsdzCaller(ESYS)
	BusName[] getAvailableBusses();

	@PsdzCaller({ CASCADE, ESYS, ISTA, ZFUS })
	VersionInfo getVersion();

	@PsdzCaller(CASCADE)
	void loadInterfaceChannelConfig(@Nonnull File file);

	/**
	 * The names come back as plain strings. They have to be turned into IStufe objects before
	 * deleteIStufen accepts them.
	 */
	@PsdzCaller(CASCADE)
	List<String> requestInstalledIStufen();

	/**
	 * A Set is taken, so the same IStufe instance cannot be passed twice in one call.
	 */
	@PsdzCaller(CASCADE)
	void deleteIStufen(@Nonnull Set<IStufe> istufe);

	@PsdzCaller(CASCADE)
	void disableTALExecutionTimeEstimates();

	/**
	 * This takes a Baureihe object, while getProgrammierbareIStufenBezeichner takes the series as
	 * a plain String.
	 */
	@PsdzCaller({ ESYS, ISTA })
	Baureihenverbund requestBaureihenverbund(@Nonnull Baureihe baureihe);

	@PsdzCaller(CASCADE)
	void setSessionId(@Nonnull String sessionId);

	@PsdzCaller(VIPR)
	void setCallerApplication(@Nonnull String applicationId);

	@PsdzCaller(ESYS)
	String[] requestMainseries();

	@PsdzCaller(ESYS)
	String[] getProgrammierbareIStufenBezeichner(String baureihe);

	/**
	 * Both override calls take a Connection, which is registered per session, while this service
	 * is a singleton. The reset call takes no file.
	 */
	@PsdzCaller(CASCADE)
	GenericPsdzResult<ODXOverrideResultCto> configureODXOverride(@Nonnull Connection connection, @Nonnull File file);

	@PsdzCaller(CASCADE)
	GenericPsdzResult<ODXOverrideResultCto> resetODXOverride(@Nonnull Connection connection);
}
