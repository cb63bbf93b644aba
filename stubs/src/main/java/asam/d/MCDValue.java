// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDValue extends MCDObject {
    String getAsciistring() throws MCDException;
    byte[] getBitfield() throws MCDException;
    byte[] getBytefield() throws MCDException;
    int getDataType() throws MCDException;
    float getFloat32() throws MCDException;
    double getFloat64() throws MCDException;
    short getInt16() throws MCDException;
    int getInt32() throws MCDException;
    long getInt64() throws MCDException;
    byte getInt8() throws MCDException;
    int getLength() throws MCDException;
    int getUint16() throws MCDException;
    long getUint32() throws MCDException;
    java.math.BigInteger getUint64() throws MCDException;
    short getUint8() throws MCDException;
    boolean getBoolean() throws MCDException;
    void setAsciistring(String value) throws MCDException;
    void setBytefield(byte[] value) throws MCDException;
    void setFloat32(float value) throws MCDException;
    void setFloat64(double value) throws MCDException;
    void setInt16(short value) throws MCDException;
    void setInt32(int value) throws MCDException;
    void setInt8(byte value) throws MCDException;
    void setUint16(int value) throws MCDException;
    void setUint32(long value) throws MCDException;
    void setUint8(short value) throws MCDException;
    void setUnicode2string(String value) throws MCDException;
    String getUnicode2string() throws MCDException;
    String getValueAsString() throws MCDException;
    void setValueAsString(String value) throws MCDException;
}
