/*
 * Gives a count, a name list, and lookup by index or by name over unit groups, all as native
 * methods, so each answer comes from native code with nothing cached in Java. Both the count and
 * the index are long rather than int.
 */
package asam.d.imp;

import asam.d.MCDDbUnitGroup;
import asam.d.MCDDbUnitGroups;
import asam.d.MCDException;

/**
 * Implements the unit groups. This class is a wrapper for the dll.
 */
class MCDDbUnitGroupsImp implements MCDDbUnitGroups {
	/**
	 * Starts at 0, and no Java code here uses it, so the unused warning is suppressed.
	 */
	@SuppressWarnings("unused")
	public long assignedObject = 0;

	@Override
	public native int getObjectType() throws MCDException;

	@Override
	public native long getCount() throws MCDException;

	@Override
	public native String[] getNames() throws MCDException;

	@Override
	public native MCDDbUnitGroup getItemByIndex(long index) throws MCDException;

	@Override
	public native MCDDbUnitGroup getItemByName(String name) throws MCDException;

}
