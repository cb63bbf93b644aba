// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDRequestParameter extends MCDParameter {
    String getShortName() throws MCDException;
    MCDDbParameter getDbObject() throws MCDException;
    int getType() throws MCDException;
    MCDValue getValue() throws MCDException;
    void addParameters(long index) throws MCDException;
    MCDValue createValue() throws MCDException;
    MCDRequestParameters getParameters() throws MCDException;
    void setValue(MCDValue value) throws MCDException;
    MCDRequestParameter getLengthKey() throws MCDException;
}
