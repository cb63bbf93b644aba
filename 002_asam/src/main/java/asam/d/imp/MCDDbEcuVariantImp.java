/*
 * Reads one ECU variant through native methods: names, descriptions, identifiers, locations and
 * one linked base variant; with the base variant's getDbEcuVariants, callers can move either way
 * between the two.
 */
package asam.d.imp;

import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuVariant;
import asam.d.MCDDbLocations;
import asam.d.MCDException;

class MCDDbEcuVariantImp implements MCDDbEcuVariant {

    /**
     * Set to 0 at creation; no Java statement in this class changes it.
     */
    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native java.lang.String getDescription();

    public native java.lang.String getLongName();

    public native java.lang.String getShortName() throws MCDException;

    public native java.lang.String getDescriptionID() throws MCDException;

    public native java.lang.String getLongNameID() throws MCDException;

    public native java.lang.String getUniqueObjectIdentifier() throws MCDException;

    public native MCDDbLocations getDbLocations() throws MCDException;

    public native MCDDbEcuBaseVariant getDbEcuBaseVariant() throws MCDException;
}
