/*
 * Describes one ECU variant. It holds a required link to its base variant and the
 * matching-parameter patterns that identify it. Those patterns can be turned into a set of
 * two-level maps: each inner list becomes one map, keyed by service short name and then by output
 * parameter short name. The value is either the expected value or null for a keys-only view.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuVariant;
import asam.d.MCDException;

import com.torvatec.prodias.data.mcd.util.MatchingParameter;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.DefaultTwoLevelMap;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.TwoLevelMap;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EcuVariant extends AbstractEcu implements MCDDbEcuVariant {

    private static final long serialVersionUID = 1L;

    private MCDDbEcuBaseVariant mMCDDbEcuBaseVariant;
    
    /** list of lists of MatchingParameter */
    private List<List<MatchingParameter>> mMatchingParameters;

    public EcuVariant(DbObject pDbObject,  
            MCDDbEcuBaseVariant pMCDDbEcuBaseVariant,
            List<List<MatchingParameter>> pMatchingParameters) {
        super(pDbObject);
        // The base variant is required and fails construction when null. The matching-parameter
        // list is stored as the given reference, without a null check.
        Precondition.notNull(pMCDDbEcuBaseVariant,"MCDDbEcuBaseVariant");
        mMCDDbEcuBaseVariant = pMCDDbEcuBaseVariant;
        mMatchingParameters = pMatchingParameters;        
    }

    /**
     * @return the matchingParameters
     */
    public List<List<MatchingParameter>> getMatchingParameters() {
        return mMatchingParameters;
    }   
    
    /**
     * @see #getMatchingParametersAsSetOfTwoLevelMaps()
     */
    public Set<TwoLevelMap> getMatchingParametersKeysOnly() {
        return internGetMatchingParametersAsSetOfTwoLevelMaps(true);
    }
    
    /**
     * Note: The outer set will be reconstructed with every call.
     */
    public Set<TwoLevelMap> getMatchingParametersAsSetOfTwoLevelMaps() {
        return internGetMatchingParametersAsSetOfTwoLevelMaps(false);
    }        
    
    /**
     * A new HashSet is built on each call, and each inner list contributes one map. For example,
     * inner lists [(svcA, outX, "1")] and [(svcA, outY, "2")] give two maps, {svcA→{outX→"1"}} and
     * {svcA→{outY→"2"}}. With pSetValueToNull true, the values become null. Maps that compare
     * equal collapse into one element of the set.
     */
    private Set<TwoLevelMap> internGetMatchingParametersAsSetOfTwoLevelMaps(boolean pSetValueToNull) {
        Set<TwoLevelMap> result = new HashSet<TwoLevelMap>();
        List<List<MatchingParameter>> matchingParameterLists = getMatchingParameters();
        for(List<MatchingParameter> matchingParameters : matchingParameterLists) {
            TwoLevelMap patternMap = new DefaultTwoLevelMap();
            for(MatchingParameter matchingParameter: matchingParameters) {
                String serviceSN = matchingParameter.getDiagCommSN();
                String outputParamSN = matchingParameter.getOutParamIfSN();
                if (pSetValueToNull) {
                    patternMap.put(serviceSN, outputParamSN, null);
                } else {
                    String outputParamValue = matchingParameter.getExpectedValue();
                    patternMap.put(serviceSN, outputParamSN, outputParamValue);                
                }                
            }
            result.add(patternMap);
        }
        return result;
    }    

    public MCDDbEcuBaseVariant getDbEcuBaseVariant() throws MCDException {
        return mMCDDbEcuBaseVariant;
    }

    public int getObjectType() throws MCDException {
        return 1158;
    }
}
