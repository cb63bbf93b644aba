package com.torvatec.psdz.system.pdximport.pdximporter;

import java.io.File;

/**
 * Abstract superclass for all file actions, i.e. actions that could be performed on all
 * extracted files.
 */
public abstract class FileAction {
  protected PDXImport mPDXImport;

  public FileAction(PDXImport pPDXImport) {
    mPDXImport = pPDXImport;
  }

  public abstract boolean handleFile(File pSourceRoot, String pRelPath, File pFile);
}
