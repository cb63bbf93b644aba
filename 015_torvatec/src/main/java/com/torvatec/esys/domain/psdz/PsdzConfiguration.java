package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.Version;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.KISVersion;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VersionInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * This class is the interface to set configuration-functions during an
 * PSdZ-connection.
 */
public class PsdzConfiguration extends AbstractPsdz {

    /* Shared static instance */
    protected static PsdzConfiguration instance = null;

    /**
     * Lazily located through getConfiguration; all access must go through that getter.
     */
    private static Configuration config = null;

    /**
     * Protected so subclasses can extend. The base constructor may run AbstractPsdz init, which
     * itself calls getInstance; synchronized is reentrant, so the same thread passes through.
     */
    protected PsdzConfiguration() throws EsysException {
        // Nothing special here,
        // use getInstance() to obtain the instance
    }

    /**
     * Access the static PsdzConfiguration
     *
     * @return PsdzConfiguration static instance
     * @throws EsysException if anything goes wrong when creating an instance
     * {@link #PsdzConfiguration()}
     */
    public static synchronized PsdzConfiguration getInstance() throws EsysException {
        if (instance == null) {
            instance = new PsdzConfiguration();
        }
        updateLogLevel();
        return instance;
    }

    /*
     * Allows access only through this getter, that will guarantee a lazy init
     */
    private static synchronized Configuration getConfiguration() {

        if (config == null) {
            config = ServiceLocator.locate(Configuration.class);
        }

        return config;
    }

    /**
     * Gets the filepointer for PSdZ rootDirectory.
     *
     * @return File-object
     */
    public File getRoot() {
        // Falls back to Path.Home and stores it as Path.PsdzHome, so later calls read the stored
        // value directly.
        String rootPath = PropertyManager.getProperty("Path.PsdzHome", null);

        if (rootPath == null) {
            rootPath = PropertyManager.getProperty("Path.Home");
            PropertyManager.setProperty("Path.PsdzHome", rootPath);
        }

        return new File(rootPath);
    }

    /**
     * Returns the Coding Properties, a core part of the config
     *
     * @return Codingproperties
     * @throws EsysException From PropertyManager
     */
    protected Properties getCodingProperties() throws EsysException {
        return PropertyManager.getCodingProperties();
    }

    /**
     * To get the status, if the root-directory of Psdz is set.
     *
     * @return true, if the rootDirectory was set already.
     */
    public boolean isRootDirectorySet() {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: isRootDirectorySet Start");
        try {
            boolean status = getConfiguration().isRootDirectorySet();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: isRootDirectorySet=" + status);
            // The value is returned only after the finally block has checked the log.
            return status;
        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: isRootDirectorySet Ende");
        }
    }

    /**
     * To unset the rootDir
     */

    public void unsetRoot() {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: unsetRootDirectory Start");
        // There is no try/finally here. If unsetRootDirectory throws, the log check and end
        // message are skipped.
        getConfiguration().unsetRootDirectory();
        Psdz.psdzOperationFinally();
        Psdz.LOGGER.log(Log.INFO, "PSdZ: unsetRootDirectory Ende");
    }

    /**
     * Sets the rootDirectory given in the configuration to psdz
     */
    public synchronized void setPsdzRoot() throws PsdzException {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: setRootDirectory Start");
        final File root = getRoot();
        try {
            Psdz.LOGGER.log(Log.INFO, "PSdZ: setRootDirectory to " + root.getAbsolutePath());
            // The caller application is set on every root change, before the root itself. A
            // failure there (C013) is caught below and rethrown as C073 with the C013 exception as
            // cause.
            setCallerApplication();
            getConfiguration().setRootDirectory(root);
        } catch (Exception e) {
            String filename = "NULL";
            if (root != null) {
                filename = root.getAbsolutePath();
            }

            throw new PsdzException("C073", new Object[]{filename}, e);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: setRootDirectory Ende");
        }

    }

    /**
     * Imports a PDX-file to PSdZ
     *
     * @param pdxFile The pdx-file
     * @param project project passed to the import
     * @throws EsysException if anything fails
     */
    public void importPDX(File pdxFile, String project) throws EsysException {
    	File filePath = getRoot();

        Psdz.LOGGER.log(Log.INFO, "PSdZ: importPDX Start");
        // A missing or non-existent file fails before the try, so this EsysException is not
        // wrapped and the log is not checked.
        if ((pdxFile == null) || (pdxFile.exists() == false)) {
            throw new EsysException("Missing parameter: PDX-File");
        }
        try {
            getConfiguration().importPDX(filePath, new File[]{pdxFile}, false, true, project);
        } catch (Exception e) {
            throw new PsdzException("C033", new Object[]{pdxFile.getAbsolutePath()}, e);
        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: importPDX Ende");
        }
    }

