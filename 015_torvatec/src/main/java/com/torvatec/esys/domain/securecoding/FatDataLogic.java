package com.torvatec.esys.domain.securecoding;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.commons.util.ZipFileUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.esys.domain.coding.CodingUtils;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.esys.domain.cps.CpsData;
import com.torvatec.esys.domain.cps.CpsLogic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The logic for the generation of the FAT (factory test) data.
 * <p>
 * The NCDs are signed with the FAT VIN and with the FA VIN. In addition a shipment NCD and,
 * if available, safety (ASIL) NCDs are generated and signed with the FA VIN.
 * The result is packed into a zip file in the NCD test data directory.
 */
public class FatDataLogic {

    private static Logger logger = Logger.getLogger(FatDataLogic.class);

    private static final String ASIL_CRC = "_ASIL_CRC";

    private static final String ASIL = "_ASIL";

    private final IProgressMonitor monitor;

    private SecureCodingLogic secureCodingLogic = null;

    private SaveNcdLogic saveNcdLogic = null;

    private final File ncdTestDataDir;

    private final BackendSignatureEto backendSignature;

    private final String accessPointType;

    private final boolean useSslAuthentication;

    /**
     * Constructor.
     * <p>
     * The parameters are taken from the properties.
     */
    public FatDataLogic(final IProgressMonitor monitor) {
        // Certificate (SSL) authentication is used only when the developer licence is logged in
        // and the auth type is certificate.
        this(monitor,
            SecureCodingUtils.getNcdTestDataPath(),
            SecureCodingUtils.getBackendSignatureCalculationFromProperties(),
            CodingPropertiesUtils.getSwlSecAccessPointType(),
            SWLDeveloperLicence.getInstance().isLoggedIn() && CodingPropertiesUtils.isAuthTypeCertificate());
    }

    /**
     * Constructor.
     * 
     * @param monitor
     *            the progress monitor
     * @param ncdTestDataDir
     *            the directory where the FAT data shall be generated to
     * @param backendSignature
     *            the backend signature calculation settings
     * @param accessPointType
     *            the access point type
     * @param useSSL
     *            true if the certificate authentication should be used
     */
    public FatDataLogic(final IProgressMonitor monitor,
            final File ncdTestDataDir,
            final BackendSignatureEto backendSignature,
            final String accessPointType,
            final boolean useSSL) {

        this.monitor = monitor;
        this.secureCodingLogic = new SecureCodingLogic(this.monitor);
        this.saveNcdLogic = new SaveNcdLogic(this.monitor);
        this.ncdTestDataDir = ncdTestDataDir;
        this.backendSignature = backendSignature;
        this.accessPointType = accessPointType;
        this.useSslAuthentication = useSSL;
    }

