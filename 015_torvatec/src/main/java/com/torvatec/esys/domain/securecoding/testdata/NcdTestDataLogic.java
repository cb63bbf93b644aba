package com.torvatec.esys.domain.securecoding.testdata;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.esys.domain.coding.CodingUtils;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.TFzgAuftrag;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Generate test data to compare calculated signatures, as well as ncds with
 * ASIL functions.<br>
 */

public class NcdTestDataLogic {
    private static final Logger LOGGER = Logger.getLogger(NcdTestDataLogic.class);

    private final IProgressMonitor monitor;
    private final File ncdTestDataDir;
    private final BackendSignatureEto backendSignature;
    private final String accessPointType;
    private final boolean useSslAuthentication;

    /**
     * Set only by checkCodingVersion during checkPreconditions and read by both generate steps.
     * Apart from the initial CODING_UNKNOWN, it only ever holds CODING_2 or CODING_3.
     */
    private CodingVersion currentCodingVersion = CodingVersion.CODING_UNKNOWN;

    /**
     * Constructor of class {@link NcdTestDataLogic}.
     * @param monitor a progress monitor for the function calculation.
     */
    public NcdTestDataLogic(IProgressMonitor monitor) {
        // SSL authentication is used only when a developer licence is logged in and the configured
        // auth type is certificate.
        this(monitor,
                SecureCodingUtils.getNcdTestDataPath(),
                SecureCodingUtils.getBackendSignatureCalculationFromProperties(),
                CodingPropertiesUtils.getSwlSecAccessPointType(),
                SWLDeveloperLicence.getInstance().isLoggedIn() && CodingPropertiesUtils.isAuthTypeCertificate());
    }

    /**
     * Constructor of class {@link NcdTestDataLogic}.
     * @param monitor a progress monitor for the function calculation.
     * @param ncdTestDataDir the directory for the test data.
     * @param backendSignature the backend signature settings.
     * @param accessPointType The string containing the access point type.
     * @param useSSL if true SSL authentication mechanism has to be taken into account.
     */
    public NcdTestDataLogic(IProgressMonitor monitor, File ncdTestDataDir,
            final BackendSignatureEto backendSignature, String accessPointType, boolean useSSL) {
        this.monitor = monitor;
        this.ncdTestDataDir = ncdTestDataDir;
        this.backendSignature = backendSignature;
        this.accessPointType = accessPointType;
        this.useSslAuthentication = useSSL;
    }

    /**
     * Generate test data including ncd's with ASIL functions.
     * @param cafdFileBtldIdMap map of selected caf fd files and corresponding btld Ids
     * @param faList list of fas
     * @param currentFA the original FA
     * @return the version of the used cafd files. This can either be {@link CodingVersion#CODING_2}
     *           or {@link CodingVersion#CODING_3}.
     *
     * @throws EsysException is thrown if an error occurs.
     */
    public CodingVersion generateTestData(Map<File, String> cafdFileBtldIdMap, List<TFaList.Id> faList, File currentFA)
            throws EsysException {
        // Reset first so a version from an earlier call on this instance is never returned.
        // checkPreconditions must run before the two generate steps because it stores the detected
        // version. Exactly one of them then acts on it.
        currentCodingVersion = CodingVersion.CODING_UNKNOWN;
        checkPreconditions(cafdFileBtldIdMap, faList);
        generateTestDataForCoding2(cafdFileBtldIdMap, faList, currentFA);
        generateTestDataForCoding3(cafdFileBtldIdMap, faList);
        return currentCodingVersion;
    }

    private void generateTestDataForCoding2(Map<File, String> cafdFileBtldIdMap, List<TFaList.Id> faList, File currentFA)
                    throws EsysException {
        if (currentCodingVersion != CodingVersion.CODING_2) { return; }

        NcdTestDataForCoding2Logic ncdDataLogic = new NcdTestDataForCoding2Logic(monitor,
                ncdTestDataDir, backendSignature,
                accessPointType, useSslAuthentication);
        // checkFa has ensured exactly one FA for coding 2, so index 0 is the only entry.
        ncdDataLogic.tryToGenerateNcdTestData(cafdFileBtldIdMap, faList.get(0), currentFA);
    }

