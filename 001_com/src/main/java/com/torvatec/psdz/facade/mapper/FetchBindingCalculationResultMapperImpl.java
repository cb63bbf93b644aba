/*
 * Converts the result of a binding-calculation fetch between the facade transfer types (the Cto,
 * Eto and To classes) and the certificate-management data types, in both directions. mapEntityTo
 * builds a data FetchBindingCalculationResult from a transfer object, and mapToEntity builds the
 * reverse. Each copies scalar fields directly and hands nested sets, maps and enums to overloaded
 * helpers, which then call per-element helpers. Every converter returns null for null input,
 * builds new containers and objects, and keeps no state between calls. Enum converters map each
 * constant to the one of the same name and throw IllegalArgumentException for a constant with no
 * case.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingCalculationFailureCto;
import com.torvatec.psdz.api.data.certificate.BindingCalculationProgessStatusTo;
import com.torvatec.psdz.api.data.certificate.CertCalculatedObjectCto;
import com.torvatec.psdz.api.data.certificate.CertCalculationDetailedStatusEto;
import com.torvatec.psdz.api.data.certificate.CertCalculationOverallStatusEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.certificate.FetchBindingCalculationResultCto;
import com.torvatec.psdz.certificate.management.data.BindingCalculationFailure;
import com.torvatec.psdz.certificate.management.data.BindingCalculationProgressStatus;
import com.torvatec.psdz.certificate.management.data.CertCalculatedObject;
import com.torvatec.psdz.certificate.management.data.CertCalculationDetailedStatus;
import com.torvatec.psdz.certificate.management.data.CertCalculationOverallStatus;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;
import com.torvatec.psdz.certificate.management.data.FetchBindingCalculationResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Overrides the conversion methods of FetchBindingCalculationResultMapper. The parameter type
 * picks both the overload and its direction: internaluse on a Cto set converts to data, while
 * internaluse on a data role-status map converts to Eto.
 */
public class FetchBindingCalculationResultMapperImpl extends FetchBindingCalculationResultMapper {

    /**
     * Converts transfer to data. Progress status and duration are always set, so a null source
     * progress status gives a null one on the result. The two sets are set only when their
     * conversion is non-null, so a null source set leaves whatever a new
     * FetchBindingCalculationResult holds by default.
     */
    @Override
    public FetchBindingCalculationResult mapEntityTo(FetchBindingCalculationResultCto pFetchBindingCalculationRequestCto) {
        if ( pFetchBindingCalculationRequestCto == null ) {
            return null;
        }

        FetchBindingCalculationResult fetchBindingCalculationRequest = new FetchBindingCalculationResult();

        fetchBindingCalculationRequest.setProgressStatus(  map( pFetchBindingCalculationRequestCto.getProgressStatus() ) );
        // Resolves to the Set<CertCalculatedObjectCto> overload, which returns null only when the
        // set itself is null; an empty source set gives an empty set, and that is assigned.
        Set<CertCalculatedObject> set = internaluse(  pFetchBindingCalculationRequestCto.getCalculatedBindings()  );
        if ( set != null ) {
            fetchBindingCalculationRequest.setCalculatedBindings( set );
        }
        // The duration is passed through unchanged, with no conversion or range check.
        fetchBindingCalculationRequest.setDurationOfLastRequest( pFetchBindingCalculationRequestCto.getDurationOfLastRequest() );
        // Failures are converted element by element through the Cto overloads of internaluse3.
        Set<BindingCalculationFailure> set_ = internaluse3(  pFetchBindingCalculationRequestCto.getFailures()  );
        if ( set_ != null ) {
            fetchBindingCalculationRequest.setFailures( set_ );
        }

        return fetchBindingCalculationRequest;
    }

