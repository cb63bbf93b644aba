/*
 * Declares a singleton service, registered with its implementor class through the annotation, for
 * Java keystore files and client authentication settings. Four methods each write to a keystore
 * file and report through JavaKeystoreResultCto: one creates the keystore, and the others add a
 * private key with its chain, a single certificate, or a chain for an alias. The void methods load
 * or unload a keystore, set a client certificate alias and set basic-authentication credentials.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.certificate.JavaKeystoreResultCto;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.security.Key;
import java.security.cert.Certificate;

import javax.annotation.Nonnull;

@RegistryTypeAPI(scope=ServiceConfiguration.ServiceScope.SINGLETON, implementor="com.torvatec.psdz.facade.CbbTlsConfiguratorBF")
public abstract interface CbbTlsConfigurator
  extends Service
{
  public abstract JavaKeystoreResultCto createJks(@Nonnull File paramFile);
  
  public abstract JavaKeystoreResultCto addPrivateKeyToJKS(@Nonnull File paramFile, @Nonnull String paramString, @Nonnull Key paramKey, @Nonnull Certificate[] paramArrayOfCertificate);
  
  public abstract JavaKeystoreResultCto addCertificateToJks(@Nonnull File paramFile, @Nonnull String paramString, @Nonnull Certificate paramCertificate);
  
  public abstract void loadKeyStore(@Nonnull File paramFile, @Nonnull String paramString);
  
  public abstract void unloadKeyStore();
  
  public abstract void setClientCertificateAlias(@Nonnull String paramString);
  
  public abstract void setCredentialsBasicAuthentication(@Nonnull String paramString1, @Nonnull String paramString2);

  public abstract JavaKeystoreResultCto addCertChainForPrivateKey(@Nonnull File jks, @Nonnull String alias, @Nonnull Certificate[] chain);
}
