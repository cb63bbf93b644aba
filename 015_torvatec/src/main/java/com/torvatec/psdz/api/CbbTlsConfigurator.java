package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.certificate.JavaKeystoreResultCto;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.CASCADE;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.ESYS;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.ISTA;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.security.Key;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Used for client TLS authentication for backend communication.
 */
@Deprecated
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.CbbTlsConfiguratorBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface CbbTlsConfigurator extends Service {

	/**
	 * This is the only keystore builder that also lists ISTA; the add and chain methods below are
	 * limited to CASCADE and ESYS.
	 */
	@PsdzCaller({ CASCADE, ISTA, ESYS })
	JavaKeystoreResultCto createJks(@Nonnull File jksFile);

	/**
	 * The whole interface is deprecated. BackendCommunicationConfigurator has the same keystore
	 * method signatures.
	 */
	@PsdzCaller({ CASCADE, ESYS })
	JavaKeystoreResultCto addPrivateKeyToJKS(@Nonnull File jksFile, @Nonnull String keyAlias, @Nonnull Key privateKey,
			@Nonnull Certificate[] certificateChain);

	/**
	 * add certificate to new or existing key store
	 * @param jksFile Key store file
	 * @param rootAlias
	 * @param certificate
	 * @return keystore content
	 */
	@PsdzCaller({ CASCADE, ESYS })
	JavaKeystoreResultCto addCertificateToJks(@Nonnull File jksFile, @Nonnull String rootAlias,
			@Nonnull Certificate certificate);

	/**
	 * add Certificate to new or existing key store
	 * @param jksFile Key store file
	 * @param rootAlias
	 * @param certificate
	 * @return keystore content
	 */
	@PsdzCaller({ CASCADE, ESYS })
	JavaKeystoreResultCto addCertificateToJks(@Nonnull File jksFile, @Nonnull String rootAlias,
			@Nonnull byte[] certificate);

	/**
	 * Set new key store and trust store for client TLS authentication.
	 * @param keyStore key store file for client TLS authentication
	 * @param trustStore trust store file for client TLS authentication
	 */
	@PsdzCaller({ CASCADE, ESYS })
	void loadKeyAndTrustStore(File keyStore, File trustStore);

	/**
	 * Re-implementation of connector file loading. See {@link #loadKeyAndTrustStore(File, File)} for correct use. 
	 * @deprecated Re-implementation of connector file loading. See {@link #loadKeyAndTrustStore(File, File)}
	 *
	 */
	@Deprecated
	@PsdzCaller({ ISTA, ESYS })
	void loadKeyStore(@Nonnull File keystoreFile, @Nonnull String password);

	/**
	 * Re-implementation of connector file loading. See {@link #unloadKeyAndTrustStore()} for correct use.
	 * @deprecated Re-implementation of connector file loading. See {@link #unloadKeyAndTrustStore()} 
	 *
	 */
	@Deprecated
	@PsdzCaller({ ISTA, ESYS })
	void unloadKeyStore();

	/**
	 * Unloads the current key and trust store if any. If no key and trust store is
	 * loaded, no action is performed.
	 */
	@PsdzCaller({ CASCADE, ESYS })
	void unloadKeyAndTrustStore();

	/**
	 * Used for user/password based authentication / authorization of BFA/PSdZ by PSdZDeployment REST-API. password is not used for certificate
	 * @deprecated Use method {@link #setHttpHeader(Map)} instead.
	 * 
	 *
	 */
	@Deprecated
	@PsdzCaller(ESYS)
	void setCredentialsBasicAuthentication(@Nonnull String user, @Nonnull String password);

	/**
	 * Set of http header, use to this method to set api key in header
	 * HTTP header can be set granular:
	 * - use ALL as pseudo key to set the HTTP header for all backend communication, which are not granularly defined
	 * - use a granular key, for setting the HTTP header only for a specific backend communication
	 * 
	 * The key value can be one of the following:
	 * ALL,
	 * StA,
	 * UECwebservice,
	 * AMGDevice,
	 * AMBDevice,
	 * PRGDevice,
	 * PRGDeviceGroup,
	 *  
	 * However, the key values StA, UECwebservice, AMGDevice, AMBDevice, PRGDevice, PRGDeviceGroup, are only to be used if the HTTP header needs to be different to the
	 * default one (which is set with the key value ALL)
	 * Header key name cannot be null or not contain any characters.
	 * Header value cannot be null but is allowed to be empty.
	 */
	@PsdzCaller({ ESYS })
	void setHttpHeader(@Nonnull Map<String, String> header);

	/**
	 * Here the parameter is named alias, not rootAlias. BackendCommunicationConfigurator uses the
	 * opposite naming for the same signature.
	 */
	@PsdzCaller({ CASCADE, ESYS })
	JavaKeystoreResultCto addCertChainForPrivateKey(@Nonnull File jksFile, @Nonnull String alias,
			@Nonnull Certificate[] certificateChain);

	/**
	 * Only CASCADE is listed as a caller.
	 */
	@PsdzCaller(CASCADE)
	Certificate[] getCertChainForPrivateKey(@Nonnull File jksFile, @Nonnull String alias);

	/**
	 * This is the replacement named by the deprecated four-argument overload, and it takes no
	 * proxy credentials.
	 */
	void setProxyConfiguration(String proxyName, int proxyPort);

	/**
	 * @param proxyUser Checked, if 'proxyPassword' is not NULL or 'httpProxyUser' and/or 'httpsProxyUser' system properties 
	 * @param proxyPassword Checked, if 'proxyUser' is not NULL
	 * @deprecated Use method {@link #setProxyConfiguration(String, int)} instead.
	 */
	@Deprecated
	void setProxyConfiguration(@Nonnull String proxyName, @Nonnull int proxyPort, String proxyUser, String proxyPassword);

	/**
	 * Like the other proxy and exclude-list methods, this has no PsdzCaller annotation.
	 */
	void resetProxyConfiguration();

	void setProxyExcludeList(@Nonnull List<String> excludeList);

	void resetProxyExcludeList();
}
