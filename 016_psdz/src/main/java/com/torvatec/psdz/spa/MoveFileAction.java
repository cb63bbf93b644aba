package com.torvatec.psdz.spa;

import java.io.File;

public class MoveFileAction extends FileAction
{
  private File mDestRoot;

  /**
   * @param pPDXImport
   */
  public MoveFileAction(PDXImport pPDXImport)
  {
    super(pPDXImport);
  }

  /**
   * @return Returns the destRoot.
   */
  public File getDestRoot()
  {
    return mDestRoot;
  }

  /**
   * @see FileAction#handleFile(java.io.File, java.lang.String,
   *      java.io.File)
   */
  public boolean handleFile(File pSourceRoot, String pRelPath, File pFileToHandle)
  {
    // Directories are not moved themselves; true lets the walk descend so their files move one at
    // a time. getDestRoot stays null until setDestRoot is called.
    boolean lResult = true;
    boolean lIsDir = pFileToHandle.isDirectory();
    if (lIsDir)
    {
      // continue recursion
    }
    else
    { // move single file to dest
      mPDXImport.moveFile(pFileToHandle, getDestRoot(), pRelPath);
    }
    return lResult;
  }

  /**
   * @param pDestRoot
   *          The destRoot to set.
   */
  public void setDestRoot(File pDestRoot)
  {
    mDestRoot = pDestRoot;
  }
}
