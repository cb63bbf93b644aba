// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDatatypeAsciiStrings extends MCDDatatypeCollection {
    int getCount() throws MCDException;
    void removeAll();
    void add(String value) throws MCDException;
    String getItemByIndex(long index) throws MCDException;
    void removeItemByIndex(long index) throws MCDException;
}
