package com.torvatec.esys.domain.securecoding.testdata;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.commons.util.ZipFileUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.coding.CodingUtils;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.securecoding.NcdType;
import com.torvatec.esys.domain.securecoding.SaveNcdLogic;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingLogic;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract Logic class, which is used to generate test data.
 */
abstract class AbstractNcdTestDataLogic {

    private SecureCodingLogic secureCodingLogic = null;
    private SaveNcdLogic saveNcdLogic = null;
    private final File ncdTestDataDir;
    private final BackendSignatureEto backendSignature;
    private final String accessPointType;
    private final boolean useSslAuthentication;
    private final IProgressMonitor monitor;


    /**
     * Constructor with initialization
     *
     * @param monitor
     *            listener for progress changes
     * @param ncdTestDataDir
     *            directory, where the test data zip-file will be stored.
     * @param backendSignature
     *            entity for storing the data required for a backend signature.
     * @param accessPointType
     *            type of the access point.
     * @param useSSL
     *            "true", if SSL should be used for the channel to the backend. Otherwise pass "false".
     */
    protected AbstractNcdTestDataLogic(final IProgressMonitor monitor, final File ncdTestDataDir,
            final BackendSignatureEto backendSignature, final String accessPointType, final boolean useSSL) {
        this.monitor = monitor;
        // Both logic objects are created with the same monitor that this class reports progress
        // to.
        this.secureCodingLogic = new SecureCodingLogic(this.monitor);
        this.saveNcdLogic = new SaveNcdLogic(this.monitor);
        this.ncdTestDataDir = ncdTestDataDir;
        this.backendSignature = backendSignature;
        this.accessPointType = accessPointType;
        this.useSslAuthentication = useSSL;
    }


    /**
     * @return secureCodingLogic
     */
    protected SecureCodingLogic getSecureCodingLogic() {
        return this.secureCodingLogic;
    }


    /**
     * @return monitor
     */
    protected IProgressMonitor getMonitor() {
        return this.monitor;
    }


    /**
     * @return saveNcdLogic
     */
    protected SaveNcdLogic getSaveNcdLogic() {
        return this.saveNcdLogic;
    }


    /**
     * Requests the signatures of the ncds with the given VIN and saves the signed ncds.
     *
     * @param ncdsToSign
     *            list, that contains all ncd requests.
     * @param faVin
     *            VIN used for the signature.
     * @param tmpFolder
     *            folder, where the created caf files and tmp. fsc files will be stored.
     * @param ncdType
     *            the ncdType parameter specifies for which version the ncd files are intended to be
     * @throws EsysException
     *             is thrown, if signature request is failed or ncds can not be saved.
     */
    protected void signNcdWithFaVin(final List<RequestSignatureNcdEto> ncdsToSign, final VIN faVin, final File tmpFolder,
            final NcdType ncdType) throws EsysException {
        this.monitor.beginTask("C608", null);
        // security backend call
        setSecureCodingConfig(tmpFolder);
        this.secureCodingLogic.tryToRequestNcdSignature(ncdsToSign, faVin);
        // The response is read from the logic object's state after the request call, so these two
        // calls must stay in this order.
        final RequestNcdSignatureResponseCto responseFaVin = this.secureCodingLogic.getRequestNcdSignatureResponseCto();
        getSaveNcdLogic().saveNcds(ncdsToSign, responseFaVin, faVin, tmpFolder, ncdType);
    }


    protected void setSecureCodingConfig(final File tmpFolder) {
        // secure coding configuration
        this.secureCodingLogic.setSecureCodingConfig(SecureCodingConfigUtils.createConfigForNcdTestDataGeneration(
                tmpFolder, this.backendSignature, this.accessPointType, this.useSslAuthentication));
    }


    /**
     * Deletes the temporary directory of the ncd test data generation directory, if it exists.
     *
     * @return temporary directory of the ncd test data generation directory.
     * @throws EsysException is thrown if the tmp Dir can not be deleted.
     */
    protected File getTmpDir() throws EsysException {
        // Despite the name, this deletes any existing tmp folder and its contents. It returns the
        // path without creating the directory.
        final File tmpFolder = new File(this.ncdTestDataDir, "tmp");
        if (tmpFolder.exists()) {
            EsysFileUtils.deleteDirectory(tmpFolder);
        }
        return tmpFolder;
    }


