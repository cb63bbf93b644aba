/*
 * Unpacks one ABLOCK element of a PDX container into the folder trees held by PDXImport.
 * handleElement reads the element's file name, update status and MIME type through the iterator.
 * For NEW, CHANGED or UNDEFINED it fetches the entry stream, and handleNewOrChangedFile routes it
 * by MIME type to a folder under the PSdZ, ODX, KIS, flash or coding root. Most branches then
 * record a key in PDXImport's new or changed map, with the PDX file name as value. Archive types
 * are first written to disk and then extracted entry by entry by unpackWB or unpackBinSWE, which
 * skip entry names that resolve outside the target folder.
 */
package com.torvatec.psdz.spa;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.util.XMLHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.w3c.dom.Element;

@SuppressWarnings({"rawtypes","unchecked"})
public class ExtractElementPDXAction extends PDXAction
{
  /**
   * @param pPDXImport
   */
  public ExtractElementPDXAction(PDXImport pPDXImport)
  {
    super(pPDXImport);
  }

  /**
   * @param pIS
   * @param pPath
   * @param pName
   * @param pModified
   */
  private void unzip(InputStream pIS, File pPath, String pName, long pModified)
  {
    // Writes pIS to pPath/pName, creating missing folders, then sets the file time to pModified.
    // I/O errors are reported as PSdZArgumentException. Both streams are closed here
    // on every path, so pIS must not be used afterwards.
    FileOutputStream fos = null;
    try
    {
      pPath.mkdirs();
      File lFullPath = new File(pPath, pName);
      // A name ending in "/" is a folder entry of a zip, so only the folder is made, and the
      // finally block still closes pIS.
      if (pName.endsWith("/"))
      {
        lFullPath.mkdirs();
        return;
      }
      // lFullPath was built with pPath as parent, so its parent is never null here; this creates
      // the middle folders of names such as "a/b/c.xml".
      lFullPath.getParentFile().mkdirs();
      fos = new FileOutputStream(lFullPath);
      XMLHelper.copyStream(pIS, fos);
      // Closing before setLastModified makes the time apply to the finished file; the second close
      // in finally does no harm.
      fos.close();
      lFullPath.setLastModified(pModified);
    }
    catch (IOException lIOE)
    {
      throw new PSdZArgumentException("P_0_2", 655, "I/O error", -1, lIOE);
    }
    finally
    {
      try
      {
        if(fos != null)
        {
          fos.close();
        }
      }
      catch (IOException lIOE)
      {
        // ignore
      }
      try
      {
        pIS.close();
      }
      catch (IOException pException)
      {
        // ignore
      }
    }
  }

  /**
   * Checks whether the zip entry name resolves to a location inside the target folder.
   *
   * @param pDir
   * @param pName
   * @return
   * @throws IOException
   */
  private static boolean isWithin(File pDir, String pName) throws IOException
  {
    // The trailing separator stops a sibling with a shared prefix from passing: with pDir /t/kis,
    // the name "../kis2/x" becomes /t/kis2/x, which does not start with "/t/kis/". For the same
    // reason the folder itself does not count as within.
    String lDir = pDir.getCanonicalPath() + File.separator;
    // Canonical paths resolve ".." segments before the prefix test, so "a/../../x" is judged by
    // where it really lands.
    return new File(pDir, pName).getCanonicalPath().startsWith(lDir);
  }

  /**
   * Checks whether the relative path resolves to the target folder itself or a location inside it.
   *
   * @param pDir
   * @param pPath
   * @return
   * @throws IOException
   */
  private static boolean staysInside(File pDir, String pPath) throws IOException
  {
    // Unlike isWithin, this also accepts a path that resolves to pDir itself, such as "/".
    File lDir = pDir.getCanonicalFile();
    return new File(pDir, pPath).getCanonicalFile().equals(lDir) || isWithin(pDir, pPath);
  }

