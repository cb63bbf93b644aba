/*
 * Holds the German display labels for the three certificate kinds, which match by name the integer
 * codes in CarserverService.
 */
package com.torvatec.swt.fstool.services.carserver;

public class CertType {

    public final static String VERSION = "$Revision: #1 $/$DateTime: 2006/09/18 13:19:07 $";

    public final static String FSCS_CERT = "FSCS-Zertifikat";
    public final static String ROOT_CERT = "Root-Zertifikat";
    public final static String SIG_CERT  = "SigS-Zertifikat";
}