    /**
     * Stores the ncds and fscs as zip file.
     *
     * @param tmpFolder
     *            folder, where the created caf files and tmp. fsc files are stored.
     * @param btldId
     *            BtldId, to identify the controller
     * @param codingVersion
     *            coding version of the test data.
     * @return zip file containing the signed ncd and fsc files.
     * @throws EsysException
     *             is thrown, if any error occurs during adding file entry into zip file.
     */
    protected File createTestDataZipFile(final File tmpFolder, final String btldId, final CodingVersion codingVersion)
            throws EsysException {
        final File zipFile = getZipFile(this.ncdTestDataDir, btldId, codingVersion);
        // Every file found in tmpFolder goes into the zip, so the folder must hold only this run's
        // output.
        final List<File> filesInDirectory = EsysFileUtils.getContentInDirectory(tmpFolder);
        ZipFileUtils.createAndSaveZipFile(filesInDirectory, zipFile);
        return zipFile;
    }


    /**
     * @param cafFile
     *            caf file with ncd data
     * @param ncdsToSign
     *            ncds to sign
     * @return ncd corresponding to a caf file
     * @throws EsysException
     *             if for a caf file no ncd can be found
     */
    protected NCD getNcdToCafFile(final File cafFile, final List<RequestSignatureNcdEto> ncdsToSign)
            throws EsysException {
        // The caf file name must parse as an SGBMID. It is matched against the SGBMID derived from
        // each ncd's caf id.
        final SGBMID sgbmIdFromCaf = SGBMID.fromFileName(cafFile.getName());
        for (final RequestSignatureNcdEto ncdEto : ncdsToSign) {
            final NCD ncd = ncdEto.getNcd();
            final SGBMID sgbmIdFromNcd = CodingUtils.getSgbmIdFromCafId(ncd.getCafId());
            if (sgbmIdFromCaf.equals(sgbmIdFromNcd)) {
                // The first matching ncd wins, and later ncds with the same SGBMID are ignored.
                return ncd;
            }
        }
        throw new EsysException("No generated ncd could be found for the caf file '" + cafFile.getName() + "'");
    }


    /**
     * Return Zip file with name {@code btldId + description + {@link TimeUtils#getTimestamp(String)} + .zip}
     *
     * @param ncdTestDataDir
     *            directory to store file.
     * @param btldId
     *            BtldId (used for naming).
     * @param codingVersion
     *            coding version of the test data.
     * @return zip file in given directory
     */
    private File getZipFile(final File ncdTestDataDir, final String btldId, final CodingVersion codingVersion) {
        final String zipDesc = (CodingVersion.CODING_2 == codingVersion) ? "_FatTestData_" : "_AmTSTestData_";
        // The timestamp has one-second resolution, so two zips for the same btldId and coding
        // version within one second get the same file name.
        final String timestamp = TimeUtils.getTimestamp("yyyyMMdd_HHmmss");
        return new File(ncdTestDataDir, btldId + zipDesc + timestamp + ".zip");
    }


    /**
     * Checks for every ASIL function name if it occurred already as another function name. In case true error is
     * thrown.
     *
     * @param asilNcdsToSign
     *            relevant ncds with keys from caf function and object of function
     * @throws EsysException
     *             ASIL function name already contained in map
     */
    protected void checkIdenticalAsilFunctionName(final List<NcdsMapWithModifiedAsilFunc> asilNcdsToSign)
            throws EsysException {
        // One set spans all maps, so a function name repeated in two different entries is
        // rejected, not just within one map.
        final Set<String> asilFuncNames = new HashSet<>();
        for (final NcdsMapWithModifiedAsilFunc data : asilNcdsToSign) {
            final Map<String, RequestSignatureNcdEto> ncdList = data.getNcdMap();
            for (final Map.Entry<String, RequestSignatureNcdEto> entry : ncdList.entrySet()) {
                if (asilFuncNames.contains(entry.getKey())) {
                    throw new EsysException("C774", new Object[] { entry.getKey() });
                }

                asilFuncNames.add(entry.getKey());
            }
        }
    }
}
