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
 * A project description - a D-Data system can handle many D-Systems, which means: at run time, there are many open
 * D-system 2D project files. A project description defines a project context.
 * 
 * @see MCDDbProjectDescription
 * @see MCDDbProject
 */
public class ProjectDescription extends AbstractDbObject implements MCDDbProjectDescription {

    /**
     * <code>
     * new ProjectDescription(...)
     * </code>
     * 
     * @param pProjectName the project name
     * @param pProjectRootPath the project root path
     */
    public ProjectDescription(String pProjectName, File pProjectRootPath) {
        // The name is not checked here; only the root path must be non-null.
        super(new DbObject(pProjectName));

        Precondition.notNull(pProjectRootPath, "ProjectRootPath");

        try {
            mProjectName = pProjectName;
            // The root is stored in canonical form, so two descriptions naming the same directory
            // in different ways hold equal paths. If that form can't be determined, the
            // IOException is rethrown as an IllegalArgumentException.
            mProjectRootPath = pProjectRootPath.getCanonicalFile();
            mProxyDbProject = null;
            mDbProject = null;
        } catch (IOException e) {
            // the canonical path of the project root can't be determined
            throw new IllegalArgumentException("can't determine project root", e); //$NON-NLS-1$
        }
    }

    /**
     * @return project name
     */
    public String getProjectName() {
        return mProjectName;
    }

    /**
     * @return project root path
     */
    public File getProjectRootPath() {
        return mProjectRootPath;
    }

    /**
     * @return proxy of the project database
     */
    public synchronized MCDDbProject getProxyDbProject() {
        return mProxyDbProject;
    }

    /**
     * sets the proxy and clears the database
     * 
     * @param pDbProject link to the 2d database
     */
    public synchronized void setProxyDbProject(MCDDbProject pDbProject) {
        // Setting only the proxy drops any loaded database, so getDbProject returns null until
        // setDbProject is called again.
        mProxyDbProject = pDbProject;
        mDbProject = null;
        mSetDbProjectDate = null;
    }

    /**
     * @return project database in order to work with
     * @see MCDDbProject
     */
    public synchronized MCDDbProject getDbProject() {
        return mDbProject;
    }

    /**
     * sets the database and it's proxy
     * 
     * @param pDbProject link to the 2d database
     */
    public synchronized void setDbProject(MCDDbProject pDbProject) {
        // The proxy always follows the database here. Passing null clears both and also the
        // timestamp.
        mDbProject = pDbProject;
        mProxyDbProject = pDbProject;

        if (mDbProject != null) {
            // The timestamp is renewed on every non-null call, even for the same project.
            mSetDbProjectDate = new Date();
        } else {
            mSetDbProjectDate = null;
        }
    }

    /**
     * @return the time the 2d project was set
     */
    public synchronized Date getSetDbProjectDate() {
        return mSetDbProjectDate;
    }

    public int getObjectType() throws MCDException {
        return 1037;
    }

    private String mProjectName;
    private File mProjectRootPath;
    private MCDDbProject mProxyDbProject;
    private MCDDbProject mDbProject;
    private Date mSetDbProjectDate = null;
}
