/*
 * Gives jobs a native API for creating values, errors and exceptions and releasing each of them
 * again. It also reports final and intermediate results, job info and progress, and starts flash
 * downloads of either a data block or a segment. Every method is native, and the Java class holds
 * only the public assignedObject field.
 */
package asam.d.imp;

import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashSegment;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;
import asam.d.MCDResults;
import asam.d.MCDValue;

class MCDJobApiImp
implements MCDJobApi {
    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native MCDValue createValue(int dataType) throws MCDException;

    /**
     * Here vendorCode is a String, while MCDErrorFactory takes vendorCode as an int and its text
     * as vendorCodeDescription.
     */
    public native MCDError createError(int errorType, String description, int severity, String vendorCode, int vendorSpecificErrorCode) throws MCDException;

    public native MCDException createException(int exceptionType, int errorType, String description, int severity, String vendorCode, int vendorSpecificErrorCode) throws MCDException;

    public native void sendFinalResult(MCDResult result) throws MCDException;

    /**
     * This is the only method in the class that declares no MCDException.
     */
    public native void sendIntermediateResults(MCDResults results);

    public native void setJobInfo(MCDLogicalLink link, MCDDiagComPrimitive primitive, String jobInfo) throws MCDException;

    public native void setProgress(MCDLogicalLink link, MCDDiagComPrimitive primitive, short percentage) throws MCDException;

    /**
     * Each create method has a matching release method that takes the same type: value, error or
     * exception.
     */
    public native void releaseValue(MCDValue value) throws MCDException;

    public native void releaseError(MCDError error) throws MCDException;

    public native void releaseException(MCDException exception) throws MCDException;

    public native void startDownloadDataBlock(MCDLogicalLink link, MCDDbFlashDataBlock dataBlock) throws MCDException;

    public native void startDownloadSegment(MCDLogicalLink link, MCDDbFlashDataBlock dataBlock, MCDDbFlashSegment segment) throws MCDException;
}
