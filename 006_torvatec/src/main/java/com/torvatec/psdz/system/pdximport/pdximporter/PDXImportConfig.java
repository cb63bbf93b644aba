/*
 * Mutable settings for a PDX import: root directories for several data areas, a project name and
 * boolean switches, each with a plain getter and setter. Nothing is validated or copied, and every
 * field keeps its Java default (false or null) until its setter is called.
 */
package com.torvatec.psdz.system.pdximport.pdximporter;

import java.io.File;

@Deprecated
public class PDXImportConfig {
    private boolean mCutOffAfterIStufe;
    /**
     * File roots are stored exactly as given; no check is made that the path exists. Each getter
     * returns null until its setter has run.
     */
    private File mKisRoot;
    private boolean mIgnoreVersionCheck;
    private File mOdxRoot;
    private File mFlashRoot;
    private boolean mEnableRollback;
    private File mPsdzRoot;
    private String mProjectName;
    /**
     * Boxed Boolean, unlike the other switches, so it stays null until set. Unboxing the result of
     * getRunImportOdx before any call to setRunImportOdx throws NullPointerException.
     */
    private Boolean mRunImportOdx;
    private File mCodingRoot;

    public boolean isIgnoreVersionCheck() {
        return this.mIgnoreVersionCheck;
    }

    public void setIgnoreVersionCheck(boolean pIgnoreVersionCheck) {
        this.mIgnoreVersionCheck = pIgnoreVersionCheck;
    }

    public Boolean getRunImportOdx() {
        return this.mRunImportOdx;
    }

    public void setRunImportOdx(Boolean pRunImportOdx) {
        this.mRunImportOdx = pRunImportOdx;
    }

    public boolean isEnableRollback() {
        return this.mEnableRollback;
    }

    public void setEnableRollback(boolean pEnableRollback) {
        this.mEnableRollback = pEnableRollback;
    }

    public boolean isCutOffAfterIStufe() {
        return this.mCutOffAfterIStufe;
    }

    public void setCutOffAfterIStufe(boolean pCutOffAfterIStufe) {
        this.mCutOffAfterIStufe = pCutOffAfterIStufe;
    }

    public String getProjectName() {
        return this.mProjectName;
    }

    public void setProjectName(String pProjectName) {
        this.mProjectName = pProjectName;
    }

    public File getPsdzRoot() {
        return this.mPsdzRoot;
    }

    public void setPsdzRoot(File pPsdzRoot) {
        this.mPsdzRoot = pPsdzRoot;
    }

    public File getKisRoot() {
        return this.mKisRoot;
    }

    public void setKisRoot(File pKisRoot) {
        this.mKisRoot = pKisRoot;
    }

    public File getOdxRoot() {
        return this.mOdxRoot;
    }

    public void setOdxRoot(File pOdxRoot) {
        this.mOdxRoot = pOdxRoot;
    }

    public File getFlashRoot() {
        return this.mFlashRoot;
    }

    public void setFlashRoot(File pFlashRoot) {
        this.mFlashRoot = pFlashRoot;
    }

    public File getCodingRoot() {
        return this.mCodingRoot;
    }

    public void setCodingRoot(File pCodingRoot) {
        this.mCodingRoot = pCodingRoot;
    }
}