    private void generateTestDataForCoding3(Map<File, String> cafdFileBtldIdMap, List<TFaList.Id> faList) throws EsysException {
        if (currentCodingVersion != CodingVersion.CODING_3) { return; }

        NcdTestDataForCoding3Logic ncdDataLogic = new NcdTestDataForCoding3Logic(monitor, ncdTestDataDir,
                backendSignature,
                accessPointType, useSslAuthentication);
        ncdDataLogic.tryToGenerateNcdTestData(cafdFileBtldIdMap, faList);
    }

    /**
     * Checks the preconditions
     * @param cafdFileBtldIdMap map of caf files and corresponding btld ids
     * @param faList list of fas
     * @throws EsysException is thrown if an error occurs.
     */
    protected void checkPreconditions(Map<File, String> cafdFileBtldIdMap, List<TFaList.Id> faList) throws EsysException {
        EsysPreconditions.nonEmpty(cafdFileBtldIdMap);
        EsysPreconditions.nonEmpty(faList);

        checkBtldIdentical(cafdFileBtldIdMap.values());
        // checkFa needs the detected version to decide whether one or two FAs are required.
        final CodingVersion codingVersion = checkCodingVersion(cafdFileBtldIdMap);
        checkFa(codingVersion, faList);
    }

    private void checkBtldIdentical(Collection<String> btlds) throws EsysException {
        Set<String> values = new HashSet<>(btlds);
        // All CAFD files must share a single BTLD ID: {"A", "A"} passes, {"A", "B"} gives C611.
        // The map is already known to be non-empty here.
        if (values.size() != 1) {
            throw new EsysException("C611");
        }
    }

    private CodingVersion checkCodingVersion(Map<File, String> cafdFileBtldIdMap) throws EsysException {
        Set<CodingVersion> codingVersionSet = new HashSet<>();
        CodingVersion codingVersion = CodingVersion.CODING_UNKNOWN;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<File, String> entry : cafdFileBtldIdMap.entrySet()) {
            File cafd = entry.getKey();
            codingVersion = CodingUtils.getCodingVersionFromCafFile(cafd);
            codingVersionSet.add(codingVersion);

            if (sb.length() != 0) {
                sb.append("\n");
            }
            // One line per file, the version followed by the file name. It becomes the detail text
            // of both errors below.
            sb.append(codingVersion).append(": ").append(cafd.getName());
        }

        if (codingVersionSet.size() > 1) {
            throw new EsysException("C768",
                    sb.toString());
        }

        // Past the mixed-version check all files share one version, so the last loop value stands
        // for all of them. Anything other than 2 or 3 is rejected.
        if (codingVersion != CodingVersion.CODING_2 && codingVersion != CodingVersion.CODING_3) {
            throw new EsysException("C769", codingVersion, sb.toString());
        }

