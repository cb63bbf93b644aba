/*
 * Lists diagnostic variables through native calls, giving a long count, their names, and lookup of
 * one entry by long index or by name.
 */
package asam.d.imp;

import asam.d.MCDDbDiagVariable;
import asam.d.MCDDbDiagVariables;
import asam.d.MCDException;

class MCDDbDiagVariablesImp implements MCDDbDiagVariables {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native long getCount() throws MCDException;

    public native java.lang.String[] getNames() throws MCDException;

    public native MCDDbDiagVariable getItemByIndex(long idx) throws MCDException;

    public native MCDDbDiagVariable getItemByName(java.lang.String name) throws MCDException;
}
