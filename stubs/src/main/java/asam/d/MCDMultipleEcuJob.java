// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDMultipleEcuJob extends MCDJob {
    int getObjectType() throws MCDException;
    MCDResult createResult(int type, int length, String name, int resultId, String ACLShortName, int paramCount) throws MCDException;
}
