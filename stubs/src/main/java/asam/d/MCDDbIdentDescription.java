// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbIdentDescription extends MCDObject {
}
