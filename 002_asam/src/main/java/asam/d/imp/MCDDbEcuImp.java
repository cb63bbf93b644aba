/*
 * Reads one ECU's names, descriptions, unique identifier and locations through native methods; the
 * Java class holds only the public assignedObject field, which starts at 0.
 */
package asam.d.imp;

import asam.d.MCDDbEcu;
import asam.d.MCDDbLocations;
import asam.d.MCDException;

class MCDDbEcuImp implements MCDDbEcu {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native java.lang.String getDescription();

    public native java.lang.String getLongName();

    public native java.lang.String getShortName() throws MCDException;

    public native java.lang.String getDescriptionID() throws MCDException;

    public native java.lang.String getLongNameID() throws MCDException;

    public native java.lang.String getUniqueObjectIdentifier() throws MCDException;

    public native MCDDbLocations getDbLocations() throws MCDException;
}
