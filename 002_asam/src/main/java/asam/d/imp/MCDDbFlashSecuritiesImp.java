/*
 * Lists flash security entries through native methods: a long count, their names, and retrieval of
 * one entry by long index or by name.
 */
package asam.d.imp;

import asam.d.MCDDbFlashSecurities;
import asam.d.MCDDbFlashSecurity;
import asam.d.MCDException;

class MCDDbFlashSecuritiesImp implements MCDDbFlashSecurities {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native long getCount() throws MCDException;

    public native java.lang.String[] getNames() throws MCDException;

    public native MCDDbFlashSecurity getItemByIndex(long idx) throws MCDException;

    public native MCDDbFlashSecurity getItemByName(java.lang.String name) throws MCDException;
}
