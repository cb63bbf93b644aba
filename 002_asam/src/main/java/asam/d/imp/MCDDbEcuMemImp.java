/*
 * Reads one ECU memory entry through native methods: its names and identifiers, its base variants,
 * its flash sessions and its variants, each returned as a collection object by native code.
 */
package asam.d.imp;

import asam.d.MCDDbEcuBaseVariants;
import asam.d.MCDDbEcuMem;
import asam.d.MCDDbEcuVariants;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDException;

/**
 * Package-private, so only code in asam.d.imp can create it directly; assignedObject is 0 on each
 * new instance.
 */
class MCDDbEcuMemImp implements MCDDbEcuMem {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native java.lang.String getDescription();

    public native java.lang.String getLongName();

    public native java.lang.String getShortName() throws MCDException;

    public native java.lang.String getDescriptionID() throws MCDException;

    public native java.lang.String getLongNameID() throws MCDException;

    public native java.lang.String getUniqueObjectIdentifier() throws MCDException;

    public native MCDDbEcuBaseVariants getBaseVariants() throws MCDException;

    public native MCDDbFlashSessions getFlashSessions() throws MCDException;

    public native MCDDbEcuVariants getVariants() throws MCDException;
}