  /**
   * @param pIS
   * @param pPath
   * @param pFileName
   * @param pVersion
   * @param pIgnoreVersionCheck
   * @return
   */
  private boolean doVersionCheck(InputStream pIS, File pPath, String pFileName, TriVersion pVersion, boolean pIgnoreVersionCheck)
  {
    // With pIgnoreVersionCheck set, the method returns true at once and PDXImport is not asked for
    // versions.
    if (!pIgnoreVersionCheck)
    {
      List existingVersions = mPDXImport.getExistingVersions(pPath, pFileName);
      int n = existingVersions.size();
      for (int i = 0; i < n; i++)
      {
        // The list holds TriVersion objects; a single version equal to or later than pVersion is
        // enough to reject the new file.
        TriVersion existingVersion = (TriVersion)existingVersions.get(i);
        // break out if file exists
        if (existingVersion.isLaterThanOrEqualTo(pVersion))
        {
          try
          {
            // On rejection the stream is closed here because the caller will not read it; when the
            // result is true, the stream stays open for the caller to consume.
            pIS.close();
          }
          catch (IOException pException)
          {
            // ignore
          }
          return false;
        }
      }
      // if file does not exist the check does not apply.
    }
    return true;
  }

  /**
   * @param pIS
   * @param pPath
   * @param pFileName
   * @param pModified
   * @param pVersion
   * @param pIgnoreVersionCheck
   */
  private void doStandardVersionCheck(InputStream pIS, File pPath, String pFileName, long pModified, TriVersion pVersion, boolean pIgnoreVersionCheck)
  {
    // empty marker file
    boolean lDoVersionCheck = doVersionCheck(pIS, pPath, pFileName, pVersion, pIgnoreVersionCheck);
    if (lDoVersionCheck)
    {
      // unzip writes the file and closes pIS, so the marker below is created only after the
      // content is on disk.
      unzip(pIS, pPath, pFileName, pModified);
      try
      {
        // The marker is an empty file named after the file plus "." and the version suffix, placed
        // beside it; createNewFile leaves an existing marker as it is.
        StringBuffer lSB = new StringBuffer(pFileName);
        lSB.append('.');
        lSB.append(pVersion.getVersionSuffix());
        String lCompleteFileName = lSB.toString();
        File lVersionRef = new File(pPath, lCompleteFileName);
        lVersionRef.createNewFile();
      }
      catch (IOException e)
      {
        throw new PSdZArgumentException("P_0_2", 655, "I/O error", -1, e);
      }
    }
  }

  /**
   * @param pRoot
   * @param pPath
   * @param pCompleteFilename
   */
  private void deleteStandardVersionCheckFile(File pRoot, String pPath, String pCompleteFilename)
  {
    // The version parsed from the full name is compared with the highest version already present.
    // Only when they are equal is the unversioned file also passed to markForDeletion; the
    // versioned name always is.
    TriVersion lHighest = mPDXImport.getHighestVersion(new File(pPath), pCompleteFilename);
    TriVersion lNewVersion = new TriVersion(pCompleteFilename);
    boolean lIsSameVersion = lNewVersion.equals(lHighest);
    if (lIsSameVersion)
    {
      markForDeletion(new File(pRoot, new StringBuffer().append(pPath)
          .append(TriVersion.cutOffVersion(pCompleteFilename)).toString()));
    }
    markForDeletion(new File(pRoot, new StringBuffer().append(pPath)
        .append(pCompleteFilename).toString()));
  }

  /**
   * @param pCompleteFilename
   * @param pMimeType
   * @param pIterator
   * @return
   */
  private boolean handleDeletedFile(String pCompleteFilename, String pMimeType, PDXContainerIterator pIterator)
  {
    // CheckConsistencyPDXAction resolves the target path from name, MIME type and iterator, and
    // the path goes to this class's own markForDeletion; handleElement does not read the true
    // result.
    markForDeletion(CheckConsistencyPDXAction.getPath(pCompleteFilename, pMimeType, mPDXImport, pIterator));
    return true;
  }

