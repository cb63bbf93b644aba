/*
 * Converts a certificate calculation result in both directions between the internal
 * certificate-management model and the API transfer objects. mapToEntity turns the internal
 * CertCalculatedObject into a CertCalculatedObjectCto, and mapEntityTo does the reverse. Each
 * copies three things: the certificate memory object, the overall status and the per-role status
 * map, using overloaded internaluse and internaluse2 helpers that Java picks by argument type.
 * Enum constants are paired by name through explicit switches, so both sides must keep matching
 * constant sets. No state is shared between calls: each non-null input yields newly built objects,
 * and a null input at any level maps to null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.CertCalculatedObjectCto;
import com.torvatec.psdz.api.data.certificate.CertCalculationDetailedStatusEto;
import com.torvatec.psdz.api.data.certificate.CertCalculationOverallStatusEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.certificate.management.data.CertCalculatedObject;
import com.torvatec.psdz.certificate.management.data.CertCalculationDetailedStatus;
import com.torvatec.psdz.certificate.management.data.CertCalculationOverallStatus;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;

import java.util.HashMap;
import java.util.Map;

/**
 * The superclass declares every conversion method, and each one here is an override, so callers
 * can work through the CertCalculatedObjectMapper type.
 */
public class CertCalculatedObjectMapperImpl extends CertCalculatedObjectMapper {


    /**
     * Builds the Cto from the internal object field by field. If the input is null it returns null
     * instead of an empty Cto.
     */
    @Override
    public CertCalculatedObjectCto mapToEntity(CertCalculatedObject pCertCalculatedObject) {
        if ( pCertCalculatedObject == null ) {
            return null;
        }

        CertCalculatedObjectCto certCalculatedObjectCto = new CertCalculatedObjectCto();

        // Because getCertificate yields a CertMemoryObject, this resolves to the internaluse
        // overload that returns a CertMemoryObjectEto. The nested type enum is converted along the
        // way.
        certCalculatedObjectCto.setCertificate( internaluse( pCertCalculatedObject.getCertificate() ) );
        certCalculatedObjectCto.setOverallStatus( internaluse( pCertCalculatedObject.getOverallStatus() ) );
        // The role map goes through internaluse2. Two internaluse methods that each take a
        // Map<String, ...> would have the same erasure and could not both be declared.
        Map<String, CertCalculationDetailedStatusEto> map = internaluse2( pCertCalculatedObject.getRoleStatus() );
        // A null source map skips the setter, so the Cto keeps whatever role status its
        // constructor left, rather than being set to null.
        if ( map != null ) {
            certCalculatedObjectCto.setRoleStatus( map );
        }

        return certCalculatedObjectCto;
    }

    /**
     * Mirror of mapToEntity, from the Cto back to a new internal CertCalculatedObject. It has the
     * same null handling and the same skip of the role-status setter when the map is null.
     */
    @Override
    public CertCalculatedObject mapEntityTo(CertCalculatedObjectCto pCertCalculatedObjectCto) {
        if ( pCertCalculatedObjectCto == null ) {
            return null;
        }

        CertCalculatedObject certCalculatedObject = new CertCalculatedObject();

        certCalculatedObject.setCertificate( internaluse( pCertCalculatedObjectCto.getCertificate() ) );
        certCalculatedObject.setOverallStatus( internaluse( pCertCalculatedObjectCto.getOverallStatus() ) );
        // Resolves to the Map<String, CertCalculationDetailedStatusEto> overload, which converts
        // every value back to the internal detailed-status enum.
        Map<String, CertCalculationDetailedStatus> map = internaluse( pCertCalculatedObjectCto.getRoleStatus() );
        if ( map != null ) {
            certCalculatedObject.setRoleStatus( map );
        }

        return certCalculatedObject;
    }

    /**
     * Builds an internal memory object from its transfer form. The ecu and serialized certificate
     * values go straight from getter to setter, and only the type enum is translated.
     */
    @Override
    public CertMemoryObject internaluse(CertMemoryObjectEto pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertMemoryObject certMemoryObject_ = new CertMemoryObject();

        certMemoryObject_.setEcu( pValue.getEcu() );
        // A null type stays null, because the enum overload returns null before its switch.
        certMemoryObject_.setType( internaluse( pValue.getType() ) );
        certMemoryObject_.setSerializedCertificate( pValue.getSerializedCertificate() );

        return certMemoryObject_;
    }

