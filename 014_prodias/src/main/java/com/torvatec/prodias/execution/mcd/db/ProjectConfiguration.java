/*
 * Loads and closes diagnostic database projects by name, handing the work to two collaborators
 * fixed at construction. The data processor supplies the project descriptions that are looked up
 * by name. The job processor builds the project, holds it as the active one, and deselects it.
 * load and deepLoad differ only in the boolean they pass to createDbProject, and
 * getAdditionalECUMEMNames always throws.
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

public class ProjectConfiguration extends AbstractDbObject implements 
		MCDDbProjectConfiguration {

	private DataProcessor mDataProcessor;
	private JobProcessor mJobProcessor;
	
	/**
	 * Returns a fixed object-type code for this kind of database object, independent of any state.
	 */
	public int getObjectType() throws MCDException {
		return 1067;
	}
	
	public ProjectConfiguration(
			DbObject pDbObject, 
			DataProcessor pDataProcessor, 
			JobProcessor pJobProcessor) {
		super(pDbObject);
		// Both collaborators are required, so a null fails here at construction rather than later
		// inside load, deepLoad, close or getActiveDbProject.
		Precondition.notNull(pDataProcessor,"DataProcessor");
		Precondition.notNull(pJobProcessor,"JobProcessor");
		mDataProcessor = pDataProcessor;
		mJobProcessor = pJobProcessor;
	}
	
	/* (non-Javadoc)
	 * @see asam.d.MCDDbProjectConfiguration#deepLoad(java.lang.String)
	 */
	@Override
	public MCDDbProject deepLoad(String pDbProjectName) throws MCDException {
		final MCDDbProjectDescription lProjectdescription = mDataProcessor.getProjectDescriptions().getItemByName(pDbProjectName);
		// A null lookup result also fails this instanceof test, so a name with no description ends
		// in the cast exception just like a foreign implementation.
		if(!(lProjectdescription instanceof ProjectDescription)) {
			throw SystemException.createCastException("DefaultMCDDbProjectDescription", lProjectdescription);
		}
		final ProjectDescription lDbProjectdescription = (ProjectDescription)lProjectdescription;
		
		// Passing false here and true in load is the only difference between the two loading
		// methods.
		return mJobProcessor.createDbProject(mDataProcessor,lDbProjectdescription, false);
	}

	/* (non-Javadoc)
	 * @see asam.d.MCDDbProjectConfiguration#load(java.lang.String)
	 */
	@Override
	public MCDDbProject load(String pDbProjectName) throws MCDException {
		final MCDDbProjectDescription lProjectdescription = mDataProcessor.getProjectDescriptions().getItemByName(pDbProjectName);
		if(!(lProjectdescription instanceof ProjectDescription)) {
			throw SystemException.createCastException("DefaultMCDDbProjectDescription", lProjectdescription);
		}
		final ProjectDescription lDbProjectdescription = (ProjectDescription)lProjectdescription;
		
		return mJobProcessor.createDbProject(mDataProcessor,lDbProjectdescription, true);
	}

	@Override
	public void close() throws MCDException {
		// Closing unloads nothing here; it only asks the job processor to deselect its current
		// project.
		mJobProcessor.deselectDbProject();		
	}

	/* (non-Javadoc)
	 * @see asam.d.MCDDbProjectConfiguration#getActiveDbProject()
	 */
	@Override
	public MCDDbProject getActiveDbProject() throws MCDException {
		return mJobProcessor.getDbProject();
	}

	/* (non-Javadoc)
	 * @see asam.d.MCDDbProjectConfiguration#getAdditionalECUMEMNames()
	 */
	@Unsupported("FLASH-NOT")
	public MCDDatatypeAsciiStrings getAdditionalECUMEMNames() throws MCDException {
		throw SystemException.createUnsupportedException();
	}

}
