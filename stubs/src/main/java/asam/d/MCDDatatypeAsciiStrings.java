// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDatatypeAsciiStrings extends MCDDatatypeCollection {
    void add(String value) throws MCDException;
}
