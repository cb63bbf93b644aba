/*
 * Reads one flash security entry through native methods: names and identifiers plus checksum,
 * signature, security method and validity, each as an MCDValue.
 */
package asam.d.imp;

import asam.d.MCDDbFlashSecurity;
import asam.d.MCDException;
import asam.d.MCDValue;

class MCDDbFlashSecurityImp implements MCDDbFlashSecurity {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native java.lang.String getDescription();

    public native java.lang.String getLongName();

    public native java.lang.String getShortName() throws MCDException;

    public native java.lang.String getDescriptionID() throws MCDException;

    public native java.lang.String getLongNameID() throws MCDException;

    public native java.lang.String getUniqueObjectIdentifier() throws MCDException;

    /**
     * All four security values share the MCDValue type, so their meaning comes only from which
     * getter supplies them.
     */
    public native MCDValue getFlashwareChecksum() throws MCDException;

    public native MCDValue getFlashwareSignature() throws MCDException;

    public native MCDValue getSecurityMethod() throws MCDException;

    public native MCDValue getValidity() throws MCDException;
}
