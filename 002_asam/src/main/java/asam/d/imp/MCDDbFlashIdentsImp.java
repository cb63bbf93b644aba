/*
 * Lists flash idents through native methods: a long count, their names, and retrieval of one ident
 * by long index or by name.
 */
package asam.d.imp;

import asam.d.MCDDbFlashIdent;
import asam.d.MCDDbFlashIdents;
import asam.d.MCDException;

class MCDDbFlashIdentsImp implements MCDDbFlashIdents {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native long getCount() throws MCDException;

    public native java.lang.String[] getNames() throws MCDException;

    public native MCDDbFlashIdent getItemByIndex(long idx) throws MCDException;

    public native MCDDbFlashIdent getItemByName(java.lang.String name) throws MCDException;
}
