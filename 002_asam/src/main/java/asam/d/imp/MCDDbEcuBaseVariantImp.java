/*
 * Gives read access, through native methods, to one ECU base variant: its names, descriptions and
 * identifiers, its locations, and the ECU variants linked to it.
 */
package asam.d.imp;

import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuVariants;
import asam.d.MCDDbLocations;
import asam.d.MCDException;

class MCDDbEcuBaseVariantImp implements MCDDbEcuBaseVariant {

    /**
     * Stays 0 unless set from outside the class, since no Java code here writes it.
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

    public native MCDDbEcuVariants getDbEcuVariants() throws MCDException;
}
