// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDJob extends MCDDataPrimitive {
    int getObjectType() throws MCDException;
    MCDResult executeSync() throws MCDException;
    short getProgress() throws MCDException;
}