    /**
     * Sets the Coding Properties to psdz
     *
     * @throws EsysException if anything fails
     */
    public void setCodingProperties() throws EsysException {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: setCodingProperties Start");
        Properties properties = getCodingProperties();
        // Checked before the try, so a missing Properties object gives a plain EsysException, not
        // C048.
        if (properties == null) {
            throw new EsysException("Missing parameter: Coding Properties");
        }
        try {
            // Every key and value is written to the log at INFO.
            logProperties(properties);
            getConfiguration().setPSdZProperties(properties);
        } catch (Exception e) {
            throw new PsdzException("C048", null, e);
        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: setCodingProperties Ende");
        }
    }


    private void logProperties(Properties properties) {
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            Psdz.LOGGER.log(com.torvatec.esys.commons.logging.Log.INFO, "CodingProperty '" + entry.getKey() + "': " + entry.getValue());
        }
    }

    /**
     * Check if the given SGBMID exists in the PSDZ-Database
     *
     * @param pSGBMID SGBMID to be checked
     * @return true, if the sgbmid is found in db
     * @throws EsysException if the SGBMID is missing
     */
    public boolean existsFileForSGBMID(SGBMID pSGBMID) throws EsysException {
        // No logging or log check here, and exceptions from PSdZ propagate unwrapped.
        if (pSGBMID == null) {
            throw new EsysException("Missing parameter: SGBMID");
        }
        return getConfiguration().existsFileForSGBMID(pSGBMID);
    }

    /**
     * Retrieves the version-info of the PsdzController
     *
     * @return VersionInfo-object
     */
    public final synchronized VersionInfo getVersionInfo() {
        VersionInfo info = getConfiguration().getVersion();
        if (info == null) {
            /* just in case ... */
            final String UNKNOWN = "unknown";
            // Fallback when PSdZ returns no version: KIS version 0.0.0 dated at the epoch, every
            // text field "unknown".
            info = new VersionInfo(new KISVersion(0, 0, 0, new Date(0)), UNKNOWN, UNKNOWN, UNKNOWN, UNKNOWN);
            info.setPsdzApiVersion(UNKNOWN);
        }
        return info;
    }

    /**
     * Requests the main series from PSdZ.
     */
    public String[] requestMainseries() throws PsdzException {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: requestMainseries Start");
        try {
            String[] s = getConfiguration().requestMainseries();
            // A null array from PSdZ makes Arrays.asList throw, which is reported as C144.
            Psdz.LOGGER.log(Log.TRACE, "Result: " + Arrays.asList(s));
            return s;
        } catch (Exception e) {
            throw new PsdzException("C144", null, e);
        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: requestMainseries Ende");
        }
    }

    /**
     * Get Baureihenverbund (BRV) for series
     *
     * @param ebr Entwicklungsbaureihe
     * @return Baureihenverbund
     */
    public String getBRV(String ebr) throws PsdzException {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: getBRV Start");
        String result;
        try {
            // Any failure in the lookup, including a null Baureihenverbund, is reported as C427
            // carrying the given series.
            Baureihe baureihe = Baureihe.valueOf(ebr);
            Baureihenverbund brv = getConfiguration().requestBaureihenverbund(baureihe);
            result = brv.toString();
        } catch (Exception ex) {
            throw new PsdzException("C427", new Object[]{ebr}, ex);
        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: getBRV Ende");
        }
        return result;
    }

    public List<File> findCafsInPsdzData() throws EsysException {
        File filePath = getRoot();

        if (filePath == null) {
            throw new EsysException("Missing parameter: Path");
        }

        // The CAF directory must exist under the PSdZ root, otherwise C438.
        final File dir = new File(filePath, "psdzdata/swe/cafd");
        if (!dir.exists()) {
            throw new EsysException("C438");
        }

        final Set<SGBMID> resultSet = getConfiguration().requestSWEsForProcessClass(ProcessClass.PC_CAFD);

        final List<File> result = new ArrayList<File>();
        // A null or empty result from PSdZ gives an empty list. Otherwise each file name is built
        // with "caf", lowercased, and the files are sorted by path.
        if (resultSet != null && resultSet.size() > 0) {
            for (SGBMID s : resultSet) {
                result.add(new File(dir, DomainUtils.buildSgbmidFileNamePsdz(s, "caf").toLowerCase()));
            }
            Collections.sort(result);
        }

        return result;
    }

    /**
     * @return the I-Stufen installed in the PSdZ data
     */
    public List<String> requestInstalledIStufen() {
        return getConfiguration().requestInstalledIStufen();
    }

    /**
     * Deletes the given I-Stufen from the PSdZ data.
     * @param iStufen the I-Stufen to delete
     */
    public void deleteIStufen(Set<IStufe> iStufen) {
        getConfiguration().deleteIStufen(iStufen);
    }

    private void setCallerApplication() throws PsdzException {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: setCallerApplication Start");
        try {
            // Checks the log in its own finally, so setPsdzRoot checks it twice.
            String callerApp = Version.getClientInfo();
            getConfiguration().setCallerApplication(callerApp);
        } catch (Exception e) {
            throw new PsdzException("C013", null, e);
        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: setCallerApplication Ende");
        }
    }

}
