/*
 * Checks ABLOCK entries of a PDX container against the container itself and against files already
 * installed on disk, recording results in the new, changed and missing maps held by the shared
 * PDXImport. handleElement reads the filename, update status and mime type through the iterator.
 * For NEW, CHANGED and UNDEFINED entries it asks the container for the entry. For UNCHANGED and
 * REUSED entries it resolves the installed location with getPath and tests whether that file
 * exists. The maps persist across calls, so element order matters: an entry found later clears an
 * earlier missing marker, and an entry already registered as new or changed is not reported
 * missing.
 */
package com.torvatec.psdz.spa;

import java.io.File;
import java.io.InputStream;

import org.w3c.dom.Element;

public class CheckConsistencyPDXAction extends PDXAction {
    /**
     * Constructor for CheckConsistencyPDXAction.
     * 
     * @param pPDXImport
     */
    public CheckConsistencyPDXAction(PDXImport pPDXImport) {
        super(pPDXImport);
    }

    /**
     * Check whether file exists as specified by attributes in ABLOCK.
     * 
     * @param pCompleteFilename
     * @param pMimeType
     * @param pIterator
     * @return boolean
     */
    private boolean fileExists(String pCompleteFilename, String pMimeType, PDXContainerIterator pIterator) {
        File file = getPath(pCompleteFilename, pMimeType, mPDXImport, pIterator);
        if (file == null) {
            // A null path means the mime type has no location here, so the file counts as present
            // and is never reported missing by this check.
            return true;
        }
        return file.exists();
    }

