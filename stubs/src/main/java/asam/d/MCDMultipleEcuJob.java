// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDMultipleEcuJob extends MCDJob {
    int getObjectType() throws MCDException;
    MCDResult createResult(int p1, int p, String p3, int p4, String p5, int p6) throws MCDException;
}