    /**
     * Converts data to transfer, mirroring mapEntityTo with the same null rules: progress status
     * and duration are always set, while calculated bindings and failures are assigned only when
     * non-null. Here the progress status goes through map(BindingCalculationProgressStatus), the
     * opposite overload to the one used above.
     */
    @Override
    public FetchBindingCalculationResultCto mapToEntity(FetchBindingCalculationResult pFetchBindingCalculationRestult) {
        if ( pFetchBindingCalculationRestult == null ) {
            return null;
        }

        FetchBindingCalculationResultCto fetchBindingCalculationRequestCto = new FetchBindingCalculationResultCto();

        fetchBindingCalculationRequestCto.setProgressStatus( map( pFetchBindingCalculationRestult.getProgressStatus() ) );
        Set<CertCalculatedObjectCto> set = internaluse2(  pFetchBindingCalculationRestult.getCalculatedBindings()  );
        if ( set != null ) {
            fetchBindingCalculationRequestCto.setCalculatedBindings( set );
        }
        Set<BindingCalculationFailureCto> set_ = internaluse4(  pFetchBindingCalculationRestult.getFailures()  );
        if ( set_ != null ) {
            fetchBindingCalculationRequestCto.setFailures( set_ );
        }
        fetchBindingCalculationRequestCto.setDurationOfLastRequest( pFetchBindingCalculationRestult.getDurationOfLastRequest() );

        return fetchBindingCalculationRequestCto;
    }

    /**
     * Collects the converted elements into a new HashSet. Elements that convert to objects equal
     * under their equals method merge into one entry. A null element converts to null and is kept
     * as a single null entry. The result follows HashSet order, not the source order.
     */
    @Override
    public Set<CertCalculatedObject> internaluse(Set<CertCalculatedObjectCto> pValue) {
        if ( pValue == null ) {
            return null;
        }

        Set<CertCalculatedObject> set = new HashSet<CertCalculatedObject>();
        for ( CertCalculatedObjectCto certCalculatedObjectCto : pValue ) {
            set.add( internaluse(  certCalculatedObjectCto  ) );
        }

        return set;
    }

    /**
     * Builds one data CertCalculatedObject. The certificate goes through
     * internaluse(CertMemoryObjectEto) and the overall status through
     * internaluse(CertCalculationOverallStatusEto). The role-status map goes through the map
     * overload of internaluse2, which converts Eto to data, the reverse of what the 2 suffix means
     * for the set helpers.
     */
    @Override
    public CertCalculatedObject internaluse(CertCalculatedObjectCto pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertCalculatedObject certCalculatedObject = new CertCalculatedObject();

        certCalculatedObject.setCertificate( internaluse( pValue.getCertificate() ) );
        certCalculatedObject.setOverallStatus( internaluse( pValue.getOverallStatus() ) );
        // Role status is assigned only when the source map is non-null; otherwise the new object
        // keeps its default.
        Map<String, CertCalculationDetailedStatus> map = internaluse2(  pValue.getRoleStatus()  );
        if ( map != null ) {
            certCalculatedObject.setRoleStatus( map );
        }

        return certCalculatedObject;
    }

    /**
     * Converts a data set to a transfer set under the same HashSet rules as the Cto set overload
     * of internaluse: elements equal after conversion merge, null elements become one null entry,
     * and source order is not kept.
     */
    @Override
    public Set<CertCalculatedObjectCto> internaluse2(Set<CertCalculatedObject> pValue) {
        if ( pValue == null ) {
            return null;
        }

        Set<CertCalculatedObjectCto> set = new HashSet<CertCalculatedObjectCto>();
        for ( CertCalculatedObject certCalculatedObject : pValue ) {
            set.add( internaluse2(  certCalculatedObject  ) );
        }

        return set;
    }

    /**
     * Builds one CertCalculatedObjectCto. The certificate and overall status go through the map
     * overloads, and the role-status map goes through internaluse, whose map overload converts
     * data values to Eto.
     */
    @Override
    public CertCalculatedObjectCto internaluse2(CertCalculatedObject pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertCalculatedObjectCto certCalculatedObjectCto = new CertCalculatedObjectCto();

        certCalculatedObjectCto.setCertificate( map( pValue.getCertificate() ) );
        certCalculatedObjectCto.setOverallStatus( map( pValue.getOverallStatus() ) );
        Map<String, CertCalculationDetailedStatusEto> map = internaluse(  pValue.getRoleStatus()  );
        if ( map != null ) {
            certCalculatedObjectCto.setRoleStatus( map );
        }

        return certCalculatedObjectCto;
    }