    /**
     * Get real file path according to Artefact Type and main series and iStufe.
     * 
     * @param pCompleteFilename
     * @param pMimeType
     * @return file. return null for KIS/JAR (.jar), SYSJOBS/JAR and unknown types
     */
    public static File getPath(String pCompleteFilename, String pMimeType, PDXImport mPDXImport,
        PDXContainerIterator pIterator) {
        File file = null;
        String ms = pIterator.getMainSeries();
        String is = pIterator.getIStufe();
        String sr = null;
        // sr is the series prefix used only by the ODX and Java archive cases, e.g. main series A
        // with I-Stufe B gives "/mainseries/A/B/", and without an I-Stufe gives "/mainseries/A/".
        if (is == null) {
            sr = new StringBuffer().append("/mainseries/").append(ms).append("/").toString();
        } else {
            sr = new StringBuffer().append("/mainseries/").append(ms).append("/").append(is).append("/").toString();
        }
        // Only the base name is kept, so any directory part of the container filename does not
        // affect the target location.
        String nameOnly = new File(pCompleteFilename).getName();
        // The tests are separate ifs rather than else-if, so when more than one matches, the last
        // matching assignment decides the result.
        if (pMimeType.equalsIgnoreCase("BRREF/XML") || pMimeType.equalsIgnoreCase("BLMAP/XML")) {
            file = new File(new File(mPDXImport.getPSDZRoot(), "mapping"), nameOnly);
        }
        // A KIS/JAR whose name contains ".zip" is placed like KISWB/ZIP, always as "kiswb.zip"
        // under the KIS root and main series, regardless of its own name; e.g. series A gives KIS
        // root + "/A/kiswb.zip".
        if (pMimeType.equalsIgnoreCase("KISWB/ZIP") || (pMimeType.equalsIgnoreCase("KIS/JAR") && (pCompleteFilename
            .indexOf(".zip") > -1))) {
            file = new File(new File(mPDXImport.getKISRoot(), new StringBuffer().append("/").append(ms).append("/")
                .toString()), "kiswb.zip");
        }
        // This runs after the ".zip" test, so a KIS/JAR name containing both ".zip" and ".jar"
        // ends up as null, not as the KIS archive path.
        if (pMimeType.equalsIgnoreCase("KIS/JAR") && (pCompleteFilename.indexOf(".jar") > -1)) {
            file = null;
        }
        if (pMimeType.equalsIgnoreCase("SYSJOBS/JAR")) {
            file = null;
        }
        if (pMimeType.equalsIgnoreCase("KEYS/XML")) {
            file = new File(new File(mPDXImport.getPSDZRoot(), "security"), nameOnly);
        }
        if (pMimeType.equalsIgnoreCase("KEYS/PEM")) {
            file = new File(new File(mPDXImport.getPSDZRoot(), "security"), nameOnly);
        }
        if (pMimeType.equalsIgnoreCase("APPLICATION/X-X509-CA-CERT")) {
            file = new File(new File(mPDXImport.getPSDZRoot(), "security"), nameOnly);
        }
        // FAFP files depend on the main series but not on the I-Stufe, unlike the ODX cases below.
        if (pMimeType.equalsIgnoreCase("FAFP/XML")) {
            String path = new StringBuffer().append("/mainseries/").append(ms).append("/mapping/").toString();
            file = new File(new File(mPDXImport.getPSDZRoot(), path), nameOnly);
        }
        if (pMimeType.equalsIgnoreCase("CAF/XML")) {
            file = new File(new File(mPDXImport.getCodingRoot(), "swe/cafd"), nameOnly);
        }
        if (pMimeType.equalsIgnoreCase("BTLD/MSR")) {
            file = new File(new File(mPDXImport.getFlashRoot(), "swe/btld"), nameOnly);
        }
        if (pMimeType.equalsIgnoreCase("SWFL/MSR")) {
            file = new File(new File(mPDXImport.getFlashRoot(), "swe/swfl"), nameOnly);
        }
        if (pMimeType.equalsIgnoreCase("SWFF/MSR")) {
            file = new File(new File(mPDXImport.getFlashRoot(), "swe/swff"), nameOnly);
        }
        if (pMimeType.equalsIgnoreCase("SWPF/MSR")) {
            file = new File(new File(mPDXImport.getFlashRoot(), "swe/swpf"), nameOnly);
        }
        if (pMimeType.equalsIgnoreCase("TLRT/MSR")) {
            file = new File(new File(mPDXImport.getFlashRoot(), "swe/tlrt"), nameOnly);
        }
        if (pMimeType.equalsIgnoreCase("TPRG/MSR")) {
            file = new File(new File(mPDXImport.getFlashRoot(), "swe/tprg"), nameOnly);
        }
        if (pMimeType.equalsIgnoreCase("ODX-C/ODX-C")) {
            // ODX files go to ODX root + sr + a type folder; e.g. series A, I-Stufe B gives
            // "/mainseries/A/B/odx/src/odx-c/" + name.
            file = new File(new File(mPDXImport.getODXRoot(), new StringBuffer().append(sr).append("odx/src/odx-c/")
                .toString()), nameOnly);
        }
        if (pMimeType.equalsIgnoreCase("ODX-D/ODX-D")) {
            file = new File(new File(mPDXImport.getODXRoot(), new StringBuffer().append(sr).append("odx/src/odx-d/")
                .toString()), nameOnly);
        }
        if (pMimeType.equalsIgnoreCase("ODX-V/ODX-V")) {
            file = new File(new File(mPDXImport.getODXRoot(), new StringBuffer().append(sr).append("odx/src/odx-v/")
                .toString()), nameOnly);
        }
        if (pMimeType.equalsIgnoreCase("ODX-F/ODX-F")) {
            file = new File(new File(mPDXImport.getODXRoot(), new StringBuffer().append(sr).append("odx/src/odx-f/")
                .toString()), nameOnly);
        }
        if (pMimeType.equalsIgnoreCase("application/x-java-archive")) {
            file = new File(new File(mPDXImport.getODXRoot(), new StringBuffer().append(sr).append(
                "odx/src/odx-d/java-jobs/").toString()), nameOnly);
        }
        if (pMimeType.equalsIgnoreCase("SEQUENCE/XML")) {
            file = new File(new File(mPDXImport.getPSDZRoot(), "/mapping"), nameOnly);
        }
        if (pMimeType.equalsIgnoreCase("CAFDMAP/XML") || pMimeType.equalsIgnoreCase("TYPNRMAP/XML")
            || pMimeType.equalsIgnoreCase("ZBMAP/XML") || pMimeType.equalsIgnoreCase("HWELMAP/XML") || pMimeType
                .equalsIgnoreCase("BTLDMAP/XML")) {
            String path = new StringBuffer().append("mainseries/").append(ms).append("/mapping/").toString();
            // These map types end up in the same PSDZ "mapping" folder as BRREF and BLMAP,
            // independent of the main series.
            file = new File(new File(mPDXImport.getPSDZRoot(), "mapping"), nameOnly);
        }
        if (file == null) {
            int dummy = 5;
        }
        // Null is returned for the two jar cases above and for any mime type not listed.
        return file;
    }

