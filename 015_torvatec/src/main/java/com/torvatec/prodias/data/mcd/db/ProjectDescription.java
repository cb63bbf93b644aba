package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbProject;
import asam.d.MCDDbProjectDescription;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * MCDDbProjectDescription implementation class.
 */
public class ProjectDescription
	extends AbstractDbObject
	implements MCDDbProjectDescription
{

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Name of the project.
	 */
	private final String mProjectName;
	
	 /**
	  * Path of the ODX root.
	  */
	private final File mProjectRootPath;

	/**
	 * Proxy db project.
	 */
	private MCDDbProject mProxyDbProject;
	
	/**
	 * Db Project.
	 */
	private MCDDbProject mDbProject;
    
    /**
     * Date the db project was last set to a non-null value.
     */
    private Date mSetDbProjectDate = null;
	
	/**
	 * C'tor.
	 * @param pProjectName
	 *   Name of the project
	 * @param pProjectRootPath
	 *   Path of the ODX root
	 */
	public ProjectDescription(final String pProjectName, final File pProjectRootPath)
	{
		// The project name doubles as the short name. The root path is checked only after the
		// superclass has been built.
		super(new DbObject(pProjectName));
		
		Precondition.notNull(pProjectRootPath, "ProjectRootPath");
		
		try
		{
			mProjectName = pProjectName;
			// The canonical form resolves relative segments, so the same directory given by
			// different paths yields an equal root. An I/O failure here becomes an
			// IllegalArgumentException.
			mProjectRootPath = pProjectRootPath.getCanonicalFile();
			mProxyDbProject = null;
			mDbProject = null;
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("can't determine project root", e);
		}
	}
	
	/*
	 * @see asam.d.MCDDbProjectDescription#getProjectName()
	 */
	public String getProjectName()
	{
		return mProjectName;
	}
	
	/*
	 * @see asam.d.MCDDbProjectDescription#getProjectRootPath()
	 */
	public File getProjectRootPath()
	{
		return mProjectRootPath;
	}
	
	/*
	 * @see asam.d.MCDDbProjectDescription#getProxyDbProject() 
	 */
	public synchronized MCDDbProject getProxyDbProject()
	{
		return mProxyDbProject;
	}

	/*
	 * @see asam.d.MCDDbProjectDescription#setProxyDbProject(asam.d.MCDDbProject)
	 */
	public synchronized void setProxyDbProject(final MCDDbProject pDbProject)
	{
		// Setting a proxy drops any loaded project. getDbProject then returns null until
		// setDbProject is called again.
		mProxyDbProject = pDbProject;
		mDbProject = null;
		mSetDbProjectDate = null;
	}	
	
	/*
	 * @see asam.d.MCDDbProjectDescription#getDbProject() 
	 */
	public synchronized MCDDbProject getDbProject()
	{
		return mDbProject;
	}

	/*
	 * @see asam.d.MCDDbProjectDescription#setDbProject(asam.d.MCDDbProject)
	 */
    public synchronized void setDbProject(final MCDDbProject pDbProject)
    {
        mDbProject = pDbProject;
        // The loaded project also replaces the proxy, so getProxyDbProject returns the real
        // project from here on.
        mProxyDbProject = pDbProject;
        // The date is refreshed on every non-null set, even when the same project is set again.
        // Setting null clears it.
        if (mDbProject != null)
        {
            mSetDbProjectDate = new Date();
        }
        else
        {
            mSetDbProjectDate = null;
        }
    }

    /**
     * @return date the db project was set, or null if none is set
     */
    public synchronized Date getSetDbProjectDate()
    {
        return mSetDbProjectDate;
    }

	/*
	 * @see asam.d.MCDDbObject#getObjectType()
	 */
	public int getObjectType() throws MCDException
	{
		return 1037;
	}

}
