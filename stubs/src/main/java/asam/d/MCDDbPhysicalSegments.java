// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbPhysicalSegments extends MCDNamedCollection {
    int getObjectType() throws MCDException;
}
