// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbJob extends MCDDbDataPrimitive {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException;
    MCDVersion getVersion() throws MCDException;
}
