/*
 * Lists ECU memory entries through native methods, giving a long count, their names, and lookup by
 * long index or by name.
 */
package asam.d.imp;

import asam.d.MCDDbEcuMem;
import asam.d.MCDDbEcuMems;
import asam.d.MCDException;

class MCDDbEcuMemsImp implements MCDDbEcuMems {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native long getCount() throws MCDException;

    public native java.lang.String[] getNames() throws MCDException;

    public native MCDDbEcuMem getItemByIndex(long idx) throws MCDException;

    public native MCDDbEcuMem getItemByName(java.lang.String name) throws MCDException;
}
