/*
 * Holds the descriptive fields of one flash item and builds its file names from process class,
 * identifier, version and file extension. The name builders join these four fields directly, so
 * callers must set them first or the results contain the text "null". getODXFileExtension is the
 * only accessor that changes a stored value, swapping bsw for bin.
 */
package com.torvatec.esys.domain.pdx;

/**
 * Information about flash item.
 * 
 */
public class SWEDetailInfo {
    private String sweDescriptionTable = "";
    private String reference = "";
    private String bsuReference = "";
    private String bsuTime = "";
    private String uifAddresse = "";
    /**
     * These four fields start as null, unlike the text fields above, which start empty; the name
     * builders below turn a null part into the text "null".
     */
    private String identifier;
    private String processClass;
    private String version;
    private String fileExtension;
    private String signature = "";
    private String compression = "";
    private String targetBootloader = "";

    public final String getBsuReference() {
        return bsuReference;
    }

    public final void setBsuReference(String bsuReference) {
        this.bsuReference = bsuReference;
    }

    public final String getBsuTime() {
        return bsuTime;
    }

    public final void setBsuTime(String bsuTime) {
        this.bsuTime = bsuTime;
    }

    public final String getReference() {
        return reference;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }

    public final String getSweDescriptionTable() {
        return sweDescriptionTable;
    }

    public final void setSweDescriptionTable(String sweDescriptionTable) {
        this.sweDescriptionTable = sweDescriptionTable;
    }

    public final String getUifAddresse() {
        return uifAddresse;
    }

    public final void setUifAddresse(String uifAddresse) {
        this.uifAddresse = uifAddresse;
    }

    public final String getIdentifier() {
        return identifier;
    }

    public final void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public final String getProcessClass() {
        return processClass;
    }

    public final void setProcessClass(final String processClass) {
        this.processClass = processClass;
    }

    public final String getVersion() {
        return version;
    }

    public final void setVersion(final String version) {
        this.version = version;
    }

    public final String getFileExtension() {
        return fileExtension;
    }

    /**
     * bsw is renamed to bin, but pdx filenames still must contain the bsw file extension. only use this method if the
     * filename is used for odx-files.
     * 
     * @return return the odx file extension
     */
    public final String getODXFileExtension() {
        // The check ignores case, so "BSW" also becomes "bin". Calling this before
        // setFileExtension throws a NullPointerException.
        if (fileExtension.equalsIgnoreCase("bsw")) {
            return "bin";
        }
        return fileExtension;
    }

    public final void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    /**
     * get referenced name to WTBReakcelet.
     * 
     * @return the referenced name to WTBReacket.
     */
    public final String getReferenceName() {
        // The local variable shadows the field, so this.identifier is needed to read the field.
        // For example, process class "P" and identifier "ID" give "P_ID".
        String identifier = processClass + "_" + this.identifier;
        return identifier;
    }

    public final String getFileName() {
        // The version comes before the extension. For example, "P", "ID", version "001" and
        // extension "bsw" give "P_ID_001.bsw".
        String identifier = processClass + "_" + this.identifier + "_" + version + "." + fileExtension;
        return identifier;
    }

    public final String getOdxFileName() {
        // The version comes after the extension. The same values give "P_ID.bsw.001"; the raw
        // extension is used here, not getODXFileExtension, so bsw stays unchanged.
        String identifier = processClass + "_" + this.identifier + "." + fileExtension + "." + version;
        return identifier;
    }

    public final String getCompression() {
        return compression;
    }

    public final void setCompression(String compression) {
        this.compression = compression;
    }

    public final String getSignature() {
        return signature;
    }
    
    public final void setSignature(final String signature) {
        this.signature = signature;
    }
    
    public String getTargetBootloader() {
        return targetBootloader;
    }
    
    public void setTargetBootloader(final String targetBootloader) {
        this.targetBootloader = targetBootloader;
    }
}