    /**
     * Tries to generate the FAT data.
     * 
     * @param cafdFileBtldIdMap
     *            the CAF files and the BTLD IDs
     * @param ncdsToSign
     *            the list of NCDs that should be signed
     * @param faFile
     *            the original FA file
     * @param faVin
     *            the VIN that is used in the original FA file
     * @return true if the FAT data could be created
     * @throws EsysException
     *             in case of problems
     */
    public boolean tryToGenerateFatData(final Map<File, String> cafdFileBtldIdMap,
            final List<RequestSignatureNcdEto> ncdsToSign,
            final File faFile,
            final VIN faVin) throws EsysException {

        // Any stale tmp folder is removed first. The finally block deletes it on every exit,
        // including the early false return and exceptions.
        final File tmpFolder = getFatTmpDir();

        try {
            // Validation runs before any signing, so a bad BTLD ID or VIN aborts without
            // contacting the backend.
            final String btldId = SecureCodingUtils.checkAndGetBtldId(cafdFileBtldIdMap.values());
            SecureCodingUtils.verifyFaVinNotEqualToFatVin(faVin);

            // NCDs will be first signed with the FAT VIN
            setVinToCps(ncdsToSign, CodingPropertiesUtils.getFatVinFromProperties());
            // If the FAT VIN signature request fails, no zip is written and only the tmp folder is
            // cleaned up.
            if (signNcdWithFATVin(ncdsToSign, tmpFolder) == false) {
                return false;
            }

            // Now the NCDs will be signed with the original FA VIN
            setVinToCps(ncdsToSign, faVin);

            // Sign NCDs with the FA VIN
            signNcdWithFaVin(ncdsToSign, faVin, tmpFolder, SaveNcdLogic.NCDType.FA_SIGN);
            // FA VIN signing steps save under this upper-case VIN folder. Each result is moved
            // aside with a suffix so the next step gets a fresh folder.
            final File origFaVinSaveDir = new File(tmpFolder, faVin.toString().toUpperCase());
            final File renamedFaDir = EsysFileUtils.renameWithSuffix(origFaVinSaveDir, "_FA");

            // Generate and sign a Shipment NCD using the FA VIN
            this.secureCodingLogic.setSecureCodingConfig(SecureCodingConfigUtils
                .createConfigForNcdTestDataGeneration(tmpFolder, this.backendSignature, this.accessPointType, this.useSslAuthentication));
            generateAndSignShipmentNcdUsingCaf(cafdFileBtldIdMap, faVin, origFaVinSaveDir);

            // Generate and sign the safety (ASIL) test data using the FA VIN
            generateAndSignFatSafetyTestData(cafdFileBtldIdMap, ncdsToSign, faVin, tmpFolder, origFaVinSaveDir);

            final File faPath = new File(tmpFolder, "FA");
            EsysFileUtils.copyFileToDirectory(faFile, faPath);
            // The FA-signed folder gets the plain VIN name back, next to the _DEF and optional
            // ASIL folders.
            EsysFileUtils.rename(renamedFaDir, origFaVinSaveDir);

            // The zip is built only after all folders are final, because it holds the whole tmp
            // content.
            final File zipFile = createFatTestDataZipFile(tmpFolder, btldId);

            this.monitor.beginTask("C559", new Object[] { zipFile.getAbsolutePath() });
            this.monitor.setFinished();

        } finally {
            EsysFileUtils.deleteDirectory(tmpFolder);
        }

        return true;
    }

    private void generateAndSignFatSafetyTestData(final Map<File, String> cafdFileBtldIdMap,
            final List<RequestSignatureNcdEto> ncdsToSign,
            final VIN faVin,
            final File tmpFolder,
            final File origFaVinSaveDir) throws EsysException {

        // 1. Generate and sign the NCDs with the modified '_ASIL' functions
        final List<RequestSignatureNcdEto> asilNcdsToSign = getModifiedSafetyNcdList(cafdFileBtldIdMap, ncdsToSign, ASIL);
        // When no CODING_2 CAF has '_ASIL' functions, this step shows no task, signs nothing and
        // renames nothing.
        if (!asilNcdsToSign.isEmpty()) {
            this.monitor.beginTask("C623", null);
        }

        if (!asilNcdsToSign.isEmpty()) {
            signNcdWithFaVin(asilNcdsToSign, faVin, tmpFolder, SaveNcdLogic.NCDType.ASIL_FUNC);
            EsysFileUtils.renameWithSuffix(origFaVinSaveDir, "_ASIL_FUNC");
        }

        // 2. Generate and sign the NCDs with the modified '_ASIL_CRC' functions
        final List<RequestSignatureNcdEto> asilCrcNcdsToSign = getModifiedSafetyNcdList(cafdFileBtldIdMap, ncdsToSign, ASIL_CRC);
        if (!asilCrcNcdsToSign.isEmpty()) {
            this.monitor.beginTask("C624", null);
        }

        if (!asilCrcNcdsToSign.isEmpty()) {
            signNcdWithFaVin(asilCrcNcdsToSign, faVin, tmpFolder, SaveNcdLogic.NCDType.ASIL_CRC);
            EsysFileUtils.renameWithSuffix(origFaVinSaveDir, ASIL_CRC);
        }
    }

