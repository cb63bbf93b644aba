// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDJobApi extends MCDObject {
    int getObjectType() throws MCDException;
    MCDValue createValue(int dataType) throws MCDException;
    MCDError createError(int errorType, String description, int severity, String vendorCode, int vendorSpecificErrorCode) throws MCDException;
    MCDException createException(int exceptionType, int errorType, String description, int severity, String vendorCode, int vendorSpecificErrorCode) throws MCDException;
    void sendFinalResult(MCDResult result) throws MCDException;
    void sendIntermediateResults(MCDResults results);
    void setJobInfo(MCDLogicalLink link, MCDDiagComPrimitive primitive, String jobInfo) throws MCDException;
    void setProgress(MCDLogicalLink link, MCDDiagComPrimitive primitive, short percentage) throws MCDException;
    void releaseValue(MCDValue value) throws MCDException;
    void releaseError(MCDError error) throws MCDException;
    void releaseException(MCDException exception) throws MCDException;
    void startDownloadDataBlock(MCDLogicalLink link, MCDDbFlashDataBlock dataBlock) throws MCDException;
    void startDownloadSegment(MCDLogicalLink link, MCDDbFlashDataBlock dataBlock, MCDDbFlashSegment segment) throws MCDException;
}
