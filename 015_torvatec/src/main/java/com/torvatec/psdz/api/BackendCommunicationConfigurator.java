/*
 * Declares keystore, trust store, HTTP header and proxy settings for backend communication. Every
 * JKS method takes the keystore file. All but createJks also take an alias, and all but
 * getCertChainForPrivateKey return a JavaKeystoreResultCto. Loading and unloading the key and
 * trust store, and each proxy setting, come as set/reset pairs.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.BackendNameEto;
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

@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.BackendCommunicationConfiguratorBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface BackendCommunicationConfigurator extends Service {

	@PsdzCaller({ CASCADE, ISTA, ESYS })
	JavaKeystoreResultCto createJks(@Nonnull File jksFile);

	@PsdzCaller({ CASCADE, ESYS })
	JavaKeystoreResultCto addPrivateKeyToJKS(@Nonnull File jksFile, @Nonnull String alias, @Nonnull Key privateKey,
			@Nonnull Certificate[] certificateChain);

	@PsdzCaller({ CASCADE, ESYS })
	JavaKeystoreResultCto addCertificateToJks(@Nonnull File jksFile, @Nonnull String alias,
			@Nonnull Certificate certificate);

	/**
	 * Overload of the Certificate variant above, taking the certificate as raw bytes.
	 */
	@PsdzCaller({ CASCADE, ESYS })
	JavaKeystoreResultCto addCertificateToJks(@Nonnull File jksFile, @Nonnull String alias,
			@Nonnull byte[] certificate);

	@PsdzCaller({ CASCADE, ESYS })
	void loadKeyAndTrustStore(File keyStore, File trustStore);

	@PsdzCaller({ CASCADE, ESYS })
	void unloadKeyAndTrustStore();

	@PsdzCaller(ESYS)
	void setGeneralHttpHeader(@Nonnull Map<String, String> httpHeader);

	@PsdzCaller(ESYS)
	void setHttpHeaderForBackend(@Nonnull Map<String, String> httpHeader, BackendNameEto backend);

	@PsdzCaller({ CASCADE, ESYS })
	JavaKeystoreResultCto addCertChainForPrivateKey(@Nonnull File jksFile, @Nonnull String rootAlias,
			@Nonnull Certificate[] certificateChain);

	@PsdzCaller(CASCADE)
	Certificate[] getCertChainForPrivateKey(@Nonnull File jksFile, @Nonnull String alias);

	void setProxyConfiguration(String proxyName, int proxyPort);

	void resetProxyConfiguration();

	void setProxyExcludeList(@Nonnull List<String> hosts);

	void resetProxyExcludeList();
}
