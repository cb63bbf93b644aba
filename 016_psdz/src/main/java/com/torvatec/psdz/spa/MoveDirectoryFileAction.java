/*
 * Moves single files and whole file-only folders from a source tree to destination roots that
 * PDXImport computes from each relative path. handleFile returns false only after moving a whole
 * folder, and true otherwise.
 */
package com.torvatec.psdz.spa;

import com.torvatec.psdz.api.exceptions.PSdZStateException;

import java.io.File;

public class MoveDirectoryFileAction extends FileAction
{
  /**
   * @param pPDXImport
   */
  public MoveDirectoryFileAction(PDXImport pPDXImport)
  {
    super(pPDXImport);
  }

  /**
   * @see FileAction#handleFile(java.io.File, java.lang.String,
   *      java.io.File)
   */
  public boolean handleFile(File pSourceRoot, String pRelPath, File pFileToHandle)
  {
    boolean lResult = true;
    boolean lIsDir = pFileToHandle.isDirectory();
    if (lIsDir)
    {
      // A folder holding only files is moved as a unit, and one with both folders and files is an
      // error. One with only folders, or an empty one, is left in place and true is returned.
      boolean lContainsDirs = mPDXImport.containsDirectories(pFileToHandle);
      boolean lContainsFiles = mPDXImport.containsFiles(pFileToHandle);
      if ((!lContainsDirs) && (lContainsFiles))
      { // move dir to dir
        File lRoot = mPDXImport.calculateDestRoot(pRelPath);
        mPDXImport.moveFile(pFileToHandle, lRoot, pRelPath);
        lResult = false;
      }
      else if ((lContainsFiles) && (lContainsDirs))
      {
        throw new PSdZStateException("C_2_2", 889, "File name cannot be folder and file.", -1);
      }
    }
    else
    { // move single file to dest
      mPDXImport.moveFile(pFileToHandle, mPDXImport.calculateDestRoot(pRelPath), pRelPath);
    }
    return lResult;
  }
}
