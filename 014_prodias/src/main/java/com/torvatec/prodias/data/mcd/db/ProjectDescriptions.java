package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbProject;
import asam.d.MCDDbProjectDescription;
import asam.d.MCDDbProjectDescriptions;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.data.ProjectDescriptionCD;
import com.torvatec.prodias.data.mcd.util.ProjectDescriptionDateComparator;
import com.torvatec.prodias.data.util.CollectionHelper;
import com.torvatec.prodias.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Container for the currently known D system 2D project files.
 * 
 * @see MCDDbProjectDescriptions
 * @see ProjectDescription
 */
public class ProjectDescriptions extends AbstractNamedCollection<MCDDbProjectDescription> implements
    MCDDbProjectDescriptions {

    /**
     * <code>
     * new ProjectDescriptions(...)
     * </code>
     * 
     * @param pConfigurationProvider the configuration provider
     */
    public ProjectDescriptions(ConfigurationProvider pConfigurationProvider) {
        super();

        // A negative configured size falls back to the default of 3. Zero is kept, so then only as
        // many databases as the system count stay loaded.
        mCacheSize = pConfigurationProvider.getIntProperty("project.cacheSize", DEFAULT_CACHE_SIZE); //$NON-NLS-1$
        if (mCacheSize < 0) {
            mCacheSize = DEFAULT_CACHE_SIZE;
        }
        sLog.info("project cache size according to configuration: " + mCacheSize); //$NON-NLS-1$
    }

    public int getObjectType() throws MCDException {
        return 1038;
    }

    public synchronized List<ProjectDescriptionCD> getCDs() throws MCDException {
        List<ProjectDescriptionCD> result = new ArrayList<ProjectDescriptionCD>();
        long n = getCount();
        for (long i = 0; i < n; i++) {
            MCDDbProjectDescription dbProjectDescription = getItemByIndex(i);
            // Other implementations are skipped with a warning, so the result may hold fewer
            // entries than getCount().
            if (dbProjectDescription instanceof ProjectDescription) {
                ProjectDescriptionCD projectDescriptionCD = new ProjectDescriptionCD(
                    (ProjectDescription) dbProjectDescription);
                result.add(projectDescriptionCD);
            } else {
                sLog.warn("no DefaultMCDDbProjectDescription available for JMX"); //$NON-NLS-1$
            }
        }

        return result;
    }

    /**
     * increases the count of "set" project paths
     */
    public synchronized void increaseMCDSystemCount() {
        mMcdSystemCount++;
    }

    /**
     * decreases the count of "set" project paths
     */
    public synchronized void decreaseMCDSystemCount() {
        mMcdSystemCount--;
    }

    /**
     * discards all loaded projects but keeps the project descriptions to be able to re-create during restore
     * 
     * @throws MCDException on any error
     */
    public synchronized void clear() throws MCDException {
        // Descriptions stay in the collection and only their databases are dropped, so each can be
        // loaded again later.
        long n = getCount();
        for (long i = 0; i < n; i++) {
            MCDDbProjectDescription dbProjectDescription = getItemByIndex(i);
            if (dbProjectDescription instanceof ProjectDescription) {
                ((ProjectDescription) dbProjectDescription).setDbProject(null);
            } else {
                sLog.warn("no DefaultMCDDbProjectDescription available for project " + dbProjectDescription.getShortName()); //$NON-NLS-1$
            }
        }
    }

    /**
     * removes all project(description)s
     * 
     * @throws MCDException on any error
     */
    public synchronized void clearProjectRoots() throws MCDException {
        // Always removes index 0 because each removal shifts the rest down; the count is read
        // again on every pass.
        while (getCount() > 0) {
            removeItem(0);
        }
    }

    /**
     * keeps track of projects in use
     * 
     * @param pDbProjectName the name of the database to mark as used
     * @throws MCDException on any error
     */
    public synchronized void markDbProjectAsUsed(String pDbProjectName) throws MCDException {
        // Only the first use of a name adds it with count 1 and may trigger eviction. Later uses
        // only raise the count, e.g. 1 to 2.
        if (!mProjectUsedCountMap.containsKey(pDbProjectName)) {
            mProjectUsedCountMap.put(pDbProjectName, 1);
            discardDbProjectsIfNeeded();
        } else {
            Integer count = mProjectUsedCountMap.get(pDbProjectName);
            mProjectUsedCountMap.put(pDbProjectName, ++count);
        }
    }

    /**
     * keeps track of projects in use
     * 
     * @param pDbProjectName the name of the database to mark as unused
     */
    public synchronized void markDbProjectAsUnused(String pDbProjectName) {
        // Unknown names are ignored. A count of 1 or less removes the entry, which makes the
        // project a candidate for eviction again.
        if (mProjectUsedCountMap.containsKey(pDbProjectName)) {
            Integer count = mProjectUsedCountMap.get(pDbProjectName);
            if (count <= 1) {
                mProjectUsedCountMap.remove(pDbProjectName);
            } else {
                mProjectUsedCountMap.put(pDbProjectName, --count);
            }
        }
    }

    /**
     * discards least recently used projects when the number of allowed projects has been reached
     * 
     * @throws MCDException if this object can't be used for some reason
     */
    private synchronized void discardDbProjectsIfNeeded() throws MCDException {
        // Called from markDbProjectAsUsed, which already holds this lock; Java monitors are
        // reentrant, so this does not block.
        Set<ProjectDescription> toDiscard = getProjectsToDiscard();

        for (ProjectDescription each : toDiscard) {
            each.setDbProject(null);
        }

        Set<ProjectDescription> loadedProjects = getLoadedProjects();

        sLog.info("loaded projects: " + mkString(loadedProjects) + ", discarded projects: " + mkString(toDiscard)); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Evaluates which projects should be discarded due to cache size exceedance
     * 
     * @return set of project descriptions possibly without database object
     */
    private Set<ProjectDescription> getProjectsToDiscard() throws MCDException {
        Set<ProjectDescription> toDiscard = new HashSet<ProjectDescription>();

        // Example: cache size 3 and 2 systems set allow 5 loaded databases. With 7 loaded, 2 are
        // to be discarded.
        int allowedProjectsInMemory = mCacheSize + mMcdSystemCount;
        int dbProjectsInCache = getNumberOfLoadedProjects();
        if (dbProjectsInCache > allowedProjectsInMemory) {
            int projectsToDiscardCount = dbProjectsInCache - allowedProjectsInMemory;

            List<ProjectDescription> projectDescriptionList = CollectionHelper.getList(this);
            ProjectDescriptionDateComparator projectDescriptionComp = new ProjectDescriptionDateComparator();
            // The loop below stops at the first entry without a database, so it relies on this
            // order placing every loaded description before the unloaded ones.
            Collections.sort(projectDescriptionList, projectDescriptionComp);

            for (ProjectDescription projectDescription : projectDescriptionList) {
                MCDDbProject dbProject = projectDescription.getDbProject();
                if (dbProject == null) {
                    // not interested in remaining projects as they were in the
                    // mCache before
                    break;
                }

                // Projects in the usage map are never discarded. When too many are in use, fewer
                // than needed are found and more remain loaded than the limit.
                if (!mProjectUsedCountMap.containsKey(projectDescription.getShortName())) {
                    toDiscard.add(projectDescription);
                    --projectsToDiscardCount;
                    if (projectsToDiscardCount == 0) {
                        // all desired projects in mCache found
                        break;
                    }
                }
            }
        }

        return toDiscard;
    }

    /**
     * @return set of loaded project descriptions
     */
    private Set<ProjectDescription> getLoadedProjects() throws MCDException {
        Set<ProjectDescription> loaded = new HashSet<ProjectDescription>();
        for (int index = 0; index < getCount(); index++) {
            // The cast requires every entry to be a ProjectDescription; any other type throws
            // ClassCastException here, while getCDs and clear skip such entries.
            ProjectDescription dbProjectDescription = (ProjectDescription) getItemByIndex(index);
            if (dbProjectDescription.getDbProject() != null) {
                loaded.add(dbProjectDescription);
            }
        }
        return loaded;
    }

    /**
     * @return number of loaded projects
     */
    private int getNumberOfLoadedProjects() throws MCDException {
        return getLoadedProjects().size();
    }

    /**
     * Creates a string representation from a collection of projects
     * 
     * @param pProjectDescriptions collection of ProjectDescriptions
     * @return string representation in friendly
     * @throws MCDException on error
     */
    private static String mkString(Collection<ProjectDescription> pProjectDescriptions) throws MCDException {
        StringBuilder result = new StringBuilder();

        // An empty collection is written as "none", not as an empty string.
        if (pProjectDescriptions.size() > 0) {
            Iterator<ProjectDescription> it = pProjectDescriptions.iterator();
            while (it.hasNext()) {
                result.append(it.next().getShortName());
                if (it.hasNext()) {
                    result.append(", "); //$NON-NLS-1$
                }
            }
        } else {
            result.append("none"); //$NON-NLS-1$
        }

        return result.toString();
    }

    /** default cache size */
    public static final int DEFAULT_CACHE_SIZE = 3;

    private static final Log sLog = LoggerFactory.create();

    /**
     * Maps a project short name to its number of current users. A name is absent when unused and
     * never holds zero.
     */
    private final Map<String, Integer> mProjectUsedCountMap = new HashMap<String, Integer>();
    // count of databases currently used
    private int mMcdSystemCount = 0;
    // number of 2dd databases held in memory max
    private int mCacheSize;
}