    /**
     * Converts transfer failures to data failures in a new HashSet, so two failures that convert
     * to equal objects end up as one entry.
     */
    @Override
    public Set<BindingCalculationFailure> internaluse3(Set<BindingCalculationFailureCto> pValue) {
        if ( pValue == null ) {
            return null;
        }

        Set<BindingCalculationFailure> set = new HashSet<BindingCalculationFailure>();
        for ( BindingCalculationFailureCto bindingCalculationFailureCto : pValue ) {
            set.add( internaluse3(  bindingCalculationFailureCto  ) );
        }

        return set;
    }

    /**
     * URL and retry values are passed as they are. The cause goes through the static internaluse6
     * declared on FetchBindingCalculationResultMapper, which internaluse4 also uses for the
     * opposite direction.
     */
    @Override
    public BindingCalculationFailure internaluse3(BindingCalculationFailureCto pValue) {
        if ( pValue == null ) {
            return null;
        }

        BindingCalculationFailure bindingCalculationFailure = new BindingCalculationFailure();

        bindingCalculationFailure.setUrl( pValue.getUrl() );
        bindingCalculationFailure.setRetry( pValue.getRetry() );
        bindingCalculationFailure.setCause( FetchBindingCalculationResultMapper.internaluse6(  pValue.getCause()  ) );

        return bindingCalculationFailure;
    }

    /**
     * Converts data failures to transfer failures, with the same HashSet merging and null handling
     * as the set overload of internaluse3.
     */
    @Override
    public Set<BindingCalculationFailureCto> internaluse4(Set<BindingCalculationFailure> pValue) {
        if ( pValue == null ) {
            return null;
        }

        Set<BindingCalculationFailureCto> set = new HashSet<BindingCalculationFailureCto>();
        for ( BindingCalculationFailure bindingCalculationFailure : pValue ) {
            set.add( internaluse4(  bindingCalculationFailure  ) );
        }

        return set;
    }

    /**
     * Mirrors the single-element internaluse3: url and retry are passed as they are, and the cause
     * goes through internaluse6 on the superclass.
     */
    @Override
    public BindingCalculationFailureCto internaluse4(BindingCalculationFailure pValue) {
        if ( pValue == null ) {
            return null;
        }

        BindingCalculationFailureCto bindingCalculationFailureCto = new BindingCalculationFailureCto();

        bindingCalculationFailureCto.setUrl( pValue.getUrl() );
        bindingCalculationFailureCto.setRetry( pValue.getRetry() );
        bindingCalculationFailureCto.setCause( FetchBindingCalculationResultMapper.internaluse6(  pValue.getCause()  ) );

        return bindingCalculationFailureCto;
    }

    /**
     * Converts a transfer memory object to data. The ECU and serialized certificate are passed as
     * they are. The type goes through internaluse(CertMemoryObjectTypeEto), which throws for a
     * constant it has no case for, so one such type aborts the whole result conversion.
     */
    @Override
    public CertMemoryObject internaluse(CertMemoryObjectEto pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertMemoryObject certMemoryObject = new CertMemoryObject();

        certMemoryObject.setEcu( pValue.getEcu() );
        certMemoryObject.setType( internaluse( pValue.getType() ) );
        certMemoryObject.setSerializedCertificate( pValue.getSerializedCertificate() );

        return certMemoryObject;
    }

    /**
     * Puts each key unchanged into a new HashMap and converts its value with
     * internaluse(CertCalculationDetailedStatus). A null value stays null under its key, so an
     * entry mapping some role to OK becomes the same role mapped to
     * CertCalculationDetailedStatusEto.OK.
     */
    @Override
    public Map<String, CertCalculationDetailedStatusEto> internaluse(Map<String, CertCalculationDetailedStatus> pValue) {
        if ( pValue == null ) {
            return null;
        }

        Map<String, CertCalculationDetailedStatusEto> map = new HashMap<String, CertCalculationDetailedStatusEto>();
        for ( Map.Entry<String, CertCalculationDetailedStatus> entry : pValue.entrySet() ) {
            String key = entry.getKey();
            CertCalculationDetailedStatusEto value = internaluse( entry.getValue() );
            map.put( key, value );
        }

        return map;
    }

