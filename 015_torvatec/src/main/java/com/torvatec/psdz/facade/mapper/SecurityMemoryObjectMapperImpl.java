/*
 * Converts security memory objects between the internal certificate-management form and the API
 * transfer form, in both directions. The two object-level methods build a new target object and
 * pass the ECU through helpers inherited from the parent mapper. They carry the serialized
 * certificate over unchanged and hand the type and source enums to the overloaded internaluse
 * methods, which Java selects by the argument's declared type. Each converter returns null for
 * null input, and each enum converter throws IllegalArgumentException for a constant that has no
 * case.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectSourceEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;

public class SecurityMemoryObjectMapperImpl extends SecurityMemoryObjectMapper {

  @Override
  public SecurityMemoryObjectEto mapToEntity(SecurityMemoryObject pSecurityMemoryObject) {
    // A null source yields null rather than an empty transfer object, so callers must check the
    // result before using it.
    if (pSecurityMemoryObject == null) {
      return null;
    }

    SecurityMemoryObjectEto securityMemoryObjectEto = new SecurityMemoryObjectEto();

    // The ECU conversion comes from the parent mapper, which turns the internal identifier into
    // its transfer form.
    securityMemoryObjectEto.setEcu(mapEcuIdentifierToCto(pSecurityMemoryObject.getEcu()));
    // Because the getter's declared type is SecurityMemoryObjectType, overload resolution picks
    // the internal-to-transfer type converter; the source line below selects its converter the
    // same way.
    securityMemoryObjectEto.setType(internaluse(pSecurityMemoryObject.getType()));
    // The serialized certificate goes straight from getter to setter with no conversion.
    securityMemoryObjectEto.setSerializedCertificate(pSecurityMemoryObject.getSerializedCertificate());
    securityMemoryObjectEto.setSource(internaluse(pSecurityMemoryObject.getSource()));

    return securityMemoryObjectEto;
  }

  @Override
  public SecurityMemoryObject mapEntityTo(SecurityMemoryObjectEto pSecurityMemoryObjectEto) {
    if (pSecurityMemoryObjectEto == null) {
      return null;
    }

    SecurityMemoryObject securityMemoryObject = new SecurityMemoryObject();

    // Mirrors mapToEntity field by field, using the parent's reverse ECU helper, so each field
    // goes through the matching conversion for this direction.
    securityMemoryObject.setEcu(mapEcuIdentifierCtoToInternal(pSecurityMemoryObjectEto.getEcu()));
    securityMemoryObject.setType(internaluse(pSecurityMemoryObjectEto.getType()));
    securityMemoryObject.setSerializedCertificate(pSecurityMemoryObjectEto.getSerializedCertificate());
    securityMemoryObject.setSource(internaluse(pSecurityMemoryObjectEto.getSource()));

    return securityMemoryObject;
  }

  @Override
  public SecurityMemoryObjectType internaluse(SecurityMemoryObjectTypeEto pValue) {
    if (pValue == null) {
      return null;
    }

    SecurityMemoryObjectType securityMemoryObjectType;
    // Each transfer constant maps to the internal constant of the same name across six cases; for
    // example, OTHER_BINDING becomes SecurityMemoryObjectType.OTHER_BINDING.
    switch (pValue) {
      case CERTIFICATE:
        securityMemoryObjectType = SecurityMemoryObjectType.CERTIFICATE;
        break;
      case BINDING:
        securityMemoryObjectType = SecurityMemoryObjectType.BINDING;
        break;
      case OTHER_BINDING:
        securityMemoryObjectType = SecurityMemoryObjectType.OTHER_BINDING;
        break;
      case ONLINE_CERTIFICATES_ECU:
        securityMemoryObjectType = SecurityMemoryObjectType.ONLINE_CERTIFICATES_ECU;
        break;
      case ONLINE_BINDINGS_ECU:
        securityMemoryObjectType = SecurityMemoryObjectType.ONLINE_BINDINGS_ECU;
        break;
      case SEC_OC_KEYLIST:
        securityMemoryObjectType = SecurityMemoryObjectType.SEC_OC_KEYLIST;
        break;
      // Reached only for a transfer constant not listed above, so a constant added to either enum
      // needs a matching case in both type converters.
      default:
        throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
    }

    return securityMemoryObjectType;
  }

  @Override
  public SecurityMemoryObjectTypeEto internaluse(SecurityMemoryObjectType pValue) {
    if (pValue == null) {
      return null;
    }

    SecurityMemoryObjectTypeEto securityMemoryObjectTypeEto;
    // Same six-way name mapping as the converter above, in the opposite direction.
    switch (pValue) {
      case CERTIFICATE:
        securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.CERTIFICATE;
        break;
      case BINDING:
        securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.BINDING;
        break;
      case OTHER_BINDING:
        securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.OTHER_BINDING;
        break;
      case ONLINE_CERTIFICATES_ECU:
        securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.ONLINE_CERTIFICATES_ECU;
        break;
      case ONLINE_BINDINGS_ECU:
        securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.ONLINE_BINDINGS_ECU;
        break;
      case SEC_OC_KEYLIST:
        securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST;
        break;
      default:
        throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
    }

    return securityMemoryObjectTypeEto;
  }

  @Override
  public SecurityMemoryObjectSource internaluse(SecurityMemoryObjectSourceEto pExternal) {
    if (pExternal == null) {
      return null;
    }

    SecurityMemoryObjectSource securityMemoryObjectSource;
    // The three source constants, UNKNOWN, VEHICLE and CBB, map by name to their internal
    // counterparts.
    switch (pExternal) {
      case UNKNOWN:
        securityMemoryObjectSource = SecurityMemoryObjectSource.UNKNOWN;
        break;
      case VEHICLE:
        securityMemoryObjectSource = SecurityMemoryObjectSource.VEHICLE;
        break;
      case CBB:
        securityMemoryObjectSource = SecurityMemoryObjectSource.CBB;
        break;
      // A source constant added without a case here fails at runtime with IllegalArgumentException
      // rather than at compile time.
      default:
        throw new IllegalArgumentException("Unexpected enum constant: " + pExternal);
    }

    return securityMemoryObjectSource;
  }

  @Override
  public SecurityMemoryObjectSourceEto internaluse(SecurityMemoryObjectSource pInternal) {
    if (pInternal == null) {
      return null;
    }

    SecurityMemoryObjectSourceEto securityMemoryObjectSourceEto;
    // Reverse of the source conversion above; while both switches list the same names, a value
    // converted there and back returns to the same constant.
    switch (pInternal) {
      case UNKNOWN:
        securityMemoryObjectSourceEto = SecurityMemoryObjectSourceEto.UNKNOWN;
        break;
      case VEHICLE:
        securityMemoryObjectSourceEto = SecurityMemoryObjectSourceEto.VEHICLE;
        break;
      case CBB:
        securityMemoryObjectSourceEto = SecurityMemoryObjectSourceEto.CBB;
        break;
      default:
        throw new IllegalArgumentException("Unexpected enum constant: " + pInternal);
    }

    return securityMemoryObjectSourceEto;
  }
}
