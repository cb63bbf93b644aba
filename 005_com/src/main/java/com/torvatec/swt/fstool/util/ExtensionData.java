package com.torvatec.swt.fstool.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ResourceBundle;

/**
 * Implementierung einer ExtensionData
 */
public class ExtensionData
{
    /**
     * The bundle is loaded for every instance. A missing "messages" bundle makes the constructor
     * throw.
     */
    private ResourceBundle rb = ResourceBundle.getBundle("messages");
    
    private int id;
    private boolean critical;
    private byte[] bytes;
    
    /**
     * Erzeuge eine ExtensionData über die Daten.
     * @param id Typ der ExtensionData
     * @param critical Kritikalität der ExtensionData
     * @param bytes Rohdaten der ExtensionData
     */
    public ExtensionData(int id, boolean critical, byte[] bytes)
    {
        this.id = id;
        this.critical = critical;
        // The array is stored as given, not copied. getBytes returns this same array.
        this.bytes = bytes;
    }
    /**
     * Hole Typ der ExtensionData
     * @return Typ der ExtensionData
     */
    public int getId()
    {
        return id;
    }
    /**
     * Frage ab ob ExtensionData kritisch ist
     * @return <code>true</code> falls ExtensionData kritisch ist
     */
    public boolean isCritical()
    {
        return critical;
    }
    /**
     * Hole rohe Daten der ExtensionData
     * @return Rohe Daten der ExtensionData als Bytearray 
     */
    public byte[] getBytes()
    {
        return bytes;
    }
    
    /**
     * Hole das Bytearray als nicht interpretierte Bytefolge
     * @return Bytefolge
     */
    public byte[] getEncoded()
    {
        // Layout is header, id, length, data. Example: id 3, critical, bytes {0x0A,0x0B} gives 81
        // 03 02 0A 0B. A null array fails here.
        int len = bytes.length;
        // The length must fit in one byte. An empty array encodes to 3 bytes.
        if (len <= 255)
        {
            DataOutputStream ds = null;
            try
            {
                ByteArrayOutputStream bas = new ByteArrayOutputStream();
                ds = new DataOutputStream(bas);
                int hlen = 0x01;
                // Kritische Daten setzen das oberste Bit
                if (critical)
                {
                    hlen += 0x80;
                }
                ds.writeByte(hlen);
                // writeByte keeps only the low 8 bits, so an id above 255 is truncated.
                ds.writeByte(id);
                ds.writeByte(len);
                ds.write(bytes);
                return bas.toByteArray();
            }
            catch (IOException e)
            {
                // The IOException is rethrown unchecked, so callers need no throws clause.
                throw new IllegalStateException(e.getMessage());
            }
            finally
            {
                if (ds != null)
                {
                    try
                    {
                        ds.close();
                    }
                    catch (Exception ex)
                    {// ignore
                    }
                }
            }
        }
        // Reached only when the data is longer than 255 bytes.
        throw new IllegalStateException("Datenlänge größer als 255 bytes");
    }
    
    /* @see java.lang.Object#toString() */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Typ=" + id);
        if (critical)
        {
            // The two branches use different keys, and both must exist in the bundle.
            sb.append("," + rb.getString("ExtD_Text_CRIT") + " , \"");
        }
        else
        {
            sb.append("," + rb.getString("ED_Text_NOTCRIT") + ", \"");
        }
        // Bytes are joined as "0A:0B". Empty data gives "".
        if (bytes.length > 0)
        {
            sb.append(FormatUtil.toByteHexString(bytes[0]));
        }
        for (int i = 1; i < bytes.length; i++)
        {
            sb.append(":" + FormatUtil.toByteHexString(bytes[i]));
        }
        sb.append("\"");
        return sb.toString();
    }
}
