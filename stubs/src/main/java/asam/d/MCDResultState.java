// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDResultState extends MCDObject {
    int getObjectType() throws MCDException;
    int getExecutionState() throws MCDException;
    int getLogicalLinkLockState() throws MCDException;
    int getLogicalLinkState() throws MCDException;
    int getNoOfResults() throws MCDException;
    int getRepetitionState() throws MCDException;
}