    /**
     * Reverse of the overload above. It produces a new CertMemoryObjectEto with the same ecu and
     * serialized certificate values and a translated type.
     */
    @Override
    public CertMemoryObjectEto internaluse(CertMemoryObject pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertMemoryObjectEto certMemoryObjectEto_ = new CertMemoryObjectEto();

        certMemoryObjectEto_.setEcu( pValue.getEcu() );
        certMemoryObjectEto_.setType( internaluse( pValue.getType() ) );
        certMemoryObjectEto_.setSerializedCertificate( pValue.getSerializedCertificate() );

        return certMemoryObjectEto_;
    }

    /**
     * Maps each of the eight overall-status constants to the internal constant of the same name,
     * for example UNKNOWN_VERSION to CertCalculationOverallStatus.UNKNOWN_VERSION.
     */
    @Override
    public CertCalculationOverallStatus internaluse(CertCalculationOverallStatusEto pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertCalculationOverallStatus certCalculationOverallStatus_;

        switch ( pValue ) {
            case OK: certCalculationOverallStatus_ = CertCalculationOverallStatus.OK;
            break;
            case ERROR: certCalculationOverallStatus_ = CertCalculationOverallStatus.ERROR;
            break;
            case MALFORMED: certCalculationOverallStatus_ = CertCalculationOverallStatus.MALFORMED;
            break;
            case UNKNOWN_VERSION: certCalculationOverallStatus_ = CertCalculationOverallStatus.UNKNOWN_VERSION;
            break;
            case EMPTY: certCalculationOverallStatus_ = CertCalculationOverallStatus.EMPTY;
            break;
            case CONFLICT: certCalculationOverallStatus_ = CertCalculationOverallStatus.CONFLICT;
            break;
            case DETAILED: certCalculationOverallStatus_ = CertCalculationOverallStatus.DETAILED;
            break;
            case VIN_MALFORMED: certCalculationOverallStatus_ = CertCalculationOverallStatus.VIN_MALFORMED;
            break;
            // Only reached by a constant with no case above. It fails loudly with
            // IllegalArgumentException naming that constant, instead of returning null.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
        }

        return certCalculationOverallStatus_;
    }

    /**
     * Reverse of the overall-status switch. The same eight names are paired one to one, so a round
     * trip gives back the starting constant.
     */
    @Override
    public CertCalculationOverallStatusEto internaluse(CertCalculationOverallStatus pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertCalculationOverallStatusEto certCalculationOverallStatusEto_;

        switch ( pValue ) {
            case OK: certCalculationOverallStatusEto_ = CertCalculationOverallStatusEto.OK;
            break;
            case ERROR: certCalculationOverallStatusEto_ = CertCalculationOverallStatusEto.ERROR;
            break;
            case MALFORMED: certCalculationOverallStatusEto_ = CertCalculationOverallStatusEto.MALFORMED;
            break;
            case UNKNOWN_VERSION: certCalculationOverallStatusEto_ = CertCalculationOverallStatusEto.UNKNOWN_VERSION;
            break;
            case EMPTY: certCalculationOverallStatusEto_ = CertCalculationOverallStatusEto.EMPTY;
            break;
            case CONFLICT: certCalculationOverallStatusEto_ = CertCalculationOverallStatusEto.CONFLICT;
            break;
            case DETAILED: certCalculationOverallStatusEto_ = CertCalculationOverallStatusEto.DETAILED;
            break;
            case VIN_MALFORMED: certCalculationOverallStatusEto_ = CertCalculationOverallStatusEto.VIN_MALFORMED;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
        }

        return certCalculationOverallStatusEto_;
    }