    /**
     * Has one case for each of twelve constants, each mapping to the Eto constant of the same
     * name. For example, ECU_UID_MISMATCH becomes
     * CertCalculationDetailedStatusEto.ECU_UID_MISMATCH.
     */
    @Override
    public CertCalculationDetailedStatusEto internaluse(CertCalculationDetailedStatus pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertCalculationDetailedStatusEto certCalculationDetailedStatusEto;

        switch ( pValue ) {
            case ERROR: certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.ERROR;
            break;
            case ECU_NAME_MISSING: certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.ECU_NAME_MISSING;
            break;
            case ECU_UID_MISSING: certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.ECU_UID_MISSING;
            break;
            case CERT_DENIED: certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.CERT_DENIED;
            break;
            case CNAME_DENIED: certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.CNAME_DENIED;
            break;
            case ECU_UID_FORMAT: certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.ECU_UID_FORMAT;
            break;
            case CNAME_MISSING: certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.CNAME_MISSING;
            break;
            case ECU_NAME_DENIED: certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.ECU_NAME_DENIED;
            break;
            case ECU_UID_MISMATCH: certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.ECU_UID_MISMATCH;
            break;
            case ECU_UID_DENIED: certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.ECU_UID_DENIED;
            break;
            case OK: certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.OK;
            break;
            case MALFORMED: certCalculationDetailedStatusEto = CertCalculationDetailedStatusEto.MALFORMED;
            break;
            // Reached only by a constant with no case above. The exception carries that constant's
            // name and propagates out of the enclosing map, calculated-object and result
            // conversions.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
        }

        return certCalculationDetailedStatusEto;
    }

    /**
     * Converts an Eto role-status map to a data map: keys are kept unchanged and values go through
     * internaluse2(CertCalculationDetailedStatusEto). Called from
     * internaluse(CertCalculatedObjectCto) when converting transfer to data.
     */
    @Override
    public Map<String, CertCalculationDetailedStatus> internaluse2(Map<String, CertCalculationDetailedStatusEto> pValue) {
        if ( pValue == null ) {
            return null;
        }

        Map<String, CertCalculationDetailedStatus> map = new HashMap<String, CertCalculationDetailedStatus>();
        for ( Map.Entry<String, CertCalculationDetailedStatusEto> entry : pValue.entrySet() ) {
            String key = entry.getKey();
            CertCalculationDetailedStatus value = internaluse2( entry.getValue() );
            map.put( key, value );
        }

        return map;
    }

    /**
     * Reverses the detailed-status switch over the same twelve names. When a status exists in one
     * enum, both switches need a matching case, because a missing case throws instead of returning
     * null.
     */
    @Override
    public CertCalculationDetailedStatus internaluse2(CertCalculationDetailedStatusEto pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertCalculationDetailedStatus certCalculationDetailedStatus;

        switch ( pValue ) {
            case ERROR: certCalculationDetailedStatus = CertCalculationDetailedStatus.ERROR;
            break;
            case ECU_NAME_MISSING: certCalculationDetailedStatus = CertCalculationDetailedStatus.ECU_NAME_MISSING;
            break;
            case ECU_UID_MISSING: certCalculationDetailedStatus = CertCalculationDetailedStatus.ECU_UID_MISSING;
            break;
            case CERT_DENIED: certCalculationDetailedStatus = CertCalculationDetailedStatus.CERT_DENIED;
            break;
            case CNAME_DENIED: certCalculationDetailedStatus = CertCalculationDetailedStatus.CNAME_DENIED;
            break;
            case ECU_UID_FORMAT: certCalculationDetailedStatus = CertCalculationDetailedStatus.ECU_UID_FORMAT;
            break;
            case CNAME_MISSING: certCalculationDetailedStatus = CertCalculationDetailedStatus.CNAME_MISSING;
            break;
            case ECU_NAME_DENIED: certCalculationDetailedStatus = CertCalculationDetailedStatus.ECU_NAME_DENIED;
            break;
            case ECU_UID_MISMATCH: certCalculationDetailedStatus = CertCalculationDetailedStatus.ECU_UID_MISMATCH;
            break;
            case ECU_UID_DENIED: certCalculationDetailedStatus = CertCalculationDetailedStatus.ECU_UID_DENIED;
            break;
            case OK: certCalculationDetailedStatus = CertCalculationDetailedStatus.OK;
            break;
            case MALFORMED: certCalculationDetailedStatus = CertCalculationDetailedStatus.MALFORMED;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
        }

        return certCalculationDetailedStatus;
    }

