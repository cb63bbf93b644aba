/*
 * Builds an in-memory lookup from BLUMap XML files that tells, for a target SGBM number (a
 * Flashziel, keyed by its SGBM-Soll), which updater SGBM number applies to a given installed (Ist)
 * SGBMID. The constructors feed each file to loadFromFile, which fills the shared mFlashziele map
 * with one Flashziel per target, each holding its Ist-Ab to updater mappings. Queries find the
 * Flashziel by ID number alone. They then resolve an updater either for one known Ist SGBMID
 * (getUpdater) or by narrowing several candidate Ist SGBMIDs down to the single one the mapping
 * covers. Unknown targets or uncovered Ist values end in PSdZStateException, with the most
 * recently loaded base variant name as context.
 */
package com.torvatec.psdz.pdx.repository.blumap;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.annotation.Nonnull;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BLUMap {

    /**
     * XML element and attribute names of a BLUMap file; SGBM numbers are read as hexadecimal and
     * HV, UV and PV as decimal.
     */
    private static final String EEK = "EE-KomponenteName"; //$NON-NLS-1$

    private static final String FLASHZIEL = "Flashziel"; //$NON-NLS-1$

    private static final String SGBM_PROZESSKLASSE = "SGBM-Prozessklasse"; //$NON-NLS-1$

    private static final String SGBM_SOLL = "SGBM-Soll"; //$NON-NLS-1$

    private static final String MAPPING = "Mapping"; //$NON-NLS-1$

    private static final String SGBM_IST_AB = "SGBM-Ist-Ab"; //$NON-NLS-1$

    private static final String HV = "HV"; //$NON-NLS-1$

    private static final String UV = "UV"; //$NON-NLS-1$

    private static final String PV = "PV"; //$NON-NLS-1$

    private static final String UPDATER = "Updater"; //$NON-NLS-1$

    private static final String SGBM = "SGBM";

    private static final Logger sLogger = LoggerFactory.create();
    /**
     * Keyed by the SGBM-Soll number only, without process class or version, across every loaded
     * file; a later Flashziel with the same number replaces the earlier one.
     */
    private final Map<Long, Flashziel> mFlashziele = new HashMap<Long, Flashziel>();
    /**
     * Base variant of the most recently loaded file; all error contexts report this name, even
     * when several files were loaded.
     */
    private String mBasevariantName;
    /**
     * Read only by toString; two files with the same base variant keep only the later file.
     */
    private final Map<String, File> mBaseVariantToBluMapFile = new HashMap<String, File>();
    /**
     * Counts loaded files; loadFromFile uses it only to decide whether to warn about mixed base
     * variants.
     */
    private int mNumberOfFiles;
    /**
     * When true, loading files of different base variants into one map logs no warning.
     */
    private boolean mForFLSLs = false;

    /**
     * Loads the files in the collection's iteration order; an empty collection leaves no
     * Flashziele and a null base variant name.
     */
    public BLUMap(Collection<File> pBLUMapFiles) {
        this.mNumberOfFiles = 0;
        for (File blumapFile : pBLUMapFiles) {
            loadFromFile(blumapFile);
        }
    }

    /**
     * The count starts at 1, but mBasevariantName is still null, so loading this single file never
     * logs the mismatch warning.
     */
    public BLUMap(File pBLUMapFile) {
        this.mNumberOfFiles = 1;
        loadFromFile(pBLUMapFile);
    }

    public BLUMap(Collection<File> pBLUMapFiles, boolean pFLSLs) {
        this.mForFLSLs = pFLSLs;
        this.mNumberOfFiles = 0;
        for (File blumapFile : pBLUMapFiles) {
            loadFromFile(blumapFile);
        }
    }

    /**
     * Parses one file and merges its Flashziele into mFlashziele; the count is raised by one once
     * the parse attempt ends.
     */
    private void loadFromFile(File pBLUMapFile) {
        sLogger.debug("loading BLUMap from: " + pBLUMapFile.getAbsolutePath()); //$NON-NLS-1$
        // The file name must contain at least two underscores, or substring throws outside the try
        // block; e.g. "BLUMap_ABC_01.xml" yields "ABC".
        String basevariantName = getBasivariantNameFromBLUMapFile(pBLUMapFile);
        // Warns only when an earlier file set a different base variant and the FLSL mode is off.
        if (mBasevariantName != null && !mBasevariantName.equals(basevariantName) && mNumberOfFiles > 0 && !mForFLSLs) {
            sLogger.warn("loading a blumap file for " + basevariantName + " into a blumap for " + mBasevariantName
                    + ". Is this your intention?");
        }
        this.mBasevariantName = basevariantName;
        // Recorded before parsing, so the file is listed even if its content fails to parse.
        this.mBaseVariantToBluMapFile.put(basevariantName, pBLUMapFile);
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // external entities in the BLUMap files are not resolved
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(pBLUMapFile);
            Element root = document.getDocumentElement();
            String eeKompName = root.getAttribute("EE-KomponenteName"); //$NON-NLS-1$
            // getElementsByTagName searches all descendants, not just direct children; the same
            // applies to the Mapping and Updater lookups below.
            NodeList flashziele = root.getElementsByTagName(FLASHZIEL);
            for (int i = 0; i < flashziele.getLength(); i++) {
                Element flashzielElement = (Element) flashziele.item(i);
                ProcessClass flashzielPC = ProcessClass
                        .parse(flashzielElement.getAttribute("SGBM-Prozessklasse")); //$NON-NLS-1$
                Long sgbmSoll = Long
                        .valueOf(flashzielElement.getAttribute("SGBM-Soll"), 16); //$NON-NLS-1$
                Flashziel flashziel = new Flashziel(eeKompName, flashzielPC, sgbmSoll);
                NodeList mappings = flashzielElement.getElementsByTagName(MAPPING);
                for (int k = 0; k < mappings.getLength(); k++) {
                    Element mapping = (Element) mappings.item(k);
                    // Each Mapping gives the lowest Ist SGBMID (Ist-Ab) it applies to, with the
                    // Flashziel's process class and decimal versions from HV, UV and PV.
                    long id = Long.parseLong(mapping.getAttribute(SGBM_IST_AB), 16);
                    int mainVersion = Integer.parseInt(mapping.getAttribute(HV));
                    int subVersion = Integer.parseInt(mapping.getAttribute(UV));
                    int patchVersion = Integer.parseInt(mapping.getAttribute(PV));

                    SGBMID sgbmidIstAb = new SGBMID(flashzielPC, id, mainVersion, subVersion,
                            patchVersion);

                    // Only the first Updater is used; if none exists, item(0) is null and the
                    // resulting exception goes to the catch below.
                    Element updater = (Element) mapping.getElementsByTagName(UPDATER).item(0);
                    Long updaterSGBM = Long.valueOf(updater.getAttribute(SGBM), 16);

                    flashziel.addMapping(sgbmidIstAb, updaterSGBM);
                }

                // A Flashziel is stored only after all its mappings parsed; an error mid-file
                // keeps the Flashziele already stored.
                if (this.mFlashziele.put(sgbmSoll, flashziel) != null) {
                    sLogger.warn("there was already a flashziel for SGBMSoll " + Long.toHexString(sgbmSoll)
                            + " this is unlikely to happen in production as different basevariants use different bootloaders");
                }
            }
        } catch (Exception e) {
            // Every failure here, including malformed hex or decimal numbers, is handed to
            // ExceptionHandler.handleXMLException.
            ExceptionHandler.handleXMLException(e);
        }
        this.mNumberOfFiles++;
    }

    /**
     * Compares only the ID number, so process class and version of the argument do not matter.
     */
    public boolean containsFlashziel(SGBMID pSDBMIDFlashziel) {
        return this.mFlashziele.containsKey(pSDBMIDFlashziel.getIDAsLong());
    }

    private Flashziel getFlashzielBySGBMID(SGBMID pSGBMID) {
        Flashziel flashziel = this.mFlashziele.get(pSGBMID.getIDAsLong());
        if (flashziel == null) {
            throw new PSdZStateException(PSdZErrorCodes.NO_FLASHZIEL_ENTRY_FOUND_FOR__,
                    new ExecutionContext(ContextCategory.DATA, this.mBasevariantName), new Object[] { pSGBMID });
        }
        return flashziel;
    }

    /**
     * Builds the updater SGBMID from the Ist mapping's updater number, a process class derived
     * from the target, and the target's own version. For example, a BTLD target with version 1.2.3
     * gives a BLUP updater with version 1.2.3.
     */
    public SGBMID getUpdater(SGBMID pSGBMIDSoll, SGBMID pSGBMIDIst) {
        Flashziel flashziel = getFlashzielBySGBMID(pSGBMIDSoll);
        // Every process class other than PC_BTLD maps to PC_FLUP.
        ProcessClass processClass = pSGBMIDSoll.getProcessClass() == ProcessClass.PC_BTLD ? ProcessClass.PC_BLUP
                : ProcessClass.PC_FLUP;
        long id = flashziel.getUpdaterSGBM(pSGBMIDIst);
        int mainVersion = pSGBMIDSoll.getMainVersionAsInt();
        int subVersion = pSGBMIDSoll.getSubVersionAsInt();
        int patchVersion = pSGBMIDSoll.getPatchVersionAsInt();
        return new SGBMID(processClass, id, mainVersion, subVersion, patchVersion);
    }

    /**
     * Picks the one Ist SGBMID the Flashziel's mappings cover. For example, Ist IDs {A, B} against
     * mapped IDs {B, C} leave {B}, and the updater for B is returned. Zero or several matches
     * throw, with both ID lists as padded hex in the message.
     */
    public SGBMID getUpdaterByMultiplePossibleIst(SGBMID pSGBMIDFlashziel, Collection<SGBMID> pSGBMIDIst,
            ECUIdentifier pEcuid) {
        // A single candidate skips the mapping check and goes straight to getUpdater.
        if (pSGBMIDIst.size() == 1) {
            return getUpdater(pSGBMIDFlashziel, pSGBMIDIst.iterator().next());
        }

        Collection<Long> sGBMNumbersIstAsLong = extractSGBMIDsToLong(pSGBMIDIst);
        // The copy keeps the unfiltered IDs for the error message, because retainAll below changes
        // the set in place.
        Collection<Long> sGBMNumbersIstAsLongCopy = new ArrayList<Long>(sGBMNumbersIstAsLong);
        Collection<Long> sGBMNumbersIstAsLongFromMapping = getPotentialSGBMIstByFlashziel(pSGBMIDFlashziel);
        sGBMNumbersIstAsLong.retainAll(sGBMNumbersIstAsLongFromMapping);

        if (sGBMNumbersIstAsLong.size() < 1) {
            throw new PSdZStateException(
                    PSdZErrorCodes.NONE_OF_THE_SGBMNUMBERS_IST__IS_CONTAINED_IN_THE_MAPPING_FOR_FLASHZIEL__THIS_FLASHZIEL_CONTAINS_MAPPINGS_ONLY_FOR__,
                    new ExecutionContext(ContextCategory.TAL, pEcuid.getDiagAddress().getOffsetAsInt(),
                            this.mBasevariantName),
                    new Object[] { longCollectionToHexString(sGBMNumbersIstAsLongCopy), pSGBMIDFlashziel,
                            longCollectionToHexString(sGBMNumbersIstAsLongFromMapping) });
        } else if (sGBMNumbersIstAsLong.size() > 1) {
            throw new PSdZStateException(
                    PSdZErrorCodes.MORE_THAN_ONE_OF_THE_SGBMNUMBERS_IST__IS_CONTAINED_IN_THE_MAPPING_FOR_FLASHZIEL__THIS_FLASHZIEL_CONTAINS_MAPPINGS_FOR__,
                    new ExecutionContext(ContextCategory.TAL, pEcuid.getDiagAddress().getOffsetAsInt(),
                            this.mBasevariantName),
                    new Object[] { longCollectionToHexString(sGBMNumbersIstAsLongCopy), pSGBMIDFlashziel,
                            longCollectionToHexString(sGBMNumbersIstAsLongFromMapping) });
        }

        // Several input SGBMIDs may share this ID with different versions; the first one in the
        // collection's iteration order is used.
        Long sgbmNumberIst = sGBMNumbersIstAsLong.iterator().next();
        for (SGBMID sgbmid : pSGBMIDIst) {
            if (sgbmid.getIDAsLong() == sgbmNumberIst.longValue()) {
                return getUpdater(pSGBMIDFlashziel, sgbmid);
            }
        }

        throw new PSdZStateException(PSdZErrorCodes.NO_UPDATER_FOUND_THIS_SHOULD_REALLY_NEVER_HAPPEN,
                new ExecutionContext(ContextCategory.DATA, this.mBasevariantName));
    }

    /**
     * Returns the text between the first and second underscore of the file name.
     */
    private static String getBasivariantNameFromBLUMapFile(File pFile) {
        String filename = pFile.getName();
        int idxFirst = filename.indexOf('_');
        int idxSecond = filename.indexOf('_', idxFirst + 1);
        return filename.substring(idxFirst + 1, idxSecond);
    }

    private Collection<Long> getPotentialSGBMIstByFlashziel(SGBMID pSDBMIDFlashziel) {
        Flashziel flashziel = getFlashzielBySGBMID(pSDBMIDFlashziel);
        return flashziel.getPotentialSGBMIst();
    }

    /**
     * Returns the distinct updater numbers of every mapping of the Flashziel with this ID; an
     * unknown ID throws IllegalArgumentException instead of returning an empty set.
     */
    public Set<Long> getUpdaters(@Nonnull SGBMID pSgbmid) throws IllegalArgumentException {
        if (pSgbmid == null) {
            throw new IllegalArgumentException("SGBMID must not be null!"); //$NON-NLS-1$
        }
        Set<Long> result = new HashSet<Long>();
        Flashziel flashZiel = this.mFlashziele.get(pSgbmid.getIDAsLong());
        if (flashZiel != null) {
            for (Iterator<SGBMID> iterator = flashZiel.getMappings().keySet().iterator(); iterator
                    .hasNext();) {
                SGBMID key = iterator.next();
                result.add(flashZiel.getMappings().get(key));
            }
        } else {
            throw new IllegalArgumentException("No Updaters found for given SGBMID: " + pSgbmid); //$NON-NLS-1$
        }

        return result;
    }

    /**
     * Read all updaters and return them in a map where the updater SGBM number
     * is the key and the SGBM-Soll number of its Flashziel is the value.
     * 
     * @return the map with all updaters
     */
    public Map<Long, Long> getAllUpdaters() {
        // If several Flashziele share an updater number, the value written last wins, and HashMap
        // iteration order decides which one that is.
        Map<Long, Long> retval = new HashMap<Long, Long>();
        Iterator<Map.Entry<Long, Flashziel>> entryIterator = this.mFlashziele.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<Long, Flashziel> entry = entryIterator.next();
            Flashziel flashziel = entry.getValue();
            Iterator<Long> updaterIterator = flashziel.getAllUpdaters().iterator();
            while (updaterIterator.hasNext()) {
                Long updater = updaterIterator.next();
                retval.put(updater, flashziel.getSGBMSoll());
            }
        }
        return retval;
    }

    /**
     * Formats as "[0000ABCD, 00001234]"; an empty collection gives "[]".
     */
    private static String longCollectionToHexString(Collection<Long> pCollection) {
        StringBuilder sb = new StringBuilder();

        sb.append('[');
        for (Iterator<Long> iterator = pCollection.iterator(); iterator.hasNext();) {
            Long id = iterator.next();
            sb.append(getIDAsPaddedHex(id.longValue()));
            if (iterator.hasNext()) {
                sb.append(", "); //$NON-NLS-1$
            }
        }
        sb.append(']');

        return sb.toString();
    }

    /**
     * Left-pads to eight uppercase hex digits, e.g. 255 becomes "ff" and then "000000FF"; longer
     * values, including negative ones with sixteen digits, are left as they are.
     */
    private static String getIDAsPaddedHex(long pValue) {
        String padding = "00000000"; //$NON-NLS-1$
        String back = Long.toHexString(pValue);
        int length = back.length();

        if (length < 8) {
            back = padding.substring(0, 8 - length) + back;
        }

        return back.toUpperCase();
    }

    /**
     * Keeps only the ID numbers in a mutable HashSet, so SGBMIDs that differ only in version
     * collapse into one entry.
     */
    private static Set<Long> extractSGBMIDsToLong(Collection<SGBMID> pIn) {
        Set<Long> retVal = new HashSet<Long>();
        for (SGBMID sgbmid : pIn) {
            retVal.add(Long.valueOf(sgbmid.getIDAsLong()));
        }
        return retVal;
    }

    @Override
    public String toString() {
        return "BLUMap [mBaseVariantToBluMapFile=" + this.mBaseVariantToBluMapFile + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Non-static so its errors can report the enclosing map's base variant name.
     */
    private class Flashziel {
        private final String mEeKompName;
        private final ProcessClass mProcessClass;
        private final long mSGBMSoll;
        /**
         * Maps each Ist-Ab SGBMID to its updater SGBM number.
         */
        private final Map<SGBMID, Long> mMappings = new HashMap<SGBMID, Long>();

        public Flashziel(String pEeKompName, ProcessClass pProcessClass, Long pSGBMSoll) {
            this.mEeKompName = pEeKompName;
            this.mProcessClass = pProcessClass;
            this.mSGBMSoll = pSGBMSoll.longValue();
        }

        /**
         * A repeated Ist-Ab key replaces the earlier updater and logs an error.
         */
        public void addMapping(SGBMID pSGBMIDIstAb, Long pUpdaterSGBMNummer) {
            if (this.mMappings.put(pSGBMIDIstAb, pUpdaterSGBMNummer) != null) {
                BLUMap.sLogger.error("There were more than one Flashziel entries for " + pSGBMIDIstAb);
            }
        }

        /**
         * Finds the updater for an Ist SGBMID. Only mapping keys with the same ID number are kept,
         * in SGBMID compareTo order, and the last key not greater than the Ist value is chosen.
         * For example, with keys K1 < K2 < K3 and K2 <= Ist < K3, K2 is chosen.
         */
        public long getUpdaterSGBM(SGBMID pSGBMIDIst) {
            // The TreeSet copy allows removing keys without touching mMappings.
            SortedSet<SGBMID> mappingkeys = new TreeSet<SGBMID>(this.mMappings.keySet());
            for (Iterator<SGBMID> iterator = mappingkeys.iterator(); iterator.hasNext();) {
                SGBMID sgbmid = iterator.next();
                if (sgbmid.getIDAsLong() != pSGBMIDIst.getIDAsLong()) {
                    iterator.remove();
                }
            }

            SGBMID match = null;
            for (SGBMID sGBMIDIstAb : mappingkeys) {
                // Keys are ascending, so the first key above the Ist value ends the search.
                if (pSGBMIDIst.compareTo(sGBMIDIstAb) < 0) {
                    break;
                }
                match = sGBMIDIstAb;
            }

            // If no key qualifies, match stays null, get(null) returns null, and the method
            // throws.
            if (this.mMappings.get(match) == null) {
                throw new PSdZStateException(PSdZErrorCodes.NO_UPDATER_FOUND_FOR_SGBMID_IST__,
                        new ExecutionContext(ContextCategory.DATA, BLUMap.this.mBasevariantName),
                        new Object[] { pSGBMIDIst });
            }
            return this.mMappings.get(match).longValue();
        }

        /**
         * Distinct updater numbers of this Flashziel, in a new set on each call.
         */
        public Collection<Long> getAllUpdaters() {
            Collection<Long> retVal = new HashSet<Long>();
            retVal.addAll(this.mMappings.values());
            return retVal;
        }

        @SuppressWarnings("boxing")
        public Long getSGBMSoll() {
            return this.mSGBMSoll;
        }

        @Override
        public String toString() {
            return new StringBuilder().append("Flashziel{").append("mEeKompName='").append(this.mEeKompName).append('\'')
                    .append(", mProcessClass=").append(this.mProcessClass).append(", mSGBMSoll=")
                    .append(getIDAsPaddedHex()).append(", mMappings=").append(getMappingsAsString()).append('}')
                    .toString();
        }

        private String getMappingsAsString() {
            StringBuilder sb = new StringBuilder();
            Iterator<Map.Entry<SGBMID, Long>> iterator = this.mMappings.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<SGBMID, Long> me = iterator.next();
                sb.append(me.getKey()).append("->").append(Long.toHexString(me.getValue().longValue())); //$NON-NLS-1$
                if (iterator.hasNext()) {
                    sb.append(',');
                }
            }
            return sb.toString();
        }

        /**
         * Returns a copy, so callers cannot change the stored mappings.
         */
        public Map<SGBMID, Long> getMappings() {
            return new HashMap<SGBMID, Long>(this.mMappings);
        }

        private String getIDAsPaddedHex() {
            String padding = "00000000"; //$NON-NLS-1$
            String back = Long.toHexString(this.mSGBMSoll);
            int length = back.length();

            if (length < 8) {
                back = padding.substring(0, 8 - length) + back;
            }

            return back.toUpperCase();
        }

        /**
         * Returns ID numbers only, without versions, as a read-only set.
         */
        public Collection<Long> getPotentialSGBMIst() {
            return Collections.unmodifiableSet(BLUMap.extractSGBMIDsToLong(this.mMappings.keySet()));
        }
    }
}