    /**
     * Translates the five memory-object type constants by name, for example OTHER_BINDING to
     * CertMemoryObjectType.OTHER_BINDING. Any other constant throws IllegalArgumentException.
     */
    @Override
    public CertMemoryObjectType internaluse(CertMemoryObjectTypeEto pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertMemoryObjectType certMemoryObjectType_;

        switch ( pValue ) {
            case CERTIFICATE: certMemoryObjectType_ = CertMemoryObjectType.CERTIFICATE;
            break;
            case BINDING: certMemoryObjectType_ = CertMemoryObjectType.BINDING;
            break;
            case OTHER_BINDING: certMemoryObjectType_ = CertMemoryObjectType.OTHER_BINDING;
            break;
            case ONLINE_CERTIFICATES_ECU: certMemoryObjectType_ = CertMemoryObjectType.ONLINE_CERTIFICATES_ECU;
            break;
            case ONLINE_BINDINGS_ECU: certMemoryObjectType_ = CertMemoryObjectType.ONLINE_BINDINGS_ECU;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
        }

        return certMemoryObjectType_;
    }

    /**
     * Reverse of the type mapping above, using the same five constant pairs.
     */
    @Override
    public CertMemoryObjectTypeEto internaluse(CertMemoryObjectType pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertMemoryObjectTypeEto certMemoryObjectTypeEto_;

        switch ( pValue ) {
            case CERTIFICATE: certMemoryObjectTypeEto_ = CertMemoryObjectTypeEto.CERTIFICATE;
            break;
            case BINDING: certMemoryObjectTypeEto_ = CertMemoryObjectTypeEto.BINDING;
            break;
            case OTHER_BINDING: certMemoryObjectTypeEto_ = CertMemoryObjectTypeEto.OTHER_BINDING;
            break;
            case ONLINE_CERTIFICATES_ECU: certMemoryObjectTypeEto_ = CertMemoryObjectTypeEto.ONLINE_CERTIFICATES_ECU;
            break;
            case ONLINE_BINDINGS_ECU: certMemoryObjectTypeEto_ = CertMemoryObjectTypeEto.ONLINE_BINDINGS_ECU;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
        }

        return certMemoryObjectTypeEto_;
    }

    /**
     * Builds a new HashMap and copies each key unchanged, converting its value through the
     * single-value overload. For example, {"r1": ECU_UID_MISSING} becomes {"r1":
     * CertCalculationDetailedStatus.ECU_UID_MISSING}.
     */
    @Override
    public Map<String, CertCalculationDetailedStatus> internaluse(Map<String, CertCalculationDetailedStatusEto> pValue) {
        if ( pValue == null ) {
            return null;
        }

        // An empty source gives an empty new map, not null. The result does not keep the source's
        // iteration order, since HashMap has no defined order.
        Map<String, CertCalculationDetailedStatus> map_ = new HashMap<String, CertCalculationDetailedStatus>();

        for ( Map.Entry<String, CertCalculationDetailedStatusEto> entry : pValue.entrySet() ) {
            String key = entry.getKey();
            // A null value converts to null and is still stored under its key, because HashMap
            // accepts null values. The key is kept, not dropped.
            CertCalculationDetailedStatus value = internaluse( entry.getValue() );
            map_.put( key, value );
        }

        return map_;
    }

    /**
     * Translates the twelve detailed-status constants by name, such as CNAME_DENIED to
     * CertCalculationDetailedStatus.CNAME_DENIED. Any other constant throws
     * IllegalArgumentException.
     */
    @Override
    public CertCalculationDetailedStatus internaluse(CertCalculationDetailedStatusEto pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertCalculationDetailedStatus certCalculationDetailedStatus_;

        switch ( pValue ) {
            case OK: certCalculationDetailedStatus_ = CertCalculationDetailedStatus.OK;
            break;
            case ERROR: certCalculationDetailedStatus_ = CertCalculationDetailedStatus.ERROR;
            break;
            case MALFORMED: certCalculationDetailedStatus_ = CertCalculationDetailedStatus.MALFORMED;
            break;
            case ECU_UID_FORMAT: certCalculationDetailedStatus_ = CertCalculationDetailedStatus.ECU_UID_FORMAT;
            break;
            case ECU_UID_MISSING: certCalculationDetailedStatus_ = CertCalculationDetailedStatus.ECU_UID_MISSING;
            break;
            case ECU_UID_MISMATCH: certCalculationDetailedStatus_ = CertCalculationDetailedStatus.ECU_UID_MISMATCH;
            break;
            case ECU_UID_DENIED: certCalculationDetailedStatus_ = CertCalculationDetailedStatus.ECU_UID_DENIED;
            break;
            case CNAME_MISSING: certCalculationDetailedStatus_ = CertCalculationDetailedStatus.CNAME_MISSING;
            break;
            case CNAME_DENIED: certCalculationDetailedStatus_ = CertCalculationDetailedStatus.CNAME_DENIED;
            break;
            case ECU_NAME_MISSING: certCalculationDetailedStatus_ = CertCalculationDetailedStatus.ECU_NAME_MISSING;
            break;
            case ECU_NAME_DENIED: certCalculationDetailedStatus_ = CertCalculationDetailedStatus.ECU_NAME_DENIED;
            break;
            case CERT_DENIED: certCalculationDetailedStatus_ = CertCalculationDetailedStatus.CERT_DENIED;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
        }

        return certCalculationDetailedStatus_;
    }

