/*
 * Copies certificate memory objects field by field between the internal and external forms, in
 * both directions. Both object methods create a fresh target, then copy ecu and
 * serializedCertificate directly and convert type through the matching internaluse overload. The
 * two internaluse overloads map the five type constants by name and throw IllegalArgumentException
 * for any other constant. A null input at either level yields null, so an object whose type is
 * null maps to an object whose type is also null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.CertMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;

public class CertMemoryObjectMapperImpl extends CertMemoryObjectMapper {

	@Override
	public CertMemoryObjectEto mapToEntity(CertMemoryObject pCertMemoryObject) {
		if ( pCertMemoryObject == null ) {
			return null;
		}

		// A new target is built on every call and the source object is never modified.
		CertMemoryObjectEto certMemoryObjectEto = new CertMemoryObjectEto();

		certMemoryObjectEto.setEcu( pCertMemoryObject.getEcu() );
		// Java picks the internaluse overload from the static type of getType(), here
		// CertMemoryObjectType, which yields the Eto constant.
		certMemoryObjectEto.setType( internaluse( pCertMemoryObject.getType() ) );
		certMemoryObjectEto.setSerializedCertificate( pCertMemoryObject.getSerializedCertificate() );

		return certMemoryObjectEto;
	}

	@Override
	public CertMemoryObject mapEntityTo(CertMemoryObjectEto pCertMemoryObjectEto) {
		if ( pCertMemoryObjectEto == null ) {
			return null;
		}

		CertMemoryObject certMemoryObject = new CertMemoryObject();

		certMemoryObject.setEcu( pCertMemoryObjectEto.getEcu() );
		// The Eto getter's type selects the other overload, which converts back to the internal
		// enum.
		certMemoryObject.setType( internaluse( pCertMemoryObjectEto.getType() ) );
		certMemoryObject.setSerializedCertificate( pCertMemoryObjectEto.getSerializedCertificate() );

		return certMemoryObject;
	}

	@Override
	public CertMemoryObjectType internaluse(CertMemoryObjectTypeEto pValue) {
		if ( pValue == null ) {
			return null;
		}

		CertMemoryObjectType certMemoryObjectType_;
		// The match is by name: for example, ONLINE_BINDINGS_ECU on the Eto side becomes
		// ONLINE_BINDINGS_ECU internally.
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
			// Any type constant other than these five makes the whole object mapping fail, not
			// just the type field.
			default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
		}

		return certMemoryObjectType_;
	}

	@Override
	public CertMemoryObjectTypeEto internaluse(CertMemoryObjectType pValue) {
		if ( pValue == null ) {
			return null;
		}

		CertMemoryObjectTypeEto certMemoryObjectTypeEto_;
		// This switch mirrors the one above, so converting a type constant there and back returns
		// the constant you started with.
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
}
