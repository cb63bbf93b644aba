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
 * MCDDbProjectDescriptions implementation class.
 */
public class ProjectDescriptions
	extends AbstractNamedCollection<MCDDbProjectDescription>
	implements MCDDbProjectDescriptions
{

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/** Default per project cache size not including number of MCD-Systems */
	public static final int DEFAULT_CACHE_SIZE = 3;
	
	/** The logger. */
	private static final Log sLog = LoggerFactory.create();

	/**
	 * The number of references to the indexes DbProject. 
	 */
	private final Map<String, Integer> mProjectUsedCountMap = new HashMap<String, Integer>();
	
	/**
	 * The number of opened MCD-Systems. 
	 */	
	private int mMcdSystemCount = 0;

    /** Per project cache size not including number of MCD-systems. */
    private int mCacheSize;
	
	/**
	 * Constructor.
	 * @param pConfigurationProvider the configuration provider
	 */
	public ProjectDescriptions(final ConfigurationProvider pConfigurationProvider)
	{
		// A negative configured size falls back to the default. Zero is accepted, and then the
		// limit equals the number of open MCD systems.
		mCacheSize = pConfigurationProvider.getIntProperty("project.cacheSize", DEFAULT_CACHE_SIZE);
		if (mCacheSize < 0)
		{
			mCacheSize = DEFAULT_CACHE_SIZE;
		}
		sLog.info("project cache size according to configuration: " + mCacheSize);
	}

	/*
	 * @see asam.d.MCDDbObject#getObjectType()
	 */
	public int getObjectType() throws MCDException
	{
		return 1038;
	}

	/**
	 * @return all {@link ProjectDescriptionCD}
	 * @throws MCDException on MCD error
	 */
	public synchronized List<ProjectDescriptionCD> getCDs() throws MCDException
	{
		List<ProjectDescriptionCD> result = new ArrayList<ProjectDescriptionCD>();
		long n = getCount();
		// Entries that are not ProjectDescription are skipped with a warning rather than failing
		// the whole call.
		for (long i = 0; i < n; i++)
		{
			MCDDbProjectDescription dbProjectDescription = getItemByIndex(i);
			if (dbProjectDescription instanceof ProjectDescription)
			{
				ProjectDescriptionCD projectDescriptionCD =
					new ProjectDescriptionCD((ProjectDescription) dbProjectDescription);
				result.add(projectDescriptionCD);
			}
			else
			{
				sLog.warn("no DefaultMCDDbProjectDescription available for JMX");
			}
		}
	
		return result;
	}

	/**
	 * Increase the MCD-System count.
	 */
	public synchronized void increaseMCDSystemCount()
	{
		// Each open MCD system raises the number of projects allowed in memory by one. Increase
		// and decrease calls must be paired.
		mMcdSystemCount++;
	}
	
	/**
	 * Decrease the MCD-System count. 
	 */
	public synchronized void decreaseMCDSystemCount()
	{
		mMcdSystemCount--;
	}
	
	/**
	 * Clears the loaded db projects of all contained project descriptions.
	 * @throws MCDException on MCD error 
	 */
	public synchronized void clear() throws MCDException
	{
		// Only the loaded db projects are dropped. The descriptions stay in the collection, and
		// usage counts are not reset.
		long n = getCount();
		for (long i = 0; i < n; i++)
		{
			MCDDbProjectDescription dbProjectDescription = getItemByIndex(i);
			if (dbProjectDescription instanceof ProjectDescription)
			{
				((ProjectDescription) dbProjectDescription).setDbProject(null);
			}
			else
			{
				sLog.warn("no DefaultMCDDbProjectDescription available for project " + dbProjectDescription.getShortName());
			}
		}
	}
	
	/**
	 * Remove all project roots (and loaded projects) completely.
	 * @throws MCDException on MCD error
	 */
	public synchronized void clearProjectRoots() throws MCDException
	{
		// Always removes index 0 until the collection is empty, so shifting indexes after each
		// removal do not matter.
		while (getCount() > 0)
		{
			removeItem(0);
		}
	}
	
	/**
	 * Marks given db project as being used.
	 * 
	 * @param pDbProjectName
	 *            db project name to mark as currently used
	 * @throws MCDException on MCD error
	 */
	public synchronized void markDbProjectAsUsed(final String pDbProjectName)
			throws MCDException
	{
		// Eviction runs only when a name is first marked as used, never on repeated marks of the
		// same name.
		if (!mProjectUsedCountMap.containsKey(pDbProjectName))
		{
			mProjectUsedCountMap.put(pDbProjectName, Integer.valueOf(1));

			discardDbProjectsIfNeeded();
		}
		else
		{
			Integer count = mProjectUsedCountMap.get(pDbProjectName);
			// Counts start at 1, and each further mark adds one.
			mProjectUsedCountMap.put(pDbProjectName, ++count);
		}
	}
	
	
	/**
	 * Marks given db project as not being used.
	 *
	 * @param pDbProjectName db project name to mark as currently not used
	 */
	public synchronized void markDbProjectAsUnused(final String pDbProjectName)
	{
		// sanity check: if we don't know this project then just ignore the call
		if (mProjectUsedCountMap.containsKey(pDbProjectName))
		{
			// At one or below, the entry is removed entirely. A loaded project without an entry
			// here is a discard candidate.
			Integer count = mProjectUsedCountMap.get(pDbProjectName);
			if (count <= 1)
			{
				mProjectUsedCountMap.remove(pDbProjectName);
			}
			else
			{
				mProjectUsedCountMap.put(pDbProjectName, --count);
			}
		}
	}
	
	
	/**
	 * Discard db projects if the project cache size is exceeded.
	 *  
	 * @throws MCDException on MCD error
	 */
	private synchronized void discardDbProjectsIfNeeded() throws MCDException
	{
		// Discarding only clears each description's db project. The descriptions remain in the
		// collection.
		Set<ProjectDescription> toDiscard = getProjectsToDiscard();
		
		// the actual discard
		for (ProjectDescription each : toDiscard)
		{
			each.setDbProject(null);
		}
		
		// Logged after the discard, so the loaded set no longer contains the discarded projects.
		Set<ProjectDescription> loadedProjects = getLoadedProjects();
		sLog.info("loaded projects: " + mkString(loadedProjects)
				+ ", discarded projects: " + mkString(toDiscard));
	}
	
	/**
	 * Get set of projects to discard.
	 * @return set of projects to discard
	 * @throws MCDException on MCD error
	 */
	private Set<ProjectDescription> getProjectsToDiscard() throws MCDException
	{
		Set<ProjectDescription> toDiscard = new HashSet<ProjectDescription>();
		
		// the maximum number of dbProjects that may be loaded as of configuration
		int allowedProjectsInMemory = mCacheSize + mMcdSystemCount;
		
		// the current number of dbProjects
		int dbProjectsInCache = getNumberOfLoadedProjects();
		
		// when the current count exceeds the configured count:
		if (dbProjectsInCache > allowedProjectsInMemory)
		{
			// Being exactly at the limit discards nothing. Example: cache size 3 with 2 open MCD
			// systems allows 5; with 7 loaded, 2 are discarded.
			int projectsToDiscardCount = dbProjectsInCache - allowedProjectsInMemory;
			
			// project descriptions to be sorted
			List<ProjectDescription> projectDescriptionList =
				CollectionHelper.getList(this);
		
			// comparator ordering project descriptions by date
			ProjectDescriptionDateComparator projectDescriptionComp =
				new ProjectDescriptionDateComparator();
			  
			// sort project descriptions with comparator
			Collections.sort(projectDescriptionList, projectDescriptionComp);
		  
			// decide which projects to discard
			for (ProjectDescription projectDescription : projectDescriptionList)
			{
				MCDDbProject dbProject = projectDescription.getDbProject();
				if (dbProject == null)
				{
					// rest of the list are also not loaded
					break;
				}
				else
				{	
					// Projects still marked as used are skipped. Fewer than the computed count may
					// then be discarded, and the cache can stay above its limit.
					if (!mProjectUsedCountMap.containsKey(projectDescription.getShortName()))
					{
			    		toDiscard.add(projectDescription);
					
						projectsToDiscardCount--;
						// Stops once enough are chosen, so entries earlier in the sorted order are
						// discarded first.
						if (projectsToDiscardCount == 0)
						{
			    			break;
						}
					}
				}
			}
		}
		
		return toDiscard;
	}
	
	/**
	 * Returning all loaded projects.
	 * @return all loaded projects as a set
	 * @throws MCDException on MCD error
	 */
	private Set<ProjectDescription> getLoadedProjects() throws MCDException
	{
		Set<ProjectDescription> loaded = new HashSet<ProjectDescription>();
		for (int index = 0; index < getCount(); index++)
		{
			ProjectDescription dbProjectDescription =
				(ProjectDescription) getItemByIndex(index);
			if (dbProjectDescription.getDbProject() != null)
			{
				loaded.add(dbProjectDescription);
			}
		}
		
		return loaded;
	}
		
	/**
	 * @return number of loaded projects 
	 * @throws MCDException on MCD error
	 */
	private int getNumberOfLoadedProjects() throws MCDException
	{
		return getLoadedProjects().size();
	}

	/**
	 * Creates a concatenated string of all short names - used for logging purposes. 
	 * @param pProjectDescriptions project descriptions for which to generate output
	 * @return concatenated string of project descriptions' short names
	 * @throws MCDException on MCD error
	 */
	private static String mkString(Collection<ProjectDescription> pProjectDescriptions)
		throws MCDException
	{
		StringBuilder result = new StringBuilder();
		
		// An empty collection is logged as "none" rather than as an empty string.
		if (pProjectDescriptions.size() > 0)
		{
			Iterator<ProjectDescription> it = pProjectDescriptions.iterator();
			while (it.hasNext())
			{
				result.append(it.next().getShortName());
				
				if (it.hasNext())
				{
					result.append(", ");
				}
			}
		}
		else
		{
			result.append("none");
		}
		return result.toString();
	}

}
