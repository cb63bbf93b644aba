/*
 * Result-state snapshot backed by JNI that reports execution state, logical-link state, link lock
 * state, number of results and repetition state, each as an int.
 */
package asam.d.imp;

import asam.d.MCDException;
import asam.d.MCDResultState;

class MCDResultStateImp implements MCDResultState {
    public long assignedObject = 0;
    public native int getObjectType() throws MCDException;
    public native int getExecutionState() throws MCDException;
    public native int getLogicalLinkLockState() throws MCDException;
    public native int getLogicalLinkState() throws MCDException;
    public native int getNoOfResults() throws MCDException;
    public native int getRepetitionState() throws MCDException;
}
