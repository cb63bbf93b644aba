/*
 * Describes an interval whose lower and upper limits are read through native calls, each limit
 * with its own int interval type; the Java side holds only assignedObject.
 */
package asam.d.imp;

import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDValue;

class MCDIntervalImp
implements MCDInterval {
    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native MCDValue getLowerLimit() throws MCDException;

    public native int getLowerLimitIntervalType() throws MCDException;

    public native MCDValue getUpperLimit() throws MCDException;

    public native int getUpperLimitIntervalType() throws MCDException;
}