    /**
     * Handle ABLOCK elements. New, changed or undefined files are looked up in the PDX container
     * and registered; unchanged or reused files are checked to exist on disk. Files that cannot be
     * found are registered as missing.
     * 
     * @param pABLOCKElement
     */
    @Override
    public boolean handleElement(Element pABLOCKElement, PDXContainerIterator pIterator) {
        boolean res = true;
        String filename = pIterator.requestFilename(pABLOCKElement);
        String upd = pIterator.requestUpdateStatus(pABLOCKElement);
        File file = pIterator.getPDXFile();
        String mime = pIterator.requestMimeType(pABLOCKElement);
        // These statuses require the file to come from a PDX container; an UNDEFINED entry found
        // there is registered as changed, not new.
        if (upd.equals("NEW") || upd.equals("CHANGED") || upd.equals("UNDEFINED")) {
            long[] mod = new long[1];
            InputStream is = pIterator.requestPDXEntry(filename, mod);
            // A null stream is taken as the entry being absent from the PDX files.
            boolean contInPDX = is != null;
            boolean contInList = false;
            boolean contInList2 = false;
            if (!contInPDX) {
                // if file is not in any PDX file, check whether file was extracted previously.
                contInList = mPDXImport.getNewFiles().containsKey(filename);
                contInList2 = mPDXImport.getChangedFiles().containsKey(filename);
            } else {
                // register new or changed file in list, as usual
                if (upd.equals("NEW")) {
                    // The stored value is the name of the container currently being read, so the
                    // maps record which PDX supplied each file.
                    mPDXImport.getNewFiles().put(filename, file.getName());
                } else {
                    mPDXImport.getChangedFiles().put(filename, file.getName());
                }
                // a changed or new file was found: any past marker of missing files are removed.
                if (mPDXImport.getMissingFiles().containsKey(filename)) {
                    mPDXImport.getMissingFiles().remove(filename);
                }
            }
            // An entry counts as missing only when no container has it and no earlier element
            // registered it as new or changed; an existing missing marker is kept, so the first
            // reporting container stays recorded.
            if (!contInList && !contInList2 && !contInPDX) {
                if (!mPDXImport.getMissingFiles().containsKey(filename)) {
                    mPDXImport.getMissingFiles().put(filename, pIterator.getPDXFile());
                }
            }
        }
        // These statuses expect the file to be installed already, so only the disk location from
        // getPath is checked.
        if (upd.equals("UNCHANGED") || upd.equals("REUSED")) {
            boolean ex = fileExists(filename, mime, pIterator);
            if (!ex) {
                // if there is already something in the list: don't add to list
                if (!mPDXImport.getNewFiles().containsKey(filename)
                    && !mPDXImport.getChangedFiles().containsKey(filename)) {
                    mPDXImport.getMissingFiles().put(filename, file.getName());
                }
            }
        }
        // res is never reassigned, so every element is reported as handled.
        return res;
    }
}
