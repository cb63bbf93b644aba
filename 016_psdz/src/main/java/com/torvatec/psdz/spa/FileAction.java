/*
 * Base for per-file actions: holds the PDXImport shared with subclasses, whose handleFile acts on
 * one file or folder under a source root.
 */
package com.torvatec.psdz.spa;

import java.io.File;

public abstract class FileAction
{
  protected PDXImport mPDXImport;

  public FileAction(PDXImport pPDXImport)
  {
    mPDXImport = pPDXImport;
  }

  /**
   * @param pSourceRoot
   * @param pRelPath
   * @param pFileToHandle
   * @return
   */
  public abstract boolean handleFile(File pSourceRoot, String pRelPath, File pFileToHandle);
}