        // Side effect that generateTestData relies on to choose the generator.
        currentCodingVersion = codingVersion;
        return codingVersionSet.iterator().next();
    }

    private void checkFa(CodingVersion codingVersion, List<TFaList.Id> selectedFaList) throws EsysException {
        if (codingVersion == CodingVersion.CODING_2) {
            // Coding 2 takes exactly one FA, and its VIN must differ from the FAT VIN in the
            // properties.
            if (selectedFaList.size() != 1) {
                throw new EsysException("C770");
            }
            VIN vinFromFa = FalLogic.getVinFromFa(selectedFaList.get(0));
            verifyFaVinNotEqualToFatVin(vinFromFa);
        } else {
            // Any version reaching here is coding 3, since others were rejected earlier. It takes
            // exactly two FAs.
            if (selectedFaList.size() != 2) {
                throw new EsysException("C772");
            }
            checkIfFaAreDifferent(selectedFaList.get(0).getFa(), selectedFaList.get(1).getFa());
        }
    }

    /**
     * Checks whether the given VIN is different to the FAT VIN
     * @param vinFromFa the VIN from the FA
     * @throws EsysException is thrown if an error occurs.
     */
    private static void verifyFaVinNotEqualToFatVin(VIN vinFromFa) throws EsysException {
        VIN fatVin = CodingPropertiesUtils.getFatVinFromProperties();
        if (vinFromFa.equals(fatVin)) {
            throw new EsysException("C771", vinFromFa.getVIN());
        }
    }

    private void checkIfFaAreDifferent(TFzgAuftrag fa1, TFzgAuftrag fa2) throws EsysException {
        TFzgAuftrag.StandardFA standardFA1 = fa1.getStandardFA();
        TFzgAuftrag.StandardFA standardFA2 = fa2.getStandardFA();
        String vinFromFa1 = fa1.getHeader().getVinLong();
        String vinFromFa2 = fa2.getHeader().getVinLong();
        boolean vinsIdentical = vinFromFa1.equals(vinFromFa2);
        boolean noTestVIN = isNoTestVin(vinFromFa1) || isNoTestVin(vinFromFa2);
        String colourCodeFa1 = standardFA1.getColourCode();
        String colourCodeFa2 = standardFA2.getColourCode();
        boolean coloureCodeIdentical = colourCodeFa1.equals(colourCodeFa2);
        String fabricCodeFa1 = standardFA1.getFabricCode();
        String fabricCodeFa2 = standardFA2.getFabricCode();
        boolean fabricCodeIdentical = fabricCodeFa1.equals(fabricCodeFa2);
        String timeCriteriaFa1 = standardFA1.getTimeCriteria();
        String timeCriteriaFa2 = standardFA2.getTimeCriteria();
        boolean timeCriteriaIdentical = timeCriteriaFa1.equals(timeCriteriaFa2);
        List<String> saCodeFa1 = standardFA1.getSaCodes().getSaCode();
        List<String> saCodeFa2 = standardFA2.getSaCodes().getSaCode();
        boolean saCodeIdentical = compareFaCharacteristics(saCodeFa1, saCodeFa2);
        List<String> eCodeFa1 = standardFA1.getECodes().getECode();
        List<String> eCodeFa2 = standardFA2.getECodes().getECode();
        boolean eCodeIdentical = compareFaCharacteristics(eCodeFa1, eCodeFa2);
        List<String> hoCodeFa1 = standardFA1.getHoCodes().getHoCode();
        List<String> hoCodeFa2 = standardFA2.getHoCodes().getHoCode();
        boolean hoCodeIdentical = compareFaCharacteristics(hoCodeFa1, hoCodeFa2);

        boolean allCharacteristicsIdentical = coloureCodeIdentical && fabricCodeIdentical &&
                                                                timeCriteriaIdentical && saCodeIdentical && eCodeIdentical &&
                                                                    hoCodeIdentical;
        // The two FAs are accepted only when their VINs differ, both are test VINs and at least
        // one characteristic differs. Every other case gives C773.
        if (!vinsIdentical && !noTestVIN && !allCharacteristicsIdentical) { return; }

        throw new EsysException("C773", null);
    }

    /**
     * Checks whether the given VIN is not a test VIN.
     * @param vin the VIN from FA
     * @return <code>true</code> if the VIN does not have 17 characters or has no 'H' at index 10, otherwise <code>false</code>
     */
    private boolean isNoTestVin(String vin) {
        // A test VIN has 17 characters and 'H' as its 11th character (index 10). The length check
        // comes first, so charAt never runs on a shorter string.
        return vin.length() != 17 || vin.charAt(10) != 'H';
    }

    /**
     * Compares list with FA characteristics. The lists contain strings like saCodes or eCodes
     * @param list1 first list of strings
     * @param list2 second list of strings
     * @return <tt>true</tt> if both list contain the same characteristics, otherwise <tt>false</tt>
     */
    private boolean compareFaCharacteristics(List<String> list1, List<String> list2) {
        // Sorting makes the comparison order-independent: [A, B] equals [B, A], while duplicates
        // still count, so [A, A] does not equal [A]. The given lists are sorted in place.
        Collections.sort(list1);
        Collections.sort(list2);
        return list1.equals(list2);
    }
}
