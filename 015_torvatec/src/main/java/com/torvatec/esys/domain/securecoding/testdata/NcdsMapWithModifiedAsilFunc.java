package com.torvatec.esys.domain.securecoding.testdata;

import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;

import java.util.HashMap;
import java.util.Map;

/**
 * stores modified ncd files by function name <br>
 */

public class NcdsMapWithModifiedAsilFunc {

    /**
     * Keyed by function name. Adding the same name again replaces its NCD.
     */
    private final Map<String, RequestSignatureNcdEto> ncdMap;

    /**
     * Constructor of class {@link NcdsMapWithModifiedAsilFunc}.
     *
     */
    public NcdsMapWithModifiedAsilFunc() {
        ncdMap = new HashMap<String, RequestSignatureNcdEto>();
    }

    /**
     * Stores the ncd under the given function name.
     * @param functionName the name of the modified function
     * @param ncd the ncd containing the modified function
     */
    protected void addNcdToList(String functionName, RequestSignatureNcdEto ncd) {
        ncdMap.put(functionName, ncd);
    }

    /**
     * @return a map containing function names as keys and corresponding NCDs as values
     */
    protected Map<String, RequestSignatureNcdEto> getNcdMap() {
        // Returns the internal map itself, so changes made through it affect this object.
        return ncdMap;
    }

}
