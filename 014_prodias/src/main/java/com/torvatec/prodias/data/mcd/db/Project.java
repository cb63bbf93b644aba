/*
 * Gathers the parts of one loaded project database behind the MCDDbProject interface. The
 * constructor takes each part as a non-null argument, and the getters hand back those same
 * references. A map from access-key strings to locations serves two methods: listing every access
 * key, and looking up a single location by key. Flash segments and data blocks are kept only so
 * that setFlashDataProcessor can pass one processor to each of them after construction. Loading a
 * new ECU memory through this class always fails.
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
 * A project of the D system, represents a MCD-2D file.
 * 
 * @see MCDDbProject
 */
public class Project extends AbstractDbObject implements MCDDbProject {
    /**
     * <code>
     * new Project(...)
     * </code>
     * 
     * @param pDbObject db object
     * @param pMCDDbVehicleInformations project's vehicle information
     * @param pDbProtocolLocations location of project's protocols
     * @param pMCDDbFunctionalGroups functional groups in this project
     * @param pMCDDbEcuBaseVariants base variants in this project
     * @param pMCDDbEcuMems ECUMEMs in this project
     * @param pMCDDbPhysicalVehicleLinks physical vehicle links in this project
     * @param pDbMultipleEcuJobLocation location of the multi ecu job
     * @param pAllLocations all Locations in this project, accessed by their access key's string
     * @param pMCDVersion version of the file from which this object was read
     * @param pFlashSegments the flash segments in this project
     * @param pFlashDataBlocks the flash data blocks in this project
     */
    public Project(
        DbObject pDbObject,
        MCDDbVehicleInformations pMCDDbVehicleInformations,
        MCDDbLocations pDbProtocolLocations,
        MCDDbFunctionalGroups pMCDDbFunctionalGroups,
        MCDDbEcuBaseVariants pMCDDbEcuBaseVariants,
        MCDDbEcuMems pMCDDbEcuMems,
        MCDDbPhysicalVehicleLinkOrInterfaces pMCDDbPhysicalVehicleLinks,
        MCDDbLocation pDbMultipleEcuJobLocation,
        Map<String, MCDDbLocation> pAllLocations,
        MCDVersion pMCDVersion,
        List<FlashSegment> pFlashSegments,
        List<FlashDataBlock> pFlashDataBlocks) {

        super(pDbObject);

        // Every aggregate argument is checked for null. Later code uses these fields without
        // further checks: getAccessKeys iterates the location map, and setFlashDataProcessor
        // iterates both flash lists.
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

        mMCDDbVehicleInformations = pMCDDbVehicleInformations;
        mDbProtocolLocations = pDbProtocolLocations;
        mMCDDbFunctionalGroups = pMCDDbFunctionalGroups;
        mMCDDbEcuBaseVariants = pMCDDbEcuBaseVariants;
        mMCDDbEcuMems = pMCDDbEcuMems;
        mMCDDbPhysicalVehicleLinks = pMCDDbPhysicalVehicleLinks;
        mDbMultipleEcuJobLocation = pDbMultipleEcuJobLocation;
        // The location map is stored by reference. Entries the caller later adds to or removes
        // from that map therefore show up in both getAccessKeys and getDbElementByAccessKey.
        mAllLocations = pAllLocations;
        mMCDVersion = pMCDVersion;
        mDbFlashSegments = pFlashSegments;
        mDbFlashDataBlocks = pFlashDataBlocks;
    }

    /**
     * @param pFlashDataProcessor <code>FlashDataProcessor</code>
     */
    public void setFlashDataProcessor(FlashDataProcessor pFlashDataProcessor) {
        // One processor instance is shared by all flash children. The segments are set first, then
        // the data blocks. With two empty lists, the call does nothing beyond checking its
        // argument.
        Precondition.notNull(pFlashDataProcessor, "FlashDataProcessor");

        for (FlashSegment dbFlashSegment : mDbFlashSegments) {
            dbFlashSegment.setFlashDataProcessor(pFlashDataProcessor);
        }

        for (FlashDataBlock dbFlashDataBlock : mDbFlashDataBlocks) {
            dbFlashDataBlock.setFlashDataProcessor(pFlashDataProcessor);
        }
    }