    /**
     * Internal-to-transfer counterpart of the role map conversion. It builds a new HashMap with
     * the same keys and values converted through internaluse2, and null values stay null entries.
     */
    @Override
    public Map<String, CertCalculationDetailedStatusEto> internaluse2(Map<String, CertCalculationDetailedStatus> pValue) {
        if ( pValue == null ) {
            return null;
        }

        Map<String, CertCalculationDetailedStatusEto> map_ = new HashMap<String, CertCalculationDetailedStatusEto>();

        for ( Map.Entry<String, CertCalculationDetailedStatus> entry : pValue.entrySet() ) {
            String key = entry.getKey();
            // This calls the single-value internaluse2 rather than internaluse, because the value
            // here is the internal CertCalculationDetailedStatus.
            CertCalculationDetailedStatusEto value = internaluse2( entry.getValue() );
            map_.put( key, value );
        }

        return map_;
    }

    /**
     * Reverse of the detailed-status switch, pairing the same twelve names. An unmatched constant
     * throws IllegalArgumentException.
     */
    @Override
    public CertCalculationDetailedStatusEto internaluse2(CertCalculationDetailedStatus pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertCalculationDetailedStatusEto certCalculationDetailedStatusEto_;

        switch ( pValue ) {
            case OK: certCalculationDetailedStatusEto_ = CertCalculationDetailedStatusEto.OK;
            break;
            case ERROR: certCalculationDetailedStatusEto_ = CertCalculationDetailedStatusEto.ERROR;
            break;
            case MALFORMED: certCalculationDetailedStatusEto_ = CertCalculationDetailedStatusEto.MALFORMED;
            break;
            case ECU_UID_FORMAT: certCalculationDetailedStatusEto_ = CertCalculationDetailedStatusEto.ECU_UID_FORMAT;
            break;
            case ECU_UID_MISSING: certCalculationDetailedStatusEto_ = CertCalculationDetailedStatusEto.ECU_UID_MISSING;
            break;
            case ECU_UID_MISMATCH: certCalculationDetailedStatusEto_ = CertCalculationDetailedStatusEto.ECU_UID_MISMATCH;
            break;
            case ECU_UID_DENIED: certCalculationDetailedStatusEto_ = CertCalculationDetailedStatusEto.ECU_UID_DENIED;
            break;
            case CNAME_MISSING: certCalculationDetailedStatusEto_ = CertCalculationDetailedStatusEto.CNAME_MISSING;
            break;
            case CNAME_DENIED: certCalculationDetailedStatusEto_ = CertCalculationDetailedStatusEto.CNAME_DENIED;
            break;
            case ECU_NAME_MISSING: certCalculationDetailedStatusEto_ = CertCalculationDetailedStatusEto.ECU_NAME_MISSING;
            break;
            case ECU_NAME_DENIED: certCalculationDetailedStatusEto_ = CertCalculationDetailedStatusEto.ECU_NAME_DENIED;
            break;
            case CERT_DENIED: certCalculationDetailedStatusEto_ = CertCalculationDetailedStatusEto.CERT_DENIED;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
        }

        return certCalculationDetailedStatusEto_;
    }
}