  /**
   * @param pABLOCKElement
   * @param pIterator
   * @return
   */
  public boolean handleElement(Element pABLOCKElement, PDXContainerIterator pIterator)
  {
    boolean lIgnoreVersionCheck = false;
    boolean lResult = true;
    String lFilename = pIterator.requestFilename(pABLOCKElement);
    String lUpd = pIterator.requestUpdateStatus(pABLOCKElement);
    pIterator.getPDXFile();
    String lMime = pIterator.requestMimeType(pABLOCKElement);
    // UNDEFINED is handled like CHANGED: handleNewOrChangedFile files it in the changed map,
    // because only "NEW" selects the new map.
    if ((lUpd.equals("NEW")) || (lUpd.equals("CHANGED"))
            || (lUpd.equals("UNDEFINED")))
    {
      // The one-element array is an out-parameter through which requestPDXEntry returns the
      // entry's modification time.
      long[] lModified = new long[1];
      InputStream lIS = pIterator.requestPDXEntry(lFilename, lModified);
      // With no such entry in the container, the element ends here with true and nothing is
      // written.
      if (lIS == null)
        return true;
      lIgnoreVersionCheck = handleNewOrChangedFile(lIS, lFilename, lMime, lModified[0], pIterator, lUpd);
    }
    if (lUpd.equals("DELETED"))
    {
      // A DELETED element is dropped when its name is already a key of the new or changed map, so
      // the outcome depends on which elements were handled before it.
      boolean lIsNew = mPDXImport.getNewFiles().containsKey(lFilename);
      boolean lIsChanged = mPDXImport.getChangedFiles().containsKey(lFilename);
      if ((!lIsNew) && (!lIsChanged))
      {
        handleDeletedFile(lFilename, lMime, pIterator);
      }
    }
    // True only when handleNewOrChangedFile reported a passed jar version check; DELETED and any
    // other status give false.
    return lIgnoreVersionCheck;
  }

  /**
   * @param pIS
   * @param pProductiveRoot
   * @param pRelPath
   * @param pCompleteFilename
   * @param pModified
   */
  public void handleFileStandardVersionCheck(InputStream pIS, File pProductiveRoot, String pRelPath, String pCompleteFilename, long pModified)
  {
    // Both the versioned name and the name with its version cut off by TriVersion are marked under
    // the root and relative path first. PDXImport then runs the version check and write, using the
    // version parsed from the full name.
    mPDXImport.markForDeletion(pProductiveRoot, pRelPath, pCompleteFilename);
    String fn = TriVersion.cutOffVersion(pCompleteFilename);
    mPDXImport.markForDeletion(pProductiveRoot, pRelPath, fn);
    mPDXImport.requestNewDir(pProductiveRoot);
    mPDXImport.doStandardVersionCheck(pIS, pProductiveRoot, pRelPath, fn, pModified, new TriVersion(pCompleteFilename));
  }