    public MCDAccessKeys getAccessKeys() throws MCDException {
        // A new collection is built on every call, holding one key per map entry in the map's
        // iteration order. Each key is read from its location object, not taken from the map's
        // string key.
        AccessKeys back = new AccessKeys();
        for (MCDDbLocation dbLocation : mAllLocations.values()) {
            back.addItem(dbLocation.getAccessKey());
        }
        return back;
    }

    @Override
    public MCDDbObject getDbElementByAccessKey(MCDAccessKey pAccessKey) throws MCDException {
        // The lookup matches on the key's string form only. Two different key objects with the
        // same string therefore resolve to the same location, as long as that string was a map key
        // at construction.
        MCDPrecondition.notNull(pAccessKey);

        String accessKeyString = pAccessKey.getString();
        MCDDbObject back = mAllLocations.get(accessKeyString);
        // An unknown key raises a parameterization error with the ACCESSKEY_UNKNOWN code, so
        // callers never receive null from this method.
        if (back == null) {
            throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.ACCESSKEY_UNKNOWN,
                "unknown access key " + accessKeyString);
        }

        return back;
    }

    @Override
    public MCDDbVehicleInformations getDbVehicleInformations() throws MCDException {
        return mMCDDbVehicleInformations;
    }

    public MCDDbLocations getDbProtocolLocations() throws MCDException {
        return mDbProtocolLocations;
    }

    public MCDDbFunctionalGroups getDbFunctionalGroups() throws MCDException {
        return mMCDDbFunctionalGroups;
    }

    public MCDDbEcuBaseVariants getDbEcuBaseVariants() throws MCDException {
        return mMCDDbEcuBaseVariants;
    }

    public MCDDbEcuMems getDbEcuMems() throws MCDException {
        return mMCDDbEcuMems;
    }

    /**
     * Returns the collection passed to the constructor as pMCDDbPhysicalVehicleLinks.
     */
    public MCDDbPhysicalVehicleLinkOrInterfaces getDbPhysicalVehicleLinkOrInterfaces() throws MCDException {
        return mMCDDbPhysicalVehicleLinks;
    }

    public MCDDbLocation getDbMultipleEcuJobLocation() throws MCDException {
        return mDbMultipleEcuJobLocation;
    }

    public MCDVersion getVersion() throws MCDException {
        return mMCDVersion;
    }

    public int getObjectType() throws MCDException {
        return 1036;
    }

    @Unsupported("FLASH-NOT")
    public void loadNewECUMEM(String pEcuMemName, boolean pPermanent) {
        // This throws for every name and every value of pPermanent. No method of this class
        // replaces the ECU memory collection set in the constructor.
        throw new UnsupportedOperationException("this simple D-System doesn't support the call"); //$NON-NLS-1$
    }

    private MCDDbVehicleInformations mMCDDbVehicleInformations;
    private MCDDbLocations mDbProtocolLocations;
    private MCDDbFunctionalGroups mMCDDbFunctionalGroups;
    private MCDDbEcuBaseVariants mMCDDbEcuBaseVariants;
    private MCDDbEcuMems mMCDDbEcuMems;
    private MCDDbPhysicalVehicleLinkOrInterfaces mMCDDbPhysicalVehicleLinks;
    private MCDDbLocation mDbMultipleEcuJobLocation;
    /**
     * Keyed by the access-key string of each location. This map is the single source for both key
     * listing and key lookup, so the two always agree.
     */
    private Map<String, MCDDbLocation> mAllLocations;
    private MCDVersion mMCDVersion;
    // all flash data attached to this project
    private List<FlashSegment> mDbFlashSegments;
    /**
     * The data blocks, like the segments, are held only to receive the flash data processor; no
     * getter of this class returns either list.
     */
    private List<FlashDataBlock> mDbFlashDataBlocks;
}
