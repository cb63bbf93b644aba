package com.torvatec.prodias.data;

import asam.d.MCDDbProjectDescription;
import asam.d.MCDDbProjectDescriptions;
import asam.d.MCDException;

import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.data.mcd.db.Project;
import com.torvatec.prodias.data.mcd.db.ProjectDescription;
import com.torvatec.prodias.data.mcd.db.ProjectDescriptions;
import com.torvatec.prodias.data.mcd.db.ProxyProject;
import com.torvatec.prodias.data.parser.FullProjectFactory;
import com.torvatec.prodias.data.parser.ProjectBuilder;
import com.torvatec.prodias.data.parser.ProxyProjectFactory;
import com.torvatec.prodias.flash.FlashDataProcessor;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.logging.Log;

/**
 * This class holds process like parsing the Files,
 * parse infos from Description files as well as smaller functions, that don't have a proper place.
 * They are collected here.
 * The Collection of information from all DBs is also hold in this class
 *
 */
public class DefaultDataProcessor implements DataProcessor, DataProcessorMBean {

    private static final Log sLog = LoggerFactory.create();

    private final FlashDataProcessor mFlashDataProcessor;

    private final ProjectDescriptions mMCDDbProjectDescriptions;

    /**
     * Create an instance here
     */
    public DefaultDataProcessor(ConfigurationProvider pConfigurationProvider,
                                FlashDataProcessor pFlashDataProcessor) {
        // Runs first, before the precondition check, so it is done even if construction then fails
        // on a null flash processor.
        ProjectBuilder.initJaxbContext();

        Precondition.notNull(pFlashDataProcessor, "FlashDataProcessor");
        this.mFlashDataProcessor = pFlashDataProcessor;
        // The configuration provider is not checked here and is handed on as given.
        this.mMCDDbProjectDescriptions = new ProjectDescriptions(pConfigurationProvider);
    }

    /**
     * @return the number of project descriptions that are registered
     */
    @Override
    public int getProjectDescriptionCount() {
        return mMCDDbProjectDescriptions.size();
    }

    /**
     * @return the project descriptions converted to JMX objects that are currently registered
     */
    @Override
    public List<ProjectDescriptionCD> getProjectDescriptionCDs() {
        try {
            // Any failure during conversion is logged and gives an empty list, so the JMX view
            // shows no projects instead of an error.
            return mMCDDbProjectDescriptions.getCDs();
        } catch (Exception e) {
            // just in case...
            sLog.warn("could not get (full) JMX information", e);
            return Collections.emptyList();
        }
    }

    /**
     * clear all cached project descriptions
     *
     * @return a small message
     */
    @Override
    public String clearProjectDescriptions() {
        sLog.debug("will clear project descriptions");
        try {
            // Errors are logged and swallowed, so the same message is returned even if clearing
            // failed.
            mMCDDbProjectDescriptions.clear();
        } catch (Exception e) {
            sLog.warn("could not clear (all) project roots", e);
        }
        return "project cache cleared";
    }

    /**
     * Add a project root with the combined projectName and odxRootPath information
     *
     * @param pProjectName name of the project
     * @param pOdxRootPath root directory, where all ODX files for this project can be found
     */
    @Override
    public void addProjectRoot(String pProjectName, File pOdxRootPath) throws IllegalArgumentException {
        Precondition.notNull(pProjectName, "ProjectName");
        Precondition.notNull(pOdxRootPath, "OdxRootPath");

        // Any failure while building or registering the description is rethrown as
        // IllegalArgumentException with the cause, so callers see one exception type.
        try {
            MCDDbProjectDescription dbProjectDescription = new ProjectDescription(pProjectName, pOdxRootPath);
            mMCDDbProjectDescriptions.addItem(dbProjectDescription);
        } catch (Exception e) {
            String message = "could not add project root for project " + pProjectName +
                    " in directory " + pOdxRootPath;
            sLog.warn(message, e);
            throw new IllegalArgumentException(message, e);
        }
    }

    /**
     * clear all project roots
     */
    @Override
    public void clearProjectRoots() {
        try {
            // The checked MCDException is turned into an unchecked IllegalStateException.
            mMCDDbProjectDescriptions.clearProjectRoots();
        } catch (MCDException e) {
            String message = "could not clear project roots";
            sLog.warn(message, e);
            throw new IllegalStateException(message, e);
        }
    }

    /**
     * Get all the information about this session, That it knows about
     *
     * @return a updated list of all ProjectDescriptions
     */
    @Override
    public MCDDbProjectDescriptions getProjectDescriptions() {
        // Returns the live collection rather than a copy, so changes made by callers act on this
        // processor's state.
        return mMCDDbProjectDescriptions;
    }

