/*
 * Reads one flash data block through native methods: its names and identifiers, address offset,
 * block type, flash data, filters, segments, own idents, securities and special data groups.
 * loadSegments is the only method here that takes an argument; it returns segments for a named
 * file, alongside getDbFlashSegments, which takes none.
 */
package asam.d.imp;

import asam.d.MCDDbFlashData;
import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashFilters;
import asam.d.MCDDbFlashIdents;
import asam.d.MCDDbFlashSegments;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

class MCDDbFlashDataBlockImp implements MCDDbFlashDataBlock {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native java.lang.String getDescription();

    public native java.lang.String getLongName();

    public native java.lang.String getShortName() throws MCDException;

    public native java.lang.String getDescriptionID() throws MCDException;

    public native java.lang.String getLongNameID() throws MCDException;

    public native java.lang.String getUniqueObjectIdentifier() throws MCDException;

    public native long getAddressOffset() throws MCDException;

    public native java.lang.String getDataBlockType() throws MCDException;

    public native MCDDbFlashData getDbFlashData() throws MCDException;

    public native MCDDbFlashFilters getDbFlashFilters() throws MCDException;

    public native MCDDbFlashSegments getDbFlashSegments() throws MCDException;

    public native MCDDbFlashIdents getDbOwnIdents() throws MCDException;

    /**
     * Returns the same type, MCDDbFlashIdents, as getDbOwnIdents, so callers tell securities from
     * own idents only by which method they call.
     */
    public native MCDDbFlashIdents getDbSecurities() throws MCDException;

    public native MCDDbSpecialDataGroups getDbSDGs() throws MCDException;

    /**
     * Returns the segments loaded from the file. The file path is passed to native code without
     * any Java-side check, and failures surface as MCDException.
     */
    public native MCDDbFlashSegments loadSegments(java.lang.String file) throws MCDException;
}
