/*
 * Stands in for a Project and defers its construction until first needed. The DataProcessor builds
 * the real project from the ODX source root under this object's short name the first time
 * getDbProject runs, and keeps the result for later calls. Almost every MCDDbProject query is
 * forwarded through getDbProject, so the first such call pays for the build. Vehicle informations
 * come instead from a list that is filled by addItem and needs no build. Synchronisation on this
 * object keeps concurrent first calls from building twice.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDAccessKey;
import asam.d.MCDAccessKeys;
import asam.d.MCDDbEcuBaseVariants;
import asam.d.MCDDbEcuMems;
import asam.d.MCDDbFunctionalGroups;
import asam.d.MCDDbLocation;
import asam.d.MCDDbLocations;
import asam.d.MCDDbObject;
import asam.d.MCDDbPhysicalVehicleLinkOrInterfaces;
import asam.d.MCDDbProject;
import asam.d.MCDDbVehicleInformations;
import asam.d.MCDException;
import asam.d.MCDVersion;

import com.torvatec.prodias.collections.mcd.db.VehicleInformations;
import com.torvatec.prodias.data.DataProcessor;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

import java.io.File;

import org.apache.commons.logging.Log;

/**
 * MCDDbProject proxy that creates the actual db project on first use.
 */
public class ProxyProject
	extends AbstractDbObject
	implements MCDDbProject
{

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The logger.
	 */
	private static final Log sLog = LoggerFactory.create();
	
	/**
	 * DataProcessor used to create the db project.
	 */
	private DataProcessor mDataProcessor;
	
	/**
	 * ODX source root.
	 */
	private File mODXSourceRoot;	

    /**
     * Proxy vehicle informations.
     */
	private VehicleInformations mProxyVehicleInformations;
    
	
	/**
	 * DbProject.
	 */
	private Project mDbProject;
	
	
	/**
	 * C'tor.
	 * 
	 * @param pDbObject
	 *          DbObject
	 * @param pDataProcessor
	 *          DataProcessor
	 * @param pODXSourceRoot
	 *          ODX source root
	 */
	public ProxyProject(final DbObject pDbObject,
						final DataProcessor pDataProcessor,
						final File pODXSourceRoot)
	{
		super(pDbObject);
		
		Precondition.notNull(pDataProcessor, "DataProcessor");
		Precondition.notNull(pODXSourceRoot, "ODXSourceRoot");

		mDataProcessor = pDataProcessor;
		mODXSourceRoot = pODXSourceRoot;

		// Starts empty and grows only through addItem, independent of the lazily built project.
		mProxyVehicleInformations = new VehicleInformations();
	}
	
	/**
	 * Adds a proxy vehicle information.
	 * @param pDbVI the proxy vehicle information
	 * @throws MCDException on MCD error
	 */
	public void addItem(final ProxyVehicleInformation pDbVI) throws MCDException
	{
	    // Fills the list that getDbVehicleInformations returns; entries added here are not passed
	    // on to the built project.
	    mProxyVehicleInformations.addItem(pDbVI);
	}

	
    
	/*
	 * @see asam.d.MCDDbProject#getAccessKeys()
	 */
	public synchronized MCDAccessKeys getAccessKeys() throws MCDException
	{		
		// Like the other forwarding getters, this builds the real project on first use, so it can
		// throw a SystemException if building fails. The result comes from Project and is built
		// from that project's location map.
		return getDbProject().getAccessKeys();		
	}

	/*
	 * @see asam.d.MCDDbProject#getDbEcuBaseVariants() 
	 */
	public synchronized MCDDbEcuBaseVariants getDbEcuBaseVariants() throws MCDException
	{
		return getDbProject().getDbEcuBaseVariants();
	}

	/*
	 * @see asam.d.MCDDbProject#getDbEcuMems() 
	 */
	public synchronized MCDDbEcuMems getDbEcuMems() throws MCDException
	{
		return getDbProject().getDbEcuMems();
	}
	
	/*
	 * @see asam.d.MCDDbProject#getDbElementByAccessKey(asam.d.MCDAccessKey)
	 */
	public synchronized MCDDbObject getDbElementByAccessKey(final MCDAccessKey pAccessKey)
		throws MCDException
	{
		return getDbProject().getDbElementByAccessKey(pAccessKey);
	}

	/*
	 * @see asam.d.MCDDbProject#getDbFunctionalGroups() 
	 */
	public synchronized MCDDbFunctionalGroups getDbFunctionalGroups() throws MCDException
	{
		return getDbProject().getDbFunctionalGroups();
	}

	/*
	 * @see asam.d.MCDDbProject#getDbMultipleEcuJobLocation() 
	 */
	public synchronized MCDDbLocation getDbMultipleEcuJobLocation() throws MCDException
	{
		return getDbProject().getDbMultipleEcuJobLocation();
	}

	/*
	 * @see asam.d.MCDDbProject#getDbPhysicalVehicleLinkOrInterfaces() 
	 */
	public synchronized MCDDbPhysicalVehicleLinkOrInterfaces getDbPhysicalVehicleLinkOrInterfaces() throws MCDException
	{
		return getDbProject().getDbPhysicalVehicleLinkOrInterfaces();
	}

	/*
	 * @see asam.d.MCDDbProject#getDbProtocolLocations() 
	 */
	public synchronized MCDDbLocations getDbProtocolLocations() throws MCDException
	{
		return getDbProject().getDbProtocolLocations();
	}

	/*
	 * @see asam.d.MCDDbProject#getDbVehicleInformations() 
	 */
	public synchronized MCDDbVehicleInformations getDbVehicleInformations() throws MCDException
	{
	    // The one query answered without building the project. It returns the proxy list filled
	    // through addItem, so vehicle informations can be listed before any ODX data is built.
	    return mProxyVehicleInformations;
	}

	/*
	 * @see asam.d.MCDDbProject#getVersion()
	 */
	public synchronized MCDVersion getVersion() throws MCDException
	{
		return getDbProject().getVersion();
	}
	
	/*
	 * @see asam.d.MCDDbProject#loadNewECUMEM(java.lang.String, boolean)
	 */
	@Unsupported("FLASH-NOT")
	public void loadNewECUMEM(final String pEcuMemName, final boolean pPermanent)
	{
		// Throws without building the project; not synchronised because it reads no state.
		throw new UnsupportedOperationException("this simple D-System doesn't support the call");
	}

    /*
     * @see asam.d.MCDDbObject#getObjectType() 
     */
    public int getObjectType() throws MCDException
    {
        // Same constant as Project, so the proxy and the real project cannot be told apart by
        // object type.
        return 1036;
    }

	/**
	 * @return the DbProject
	 * @throws MCDException
	 *           on MCD error
	 */
	public synchronized Project getDbProject() throws MCDException
	{
		// Builds only once: later calls return the cached Project. Because this method is
		// synchronised, a second thread waits for the first build rather than starting another.
		if (mDbProject == null)
		{
			try
			{
				// The short name comes from the DbObject passed to the constructor; together with
				// the ODX root it is all the processor is given to build the project.
				mDbProject = mDataProcessor.createDbProject(getShortName(), mODXSourceRoot);
			}
			catch (RuntimeException e)
			{
				// A runtime failure is logged and rethrown as a SystemException with
				// INTERNAL_ERROR_DB_PARSING. mDbProject is still null in that case, so the next
				// call tries the build again.
				sLog.info("Could not create Db project", e);
				throw new SystemException(com.torvatec.prodias.exceptions.mcd.Error.INTERNAL_ERROR_DB_PARSING, e);
			}
			// Checks that the processor actually returned a project before the cached value is
			// handed out.
			MCDPrecondition.notNull(mDbProject);
		}

		return mDbProject;
	}
	
}
