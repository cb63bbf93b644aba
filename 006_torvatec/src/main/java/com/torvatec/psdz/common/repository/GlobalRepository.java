package com.torvatec.psdz.common.repository;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.pdx.access.bci.PdxRootHolderBCI;

import java.io.File;

/**
 * An object to read all types of files and directories in PSdZ global repository structure.<br>
 * The {@link GlobalRepository} contains data that is Session, Connection and <b>Projektunabhaengig</b>.<br>
 * So this data can be reused for all projects and from all servers in a PdxInstallation.<br>
 */
public class GlobalRepository
{

  /**
   * Mapping files sit directly under the shared data directory, one level above no project or
   * series, so every project reads the same file for a given name.
   */
  private static final String MAPPING = "mapping";

  private static final String SWE = "swe";

  private final com.torvatec.psdz.pdx.access.bci.PdxRootHolderBCI mPdxRootHolderBCI;

  /**
   * Create a new {@link GlobalRepository} for the given {@link com.torvatec.psdz.pdx.access.bci.PdxRootHolderBCI}.<br>
   * The {@link com.torvatec.psdz.pdx.access.bci.PdxRootHolderBCI} must contain the root directory of the expected PdxInstallation.<br>
   * 
   * @param pPdxRootHolderBCI - the place, where the PdxInstallation is installed.
   */
  public GlobalRepository(com.torvatec.psdz.pdx.access.bci.PdxRootHolderBCI pPdxRootHolderBCI)
  {
    this.mPdxRootHolderBCI = pPdxRootHolderBCI;
  }

  /**
   * Returns a file reference to a mapping file in the global repository.<br>
   * Example: getMappingFile("bwe_224574.xml") returns a File that points to ${global repository}/mapping/bwe_224574.xml.
   * 
   * @param pName - the name of the mapping file
   * @return a File with the given file name, that points to the mapping file. The file might not exists yet!<br>
   *         for details see {@link File}.
   */
  public File getMappingFile(String pName)
  {
    return new File(getMappingRoot(), pName);

  }

  /**
   * Retrieves the root directory for mapping files in the global repository.<br>
   * 
   * @return a {@link File} pointing to the root directory of the mapping files in the global repository.<br>
   *         The file might not exist yet! For details, see {@link File}.
   */
  public File getMappingRoot()
  {
    return new File(getDataRoot(), MAPPING);
  }

  /**
   * Returns the data root directory of the PdxInstallation. For references to the File class, see {@link File}.
   * 
   * @return a reference to the data root directory of the PdxInstallation.
   */
  private File getDataRoot()
  {
    // The data directory is looked up on every call rather than cached, so every path follows
    // whatever root the holder returns at that moment.
    return this.mPdxRootHolderBCI.getPdxRoot().getPsdzDataDir();
  }

  /**
   * Returns the directory that containes the swe directories of all process classes.<br>
   * 
   * @return a reference to the swe root directory in the PdxInstallation.
   */
  private File getSWERoot()
  {
    return new File(getDataRoot(), SWE);
  }

  /**
   * Returns the root directory of the swe for a given process class.<br>
   * 
   * @param pTyp - the process class for which the swe root should be returned
   * @return the swe root directory in the PdxInstallation for the given process class.
   */
  public File getSWERootForGiven(ProcessClass pTyp)
  {
    // The folder name is ProcessClass.toString(), giving [data dir]/swe/[process class]/. A null
    // process class fails here with a NullPointerException.
    return new File(getSWERoot(), pTyp.toString());
  }

  /**
   * Return a file reference for the given pName and ProcessClass.
   * 
   * @param pTyp the process class of the file
   * @param pName the name of the file.
   * @return a reference to the file, that may or may not exist in the filesystem.
   */
  public File getSWE(ProcessClass pTyp, String pName)
  {
    // The process class folder is always inserted between the swe root and the name, so the same
    // name under two process classes gives two different files.
    return new File(getSWERootForGiven(pTyp), pName);
  }
}
