/*
 * Lists flash filters through native methods: a long count, their names, and lookup of one filter
 * by long index or by name.
 */
package asam.d.imp;

import asam.d.MCDDbFlashFilter;
import asam.d.MCDDbFlashFilters;
import asam.d.MCDException;

class MCDDbFlashFiltersImp implements MCDDbFlashFilters {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native long getCount() throws MCDException;

    public native java.lang.String[] getNames() throws MCDException;

    public native MCDDbFlashFilter getItemByIndex(long idx) throws MCDException;

    public native MCDDbFlashFilter getItemByName(java.lang.String name) throws MCDException;
}