    /**
     * Loops over all CAF files and collects the coding 2 NCDs modified for the given ASIL suffix.
     * 
     * @param cafdFileBtldIdMap
     *            the CAF files and the BTLD IDs
     * @param ncdsToSign
     *            the list of NCDs that should be modified
     * @param modificationType
     *            the ASIL suffix of the functions to modify
     * @return the list of modified NCDs
     * @throws EsysException
     *             in case of problems
     */
    private List<RequestSignatureNcdEto> getModifiedSafetyNcdList(final Map<File, String> cafdFileBtldIdMap,
            final List<RequestSignatureNcdEto> ncdsToSign,
            final String modificationType) throws EsysException {

        // Only CODING_2 CAF files can give modified NCDs. A CODING_2 CAF without a matching NCD
        // throws and aborts the whole generation.
        final FatDataManipulationLogic fatDataManipulationLogic = new FatDataManipulationLogic();
        final List<RequestSignatureNcdEto> asilNcdToSign = new ArrayList<>();
        for (final Map.Entry<File, String> entry : cafdFileBtldIdMap.entrySet()) {
            final File cafFile = entry.getKey();

            final CodingVersion codingVersion = CodingUtils.getCodingVersionFromCafFile(cafFile);
            logger.log(Level.DEBUG, "Check for '" + modificationType + "' functions: " + cafFile.getName() + " " + codingVersion);

            if (codingVersion == CodingVersion.CODING_2) {
                final NCD ncd = getNcdToCafFile(cafFile, ncdsToSign);
                final NCD modifiedNcd = fatDataManipulationLogic.getModifiedCoding2AsilNcd(ncd, modificationType, cafFile.getName());
                // A null result means the CAF has no functions with this suffix, so it is skipped.
                if (modifiedNcd == null) {
                    logger.log(Level.DEBUG, "'" + modificationType + "' functions not found");
                    continue;
                } else {
                    // Message C622 is shown once, at the first '_ASIL' hit, and never for
                    // '_ASIL_CRC'.
                    if (asilNcdToSign.isEmpty() && ASIL.equals(modificationType)) {
                        this.monitor.beginTask("C622", null);
                    }
                    final String btld = entry.getValue();
                    // The modified NCD is paired with the BTLD ID of its own CAF file.
                    asilNcdToSign.add(new RequestSignatureNcdEto(modifiedNcd, btld));
                }
            } else {
                logger.log(Level.DEBUG, "'" + modificationType + "' functions not found or NCD is not coding 2");
            }
        }
        return asilNcdToSign;
    }

    private NCD getNcdToCafFile(final File cafFile, final List<RequestSignatureNcdEto> ncdsToSign) throws EsysException {

        // Matching uses the SGBMID from the CAF file name against the SGBMID derived from each
        // NCD's CAF ID. The first match wins.
        final SGBMID sgbmIdFromCaf = SGBMID.fromFileName(cafFile.getName());

        for (final RequestSignatureNcdEto ncdEto : ncdsToSign) {
            final NCD ncd = ncdEto.getNcd();
            final SGBMID sgbmIdFromNcd = CodingUtils.getSgbmIdFromCafId(ncd.getCafId());
            if (sgbmIdFromCaf.equals(sgbmIdFromNcd)) {
                return ncd;
            }
        }

        throw new EsysException("No generated ncd could be found for the caf file '" + cafFile.getName() + "'");
    }

    private boolean signNcdWithFATVin(final List<RequestSignatureNcdEto> ncdsToSign, final File tmpFolder) throws EsysException {

        this.monitor.beginTask("C609", null);
        final VIN fatVin = CodingPropertiesUtils.getFatVinFromProperties();
        this.secureCodingLogic.setSecureCodingConfig(SecureCodingConfigUtils
            .createConfigForNcdTestDataGeneration(tmpFolder, this.backendSignature, this.accessPointType, this.useSslAuthentication));

        // A failed request returns false before anything is saved for the FAT VIN.
        if (this.secureCodingLogic.tryToRequestNcdSignature(ncdsToSign, CodingPropertiesUtils.getFatVinFromProperties())) {
            final RequestNcdSignatureResponseCto responseFatVin = this.secureCodingLogic.getRequestNcdSignatureResponseCto();

            this.saveNcdLogic.saveNcds(ncdsToSign, responseFatVin, fatVin, tmpFolder, SaveNcdLogic.NCDType.FAT);
        } else {
            return false;
        }
        return true;
    }

