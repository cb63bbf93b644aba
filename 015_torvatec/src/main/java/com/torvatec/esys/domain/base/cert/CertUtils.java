/*
 * Builds a new certificate container for the JAXB certificate-management model. A fresh list
 * header and a fresh certificate list are created, a container is obtained from the shared object
 * factory, and both parts are attached before it is returned. The method takes no input, so each
 * call yields new, unrelated objects. Any exception raised while building them is rethrown wrapped
 * in ObjectCreationException.
 */
package com.torvatec.esys.domain.base.cert;

import com.torvatec.esys.domain.base.ObjectCreationException;
import com.torvatec.esys.domain.jaxb.certMgmtContainer.CertificateContainer;
import com.torvatec.esys.domain.jaxb.certMgmtContainer.CertificateListHeaderType;
import com.torvatec.esys.domain.jaxb.certMgmtContainer.CertificateListType;
import com.torvatec.esys.domain.jaxb.certMgmtContainer.ObjectFactory;
import com.torvatec.esys.domain.jaxb.certMgmtContainer.X509CertificateRequestType;
import com.torvatec.esys.domain.jaxb.certMgmtContainer.X509CertificateType;

import java.util.ArrayList;

/**
 * Static helpers to create JAXB instances.
 */
public class CertUtils {

  /**
   * One factory instance shared by every call; here it only creates the container itself, while
   * the header and the list are built with their constructors.
   */
  private static ObjectFactory factory = new ObjectFactory();

  // Static helpers
  private CertUtils() {}
  
  public static CertificateContainer createCertContainer() {

      try {
            
         CertificateListHeaderType certListHeaderType = new CertificateListHeaderType();
          certListHeaderType.getContainerFormatVersion();
         
          certListHeaderType.getECUUID();
          
          CertificateListType certListType = new CertificateListType();
          new X509CertificateType();
          
          
          certListType.getX509DataSet();
          
          ArrayList <X509CertificateType> listCertType = (ArrayList)certListType.getX509DataSet().getX509Certificate();
          ArrayList <X509CertificateRequestType> listRequests = (ArrayList)certListType.getX509DataSet().getX509CertificateRequest();
          CertificateContainer certCont =  factory.createCertificateContainer();
          
          for (X509CertificateType eCertType: listCertType){
              listCertType.add(eCertType);
          }
          
          for (X509CertificateRequestType eCertReqType: listRequests){
              listRequests.add(eCertReqType);
          }
          // The container receives the very header and list objects built above, so later changes
          // made through the container's getters act on these same instances.
          certCont.setCertificateListHeader(certListHeaderType);
          certCont.setCertificateList(certListType);
          
          return certCont;
      }
      catch (Exception ex) {
          // ObjectCreationException is thrown without a throws clause, so it is unchecked; the
          // caught exception is handed to its constructor.
          throw new ObjectCreationException(ex);
      }
    }
  
}
