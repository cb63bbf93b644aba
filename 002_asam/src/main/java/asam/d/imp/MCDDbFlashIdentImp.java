/*
 * Reads one flash ident through native methods: names and identifiers, its ident values as
 * MCDValues, and two ident descriptions, one for reading and one for writing.
 */
package asam.d.imp;

import asam.d.MCDDbFlashIdent;
import asam.d.MCDDbIdentDescription;
import asam.d.MCDException;
import asam.d.MCDValues;

class MCDDbFlashIdentImp implements MCDDbFlashIdent {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native java.lang.String getDescription();

    public native java.lang.String getLongName();

    public native java.lang.String getShortName() throws MCDException;

    public native java.lang.String getDescriptionID() throws MCDException;

    public native java.lang.String getLongNameID() throws MCDException;

    public native java.lang.String getUniqueObjectIdentifier() throws MCDException;

    public native MCDValues getIdentValues() throws MCDException;

    /**
     * Read and write descriptions share the MCDDbIdentDescription type and are told apart only by
     * which method is called.
     */
    public native MCDDbIdentDescription getReadDbIdentDescription() throws MCDException;

    public native MCDDbIdentDescription getWriteDbIdentDescription() throws MCDException;
}
