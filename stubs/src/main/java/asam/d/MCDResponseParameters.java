// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDResponseParameters extends MCDNamedCollection {
    int getObjectType() throws MCDException;
    MCDResponseParameter addElement() throws MCDException;
    MCDResponseParameter addElementWithContent(MCDResponseParameter p1) throws MCDException;
    MCDResponseParameter addEnvDataByDTC(long p1) throws MCDException;
    MCDResponseParameter addMuxBranch(String p1) throws MCDException;
    MCDResponseParameter addMuxBranchByIndex(short p1) throws MCDException;
    MCDResponseParameter addMuxBranchByIndexWithContent(short p1, MCDResponseParameters p2) throws MCDException;
    MCDResponseParameter addMuxBranchByMuxValue(MCDValue p1) throws MCDException;
    MCDResponseParameter addMuxBranchWithContent(String p1, MCDResponseParameters p2) throws MCDException;
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDResponseParameter getItemByIndex(long p1) throws MCDException;
    MCDResponseParameter getItemByName(String p1) throws MCDException;
    MCDObject getParent() throws MCDException;
    MCDResponseParameter setParameterWithName(String p1, MCDValue p2) throws MCDException;
}