  /**
   * @param pIS
   * @param pCompleteFilename
   * @param pMimeType
   * @param pModified
   * @param pIterator
   * @param pUpd
   */
  private boolean handleNewOrChangedFile(InputStream pIS, String pCompleteFilename, String pMimeType, long pModified, PDXContainerIterator pIterator, String pUpd)
  {
    boolean lIgnoreVersionCheck = false;
    File lPSDZRoot = mPDXImport.getPSDZRoot();
    File lODXRoot = mPDXImport.getODXRoot();
    File lKISRoot = mPDXImport.getKISRoot();
    File lFlashRoot = mPDXImport.getFlashRoot();
    File lCodingRoot = mPDXImport.getCodingRoot();
    String lMainseries = pIterator.getMainSeries();
    String lIstufe = pIterator.getIStufe();

    // Most destinations use only the last path segment of the entry name; a few keys below still
    // use the full name.
    File lFN = new File(pCompleteFilename);
    String lNameOnly = lFN.getName();
    String lSubRoot;
    // The sub-root includes the I-stufe only when the iterator has one: series S1 with I-stufe I2
    // gives "/mainseries/S1/I2/", and without it "/mainseries/S1/".
    if (lIstufe != null)
    {
      StringBuffer lBuffer = new StringBuffer();
      lBuffer.append("/mainseries/");
      lBuffer.append(lMainseries);
      lBuffer.append("/");
      lBuffer.append(lIstufe);
      lBuffer.append("/");
      lSubRoot = lBuffer.toString();
    }
    else
    {
      StringBuffer lBuffer = new StringBuffer();
      lBuffer.append("/mainseries/");
      lBuffer.append(lMainseries);
      lBuffer.append("/");
      lSubRoot = lBuffer.toString();
    }
    try
    {
      // Series and I-stufe come from the container. If the paths built from them would resolve
      // outside the ODX, PSdZ or KIS root, the element is dropped, its stream closed and false
      // returned; an I/O error while resolving them aborts with an exception.
      if (!staysInside(lODXRoot, lSubRoot) || !staysInside(lPSDZRoot, lSubRoot)
          || !staysInside(lKISRoot, "/" + lMainseries + "/"))
      {
        try
        {
          pIS.close();
        }
        catch (IOException pException)
        {
          // ignore
        }
        return lIgnoreVersionCheck;
      }
    }
    catch (IOException e)
    {
      throw new PSdZArgumentException("P_0_2", 655, "I/O error", -1, e);
    }
    Map lAddToList;
    // Any status other than NEW, which here means CHANGED or UNDEFINED, is recorded in the changed
    // map.
    if ("NEW".equals(pUpd))
    {
      lAddToList = mPDXImport.getNewFiles();
    }
    else
    {
      lAddToList = mPDXImport.getChangedFiles();
    }

    // map
    if (pMimeType.equalsIgnoreCase("BRREF/XML"))
    {
      handleFileStandardVersionCheck(pIS, lPSDZRoot, MimeTypes.MAP + "/", lNameOnly, pModified);
      // Keys use MimeTypes.MAP without a leading slash, e.g. "mapping/x.xml".
      lAddToList.put(new StringBuffer().append(MimeTypes.MAP).append('/').append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }
    if (pMimeType.equalsIgnoreCase("BLMAP/XML"))
    {
      handleFileStandardVersionCheck(pIS, lPSDZRoot, MimeTypes.MAP + "/", lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append(MimeTypes.MAP).append('/').append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }
    // Because of the && chain, doJarVersionCheck runs only for a KIS/JAR whose name contains
    // ".jar". When it returns false, nothing is recorded and the flag stays false.
    if (pMimeType.equalsIgnoreCase("KIS/JAR")
      && (pCompleteFilename.indexOf(".jar") > -1)
      && mPDXImport.doJarVersionCheck(pIS, lPSDZRoot, "/extLibs", "kis.jar", pModified, new TriVersion(pCompleteFilename)))
    {
      lIgnoreVersionCheck = true;
      File pABLOCKFileTo = new File(lKISRoot, new StringBuffer().append('/').append("kis").append('/').append(pCompleteFilename).toString());
      // The key uses the full entry name under extLibs, not the bare file name.
      lAddToList.put(new StringBuffer().append("extLibs").append('/').append(pCompleteFilename).toString(), pIterator.getPDXFile().getName());
    }
    // A KIS/JAR whose name contains ".zip" is handled as a knowledge base archive, just like
    // KISWB/ZIP.
    if (pMimeType.equalsIgnoreCase("KISWB/ZIP")
      || (pMimeType.equalsIgnoreCase("KIS/JAR") && (pCompleteFilename.indexOf(".zip") > -1)))
    {
      StringBuffer lBuffer = new StringBuffer();
      lBuffer.append('/');
      lBuffer.append(lMainseries);
      lBuffer.append('/');
      String lPath = lBuffer.toString();
      File lPathFile = new File(lKISRoot, lPath);
      lPathFile.mkdirs();
      // The archive is written as kiswb.zip under the KIS root's series folder. unpackWB then
      // extracts the file named by the entry's non-versioned prefix into that same folder.
      mPDXImport.doUnzip(pIS, lKISRoot, lPath, "kiswb.zip", pModified);
      String lNonVersionedFileName = TriVersion.getNonVersionPrefix(lNameOnly);
      String lKISWB = new File(lKISRoot, lPath).toString();
      unpackWB(new File(lKISWB, lNonVersionedFileName), new File(lKISWB));
      // This key is the absolute folder path, unlike the relative keys of the other branches.
      lAddToList.put(lKISWB, pIterator.getPDXFile().getName());
    }
    if (pMimeType.equalsIgnoreCase("SYSJOBS/JAR"))
    {
      // Unlike KIS/JAR, the key is recorded whether or not the version check passes; only the flag
      // depends on it.
      boolean bx = mPDXImport.doJarVersionCheck(pIS, lPSDZRoot, "/extLibs", "codesys.jar", pModified, new TriVersion(pCompleteFilename));
      if (bx)
      {
        lIgnoreVersionCheck = true;
      }
      lAddToList.put(new StringBuffer().append("extLibs").append('/').append(pCompleteFilename).toString(), pIterator.getPDXFile().getName());
    }

    // security
    if (pMimeType.equalsIgnoreCase("KEYS/XML"))
    {
      // KEYS/XML goes through the version check, while PEM keys and CA certificates below are
      // written straight into the security folder without one.
      handleFileStandardVersionCheck(pIS, lPSDZRoot, "/" + MimeTypes.SEC, lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append(MimeTypes.SEC).append('/').append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }
    if (pMimeType.equalsIgnoreCase("KEYS/PEM"))
    {
      mPDXImport.doUnzip(pIS, lPSDZRoot, "/" + MimeTypes.SEC, lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append(MimeTypes.SEC).append('/').append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }
    if (pMimeType.equalsIgnoreCase("APPLICATION/X-X509-CA-CERT"))
    {
      mPDXImport.doUnzip(pIS, lPSDZRoot, "/" + MimeTypes.SEC, lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append(MimeTypes.SEC).append('/').append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }

    // istufenref
    if (pMimeType.equalsIgnoreCase("ISTUFENREF/XML"))
    {
      // Instance reference and FAFP files go to the per-series mapping folder, e.g.
      // "/mainseries/S1/mapping/", and their key keeps that leading slash.
      StringBuffer lBuffer = new StringBuffer();
      lBuffer.append("/mainseries/");
      lBuffer.append(lMainseries);
      lBuffer.append("/");
      lBuffer.append(MimeTypes.MAP);
      lBuffer.append("/");
      String lPath = lBuffer.toString();
      mPDXImport.doUnzip(pIS, lPSDZRoot, lPath, lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append(lPath).append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }

    // fafp
    if (pMimeType.equalsIgnoreCase("FAFP/XML"))
    {
      StringBuffer lBuffer = new StringBuffer();
      lBuffer.append("/mainseries/");
      lBuffer.append(lMainseries);
      lBuffer.append("/");
      lBuffer.append(MimeTypes.MAP);
      lBuffer.append("/");
      String lPath = lBuffer.toString();
      mPDXImport.doUnzip(pIS, lPSDZRoot, lPath, lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append(lPath).append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }

    // swe
    if (pMimeType.equalsIgnoreCase("CAF/XML"))
    {
      // CAF data goes below the coding root. The flash types that follow go below the flash root,
      // each into its own swe subfolder, with the key "swe/<type>/<name>".
      mPDXImport
        .doUnzip(pIS, lCodingRoot, "/swe/cafd", lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append("swe/cafd/").append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }
    if (pMimeType.equalsIgnoreCase("BTLD/MSR"))
    {
      mPDXImport
        .doUnzip(pIS, lFlashRoot, "/swe/btld", lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append("swe/btld/").append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }
    if (pMimeType.equalsIgnoreCase("SWFL/MSR"))
    {
      mPDXImport
        .doUnzip(pIS, lFlashRoot, "/swe/swfl", lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append("swe/swfl/").append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }
    if (pMimeType.equalsIgnoreCase("SWFF/MSR"))
    {
      mPDXImport
        .doUnzip(pIS, lFlashRoot, "/swe/swff", lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append("swe/swff/").append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }
    if (pMimeType.equalsIgnoreCase("SWPF/MSR"))
    {
      mPDXImport
        .doUnzip(pIS, lFlashRoot, "/swe/swpf", lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append("swe/swpf/").append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }
    if (pMimeType.equalsIgnoreCase("TLRT/MSR"))
    {
      mPDXImport
        .doUnzip(pIS, lFlashRoot, "/swe/tlrt", lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append("swe/tlrt/").append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }
    if (pMimeType.equalsIgnoreCase("TPRG/MSR"))
    {
      mPDXImport
          .doUnzip(pIS, lFlashRoot, "/swe/tprg", lNameOnly, pModified);
        lAddToList.put(new StringBuffer().append("swe/tprg/").append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }
    
    // odx
    if (pMimeType.equalsIgnoreCase("ODX-C/ODX-C"))
    {
      // ODX files land in the sub-root plus odx/src/odx-c, so with series S1 and I-stufe I2 the
      // key is "/mainseries/S1/I2/odx/src/odx-c/<name>".
      mPDXImport.doUnzip(pIS, lODXRoot, new StringBuffer().append(lSubRoot)
          .append("odx/src/odx-c").toString(), lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append(lSubRoot).append("odx/src/odx-c")
          .append('/').append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }
    if (pMimeType.equalsIgnoreCase("ODX-D/ODX-D"))
    {
      mPDXImport.doUnzip(pIS, lODXRoot, new StringBuffer().append(lSubRoot)
          .append("odx/src/odx-d").toString(), lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append(lSubRoot).append("odx/src/odx-d")
          .append('/').append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }
    if (pMimeType.equalsIgnoreCase("ODX-M/ODX-M"))
    {
      mPDXImport.doUnzip(pIS, lODXRoot, new StringBuffer().append(lSubRoot)
          .append("odx/src/odx-m").toString(), lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append(lSubRoot).append("odx/src/odx-m")
          .append('/').append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }
    
    // bin swe
    if (pMimeType.equalsIgnoreCase("BTLD/BSW"))
    {
      // Binary SWE archives are extracted under the PSdZ root and, unlike the other branches, add
      // no entry to the new or changed map.
      File pTarget = new File(lPSDZRoot, "swe/btld");
      unpackBinSWE(pIS, pTarget, lNameOnly, pModified);
    }
    if (pMimeType.equalsIgnoreCase("SWFL/BSW"))
    {
      File pTarget = new File(lPSDZRoot, "swe/swfl");
      unpackBinSWE(pIS, pTarget, lNameOnly, pModified);
    }
    if (pMimeType.equalsIgnoreCase("SWFF/BSW"))
    {
      File pTarget = new File(lPSDZRoot, "swe/swff");
      unpackBinSWE(pIS, pTarget, lNameOnly, pModified);
    }
    if (pMimeType.equalsIgnoreCase("SWPF/BSW"))
    {
      File pTarget = new File(lPSDZRoot, "swe/swpf");
      unpackBinSWE(pIS, pTarget, lNameOnly, pModified);
    }
    if (pMimeType.equalsIgnoreCase("TLRT/BSW"))
    {
      File pTarget = new File(lPSDZRoot, "swe/tlrt");
      unpackBinSWE(pIS, pTarget, lNameOnly, pModified);
    }
    if (pMimeType.equalsIgnoreCase("TPRG/BSW"))
    {
      File pTarget = new File(lPSDZRoot, "swe/tprg");
      unpackBinSWE(pIS, pTarget, lNameOnly, pModified);
    }
    
    // odx
    if (pMimeType.equalsIgnoreCase("ODX-V/ODX-V"))
    {
      mPDXImport.doUnzip(pIS, lODXRoot, new StringBuffer().append(lSubRoot)
          .append("odx/src/odx-v").toString(), lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append(lSubRoot).append("odx/src/odx-v")
          .append('/').append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }
    if (pMimeType.equalsIgnoreCase("ODX-F/ODX-F"))
    {
      mPDXImport.doUnzip(pIS, lODXRoot, new StringBuffer().append(lSubRoot)
          .append("odx/src/odx-f").toString(), lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append(lSubRoot).append("odx/src/odx-f")
          .append('/').append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }
    if (pMimeType.equalsIgnoreCase("application/x-java-archive"))
    {
      // Java jobs are version-checked into the sub-root's odx-d/java-jobs folder. Their key is the
      // relative java-jobs path plus the full entry name, without the sub-root.
      handleFileStandardVersionCheck(pIS, lODXRoot, new StringBuffer()
          .append(lSubRoot).append("odx/src/odx-d/java-jobs").toString(), lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append("odx/src/odx-d/java-jobs").append('/').append(pCompleteFilename).toString(), pIterator.getPDXFile().getName());
    }
    if (pMimeType.equalsIgnoreCase("SEQUENCE/XML"))
    {
      // Sequence and the mapping tables below pass MimeTypes.MAP without slashes as the relative
      // path, and their key starts with the absolute PSdZ root path.
      handleFileStandardVersionCheck(pIS, lPSDZRoot, MimeTypes.MAP, lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append(lPSDZRoot).append("/")
          .append(MimeTypes.MAP).append("/").append(lNameOnly).toString(), pIterator.getPDXFile().getName());
    }
    if (pMimeType.equalsIgnoreCase("CAFDMAP/XML")
        || pMimeType.equalsIgnoreCase("TYPNRMAP/XML")
        || pMimeType.equalsIgnoreCase("ZBMAP/XML")
        || pMimeType.equalsIgnoreCase("HWELMAP/XML")
        || pMimeType.equalsIgnoreCase("BTLDMAP/XML"))
    {
      handleFileStandardVersionCheck(pIS, lPSDZRoot, MimeTypes.MAP, lNameOnly, pModified);
      lAddToList.put(new StringBuffer().append(lPSDZRoot).append("/")
          .append(MimeTypes.MAP).append("/").append(lNameOnly).toString(), pIterator.getPDXFile()
          .getName());
    }

    // True only if a KIS or system jobs jar passed doJarVersionCheck in this call.
    return lIgnoreVersionCheck;
  }
  
  private void markForDeletion(File pFile) {
    // intentionally does nothing
  }

  /**
   * @param pSource
   *          kiswb.zip
   * @param pTargetFolder
   *          the folder where the content of the zip should be extracted to.
   */
  public void unpackWB(File pSource, File pTargetFolder)
  {
    // Extracts every entry of pSource into pTargetFolder and keeps each entry's time. Entries that
    // resolve outside the folder are skipped without notice. Any I/O failure aborts with an
    // error.
    try
    {
      ZipFile zf = new ZipFile(pSource, ZipFile.OPEN_READ);
      try
      {
      Enumeration e = zf.entries();
      while (e.hasMoreElements())
      {
        ZipEntry ze = (ZipEntry)e.nextElement();
        // Names resolving outside pTargetFolder, such as "../x", are skipped, and so is a name
        // resolving to the folder itself, since isWithin rejects it.
        if (!isWithin(pTargetFolder, ze.getName()))
        {
          continue;
        }
        InputStream is = zf.getInputStream(ze);
        // unzip closes the entry stream. Its I/O errors arrive as PSdZArgumentException and pass
        // out of this method unchanged, while finally still closes the ZipFile.
        unzip(is, pTargetFolder, ze.getName(), ze.getTime());
      }
      }
      finally
      {
        zf.close();
      }
    }
    catch (IOException e)
    {
      // Only errors from opening the zip, reading entry streams or resolving paths become this
      // exception.
      throw new PSdZCommunicationException("0_2", 649,
        "Could not extract KIS Wissensbasis " + pSource.getName() + ".", -1);
    }
  }

  /**
   * @param pIS
   * @param pTargetDir
   * @param pName
   * @param pModified
   */
  private void unpackBinSWE(InputStream pIS, File pTargetDir, String pName, long pModified)
  {
    try
    {
      // The .bsw stream is first saved as pTargetDir/pName, which also closes pIS, so that it can
      // be reopened as a ZipFile.
      unzip(pIS, pTargetDir, pName, pModified); // unzip bsw to new zip location
      File bswSource = new File(pTargetDir, pName);
      ZipFile zf = new ZipFile(bswSource, ZipFile.OPEN_READ);
      try
      {
      // Any entry count other than two is rejected, fewer included, and the saved archive is left
      // in place.
      if (zf.size() != 2)
      {
        throw new PSdZCommunicationException("0_2", 1007, "binary SWE contains more than two files", -1);
      }
      Enumeration e = zf.entries();
      while (e.hasMoreElements())
      {
        ZipEntry ze = (ZipEntry)e.nextElement();
        // Entries are extracted beside the archive itself; names resolving outside pTargetDir are
        // skipped.
        if (!isWithin(pTargetDir, ze.getName()))
        {
          continue;
        }
        InputStream is = zf.getInputStream(ze);
        unzip(is, pTargetDir, ze.getName(), ze.getTime());
      }
      }
      finally
      {
        zf.close();
      }

      bswSource.delete(); // delete bsw
      bswSource.createNewFile(); // create empty marker file

    }
    catch (IOException e)
    {
      throw new PSdZCommunicationException("0_2", 1008, "could not extract or delete binary SWE " + pName, -1, e);
    }
  }
}
