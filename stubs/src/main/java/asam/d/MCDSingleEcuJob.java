// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDSingleEcuJob extends MCDJob {
    int getObjectType() throws MCDException;
    MCDResult createResult(int resultType, int semanticResult, String resultName, int type, String unitName, int textId) throws MCDException;
}
