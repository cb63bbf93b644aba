/*
 * Declares a singleton registry service, bound to CertificateXpathExtractorBAImpl, that pulls
 * bindings, X.509 certificate data, the ECU UID and roles out of DOM documents and node lists.
 */
package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.certificate.management.ba.impl.CertificateXpathExtractorBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CertificateXpathExtractorBAImpl.class)
public interface SecurityXpathExtractorBA {
  Node fetchBindingList(final Document doc);

  String getEcuUidFromSecurityMemoryObject(final Document doc);

  NodeList fetchX509Certificates(final Document doc);

  /**
   * Returns its matches as a List, whereas the roles from the next method come back as a Set of
   * Strings that fit this role parameter.
   */
  List<Node> getAllBindingsWithRole(String role, NodeList bindingList);

  Set<String> getAllRolesFromSecurityMemObject(NodeList nodeList);

  Node fetchX509DataSet(final Document doc);
}
