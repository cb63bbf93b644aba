package com.torvatec.psdz.securecoding.backend.ba.impl;

import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.ba.SwlSecJsonHelperBA;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.CheckSwlSecurityPermissionRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.CheckSwlSecurityPermissionResponse;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.DigestAlgorithm;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.ESTRole;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.KeyAlgorithm;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.NCDRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.NCDResponse;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SignNCDRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SignNCDResponse;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.Status;
import com.torvatec.psdz.securecoding.backend.data.SignatureResult;
import com.torvatec.psdz.securecoding.backend.util.ByteArrayAdapter;
import com.torvatec.psdz.securecoding.backend.util.CustomFieldNamePolicy;
import com.torvatec.psdz.securecoding.backend.util.DigestAlgorithmDeserializer;
import com.torvatec.psdz.securecoding.backend.util.ESTRoleDeserializer;
import com.torvatec.psdz.securecoding.backend.util.KeyAlgorithmDeserializer;
import com.torvatec.psdz.securecoding.backend.util.SecureCodingUtils;
import com.torvatec.psdz.securecoding.backend.util.StatusDeserializer;
import com.torvatec.psdz.securecoding.backend.util.XMLGregorianCalendarConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class SwlSecJsonHelperBAImpl implements SwlSecJsonHelperBA {

    /**
     * Name of the root element in the signature request JSon
     */
    private static final String SIGN_NCD_REQUEST = "SignNCDRequest";
    /**
     * Name of the root element in the signature response JSon from SWL-SEC
     */
    private static final String SIGN_NCD_RESPONSE = "SignNCDResponse";
    /**
     * Name of the root element in the permissions request JSon
     */
    private static final String CHECK_SWL_SEC_PERMISSIONS_REQUEST = "CheckSwlSecurityPermissionRequest";
    /**
     * Name of the root element in the permissions response JSon
     */
    private static final String CHECK_SWL_SEC_PERMISSIONS_RESPONSE = "CheckSwlSecurityPermissionResponse";
    /**
     * These are the wire names inside each NCDRequest entry. Renaming them changes the JSON the
     * backend receives.
     */
    private static final String NCD_REQUEST = "NCDRequest";
    private static final String BTLD_SGBM_NO = "BTLD-SGBM-NO";
    private static final String CAFD_SGBM_ID = "CAFD-SGBM-ID";
    private static final String NCD_HASH = "NCDHash";
    private static final String CPS = "CPS";

    /**
     * Creates a JSon object from the given {@link SignNCDRequest}.
     * 
     * @param pSignNCDRequest the signature request
     * @return a Json object as String
     */
    @Override
    public String createJsonRequest(SignNCDRequest pSignNCDRequest) {
        // Resulting shape: {"SignNCDRequest":{"NCDRequest":[...]}}. The array is written even when
        // it is empty, so zero requests give {"SignNCDRequest":{"NCDRequest":[]}}.
        JsonObject jsonRequest = new JsonObject();
        JsonObject signNcdRequestJson = new JsonObject();
        JsonArray ncdRequestsJson = new JsonArray();
        for (NCDRequest ncdRequest : pSignNCDRequest.getNCDRequest()) {
            ncdRequestsJson.add(getNcdRequestAsJsonElement(ncdRequest));
        }
        signNcdRequestJson.add(NCD_REQUEST, ncdRequestsJson);
        jsonRequest.add(SIGN_NCD_REQUEST, signNcdRequestJson);
        return jsonRequest.toString();
    }

    /**
     * Creates a {@link SignNCDResponse} object from the JSon object supplied by the security backend server.
     * 
     * @param serverResponse the server response
     * @return {@link SignNCDResponse} or <b>null</b> if the response has no SignNCDResponse element.
     * @throws JsonSyntaxException if GSon throws an JsonSyntaxException. This is a malformed expression providing one or more invalid
     *             GSon elements from the JSon body supplied by the security backend.
     */
    @Override
    public SignNCDResponse signNcdResponseFromJson(String serverResponse) throws JsonSyntaxException {
        // getAsJsonObject throws IllegalStateException when the top level is not a JSON object,
        // for example an array. When the root key is absent, json.get returns null and Gson's
        // fromJson returns null for a null element; that is the null documented above.
        JsonObject json = new JsonParser().parse(serverResponse).getAsJsonObject();
        // A new Gson is built on each call. Only byte arrays and the two algorithm enums get
        // custom adapters here. A field type added to SignNCDResponse that needs special decoding
        // must be registered on this builder, not on the permission one.
        Gson gson = new GsonBuilder().registerTypeAdapter(byte[].class, new ByteArrayAdapter())
                .registerTypeAdapter(KeyAlgorithm.class, new KeyAlgorithmDeserializer())
                .registerTypeAdapter(DigestAlgorithm.class, new DigestAlgorithmDeserializer())
                .setFieldNamingStrategy(new CustomFieldNamePolicy()).create();
        SignNCDResponse response = gson.fromJson(json.get(SIGN_NCD_RESPONSE), SignNCDResponse.class);
        return response;
    }

    /**
     * Creates a {@link CheckSwlSecurityPermissionResponse} object from the JSon object supplied by the security backend server.
     * 
     * @param serverResponse the server response
     * @return {@link CheckSwlSecurityPermissionResponse} or <b>null</b> if the response has no
     *         CheckSwlSecurityPermissionResponse element.
     * @throws JsonSyntaxException if GSon throws an JsonSyntaxException. This is a malformed expression providing one or more invalid
     *             GSon elements from the JSon body supplied by the security backend.
     */
    @Override
    public CheckSwlSecurityPermissionResponse checkSwlSecurityPermissionResponseFromJson(String serverResponse)
            throws JsonSyntaxException {
        JsonObject json = new JsonParser().parse(serverResponse).getAsJsonObject();
        // This builder is separate from the signature one. Status, role and calendar fields need
        // their own deserializers, and the naming policy must match the field names the backend
        // sends.
        Gson gson = new GsonBuilder().registerTypeAdapter(Status.class, new StatusDeserializer())
                .registerTypeAdapter(ESTRole.class, new ESTRoleDeserializer())
                .registerTypeAdapter(XMLGregorianCalendar.class, new XMLGregorianCalendarConverter.Deserializer())
                .setFieldNamingStrategy(new CustomFieldNamePolicy()).create();
        return gson.fromJson(json.get(CHECK_SWL_SEC_PERMISSIONS_RESPONSE), CheckSwlSecurityPermissionResponse.class);
    }

    @Override
    public List<SignatureResult> convertJsonResultForSignatureResult(SignNCDResponse jsonResult,
            List<RequestSignatureNcd> ncdsToSign) {
        List<SignatureResult> signatureResults = new ArrayList<>();
        // There is one SignatureResult per NCDResponse, in response order, and ncdsToSign is
        // handed unchanged to each build call. An empty response list yields an empty result list.
        for (NCDResponse ncdResponse : jsonResult.getNCDResponse()) {
            signatureResults.add(SecureCodingUtils.buildSignatureResult(ncdResponse, ncdsToSign));
        }
        return signatureResults;
    }

    private static JsonObject getNcdRequestAsJsonElement(NCDRequest ncdRequest) {
        JsonObject ncdRequestJson = new JsonObject();
        // addProperty turns a null id into a JSON null, and the key is still written.
        ncdRequestJson.addProperty(BTLD_SGBM_NO, ncdRequest.getBTLDSGBMNO());
        ncdRequestJson.addProperty(CAFD_SGBM_ID, ncdRequest.getCAFDSGBMID());
        // The hash bytes are sent as a UTF-8 string, so they must already hold text. Byte
        // sequences that are invalid in UTF-8 are replaced, not rejected. A null hash throws
        // NullPointerException here.
        ncdRequestJson.addProperty(NCD_HASH, new String(ncdRequest.getNCDHash(), StringUtil.UTF8_CHARSET));
        // CPS is optional. A null or zero-length array is written as an explicit JSON null, so the
        // key is present in every entry.
        if ((ncdRequest.getCPS() != null) && (ncdRequest.getCPS().length > 0)) {
            ncdRequestJson.addProperty(CPS, new String(ncdRequest.getCPS(), StringUtil.UTF8_CHARSET));
        } else {
            ncdRequestJson.add(CPS, JsonNull.INSTANCE);
        }
        return ncdRequestJson;
    }

    @Override
    public String createJsonRequest(CheckSwlSecurityPermissionRequest checkSwlSecurityPermission) {
        JsonObject jsonRequest = new JsonObject();
        jsonRequest.add(CHECK_SWL_SEC_PERMISSIONS_REQUEST,
                getSwlSecPermissionsRequestAsJsonElement(checkSwlSecurityPermission));
        return jsonRequest.toString();
    }

    private static JsonElement getSwlSecPermissionsRequestAsJsonElement(
            CheckSwlSecurityPermissionRequest checkSwlSecurityPermissionRequest) {
        // Unlike the NCD request, this goes through reflection with Gson defaults, so null fields
        // are left out of the output rather than written as null. It uses the same naming policy
        // that reads the responses.
        Gson gson = new GsonBuilder().setFieldNamingStrategy(new CustomFieldNamePolicy()).create();
        return gson.toJsonTree(checkSwlSecurityPermissionRequest);
    }
}