    /**
     * Converts an Eto overall status to data over eight named constants. It runs for each
     * calculated object, so an Eto constant without a case throws and stops the whole mapEntityTo
     * call.
     */
    @Override
    public CertCalculationOverallStatus internaluse(CertCalculationOverallStatusEto pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertCalculationOverallStatus certCalculationOverallStatus;

        switch ( pValue ) {
            case ERROR: certCalculationOverallStatus = CertCalculationOverallStatus.ERROR;
            break;
            case DETAILED: certCalculationOverallStatus = CertCalculationOverallStatus.DETAILED;
            break;
            case EMPTY: certCalculationOverallStatus = CertCalculationOverallStatus.EMPTY;
            break;
            case MALFORMED: certCalculationOverallStatus = CertCalculationOverallStatus.MALFORMED;
            break;
            case VIN_MALFORMED: certCalculationOverallStatus = CertCalculationOverallStatus.VIN_MALFORMED;
            break;
            case UNKNOWN_VERSION: certCalculationOverallStatus = CertCalculationOverallStatus.UNKNOWN_VERSION;
            break;
            case CONFLICT: certCalculationOverallStatus = CertCalculationOverallStatus.CONFLICT;
            break;
            case OK: certCalculationOverallStatus = CertCalculationOverallStatus.OK;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
        }

        return certCalculationOverallStatus;
    }

    /**
     * Converts an Eto memory-object type to the data type over five constants matched by name.
     * Called from internaluse(CertMemoryObjectEto) for each certificate.
     */
    @Override
    public CertMemoryObjectType internaluse(CertMemoryObjectTypeEto pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertMemoryObjectType certMemoryObjectType;

        switch ( pValue ) {
            case ONLINE_BINDINGS_ECU: certMemoryObjectType = CertMemoryObjectType.ONLINE_BINDINGS_ECU;
            break;
            case OTHER_BINDING: certMemoryObjectType = CertMemoryObjectType.OTHER_BINDING;
            break;
            case BINDING: certMemoryObjectType = CertMemoryObjectType.BINDING;
            break;
            case CERTIFICATE: certMemoryObjectType = CertMemoryObjectType.CERTIFICATE;
            break;
            case ONLINE_CERTIFICATES_ECU: certMemoryObjectType = CertMemoryObjectType.ONLINE_CERTIFICATES_ECU;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
        }

        return certMemoryObjectType;
    }

    /**
     * Converts a data progress status to the To type over four constants: RUNNING, ERROR,
     * UNKNOWN_REQUEST_ID and SUCCESS. Used by mapToEntity for the top-level progress status.
     */
    @Override
    public BindingCalculationProgessStatusTo map(BindingCalculationProgressStatus pValue) {
        if ( pValue == null ) {
            return null;
        }

        BindingCalculationProgessStatusTo bindingCalculationProgessStatusTo;

        switch ( pValue ) {
            case RUNNING: bindingCalculationProgessStatusTo = BindingCalculationProgessStatusTo.RUNNING;
            break;
            case ERROR: bindingCalculationProgessStatusTo = BindingCalculationProgessStatusTo.ERROR;
            break;
            case UNKNOWN_REQUEST_ID: bindingCalculationProgessStatusTo = BindingCalculationProgessStatusTo.UNKNOWN_REQUEST_ID;
            break;
            case SUCCESS: bindingCalculationProgessStatusTo = BindingCalculationProgessStatusTo.SUCCESS;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
        }

        return bindingCalculationProgessStatusTo;
    }

