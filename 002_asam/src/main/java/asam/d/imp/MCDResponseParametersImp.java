/*
 * Mutable collection of response parameters backed by JNI. It adds plain elements, elements with
 * content from an existing parameter, environment data for a trouble code given as a long, and
 * multiplexer branches. Items can be looked up by index or by name. Every add method returns the
 * new MCDResponseParameter.
 */
package asam.d.imp;

import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

class MCDResponseParametersImp implements MCDResponseParameters 
{
    public long assignedObject = 0;
    
    public native int getObjectType() throws MCDException;
    public native MCDResponseParameter addElement() throws MCDException;
    public native MCDResponseParameter addElementWithContent(MCDResponseParameter p1) throws MCDException;
    public native MCDResponseParameter addEnvDataByDTC(long p1) throws MCDException;
    /**
     * Multiplexer branches can be added by name, by short index, by a mux value, or by name or
     * index together with a parameters collection as content.
     */
    public native MCDResponseParameter addMuxBranch(String p1) throws MCDException;
    public native MCDResponseParameter addMuxBranchByIndex(short p1) throws MCDException;
    public native MCDResponseParameter addMuxBranchByIndexWithContent(short p1, MCDResponseParameters p2) throws MCDException;
    public native MCDResponseParameter addMuxBranchByMuxValue(MCDValue p1) throws MCDException;
    public native MCDResponseParameter addMuxBranchWithContent(String p1, MCDResponseParameters p2) throws MCDException;
    public native long getCount() throws MCDException;
    public native String[] getNames() throws MCDException;
    public native MCDResponseParameter getItemByIndex(long p1) throws MCDException;
    public native MCDResponseParameter getItemByName(String p1) throws MCDException;
    public native MCDObject getParent() throws MCDException;
    /**
     * Takes a name and a value and returns an MCDResponseParameter.
     */
    public native MCDResponseParameter setParameterWithName(String p1, MCDValue p2) throws MCDException;
}
