package com.torvatec.prodias.data;

import asam.d.MCDDbProjectDescriptions;
import asam.d.MCDException;

import com.torvatec.prodias.data.mcd.db.Project;
import com.torvatec.prodias.data.mcd.db.ProxyProject;

import java.io.File;
import java.io.IOException;

/**
 * The DataProcessor is a collection of utility functions, It also collects the Descriptions of all Dbs that are registered
 * for all sessions on this server.
 *
 */
public interface DataProcessor {

    /**
     * Add a project root with the combined projectName and odxRootPath information
     *
     * @param pProjectName name of the project
     * @param pOdxRootPath root directory, where all ODX files for this project can be found
     */
    void addProjectRoot(String pProjectName, File pOdxRootPath) throws IllegalArgumentException;

    /**
     * clear all project roots
     */
    void clearProjectRoots();

    /**
     * Get all the information about this session, That it knows about
     *
     * @return a updated list of all ProjectDescriptions
     */
    MCDDbProjectDescriptions getProjectDescriptions();

    /**
     * Extract the Project information from the given source (knowledge base)
     *
     * @param pProjectShortName name of this project
     * @param pODXSourceRoot    source of the (unloaded) databases
     * @return a new created Project object.
     */
    Project createDbProject(String pProjectShortName, File pODXSourceRoot) throws MCDException, IllegalArgumentException, IllegalStateException;

    /**
     * Create a {@link ProxyProject} for the given project parameters
     *
     * @param pProjectShortName name of the project
     * @param pODXSourceRoot    knowledge base source
     * @return a new created ProxyProject object
     */
    ProxyProject createProxyDbProject(String pProjectShortName, File pODXSourceRoot) throws MCDException, IllegalArgumentException, IllegalStateException;

    /**
     * Persists a provided Project into a gzip compressed file on the provided location.
     *
     * @param pMCDDbProject {@link Project} to be written to file
     * @param pODXDist      file to write to
     * @throws IOException in case the file cannot be written
     */
    void saveDbProject(Project pMCDDbProject, File pODXDist) throws IOException;

    /**
     * The counterpart to the save method. The {@link Project} stored in the provided file is loaded and returned
     *
     * @param pODXDist file the project can be loaded from
     * @return the result from the file
     * @throws IOException            in case the provided file does not exist or cannot be read
     * @throws ClassNotFoundException in case a class of the stored object cannot be found
     */
    Project loadDbProject(File pODXDist) throws IOException, ClassNotFoundException;

    /**
     * @param pDbProjectName mark a database as not used any more
     */
    void markDbProjectAsUnused(String pDbProjectName);

    /**
     * @param pDbProjectName mark a database as used
     * @throws MCDException
     */
    void markDbProjectAsUsed(String pDbProjectName) throws MCDException;

    /**
     * increase the mcd system counter by one
     */
    void increaseMCDSystemCount();

    /**
     * decrease the mcd system counter by one
     */
    void decreaseMCDSystemCount();
}
