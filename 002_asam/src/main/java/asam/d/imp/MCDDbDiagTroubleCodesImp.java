/*
 * Exposes a collection of diagnostic trouble code entries through native methods: a long count,
 * their names, and lookup of one entry by long index or by name.
 */
package asam.d.imp;

import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbDiagTroubleCodes;
import asam.d.MCDException;

class MCDDbDiagTroubleCodesImp implements MCDDbDiagTroubleCodes {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native long getCount() throws MCDException;

    public native java.lang.String[] getNames() throws MCDException;

    public native MCDDbDiagTroubleCode getItemByIndex(long idx) throws MCDException;

    public native MCDDbDiagTroubleCode getItemByName(java.lang.String name) throws MCDException;
}
