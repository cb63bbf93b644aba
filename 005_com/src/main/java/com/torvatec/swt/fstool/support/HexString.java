package com.torvatec.swt.fstool.support;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

public class HexString
{
    public static final String VERSION = "$Revision: #1 $/$DateTime: 2006/04/11 14:31:25 $";

    /**
     * Prepare given byte array for output.
     * 
     * @param bytes input bytes
     * @return string containing hex representation of given bytes
     */
    public static String dump(byte[] bytes)
    {
        // A null argument gives the text "null" instead of an exception, so it can go straight
        // into log output.
        if (bytes == null)
        {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i += 16)
        {
            StringBuilder ascii = new StringBuilder();
            sb.append(String.format("%04X: ", i));
            for (int j = i; j < i + 16; j++)
            {
                sb.append(j < bytes.length ? String.format("%02X ", bytes[j]) : "   ");
                if (j < bytes.length)
                {
                    ascii.append(bytes[j] >= 0x20 && bytes[j] < 0x7F ? (char) bytes[j] : '.');
                }
            }
            sb.append(' ').append(ascii).append('\n');
        }
        return sb.toString();
    }

    /**
     * Prepare certificate for output.
     * 
     * @param cert certificate
     * @return string containing hex representation of given certificate
     */
    public static String dump(X509Certificate cert) throws CertificateEncodingException
    {
        if (cert == null)
        {
            return "null";
        }
        // The certificate is dumped as its encoded bytes. Encoding failures reach the caller.
        return dump(cert.getEncoded());
    }
}
