/*
 * Base for token requests to the security backend: it builds the shared JSON body and leaves
 * request-specific fields, URL rewriting and the format version to subclasses. getRequestJson
 * writes VIN17, then host and system under keys chosen by the format version, then the subclass
 * fields, and always ends with a UTC Date.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public abstract class TokensRequestParameter extends SendRequestToSecurityBackendParameter {

    final SVT mSvtIst;

    public TokensRequestParameter() {
        mSvtIst = null;
    }

    public TokensRequestParameter(SecurityBackendRequestId pRequestId, List<String> pUrls, String pClient,
        String pSystem, VIN pVin, int pRetries, int pTimeout, SVT pSvtIst) {
        super(pRequestId, pUrls, pClient, pSystem, pVin, pRetries, pTimeout);

        // This hook runs inside the constructor, before subclass fields are assigned and before
        // mSvtIst is set, so overrides must use only the list they receive.
        addFeatureSpecificUrlExtension(super.getSecurityBackendUrls());

        mSvtIst = pSvtIst;
    }

    public String getRequestJson() {
        JsonObject jsonObject = new JsonObject();

        // add json request properties common to all token requests
        jsonObject.addProperty("VIN17", super.getVin().toString());
        
        // Format 2 uses mixed-case keys and writes its version after the subclass fields; format 1
        // uses uppercase keys and leaves the version to the subclass. Any other value gives a body
        // with only VIN17 and Date.
        if (checkNeededMessageFormatVersion() == 2) {
            jsonObject.addProperty("Host", super.getClient());
            jsonObject.addProperty("System", super.getSystem());

            // add json request properties specific to the associated request type
            addRequestSpecificJsonProperties(jsonObject);
            
            // add json message format version property
            jsonObject.addProperty("MessageFormatVersion", 2);
        } else if (checkNeededMessageFormatVersion() == 1) {
            jsonObject.addProperty("HOST", super.getClient());
            jsonObject.addProperty("SYSTEM", super.getSystem());

            // add json request properties specific to the associated request type
            addRequestSpecificJsonProperties(jsonObject);
        }

        // Time is formatted in UTC as fourteen digits, year through second, with a literal Z
        // appended.
        SimpleDateFormat sdfCbbTime = new SimpleDateFormat("yyyyMMddHHmmss"); 
        sdfCbbTime.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = Calendar.getInstance().getTime();
        jsonObject.addProperty("Date", sdfCbbTime.format(date) + "Z");
        
        return jsonObject.toString();
    }

    public SVT getSvtIst() {
        return mSvtIst;
    }

    public abstract void addRequestSpecificJsonProperties(JsonObject jsonObject);
    
    public abstract void addFeatureSpecificUrlExtension(List<String> pUrls);
 
    /**
     * @return Message format version (1 or 2)
     */
    public abstract int checkNeededMessageFormatVersion();
}
