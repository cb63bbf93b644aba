// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbService extends MCDDbDiagService {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException;
    String getSemantic() throws MCDException;
}
