/*
 * Gives access to database projects by name: the name is resolved through the DataProcessor's
 * project descriptions, and the matching ProjectDescription is handed to the JobProcessor, which
 * builds the project. deepLoad and load differ only in the boolean passed to createDbProject,
 * false and true respectively. Closing and querying the active database project are delegated to
 * the JobProcessor, so this object holds no project state of its own.
 */
package com.torvatec.prodias.execution.mcd.db;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbProject;
import asam.d.MCDDbProjectConfiguration;
import asam.d.MCDDbProjectDescription;
import asam.d.MCDException;

import com.torvatec.prodias.data.DataProcessor;
import com.torvatec.prodias.data.mcd.db.AbstractDbObject;
import com.torvatec.prodias.data.mcd.db.ProjectDescription;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

/**
 * implements MCDDbProjectConfiguration
 * 
 */
public class ProjectConfiguration extends AbstractDbObject implements MCDDbProjectConfiguration
{

    /**
	 * serialization UID
	 */
	private static final long serialVersionUID = 1L;

	/** the data processor */
    private final DataProcessor mDataProcessor;

    /** the job processor */
    private final JobProcessor mJobProcessor;

    /**
     * create configuration object
     * 
     * @param pDbObject
     *            the db-object, notNull
     * @param pDataProcessor
     *            the data processor, notNull
     * @param pJobProcessor
     *            the job processor, notNull
     */
    public ProjectConfiguration(DbObject pDbObject, DataProcessor pDataProcessor, JobProcessor pJobProcessor)
    {
        // The super constructor runs first, so the DbObject is handed over before the processors
        // are checked.
        super(pDbObject);

        Precondition.notNull(pDataProcessor, "DataProcessor");
        Precondition.notNull(pJobProcessor, "JobProcessor");

        mDataProcessor = pDataProcessor;
        mJobProcessor = pJobProcessor;
    }

    @Override
    public MCDDbProject deepLoad(String pDbProjectName) throws MCDException
    {
        // Looks the name up in the DataProcessor's descriptions. A result that is not a
        // ProjectDescription, null included, fails the instanceof test and ends in a cast
        // exception.
        MCDDbProjectDescription mcdDbProjectDescription = mDataProcessor.getProjectDescriptions().getItemByName(
            pDbProjectName);

        if (mcdDbProjectDescription instanceof ProjectDescription)
        {
            ProjectDescription dbProjectDescription = (ProjectDescription) mcdDbProjectDescription;

            // Passing false is the only difference from load, and System.selectProject uses this
            // variant.
            return mJobProcessor.createDbProject(mDataProcessor, dbProjectDescription, false);
        }

        throw SystemException.createCastException("DefaultMCDDbProjectDescription", mcdDbProjectDescription);
    }

    @Override
    public MCDDbProject load(String pDbProjectName) throws MCDException
    {
        MCDDbProjectDescription mcdDbProjectDescription = mDataProcessor.getProjectDescriptions().getItemByName(
            pDbProjectName);

        if (mcdDbProjectDescription instanceof ProjectDescription)
        {
            ProjectDescription dbProjectDescription = (ProjectDescription) mcdDbProjectDescription;

            // Follows the same path as deepLoad, with the flag set to true.
            return mJobProcessor.createDbProject(mDataProcessor, dbProjectDescription, true);
        }

        throw SystemException.createCastException("DefaultMCDDbProjectDescription", mcdDbProjectDescription);
    }

    @Override
    public void close() throws MCDException
    {
        // Delegates to the job processor's database-project deselection, which is separate from
        // the project deselection that System.deselectProject calls.
        mJobProcessor.deselectDbProject();
    }

    @Override
    public MCDDbProject getActiveDbProject() throws MCDException
    {
        return mJobProcessor.getDbProject();
    }

    @Override
    public int getObjectType() throws MCDException
    {
        return 1067;
    }

    @Override
    @Unsupported("FLASH-NOT")
    public MCDDatatypeAsciiStrings getAdditionalECUMEMNames() throws MCDException
    {
        // Always throws, so no memory names are ever returned.
        throw SystemException.createUnsupportedException();
    }
}
