/*
 * Lists ECU base variants via native calls: a long count, their names, and a lookup by long index
 * or by name, each answered by the native library.
 */
package asam.d.imp;

import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuBaseVariants;
import asam.d.MCDException;

class MCDDbEcuBaseVariantsImp implements MCDDbEcuBaseVariants {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native long getCount() throws MCDException;

    public native java.lang.String[] getNames() throws MCDException;

    public native MCDDbEcuBaseVariant getItemByIndex(long idx) throws MCDException;

    public native MCDDbEcuBaseVariant getItemByName(java.lang.String name) throws MCDException;
}
