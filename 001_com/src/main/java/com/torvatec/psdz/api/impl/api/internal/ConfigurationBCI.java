/*
 * Declares the configuration service. It resolves SGBMIDs to files, base variants, byte order and
 * software ids, and finds mapping files by Baureihe and IStufe. It also manages the root
 * directory, properties and session id, loads the interface channel configuration, and lists or
 * deletes installed IStufen.
 */
package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.InterfaceChannelConfig;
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
import javax.annotation.Nullable;

import org.xml.sax.InputSource;

/**
 * The implementor is given as a string, so the compiler checks neither that the class exists nor
 * that it implements this interface.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.configuration.facade.ConfigurationImpl")
public interface ConfigurationBCI {
    boolean isLittleEndian(SGBMID pSgbmid);

    SGBMID putFA2FPMapping(String pFa, SGBMID pSgbmid);

    /**
     * Baureihe and IStufe are plain strings here, while other methods take typed IStufe and
     * Baureihe values.
     */
    File getMappingFile(String pBaureihe, String pIStufe);

    Collection<File> findBLUMapFiles(String pBaureihe, String pIStufe);

    Collection<File> findBLUMapFilesByIStufe(String pIStufe);

    SGBMID requestSGBMID(SWTApplicationID pSwtApplicationId);

    int getDaForAn(int pAn);

    boolean isFCFN(int pId);

    void adjustCodeSysLibClassLoading();

    File getKisRoot();

    String getBaseVariant(SGBMID pSgbmid);

    SGBMID getFA2FP(String pFa);

    File createTempDirForVehicle(String pVin);

    IStufe findLatestIStufe();

    IStufe findLatestIStufe(Baureihenverbund pBaureihenverbund);

    File getFileCafd(SGBMID pSgbmid) throws PSdZResourceException;

    String getTemplateGlobalVersion();

    String getTemplateLocalVersion(TargetSelector pTargetSelector);

    void removeCodeSysLibFromClassloader();

    File getRootDirectory();

    void setRootDirectory(@Nonnull File pRootDirectory);

    void unsetRootDirectory();

    boolean shutdownPsdz();

    boolean isRootDirectorySet();

    /**
     * The file type is a free-form string, so the compiler does not catch a misspelled type.
     */
    File getFile(@Nonnull SGBMID pSgbmid, @Nonnull String pFileType);

    boolean existsFileForSGBMID(@Nonnull SGBMID pSgbmid);

    Set<SGBMID> requestSWEsForProcessClass(@Nonnull ProcessClass pProcessClass);

    Properties getPSdZProperties();

    void setPSdZProperties(@Nonnull Properties pProperties);

    /**
     * Marked deprecated, so any remaining caller compiles with a deprecation warning.
     */
    @Deprecated
    BusName[] getAvailableBusses();

    VersionInfo getVersion();

    /**
     * Overloaded by the InputSource version below. A bare null argument matches both, so the call
     * is ambiguous and does not compile unless it is cast.
     */
    void loadInterfaceChannelConfig(@Nonnull File pConfigFile);

    InterfaceChannelConfig getInterfaceChannelConfig();

    SWTApplicationID requestSWID(@Nonnull SGBMID pSgbmid);

    List<String> requestInstalledIStufen();

    void loadInterfaceChannelConfig(@Nullable InputSource pInputSource);

    void deleteUnusedIStufen();

    void deleteIStufen(@Nonnull Set<IStufe> pIStufen);

    Baureihenverbund requestBaureihenverbund(@Nonnull Baureihe pBaureihe);

    void setSessionId(@Nonnull String pSessionId);

    String[] requestMainseries();
}