    /**
     * Extract the Project information from the given source (knowledge base)
     *
     * @param pProjectShortName name of this project
     * @param pODXSourceRoot    source of the (unloaded) databases
     * @return a new created Project object.
     */
    @Override
    public Project createDbProject(String pProjectShortName, File pODXSourceRoot)
            throws MCDException, IllegalArgumentException, IllegalStateException {
        Precondition.notEmpty(pProjectShortName, "ProjectShortName");
        Precondition.notNull(pODXSourceRoot, "ODXSourceRoot");
        FullProjectFactory fullProjectFactory = new FullProjectFactory(pProjectShortName);
        Project dbProject = ProjectBuilder.build(pODXSourceRoot, fullProjectFactory);
        // The flash processor is attached after the build, so the factory and builder never see
        // it.
        dbProject.setFlashDataProcessor(mFlashDataProcessor);
        return dbProject;
    }

    /**
     * Create a {@link ProxyProject} for the given project parameters
     *
     * @param pProjectShortName name of the project
     * @param pODXSourceRoot    knowledge base source
     * @return a new created ProxyProject object
     */
    @Override
    public ProxyProject createProxyDbProject(String pProjectShortName, File pODXSourceRoot)
            throws MCDException, IllegalArgumentException, IllegalStateException {
        Precondition.notEmpty(pProjectShortName, "ProjectShortName");
        Precondition.notNull(pODXSourceRoot, "ODXSourceRoot");
        // The proxy factory receives this processor itself. No flash processor is set on the
        // result here.
        ProxyProjectFactory proxyProjectFactory = new ProxyProjectFactory(pProjectShortName, this);
        return ProjectBuilder.build(pODXSourceRoot, proxyProjectFactory);
    }

    /**
     * Persists a provided Project into a gzip compressed file on the provided location.
     *
     * @param pMCDDbProject {@link Project} to be written to file
     * @param pODXDist      file to write to
     * @throws IOException in case the file cannot be written
     */
    @Override
    public void saveDbProject(Project pMCDDbProject, File pODXDist) throws IOException {
        // Timing starts before the precondition checks, so the logged duration covers the whole
        // call.
        long start = System.currentTimeMillis();
        Precondition.notNull(pMCDDbProject, "MCDDbProject");
        Precondition.notNull(pODXDist, "ODXDist");
        // An existing file is truncated and overwritten. Closing the outer stream finishes the
        // gzip trailer; without the close the file would be unreadable.
        try (ObjectOutputStream oos = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(pODXDist)))) {
            oos.writeObject(pMCDDbProject);
        }
        long finish = System.currentTimeMillis();
        sLog.info("saved DbProject to " + pODXDist.getAbsolutePath() + " in " + (finish - start) + " ms");
    }

    /**
     * The counterpart to the save method. The {@link Project} stored in the provided file is loaded and returned
     *
     * @param pODXDist file the project can be loaded from
     * @return the result from the file
     * @throws IOException            in case the provided file does not exist or cannot be read
     * @throws ClassNotFoundException in case a class of the stored object cannot be found
     */
    @Override
    public Project loadDbProject(File pODXDist) throws IOException, ClassNotFoundException {
        Precondition.notNull(pODXDist, "ODXDist");
        try (FileInputStream fis = new FileInputStream(pODXDist);
                ObjectInputStream ois = new ObjectInputStream(new GZIPInputStream(fis))) {
            // A file holding any other type fails here with ClassCastException.
            Project dbProject = (Project) ois.readObject();
            // The flash processor is attached after reading, just as for a freshly built project.
            dbProject.setFlashDataProcessor(mFlashDataProcessor);
            return dbProject;
        }
    }

    @Override
    public void increaseMCDSystemCount() {
        // The counter lives in the project descriptions; this class holds no count of its own.
        mMCDDbProjectDescriptions.increaseMCDSystemCount();
    }

    @Override
    public void decreaseMCDSystemCount() {
        mMCDDbProjectDescriptions.decreaseMCDSystemCount();
    }

    @Override
    public void markDbProjectAsUsed(String pDbProjectName) throws MCDException {
        mMCDDbProjectDescriptions.markDbProjectAsUsed(pDbProjectName);
    }

    @Override
    public void markDbProjectAsUnused(String pDbProjectName) {
        // A null name is ignored silently; markDbProjectAsUsed has no such guard.
        if (pDbProjectName == null) {
            return;
        }
        mMCDDbProjectDescriptions.markDbProjectAsUnused(pDbProjectName);
    }
}
