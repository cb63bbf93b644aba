package com.torvatec.psdz.common.repository;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.pdx.access.bci.PdxRootHolderBCI;

import java.io.File;

/**
 * An object to read all types of files and directories in the project specific repository structure.<br>
 * The {@link ProjectRepository} contains data that is <b>Projektspezifisch</b>.<br>
 * The project and main series are taken from the target selector of the given {@link ConnectionSessionData}.<br>
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = ProjectRepository.class)
public class ProjectRepository
{

  private static final String MAPPING = "mapping";

  private static final String MAINSERIES = "mainseries";

  private final com.torvatec.psdz.pdx.access.bci.PdxRootHolderBCI mPdxRootHolderBCI;

  /**
   * Only the target selector of this session is used, to pick the series and project folders.
   */
  private final ConnectionSessionData mConnectionSessionData;

  /**
   * Create a new {@link ProjectRepository} for the given {@link com.torvatec.psdz.pdx.access.bci.PdxRootHolderBCI} and the given {@link ConnectionSessionData}.<br>
   * The given {@link com.torvatec.psdz.pdx.access.bci.PdxRootHolderBCI} must contain the root of the used PdxInstallation.<br>
   * The given {@link ConnectionSessionData} must contain the session data (e.g. the current project) to resolve the exact {@link ProjectRepository}.<br>
   * 
   * @param pPdxRootHolderBCI - the root of the PdxInstallation of this connection.
   * @param pConnectionSessionData - the current connection session data.
   * @see ProjectRepository for details.
   */
  public ProjectRepository(com.torvatec.psdz.pdx.access.bci.PdxRootHolderBCI pPdxRootHolderBCI, ConnectionSessionData pConnectionSessionData)
  {
    this.mPdxRootHolderBCI = pPdxRootHolderBCI;
    this.mConnectionSessionData = pConnectionSessionData;
  }

  /**
   * Returns a file reference to a mapping file in the current project specific repository.<br>
   * Example: getMappingFile("bwe_224574.xml") returns a File that points to ${project-specifc repository}/mapping/bwe_224574.xml.
   * 
   * @param pName the name of the mapping file
   * @return a File with the given file name, that points to the mapping file. The file might not exists yet!<br>
   *         for details see {@link File}.
   */
  public File getMappingFile(String pName)
  {
    // Full shape: [data dir]/mainseries/[series]/[project]/mapping/[pName]. The name is appended
    // unchanged and nothing checks that the file exists.
    return new File(getMappingRoot(), pName);
  }

  /**
   * Retrieves the root directory for mapping files in the project-specific repository.<br>
   * 
   * @return a reference (i.E. a {@link File}) to the mapping root directory of the current project specific data directory of the PdxInstallation.<br>
   *         for details see {@link File}.
   */
  private File getMappingRoot()
  {
    // Unlike GlobalRepository, the mapping folder sits below the project directory, so the same
    // file name resolves separately for each project and series.
    return new File(getProjectRoot(), MAPPING);
  }

  /**
   * Returns the project specific data root of the current PdxInstallation.<br>
   * The path has the shape <code>[data root]/mainseries/[main series]/[project]</code>.<br>
   * 
   * @return the project specific data root of the current PdxInstallation.<br>
   *         for details see {@link File}.
   */
  private File getProjectRoot()
  {
    // A null project name from the target selector makes new File(File, String) throw a
    // NullPointerException here, and the same holds for a null Baureihenverbund one level up.
    return new File(getMainSeriesRoot(), getProjectName());
  }

  /**
   * Returns the series (mainseries / baureihenverbund) specific data root of the current PdxInstallation.<br>
   * Please see {@link #getProjectRoot()} for the path shape.<br>
   * 
   * @return the series specific data root of the current PdxInstallation.<br>
   *         for details see {@link File}.
   * 
   */
  private File getMainSeriesRoot()
  {
    // Builds [data dir]/mainseries/[Baureihenverbund]. Both the directory and the names are read
    // on every call, so a change of target selector in the session changes every path returned
    // afterwards.
    return new File(new File(getDataRoot(), MAINSERIES), getMainSeries());
  }

  /**
   * Returns the data root directory of the PdxInstallation.<br>
   * Please see {@link #getProjectRoot()} for the path shape.<br>
   * 
   * @return the root directory of the PdxInstallation.<br>
   *         for details see {@link File}.
   */
  private File getDataRoot()
  {
    return this.mPdxRootHolderBCI.getPdxRoot().getPsdzDataDir();
  }

  /**
   * Returns the name of the current mainSeries of {@link TargetSelector#getBaureihenverbund()}.<br>
   * 
   * @return the name of the current mainSeries of {@link TargetSelector#getBaureihenverbund()}.<br>
   */
  private String getMainSeries()
  {
    return this.mConnectionSessionData.getTargetSelector().getBaureihenverbund();
  }

  /**
   * Returns the name of the current project of {@link TargetSelector#getProject()}.<br>
   * 
   * @return the name of the current project of {@link TargetSelector#getProject()}.<br>
   */
  private String getProjectName()
  {
    return this.mConnectionSessionData.getTargetSelector().getProject();
  }
}
