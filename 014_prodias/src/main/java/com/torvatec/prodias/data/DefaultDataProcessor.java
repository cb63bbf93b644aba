/*
 * Manages ODX project data: a ProjectDescriptions registry, built from the configuration provider,
 * tracks project roots and usage, while the create methods parse an ODX directory into a full or
 * proxy database project. Full projects can be written to a file and read back from it as
 * GZIP-compressed Java serialization. Every project created by createDbProject or returned by
 * loadDbProject gets the FlashDataProcessor passed to the constructor attached before it is
 * returned. Methods used through the management interface log failures and return a fallback,
 * while root-management methods turn failures into IllegalArgumentException or
 * IllegalStateException.
 */
package com.torvatec.prodias.data;

import asam.d.MCDDbProjectDescription;
import asam.d.MCDDbProjectDescriptions;
import asam.d.MCDException;

import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.data.mcd.db.Project;
import com.torvatec.prodias.data.mcd.db.ProjectDescription;
import com.torvatec.prodias.data.mcd.db.ProjectDescriptions;
import com.torvatec.prodias.data.mcd.db.ProxyProject;
import com.torvatec.prodias.data.parser.Parser;
import com.torvatec.prodias.data.parser.ParsingContext;
import com.torvatec.prodias.data.parser.ProxyParser;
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
 * Default implementation of the DataProcessor.
 */
public class DefaultDataProcessor implements DataProcessor, DataProcessorMBean
{
    private static final Log sLog = LoggerFactory.create();

    private final FlashDataProcessor mFlashDataProcessor;
    /**
     * Registry shared by all methods; getProjectDescriptions hands out this same instance, so
     * callers see and change the live state.
     */
    private final ProjectDescriptions mMCDDbProjectDescriptions;

    public DefaultDataProcessor(final ConfigurationProvider pConfigurationProvider,
                                final FlashDataProcessor pFlashDataProcessor)
    {
        /* touch the JAXB context so the parsing context is initialised up front */
        ParsingContext.ODX201_JAXB_CONTEXT.getClass();

        // Only the flash processor is checked here; the configuration provider goes straight to
        // ProjectDescriptions.
        Precondition.notNull(pFlashDataProcessor, "FlashDataProcessor");

        mFlashDataProcessor = pFlashDataProcessor;
        mMCDDbProjectDescriptions = new ProjectDescriptions(pConfigurationProvider);
    }

    @Override
    public int getProjectDescriptionCount()
    {
        return mMCDDbProjectDescriptions.size();
    }

    @Override
    public List<ProjectDescriptionCD> getProjectDescriptionCDs()
    {
        // Any failure yields an empty list rather than a partial one, so a management client never
        // sees an exception.
        try
        {
            return mMCDDbProjectDescriptions.getCDs();
        }
        catch (final Exception e)
        {
            sLog.warn("could not get (full) JMX information", e);
            return Collections.emptyList();
        }
    }

    @Override
    public String clearProjectDescriptions()
    {
        sLog.debug("will clear project descriptions");

        try
        {
            mMCDDbProjectDescriptions.clear();
        }
        catch (final Exception e)
        {
            sLog.warn("could not clear (all) project roots", e);
        }

        // The same message is returned even if clearing failed, since the failure is only logged.
        return "project cache cleared";
    }

    @Override
    public void addProjectRoot(final String pProjectName, final File pOdxRootPath) throws IllegalArgumentException
    {
        Precondition.notNull(pProjectName, "ProjectName");
        Precondition.notNull(pOdxRootPath, "OdxRootPath");

        // Failures from building the description or registering it are logged and rethrown as
        // IllegalArgumentException naming both the project and the directory.
        try
        {
            final MCDDbProjectDescription dbProjectDescription = new ProjectDescription(pProjectName, pOdxRootPath);
            mMCDDbProjectDescriptions.addItem(dbProjectDescription);
        }
        catch (final Exception e)
        {
            final String message = "could not add project root for project " + pProjectName + " in directory " +
                pOdxRootPath;
            sLog.warn(message, e);
            throw new IllegalArgumentException(message, e);
        }
    }

    @Override
    public void clearProjectRoots()
    {
        try
        {
            mMCDDbProjectDescriptions.clearProjectRoots();
        }
        catch (final MCDException e)
        {
            final String message = "could not clear project roots";
            sLog.warn(message, e);
            throw new IllegalStateException(message, e);
        }
    }

    @Override
    public MCDDbProjectDescriptions getProjectDescriptions()
    {
        return mMCDDbProjectDescriptions;
    }

