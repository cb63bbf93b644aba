/*
 * Holds a fully built diagnostic project: the vehicle informations, protocol and job locations,
 * ECU collections, version and flash data supplied at construction. Access keys are answered from
 * one name-keyed map of every location; getAccessKeys gathers all its keys, and
 * getDbElementByAccessKey resolves a key back to its location. setFlashDataProcessor pushes one
 * processor into each flash segment and data block the project owns. The other getters hand back
 * the stored instances, and loading a new ECU memory is rejected.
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

import com.torvatec.prodias.collections.mcd.AccessKeys;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.flash.FlashDataProcessor;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

import java.util.List;
import java.util.Map;

/**
 * MCDDbProject implementation class.
 */
public class Project
	extends AbstractDbObject
	implements MCDDbProject
{

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * DbObject vehicle informations.
	 */
	private final MCDDbVehicleInformations mMCDDbVehicleInformations;

	/**
	 * MCDDbLocations of protocols.
	 */
	private final MCDDbLocations mDbProtocolLocations;

	/**
	 * MCDDbFunctionalGroups.
	 */
	private final MCDDbFunctionalGroups mMCDDbFunctionalGroups;
	
	/**
	 * MCDDbEcuBaseVariants.
	 */	
	private final MCDDbEcuBaseVariants mMCDDbEcuBaseVariants;
	
	/**
	 *  MCDDbEcuMems.
	 */
	private final MCDDbEcuMems mMCDDbEcuMems;
	
	/**
	 * MCDDbPhysicalVehicleLinkOrInterfaces.
	 */
	private final MCDDbPhysicalVehicleLinkOrInterfaces mMCDDbPhysicalVehicleLinks;
	
	/**
	 * MCDDbLocation of multiple ecu jobs.
	 */
	private final MCDDbLocation mDbMultipleEcuJobLocation;

	/**
	 * All MCDDbLocations.
	 */
	private final Map<String, MCDDbLocation> mAllLocations;
	
	/**
	 * MCDVersion.
	 */
	private final MCDVersion mMCDVersion;
	
	/**
	 * Flash segments.
	 */
	private final List<FlashSegment> mDbFlashSegments;

	/**
	 * Flash data blocks.
	 */
	private final List<FlashDataBlock> mDbFlashDataBlocks;	

	/**
	 * C'tor.
	 * 
	 * @param pDbObject
	 *          DbObject
	 * @param pMCDDbVehicleInformations
	 *          MCDDbVehicleInformations
	 * @param pDbProtocolLocations
	 *           MCDDbLocations of protocols
	 * @param pMCDDbFunctionalGroups
	 *          MCDDbFunctionalGroups
	 * @param pMCDDbEcuBaseVariants
	 * 			MCDDbEcuBaseVariants
	 * @param pMCDDbEcuMems
	 * 			MCDDbEcuMems
	 * @param pMCDDbPhysicalVehicleLinks
	 * 			MCDDbPhysicalVehicleLinkOrInterfaces
	 * @param pDbMultipleEcuJobLocation
	 *          MCDDbLocation of multiple ecu jobs
	 * @param pAllLocations
	 *   All MCDDbLocations
	 * @param pMCDVersion
	 * 			MCDVersion
	 * @param pFlashSegments
	 *          Flash segments.
	 * @param pFlashDataBlocks
	 *          Flash data blocks.
	 */
	public Project(final DbObject pDbObject,			 
			final MCDDbVehicleInformations pMCDDbVehicleInformations,
			final MCDDbLocations pDbProtocolLocations,
			final MCDDbFunctionalGroups pMCDDbFunctionalGroups,
			final MCDDbEcuBaseVariants pMCDDbEcuBaseVariants,
			final MCDDbEcuMems pMCDDbEcuMems,
			final MCDDbPhysicalVehicleLinkOrInterfaces pMCDDbPhysicalVehicleLinks,
			final MCDDbLocation pDbMultipleEcuJobLocation,			
			final Map<String, MCDDbLocation> pAllLocations,
			final MCDVersion pMCDVersion,
			final List<FlashSegment> pFlashSegments,
			final List<FlashDataBlock> pFlashDataBlocks
			)
	{
		super(pDbObject);
		
		// All eleven collaborators must be non-null, so every getter below returns a non-null
		// value, and the loops over the flash lists and the location map need no null checks.
		Precondition.notNull(pMCDDbVehicleInformations, "MCDDbVehicleInformations");
		Precondition.notNull(pDbProtocolLocations, "DbProtocolLocations");
		Precondition.notNull(pMCDDbFunctionalGroups, "MCDDbFunctionalGroups");
		Precondition.notNull(pMCDDbEcuBaseVariants, "MCDDbEcuBaseVariants");
		Precondition.notNull(pMCDDbEcuMems, "MCDDbEcuMems");
		Precondition.notNull(pMCDDbPhysicalVehicleLinks, "MCDDbPhysicalVehicleLinks");
		Precondition.notNull(pDbMultipleEcuJobLocation, "DbMultipleEcuJobLocation");		
		Precondition.notNull(pAllLocations, "AllLocations");
		Precondition.notNull(pMCDVersion, "MCDVersion");
        Precondition.notNull(pFlashSegments, "FlashSegments");
		Precondition.notNull(pFlashDataBlocks, "FlashDataBlocks");
		
		// Plain reference assignment: the map and both lists belong to the caller as well, so
		// entries added to them later appear in lookups and in setFlashDataProcessor.
		mMCDDbVehicleInformations = pMCDDbVehicleInformations;
		mDbProtocolLocations = pDbProtocolLocations;
		mMCDDbFunctionalGroups = pMCDDbFunctionalGroups;
		mMCDDbEcuBaseVariants = pMCDDbEcuBaseVariants;
		mMCDDbEcuMems = pMCDDbEcuMems;
		mMCDDbPhysicalVehicleLinks = pMCDDbPhysicalVehicleLinks;
		mDbMultipleEcuJobLocation = pDbMultipleEcuJobLocation;
		mAllLocations = pAllLocations;
		mMCDVersion = pMCDVersion;
		mDbFlashSegments = pFlashSegments;
		mDbFlashDataBlocks = pFlashDataBlocks;
	}
	
	/**
	 * Passes the same processor to every flash segment and then every flash data block. It can be
	 * called again to replace the processor. With empty lists it does nothing beyond the null
	 * check, which runs before any element is touched.
	 */
	public void setFlashDataProcessor(FlashDataProcessor pFlashDataProcessor)
	{
		Precondition.notNull(pFlashDataProcessor, "FlashDataProcessor");
		for (FlashSegment dbFlashSegment : mDbFlashSegments)
		{
			dbFlashSegment.setFlashDataProcessor(pFlashDataProcessor);
		}
		
		for (FlashDataBlock dbFlashDataBlock : mDbFlashDataBlocks)
		{
			dbFlashDataBlock.setFlashDataProcessor(pFlashDataProcessor);
		}
	}
	
	/*
	 * @see asam.d.MCDDbProject#getAccessKeys()
	 */
	public MCDAccessKeys getAccessKeys() throws MCDException
	{		
		// A new collection is built on each call from the current contents of mAllLocations, so it
		// reflects locations added to the shared map after construction. The keys come out in the
		// map's iteration order.
		AccessKeys back = new AccessKeys();
		
		for (MCDDbLocation dbLocation : mAllLocations.values())
		{
			// Each location contributes the key it reports itself; the map's own string keys are
			// not used here.
			back.addItem(dbLocation.getAccessKey());
		}
		
		return back;		
	}
	
	/*
	 * @see asam.d.MCDDbProject#getDbElementByAccessKey(asam.d.MCDAccessKey)
	 */
	public MCDDbObject getDbElementByAccessKey(final MCDAccessKey pAccessKey) throws MCDException
	{
		final MCDDbObject back;
		
		// The key is checked before getString is called on it.
		MCDPrecondition.notNull(pAccessKey);
		
		final String accessKeyString = pAccessKey.getString();
		
		// Lookup goes through the string form of the key, so only locations in mAllLocations can
		// be found, and an entry is found only if its map key equals that string. For example, a
		// key whose getString gives "P.X" finds the entry stored under "P.X" and nothing else.
		back = mAllLocations.get(accessKeyString);
		
		if (back == null)
		{
			// A key with no matching entry ends in an exception carrying ACCESSKEY_UNKNOWN and the
			// key text, never a null return.
			throw new ParameterizationException(
					com.torvatec.prodias.exceptions.mcd.Error.ACCESSKEY_UNKNOWN,
					"unknown access key " + accessKeyString);
		}
		
		return back;
	}

	/*
	 * @see asam.d.MCDDbProject#getDbVehicleInformations() 
	 */
	public MCDDbVehicleInformations getDbVehicleInformations() throws MCDException
	{
		// Returns the constructor's instance as is; no copy or filtering takes place.
		return mMCDDbVehicleInformations;
	}

	/*
	 * @see asam.d.MCDDbProject#getDbProtocolLocations() 
	 */
	public MCDDbLocations getDbProtocolLocations() throws MCDException
	{
		return mDbProtocolLocations;
	}

	/*
	 * @see asam.d.MCDDbProject#getDbFunctionalGroups() 
	 */
	public MCDDbFunctionalGroups getDbFunctionalGroups() throws MCDException
	{
		return mMCDDbFunctionalGroups;
	}

	/*
	 * @see asam.d.MCDDbProject#getDbEcuBaseVariants() 
	 */
	public MCDDbEcuBaseVariants getDbEcuBaseVariants() throws MCDException
	{
		return mMCDDbEcuBaseVariants;
	}

	/*
	 * @see asam.d.MCDDbProject#getDbEcuMems() 
	 */
	public MCDDbEcuMems getDbEcuMems() throws MCDException
	{
		return mMCDDbEcuMems;
	}

	/*
	 * @see asam.d.MCDDbProject#getDbPhysicalVehicleLinkOrInterfaces() 
	 */
	public MCDDbPhysicalVehicleLinkOrInterfaces getDbPhysicalVehicleLinkOrInterfaces() throws MCDException
	{
		return mMCDDbPhysicalVehicleLinks;
	}

	/*
	 * @see asam.d.MCDDbProject#getDbMultipleEcuJobLocation() 
	 */
	public MCDDbLocation getDbMultipleEcuJobLocation() throws MCDException
	{
		return mDbMultipleEcuJobLocation;
	}

	/*
	 * @see asam.d.MCDDbProject#getVersion()
	 */
	public MCDVersion getVersion() throws MCDException
	{
		return mMCDVersion;
	}
	
	/*
	 * @see asam.d.MCDDbObject#getObjectType() 
	 */
	public int getObjectType() throws MCDException
	{
		// ProxyProject reports this same code, so both classes present the same object type.
		return 1036;
	}
	
	/*
	 * @see asam.d.MCDDbProject#loadNewECUMEM(java.lang.String,
	 * boolean) 
	 */
	@Unsupported("FLASH-NOT")
	public void loadNewECUMEM(final String pEcuMemName, final boolean pPermanent)
	{
		// Always throws, whatever the arguments; no project state is read or changed.
		throw new UnsupportedOperationException("this simple D-System doesn't support the call");				
	}

}
