/*
 * Splits NCD signature requests by coding version into three lists. createContainer reads each
 * NCD's version through CodingVersion.valueOfVersionPrefix. Version 1 requests are rebuilt with
 * security parameters, versions 2 and 3 keep the original request objects, and any other version
 * is dropped. The constructor stores the lists it receives and the getters return them directly,
 * so the lists are shared rather than copied.
 */
package com.torvatec.psdz.securecoding.data;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.sad.data.RequestSignatureNcdWithSecurityParamsExtended;
import com.torvatec.psdz.securecoding.util.SecureCodingServiceHelper;

import java.util.ArrayList;
import java.util.List;

public class NcdBtldrContainer {
    /**
     * The initial empty lists are overwritten by whatever the constructor receives.
     */
    private List<RequestSignatureNcdWithSecurityParamsExtended> ncdsToSignCoding1 = new ArrayList<>();
    private List<RequestSignatureNcd> ncdsToSignCoding2 = new ArrayList<>();
    private List<RequestSignatureNcd> ncdsToSignCoding3 = new ArrayList<>();

    public NcdBtldrContainer(List<RequestSignatureNcdWithSecurityParamsExtended> ncdsToSignCoding1,
        List<RequestSignatureNcd> ncdsToSignCoding2, List<RequestSignatureNcd> ncdsToSignCoding3) {
        super();
        this.ncdsToSignCoding1 = ncdsToSignCoding1;
        this.ncdsToSignCoding2 = ncdsToSignCoding2;
        this.ncdsToSignCoding3 = ncdsToSignCoding3;
    }


    public static NcdBtldrContainer createContainer(List<RequestSignatureNcd> ncdsToSign) {
        List<RequestSignatureNcdWithSecurityParamsExtended> coding1 = new ArrayList<RequestSignatureNcdWithSecurityParamsExtended>();
        List<RequestSignatureNcd> coding2 = new ArrayList<RequestSignatureNcd>();
        List<RequestSignatureNcd> coding3 = new ArrayList<RequestSignatureNcd>();

        // A null ncdsToSign throws NullPointerException at this loop. An empty one yields a
        // container of three empty lists.
        for (RequestSignatureNcd ncdBtldPair : ncdsToSign) {
            NCD ncd = ncdBtldPair.getNcd();

            CodingVersion codingVersion = CodingVersion.valueOfVersionPrefix(ncd.getCodingVersion());
            switch (codingVersion) {
            case CODING_VERSION_1:
                // Security params are built from the NCD itself, while the bootloader and CAFD id
                // are carried over from the request.
                final RequestSignatureNcdWithSecurityParamsExtended entry = new RequestSignatureNcdWithSecurityParamsExtended(
                    SecureCodingServiceHelper.buildPsdzNcdSecurityParams(ncdBtldPair.getNcd()),
                    ncdBtldPair.getBtld(), ncdBtldPair.getCafdId());
                coding1.add(entry);
                break;
            case CODING_VERSION_2:
                coding2.add(ncdBtldPair);
                break;
            case CODING_VERSION_3:
                coding3.add(ncdBtldPair);
                break;
            // Versions other than 1 to 3 end up in no list.
            default:
                break;
            }
        }

        final NcdBtldrContainer ncdBtldrContainer = new NcdBtldrContainer(coding1, coding2, coding3);
        return ncdBtldrContainer;
    }

    public List<RequestSignatureNcdWithSecurityParamsExtended> getNcdsToSignCoding1() {
        return ncdsToSignCoding1;
    }

    public List<RequestSignatureNcd> getNcdsToSignCoding2() {
        return ncdsToSignCoding2;
    }

    public List<RequestSignatureNcd> getNcdsToSignCoding3() {
        return ncdsToSignCoding3;
    }

}
