package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.torvatec.psdz.certificate.management.ba.impl.certMgmt package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.torvatec.psdz.certificate.management.ba.impl.certMgmt
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RequestEcuSecCheckingResult }
     * 
     */
    public RequestEcuSecCheckingResult createRequestEcuSecCheckingResult() {
        // Each create method registers its return type with a JAXBContext built from this package.
        // Types referenced by fields of these types are picked up as well.
        return new RequestEcuSecCheckingResult();
    }

    /**
     * Create an instance of {@link ReadSecurityMemoryObjectResult }
     * 
     */
    public ReadSecurityMemoryObjectResult createReadSecurityMemoryObjectResult() {
        return new ReadSecurityMemoryObjectResult();
    }

    /**
     * Create an instance of {@link FetchEcuSecCheckingResult }
     * 
     */
    public FetchEcuSecCheckingResult createFetchEcuSecCheckingResult() {
        return new FetchEcuSecCheckingResult();
    }

    /**
     * Create an instance of
     * {@link RequestEcuSecCheckingResult.SecurityManagementRequestFailedECUs }
     * 
     */
    public RequestEcuSecCheckingResult.SecurityManagementRequestFailedECUs createRequestEcuSecCheckingResultSecurityManagementRequestFailedECUs() {
        // The outer class name is part of the method name because three result classes each nest a
        // class called SecurityManagementRequestFailedECUs. This one builds the
        // requestEcuSecCheckingResult variant.
        return new RequestEcuSecCheckingResult.SecurityManagementRequestFailedECUs();
    }

    /**
     * Create an instance of {@link TEcuSecCheckingMaxWaitTimes }
     * 
     */
    public TEcuSecCheckingMaxWaitTimes createTEcuSecCheckingMaxWaitTimes() {
        return new TEcuSecCheckingMaxWaitTimes();
    }

    /**
     * Create an instance of {@link WriteSecurityMemoryObjectsResult }
     * 
     */
    public WriteSecurityMemoryObjectsResult createWriteSecurityMemoryObjectsResult() {
        return new WriteSecurityMemoryObjectsResult();
    }

    /**
     * Create an instance of {@link TEcuFailureResponse }
     * 
     */
    public TEcuFailureResponse createTEcuFailureResponse() {
        return new TEcuFailureResponse();
    }

    /**
     * Create an instance of {@link TLocalizableMessage }
     * 
     */
    public TLocalizableMessage createTLocalizableMessage() {
        return new TLocalizableMessage();
    }

    /**
     * Create an instance of {@link SecurityManagementResults }
     * 
     */
    public SecurityManagementResults createSecurityManagementResults() {
        // All six children of the new instance start null and must be set through the setters
        // before marshalling.
        return new SecurityManagementResults();
    }

    /**
     * Create an instance of
     * {@link ReadSecurityMemoryObjectResult.SecurityMemoryObjects }
     * 
     */
    public ReadSecurityMemoryObjectResult.SecurityMemoryObjects createReadSecurityMemoryObjectResultSecurityMemoryObjects() {
        // Builds the wrapper that holds a single TSecurityMemoryObject. The list in
        // ReadSecurityMemoryObjectResult holds these wrappers, not the bare objects.
        return new ReadSecurityMemoryObjectResult.SecurityMemoryObjects();
    }

    /**
     * Create an instance of
     * {@link ReadSecurityMemoryObjectResult.SecurityManagementRequestFailedECUs }
     * 
     */
    public ReadSecurityMemoryObjectResult.SecurityManagementRequestFailedECUs createReadSecurityMemoryObjectResultSecurityManagementRequestFailedECUs() {
        // The readSecurityMemoryObjectResult variant of the like-named failure wrapper.
        return new ReadSecurityMemoryObjectResult.SecurityManagementRequestFailedECUs();
    }

    /**
     * Create an instance of {@link TEcuSecCheckingResponse }
     * 
     */
    public TEcuSecCheckingResponse createTEcuSecCheckingResponse() {
        return new TEcuSecCheckingResponse();
    }

    /**
     * Create an instance of
     * {@link FetchEcuSecCheckingResult.SecurityManagementRequestFailedECUs }
     * 
     */
    public FetchEcuSecCheckingResult.SecurityManagementRequestFailedECUs createFetchEcuSecCheckingResultSecurityManagementRequestFailedECUs() {
        // The fetchEcuSecCheckingResult variant. Instances differ from the other two only by
        // element namespace.
        return new FetchEcuSecCheckingResult.SecurityManagementRequestFailedECUs();
    }

    /**
     * Create an instance of {@link FetchCertificatesBindingsAndKeypacksResult }
     * 
     */
    public FetchCertificatesBindingsAndKeypacksResult createFetchCertificatesBindingsAndKeypacksResult() {
        // The new instance has durationOfLastRequest 0 and progressStatus null until they are set.
        return new FetchCertificatesBindingsAndKeypacksResult();
    }

    /**
     * Create an instance of {@link TSecurityCalculatedObject }
     * 
     */
    public TSecurityCalculatedObject createTSecurityCalculatedObject() {
        return new TSecurityCalculatedObject();
    }

    /**
     * Create an instance of {@link TBindingCalculationFailure }
     * 
     */
    public TBindingCalculationFailure createTBindingCalculationFailure() {
        return new TBindingCalculationFailure();
    }

    /**
     * Create an instance of {@link BindingDistributionCalculationResult }
     * 
     */
    public BindingDistributionCalculationResult createBindingDistributionCalculationResult() {
        return new BindingDistributionCalculationResult();
    }

    /**
     * Create an instance of {@link TSecurityMemoryObject }
     * 
     */
    public TSecurityMemoryObject createTSecurityMemoryObject() {
        return new TSecurityMemoryObject();
    }

    /**
     * Create an instance of {@link TECUIdentifier }
     * 
     */
    public TECUIdentifier createTECUIdentifier() {
        return new TECUIdentifier();
    }

    /**
     * Create an instance of {@link TRoleStatus }
     * 
     */
    public TRoleStatus createTRoleStatus() {
        return new TRoleStatus();
    }

    /**
     * Create an instance of {@link TKeyIdStatus }
     * 
     */
    public TKeyIdStatus createTKeyIdStatus() {
        return new TKeyIdStatus();
    }

    /**
     * Create an instance of {@link TBindingDetailStatus }
     * 
     */
    public TBindingDetailStatus createTBindingDetailStatus() {
        return new TBindingDetailStatus();
    }

    /**
     * Create an instance of {@link TOtherBindingDetailStatus }
     * 
     */
    public TOtherBindingDetailStatus createTOtherBindingDetailStatus() {
        return new TOtherBindingDetailStatus();
    }

    /**
     * Create an instance of {@link TKeypackDetailStatus }
     * 
     */
    public TKeypackDetailStatus createTKeypackDetailStatus() {
        return new TKeypackDetailStatus();
    }

}