    /**
     * Converts a To progress status back to data using the same four names. Used by mapEntityTo,
     * and a null input gives a null progress status on the result.
     */
    @Override
    public BindingCalculationProgressStatus map(BindingCalculationProgessStatusTo pValue) {
        if ( pValue == null ) {
            return null;
        }

        BindingCalculationProgressStatus bindingCalculationProgressStatus;

        switch ( pValue ) {
            case RUNNING: bindingCalculationProgressStatus = BindingCalculationProgressStatus.RUNNING;
            break;
            case ERROR: bindingCalculationProgressStatus = BindingCalculationProgressStatus.ERROR;
            break;
            case UNKNOWN_REQUEST_ID: bindingCalculationProgressStatus = BindingCalculationProgressStatus.UNKNOWN_REQUEST_ID;
            break;
            case SUCCESS: bindingCalculationProgressStatus = BindingCalculationProgressStatus.SUCCESS;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
        }

        return bindingCalculationProgressStatus;
    }

    /**
     * Converts a data memory object to Eto. The ECU and serialized certificate are passed as they
     * are, and the type goes through map(CertMemoryObjectType).
     */
    @Override
    public CertMemoryObjectEto map(CertMemoryObject pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertMemoryObjectEto certMemoryObjectEto = new CertMemoryObjectEto();

        certMemoryObjectEto.setEcu( pValue.getEcu() );
        certMemoryObjectEto.setType( map( pValue.getType() ) );
        certMemoryObjectEto.setSerializedCertificate( pValue.getSerializedCertificate() );

        return certMemoryObjectEto;
    }

    /**
     * Converts a data type to Eto over the same five names as
     * internaluse(CertMemoryObjectTypeEto). The cases are listed in a different order, which does
     * not change any result.
     */
    @Override
    public CertMemoryObjectTypeEto map(CertMemoryObjectType pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertMemoryObjectTypeEto certMemoryObjectTypeEto;

        switch ( pValue ) {
            case OTHER_BINDING: certMemoryObjectTypeEto = CertMemoryObjectTypeEto.OTHER_BINDING;
            break;
            case ONLINE_BINDINGS_ECU: certMemoryObjectTypeEto = CertMemoryObjectTypeEto.ONLINE_BINDINGS_ECU;
            break;
            case CERTIFICATE: certMemoryObjectTypeEto = CertMemoryObjectTypeEto.CERTIFICATE;
            break;
            case ONLINE_CERTIFICATES_ECU: certMemoryObjectTypeEto = CertMemoryObjectTypeEto.ONLINE_CERTIFICATES_ECU;
            break;
            case BINDING: certMemoryObjectTypeEto = CertMemoryObjectTypeEto.BINDING;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
        }

        return certMemoryObjectTypeEto;
    }

    /**
     * Converts a data overall status to Eto over the same eight names as
     * internaluse(CertCalculationOverallStatusEto). Used for each calculated object in
     * mapToEntity, where an unmatched constant throws IllegalArgumentException.
     */
    @Override
    public CertCalculationOverallStatusEto map(CertCalculationOverallStatus pValue) {
        if ( pValue == null ) {
            return null;
        }

        CertCalculationOverallStatusEto certCalculationOverallStatusEto;

        switch ( pValue ) {
            case ERROR: certCalculationOverallStatusEto = CertCalculationOverallStatusEto.ERROR;
            break;
            case DETAILED: certCalculationOverallStatusEto = CertCalculationOverallStatusEto.DETAILED;
            break;
            case EMPTY: certCalculationOverallStatusEto = CertCalculationOverallStatusEto.EMPTY;
            break;
            case MALFORMED: certCalculationOverallStatusEto = CertCalculationOverallStatusEto.MALFORMED;
            break;
            case VIN_MALFORMED: certCalculationOverallStatusEto = CertCalculationOverallStatusEto.VIN_MALFORMED;
            break;
            case UNKNOWN_VERSION: certCalculationOverallStatusEto = CertCalculationOverallStatusEto.UNKNOWN_VERSION;
            break;
            case CONFLICT: certCalculationOverallStatusEto = CertCalculationOverallStatusEto.CONFLICT;
            break;
            case OK: certCalculationOverallStatusEto = CertCalculationOverallStatusEto.OK;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
        }

        return certCalculationOverallStatusEto;
    }
}
