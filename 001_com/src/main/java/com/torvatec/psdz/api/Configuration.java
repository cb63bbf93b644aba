/*
 * Declares the singleton configuration service. It sets, clears and queries a root directory,
 * imports PDX data, and resolves files and software entries by SGBMID. It also reads and replaces
 * a Properties set, loads an interface channel configuration, lists and deletes IStufen, toggles
 * TAL execution time estimates, and reports version and series data. Most methods carry a
 * PsdzCaller annotation listing caller constants.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VersionInfo;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xml.sax.InputSource;

@RegistryTypeAPI(scope=ServiceConfiguration.ServiceScope.SINGLETON, implementor="com.torvatec.psdz.facade.ConfigurationBF")
public abstract interface Configuration
  extends Service
{
  @PsdzCaller({PsdzCallerConstants.CASCADE})
  public abstract File getRootDirectory();
  
  /**
   * This is the only method here that declares all four PSdZ exception types: argument, state,
   * runtime and communication. The other methods that declare exceptions list only runtime and
   * argument.
   */
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, PsdzCallerConstants.ZFUS, PsdzCallerConstants.ISTA})
  public abstract void setRootDirectory(@Nonnull File paramFile)
    throws PSdZArgumentException, PSdZStateException, PSdZRuntimeException, PSdZCommunicationException;
  
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, PsdzCallerConstants.ZFUS, PsdzCallerConstants.ISTA})
  public abstract void unsetRootDirectory();
  
  @PsdzCaller({PsdzCallerConstants.VIPR})
  public abstract boolean shutdownPsdz();
  
  @PsdzCaller({PsdzCallerConstants.CASCADE})
  public abstract boolean isRootDirectorySet();
  
  /**
   * Takes one File, an array of Files and two boolean flags, plus a String that may be null. Only
   * the runtime and argument exceptions are declared.
   */
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.FAT, PsdzCallerConstants.ESYS})
  public abstract void importPDX(@Nonnull File paramFile1, @Nonnull File[] paramArrayOfFile, boolean paramBoolean1, boolean paramBoolean2, @Nullable String paramString)
  	throws PSdZRuntimeException, PSdZArgumentException;
  
  public abstract File getFile(@Nonnull SGBMID paramSGBMID, @Nonnull String paramString);
  
  @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  public abstract boolean existsFileForSGBMID(@Nonnull SGBMID paramSGBMID);
  
  @PsdzCaller({PsdzCallerConstants.ESYS})
  public abstract Set<SGBMID> requestSWEsForProcessClass(@Nonnull ProcessClass paramProcessClass);
  
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  public abstract Properties getPSdZProperties();
  
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR})
  public abstract void setPSdZProperties(@Nonnull Properties paramProperties);
  
  /**
   * Deprecated. ConnectionFactory.getAvailableBusses returns the same BusName array type and takes
   * an optional TargetSelector.
   */
  @Deprecated
  public abstract BusName[] getAvailableBusses();
  
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  public abstract VersionInfo getVersion();
  
  /**
   * Reports its check as a boolean and still declares the runtime and argument exceptions. The map
   * is keyed and valued by String.
   */
  public abstract boolean checkFileConsistency(@Nonnull File paramFile, @Nonnull Map<String, String> paramMap, boolean paramBoolean)
    throws PSdZRuntimeException, PSdZArgumentException;
  
  public abstract boolean checkSWEFileIntegrity(@Nonnull String path, @Nonnull List<SGBMID> swes);
  
  /**
   * Overloaded further down by loadInterfaceChannelConfig(InputSource), which accepts null where
   * this File form does not.
   */
  @PsdzCaller({PsdzCallerConstants.CASCADE})
  public abstract void loadInterfaceChannelConfig(@Nonnull File cfgFile);
  
  public abstract InterfaceChannelConfig getInterfaceChannelConfig();
  
  public abstract SWTApplicationID requestSWID(@Nonnull SGBMID sgbmid);
  
  @PsdzCaller({PsdzCallerConstants.CASCADE})
  public abstract List<String> requestInstalledIStufen();
  
  public abstract void loadInterfaceChannelConfig(@Nullable InputSource source);
  
  /**
   * Takes no argument, while deleteIStufen works on an explicit set of IStufe.
   * requestInstalledIStufen lists the installed ones as strings.
   */
  public abstract void deleteUnusedIStufen();
  
  @PsdzCaller({PsdzCallerConstants.CASCADE})
  public abstract void deleteIStufen(@Nonnull Set<IStufe> paramSet);
  
  /**
   * Paired with disableTALExecutionTimeEstimates. Neither takes arguments or returns a value.
   */
  public abstract void enableTALExecutionTimeEstimates();
  
  @PsdzCaller({PsdzCallerConstants.CASCADE})
  public abstract void disableTALExecutionTimeEstimates();
  
  @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  public abstract Baureihenverbund requestBaureihenverbund(@Nonnull Baureihe baureihe);
  
  @PsdzCaller({PsdzCallerConstants.CASCADE})
  public abstract void setSessionId(@Nonnull String sessionId);
  
  @PsdzCaller({PsdzCallerConstants.ESYS})
  public abstract String[] requestMainseries();
}
