/*
 * Lists ECU variants through native methods: a long count, their names, and lookup of one variant
 * by long index or by name.
 */
package asam.d.imp;

import asam.d.MCDDbEcuVariant;
import asam.d.MCDDbEcuVariants;
import asam.d.MCDException;

class MCDDbEcuVariantsImp implements MCDDbEcuVariants {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native long getCount() throws MCDException;

    public native java.lang.String[] getNames() throws MCDException;

    public native MCDDbEcuVariant getItemByIndex(long idx) throws MCDException;

    public native MCDDbEcuVariant getItemByName(java.lang.String name) throws MCDException;
}
