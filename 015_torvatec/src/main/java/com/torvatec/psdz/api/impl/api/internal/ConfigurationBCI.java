/*
 * Declares the configuration service that the registry publishes as a singleton and binds to the
 * class named in the annotation. Callers share that one instance to look up files by SGBMID,
 * mapping type, Baureihe or IStufe, and to manage a root directory and a PSdZ Properties object.
 * Through the same instance they also query IStufe and Baureihe data and control the code-sys
 * library class loading. No call order is declared. Only getFileCafd lists an exception in its
 * signature; the other methods carry only nullness annotations as their contract.
 */
package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VersionInfo;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * The implementor is a plain string, so the compiler does not check it, and renaming or moving
 * that class without updating this value is not caught at compile time.
 */
@RegistryTypeAPI(
  scope = ServiceConfiguration.ServiceScope.SINGLETON,
  implementor = "com.torvatec.psdz.configuration.facade.ConfigurationImpl"
)
public abstract interface ConfigurationBCI
{
  public abstract boolean isLittleEndian(SGBMID sgbmid);
  
  public abstract SGBMID putFA2FPMapping(String fa, SGBMID sgbmid);
  
  public abstract File getMappingFile(String mappingType, String key);
  
  public abstract Collection<File> findBLUMapFiles(String baureihe, String iStufe);
  
  public abstract Collection<File> findBLUMapFilesByIStufe(String iStufe);
  
  public abstract SGBMID requestSGBMID(SWTApplicationID swtApplicationId);
  
  public abstract int getDaForAn(int an);
  
  public abstract boolean isFCFN(int fcfn);
  
  public abstract void adjustCodeSysLibClassLoading();
  
  public abstract String getBaseVariant(SGBMID sgbmid);
  
  public abstract SGBMID getFA2FP(String fa);
  
  public abstract File createTempDirForVehicle(String vehicleId);
  
  public abstract IStufe findLatestIStufe();
  
  /**
   * This overload of findLatestIStufe narrows the search by a Baureihenverbund, while the
   * no-argument form takes no filter.
   */
  public abstract IStufe findLatestIStufe(Baureihenverbund baureihenverbund);
  
  /**
   * Unlike the other file lookups such as getFile and getMappingFile, this one declares
   * PSdZResourceException, so callers must be ready for it.
   */
  public abstract File getFileCafd(SGBMID sgbmid)
    throws PSdZResourceException;
  
  public abstract String getTemplateGlobalVersion();
  
  public abstract String getTemplateLocalVersion(TargetSelector targetSelector);
  
  public abstract void removeCodeSysLibFromClassloader();
  
  public abstract File getRootDirectory();
  
  public abstract void setRootDirectory(@Nonnull File rootDirectory);
  
  public abstract void unsetRootDirectory();
  
  public abstract boolean shutdownPsdz();
  
  public abstract boolean isRootDirectorySet();
  
  public abstract File getFile(@Nonnull SGBMID sgbmid, @Nonnull String fileType);
  
  public abstract boolean existsFileForSGBMID(@Nonnull SGBMID sgbmid);
  
  public abstract Set<SGBMID> requestSWEsForProcessClass(@Nonnull ProcessClass processClass);
  
  public abstract Properties getPSdZProperties();
  
  public abstract void setPSdZProperties(@Nonnull Properties properties);
  
  /**
   * Deprecated; ConnectionFactoryInternal declares a getAvailableBusses that takes an optional
   * TargetSelector argument.
   */
  @Deprecated
  public abstract BusName[] getAvailableBusses();
  
  public abstract VersionInfo getVersion();
  
  public abstract void loadInterfaceChannelConfig(@Nonnull File configFile);
  
  public abstract SWTApplicationID requestSWID(@Nonnull SGBMID sgbmid);
  
  public abstract List<String> requestInstalledIStufen();
  
  public abstract void deleteIStufen(@Nonnull Set<IStufe> iStufen);
  
  public abstract Baureihenverbund requestBaureihenverbund(@Nonnull Baureihe baureihe);
  
  public abstract void setSessionId(@Nonnull String sessionId);
  
  public abstract void setCallerApplication(String callerApplication);
  
  public abstract String[] requestMainseries();
  
  public abstract String[] getProgrammierbareIStufenBezeichner(String baureihe);
  
  public abstract File getManifestForFileBasedUpdate(SGBMID sgbmid);
  
  public abstract boolean isBaureiheValid(String baureihe);
}