    private void generateAndSignShipmentNcdUsingCaf(final Map<File, String> cafdFileBtldIdMap,
            final VIN faVin,
            final File origFaVinSaveDir) throws EsysException {

        this.monitor.beginTask("C610", null);
        // The shipment NCD needs only the VIN, so an otherwise empty FA carries it.
        final FA dummyFa = new FA();
        dummyFa.setVIN(faVin.getVIN());
        this.secureCodingLogic.generateAndSignShipmentNcdUsingCaf(cafdFileBtldIdMap, dummyFa, false);
        EsysFileUtils.renameWithSuffix(origFaVinSaveDir, "_DEF");
    }

    private void signNcdWithFaVin(final List<RequestSignatureNcdEto> ncdsToSign,
            final VIN faVin,
            final File tmpFolder,
            final SaveNcdLogic.NCDType ncdType) throws EsysException {

        this.monitor.beginTask("C608", null);
        this.secureCodingLogic.setSecureCodingConfig(SecureCodingConfigUtils
            .createConfigForNcdTestDataGeneration(tmpFolder, this.backendSignature, this.accessPointType, this.useSslAuthentication));

        if (!this.secureCodingLogic.tryToRequestNcdSignature(ncdsToSign, faVin)) {
            throw new EsysException("The NCD signature request with the FA VIN failed");
        }

        final RequestNcdSignatureResponseCto responseFaVin = this.secureCodingLogic.getRequestNcdSignatureResponseCto();
        this.saveNcdLogic.saveNcds(ncdsToSign, responseFaVin, faVin, tmpFolder, ncdType);
    }

    private void setVinToCps(final List<RequestSignatureNcdEto> ncdsToSign, final VIN vin) throws EsysException {

        // Only CODING_2 and CODING_3 NCDs have their CPS rewritten; NCDs of other coding versions
        // keep their current VIN.
        for (final RequestSignatureNcdEto ncd : ncdsToSign) {
            final CodingVersion codingVersion = NcdLogic.getCodingVersionFromNcd(ncd.getNcd());
            if ((codingVersion == CodingVersion.CODING_2) || (codingVersion == CodingVersion.CODING_3)) {
                final CpsData updatedCps = CpsLogic.setVinToCPS(CpsLogic.getCpsFromNcd(ncd.getNcd()), vin);
                CpsLogic.setCpsInNcd(ncd.getNcd(), updatedCps);
            }
        }
    }

    private File getFatTmpDir() throws EsysException {

        // The folder is only cleared here, not created.
        final File tmpFolder = new File(this.ncdTestDataDir, "tmp");
        if (tmpFolder.exists()) {
            EsysFileUtils.deleteDirectory(tmpFolder);
        }
        return tmpFolder;
    }

    private File getFatZipFile(final String btldId) {

        // The name follows the pattern "<btldId>_FatTestData_yyyyMMdd_HHmmss.zip". Two runs with
        // the same BTLD ID in the same second produce the same name.
        final String timestamp = TimeUtils.getTimestamp("yyyyMMdd_HHmmss");
        return new File(this.ncdTestDataDir, btldId + "_FatTestData_" + timestamp + ".zip");
    }

    /**
     * Creates a zip file that contains the content of the given directory.
     * 
     * @param tmpFolder
     *            the directory that should be the content of the zip archive
     * @param btldId
     *            the BTLD ID of the test data set (will become part of the zip file name)
     * @return the created zip file
     * @throws EsysException
     *             in case of problems
     */
    private File createFatTestDataZipFile(final File tmpFolder, final String btldId) throws EsysException {

        // The zip holds the entries inside tmpFolder, not tmpFolder itself.
        final List<File> filesInDirectory = EsysFileUtils.getContentInDirectory(tmpFolder);
        final File zipFile = getFatZipFile(btldId);
        ZipFileUtils.createAndSaveZipFile(filesInDirectory, zipFile);
        return zipFile;
    }
}
