/*
 * Copies security backend request failures between the internal type and the client-facing Cto
 * type, one object or a whole set at a time. The single-object methods copy url and retry
 * directly. They convert the cause through the base class's static mapLocalizableMessage
 * overloads, which delegate to LocalizableMessageMapper. The set methods loop over their input and
 * call the single-object methods, so any change to field copying also applies to sets.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;

import java.util.HashSet;
import java.util.Set;

public class SecurityBackendRequestFailureMapperImpl extends SecurityBackendRequestFailureMapper {

    @Override
    public SecurityBackendRequestFailureCto mapToEntity(SecurityBackendRequestFailure pFailure) {
        if ( pFailure == null ) {
            return null;
        }

        SecurityBackendRequestFailureCto securityBackendRequestFailureCto = new SecurityBackendRequestFailureCto();

        securityBackendRequestFailureCto.setUrl( pFailure.getUrl() );
        securityBackendRequestFailureCto.setRetry( pFailure.getRetry() );
        // The overload used is chosen at compile time by the declared type of getCause(), so the
        // cause is converted rather than shared between the two objects.
        securityBackendRequestFailureCto.setCause( mapLocalizableMessage( pFailure.getCause() ) );

        return securityBackendRequestFailureCto;
    }

    @Override
    public SecurityBackendRequestFailure mapEntityTo(SecurityBackendRequestFailureCto pFailureCto) {
        if ( pFailureCto == null ) {
            return null;
        }

        SecurityBackendRequestFailure securityBackendRequestFailure = new SecurityBackendRequestFailure();

        securityBackendRequestFailure.setUrl( pFailureCto.getUrl() );
        securityBackendRequestFailure.setRetry( pFailureCto.getRetry() );
        securityBackendRequestFailure.setCause( mapLocalizableMessage( pFailureCto.getCause() ) );

        return securityBackendRequestFailure;
    }

    @Override
    public Set<SecurityBackendRequestFailure> mapSetOfCtoToInternal(Set<SecurityBackendRequestFailureCto> pSecurityBackendRequestFailureCto) {
        if ( pSecurityBackendRequestFailureCto == null ) {
            return null;
        }

        // Capacity is sized so that every element fits without rehashing at the default 0.75 load
        // factor, with a floor of 16. For example, 10 elements give (int)(10 / .75f) + 1 = 14, so
        // 16 is used, while 30 elements give 41.
        Set<SecurityBackendRequestFailure> set = new HashSet<SecurityBackendRequestFailure>( Math.max( (int) ( pSecurityBackendRequestFailureCto.size() / .75f ) + 1, 16 ) );
        for ( SecurityBackendRequestFailureCto securityBackendRequestFailureCto : pSecurityBackendRequestFailureCto ) {
            // If two mapped results are equal they collapse into one entry, so the output can be
            // smaller than the input. A null element maps to null and is kept as a single null
            // entry.
            set.add( mapEntityTo( securityBackendRequestFailureCto ) );
        }

        return set;
    }

    @Override
    public Set<SecurityBackendRequestFailureCto> mapSetOfInternalToCto(Set<SecurityBackendRequestFailure> pSecurityBackendRequestFailure) {
        if ( pSecurityBackendRequestFailure == null ) {
            return null;
        }

        Set<SecurityBackendRequestFailureCto> set = new HashSet<SecurityBackendRequestFailureCto>( Math.max( (int) ( pSecurityBackendRequestFailure.size() / .75f ) + 1, 16 ) );
        for ( SecurityBackendRequestFailure securityBackendRequestFailure : pSecurityBackendRequestFailure ) {
            // Uses the same sizing and element handling as mapSetOfCtoToInternal, in the opposite
            // direction via mapToEntity.
            set.add( mapToEntity( securityBackendRequestFailure ) );
        }

        return set;
    }
}
