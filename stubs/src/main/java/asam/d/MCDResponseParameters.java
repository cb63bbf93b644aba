// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDResponseParameters extends MCDNamedCollection {
    MCDResponseParameter addElement() throws MCDException;
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDResponseParameter getItemByIndex(long index) throws MCDException;
    MCDResponseParameter getItemByName(String name) throws MCDException;
}
