/*
 * Moves each file found under a source tree to mDestRoot under the same relative path, optionally
 * removing "/temp/new" from that path first. setDestRoot must be called before the first
 * handleFile.
 */
package com.torvatec.psdz.system.pdximport.pdximporter;

import java.io.File;

@Deprecated
public class MoveFileAction extends FileAction {
  private static final String TEMP_NEW = "/temp/new";
  private File mDestRoot;
  private final boolean mRemoveTempNew;

  public MoveFileAction(PDXImport pPDXImport, boolean pRemoveTempNew) {
    super(pPDXImport);
    mRemoveTempNew = pRemoveTempNew;
  }

  public File getDestRoot() {
    return mDestRoot;
  }

  /** {@inheritDoc} */
  @Override
  public boolean handleFile(File pSourceRoot, String pRelPath, File pFileToHandle) {
    boolean isDir = pFileToHandle.isDirectory();

    // Directories are skipped but count as handled.
    if (isDir) return true;

    // replaceAll drops every occurrence, e.g. "/temp/new/swe/x" becomes "/swe/x".
    PDXImport.moveFile(
        pFileToHandle,
        getDestRoot(),
        this.mRemoveTempNew ? pRelPath.replaceAll(TEMP_NEW, "") : pRelPath);

    return true;
  }

  public void setDestRoot(File pDestRoot) {
    mDestRoot = pDestRoot;
  }
}