    @Override
    public Project createDbProject(final String pProjectShortName, final File pODXSourceRoot)
                    throws MCDException, IllegalArgumentException, IllegalStateException
    {
        Precondition.notEmpty(pProjectShortName, "ProjectShortName");
        Precondition.notNull(pODXSourceRoot, "ODXSourceRoot");

        // The parsing context is bound to the source root, and the parser builds the project from
        // it under the given short name.
        final ParsingContext parsingContext = ParsingContext.createParsingContext(pODXSourceRoot);
        final Parser parser = new Parser(parsingContext);
        final Project dbProject = parser.createMCDDbProject(pProjectShortName);

        // Attached after parsing; loadDbProject attaches the same processor to deserialized
        // projects.
        dbProject.setFlashDataProcessor(mFlashDataProcessor);

        return dbProject;
    }

    @Override
    public ProxyProject createProxyDbProject(final String pProjectShortName, final File pODXSourceRoot)
                    throws MCDException, IllegalArgumentException, IllegalStateException
    {
        Precondition.notEmpty(pProjectShortName, "ProjectShortName");
        Precondition.notNull(pODXSourceRoot, "ODXSourceRoot");

        return new ProxyParser().createMCDDbProject(pProjectShortName, pODXSourceRoot, this);
    }

    @Override
    public void saveDbProject(final Project pMCDDbProject, final File pODXDist) throws IOException
    {
        // Timing starts before the argument checks; the logged duration covers stream creation,
        // serialization and close.
        final long start = System.currentTimeMillis();

        Precondition.notNull(pMCDDbProject, "MCDDbProject");
        Precondition.notNull(pODXDist, "ODXDist");

        ObjectOutputStream oos = null;

        try
        {
            // Writes go from the object stream through GZIP to the file; the close inside the try
            // finishes the GZIP data, and the finally block closes again to cover the path where
            // writeObject or that close threw, logging any close failure at debug level.
            oos = new ObjectOutputStream(
                                         new GZIPOutputStream(
                                                              new FileOutputStream(pODXDist)));

            oos.writeObject(pMCDDbProject);
            oos.close();
        }
        finally
        {
            if (oos != null)
            {
                try
                {
                    oos.close();
                }
                catch (final IOException e)
                {
                    sLog.debug("could not close outputstream, will ignore that", e);
                }
            }
        }

        final long finish = System.currentTimeMillis();

        sLog.info("saved DbProject to " + pODXDist.getAbsolutePath() + " in " + (finish - start) + " ms");
    }

    @Override
    public Project loadDbProject(final File pODXDist) throws IOException, ClassNotFoundException
    {
        Precondition.notNull(pODXDist, "ODXDist");

        // If building the object stream fails, for example because the file does not start with a
        // GZIP header, ois stays null and the finally block closes the file stream directly;
        // otherwise the file stream is closed later through ois.
        final FileInputStream fis = new FileInputStream(pODXDist);
        ObjectInputStream ois = null;
        try
        {
            ois = new ObjectInputStream(
                                        new GZIPInputStream(
                                                            fis));
        }
        finally
        {
            if (ois == null)
            {
                fis.close();
            }
        }

        final Object dbProjectObj;
        try
        {
            // The object is read in full before the stream is closed; close failures are only
            // logged, but read failures propagate.
            dbProjectObj = ois.readObject();
        }
        finally
        {
            try
            {
                ois.close();
            }
            catch (final IOException e)
            {
                sLog.debug("could not close inputstream, will ignore that", e);
            }
        }

        // The cast throws ClassCastException when the file holds an object of another type.
        final Project dbProject = (Project) dbProjectObj;
        dbProject.setFlashDataProcessor(mFlashDataProcessor);

        return dbProject;
    }

    @Override
    public void increaseMCDSystemCount()
    {
        mMCDDbProjectDescriptions.increaseMCDSystemCount();
    }

    @Override
    public void decreaseMCDSystemCount()
    {
        mMCDDbProjectDescriptions.decreaseMCDSystemCount();
    }

    @Override
    public void markDbProjectAsUsed(final String pDbProjectName) throws MCDException
    {
        mMCDDbProjectDescriptions.markDbProjectAsUsed(pDbProjectName);
    }

    @Override
    public void markDbProjectAsUnused(final String pDbProjectName)
    {
        // Null names are ignored here, while markDbProjectAsUsed passes its argument to the
        // registry unchecked.
        if (pDbProjectName == null)
        {
            return;
        }
        mMCDDbProjectDescriptions.markDbProjectAsUnused(pDbProjectName);
    }
}
