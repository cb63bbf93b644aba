/*
 * Checks, for each DIAG-SERVICE declared in the diag layers of a container, that every positive
 * response carries a Service-ID equal to the request's Service-ID plus 64 (0x40). The services are
 * first gathered into a set. Then the request and the positive responses of each one are resolved
 * by reference through the storage. A request or response for which no SERVICE-ID value is
 * obtained is reported with code 01, and a response value that does not match is reported with
 * code 02. Messages are built through the inherited getString and report methods at this rule's
 * level.
 */
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

import odx201.CODEDCONST;
import odx201.DIAGLAYER;
import odx201.DIAGSERVICE;
import odx201.ODX;
import odx201.PARAM;
import odx201.POSRESPONSE;
import odx201.REQUEST;

import org.apache.xmlbeans.XmlObject;

/**
 * Check if the Service-IDs of the positive responses are the Service-ID of the request plus 64.
 */
public class BMW_OB_022 extends BMWAbstractRule{

    public void execute(
        ODX odx, 
        IF_OdxDataStorage storage, 
        IF_MessageQueue msq, 
        int lang
        ) {
        // ODX restricted only with DiagLayerContainer
        if(!odx.isSetDIAGLAYERCONTAINER()) return;
        
        // Collect the relevant diagservices
        HashSet relevantObjects = new HashSet();
        // Only the services listed directly in each layer's own DIAG-COMMS are taken; services the
        // layer would inherit are not resolved here.
        DIAGLAYER[] layers = storage.getDiagLayers(odx);
        for (int i = 0; i < layers.length; i++) {
            DIAGLAYER layer = layers[i];
            if(layer.isSetDIAGCOMMS()) {
                // The set only ever receives DIAGSERVICE elements, which is what makes the cast
                // inside the loop below hold.
                relevantObjects.addAll(
                        Arrays.asList(layer.getDIAGCOMMS().getDIAGSERVICEArray())
                );
            }
        }
        
        // process diagservices
        Iterator iterator = relevantObjects.iterator();
        while (iterator.hasNext()) {
            XmlObject relevantObject = (XmlObject) iterator.next();
            DIAGSERVICE service = (DIAGSERVICE)relevantObject;
            
            // Resolve request
            XmlObject targetRequest = 
                storage.getElementByID(service.getREQUESTREF());
            
            // -1 means that no request Service-ID is known. It stays -1 when the reference does
            // not resolve to a REQUEST or when parsing fails, and the response comparison further
            // down is then skipped.
            long serviceID = -1;
            if (targetRequest instanceof REQUEST) {
                REQUEST req = (REQUEST)targetRequest;
                
                // get service id param
                try {
                    serviceID = BMW_SharedMethods.getServiceId(req.getPARAMS().getPARAMArray());
                } catch (NumberFormatException e) {
                    // A coded value that is not a number leaves serviceID at -1, so the request is
                    // then reported as having no SERVICE-ID param.
                    e.printStackTrace();
                }
                
                // report error if serviceID is -1
                if (serviceID == (long)-1) {
                    // Report Error
                    report(
                            lang, 
                            "BMW_OB_022-01", 
                            "The {0} \"{1}\" has no CODED-CONST PARAM with SEMANTIC \"SERVICE-ID\".", 
                            new Object[] {req.schemaType().getName().getLocalPart(), req.getSHORTNAME()},
                            req, 
                            msq
                    );
                }

            }
                                    
            if(service.isSetPOSRESPONSEREFS()){ 
                // Each POS-RESPONSE-REF is resolved on its own; a reference that does not resolve
                // to a POSRESPONSE is passed over without any message.
                for(int i=0;i<service.getPOSRESPONSEREFS().sizeOfPOSRESPONSEREFArray();i++){
                    // Resolve POSRESPONSE
                    XmlObject targetPosResponse = 
                        storage.getElementByID(
                                service.
                                getPOSRESPONSEREFS()
                                .getPOSRESPONSEREFArray(i));
                    
                    if (targetPosResponse instanceof POSRESPONSE) {
                        POSRESPONSE response = (POSRESPONSE)targetPosResponse;

                        // get response service id parameter
                        long respSID = -1;
                        try{
                            // Only a CODED-CONST param yields a value; any other kind of param
                            // leaves respSID at -1 and leads to the code-01 report below.
                            PARAM ccp = BMW_SharedMethods.getServiceIdParam(response.getPARAMS().getPARAMArray());
                            // The coded value is parsed as decimal, and both numbers are printed
                            // in upper-case hex. For example, a request SID of 34 (0x22) expects
                            // 98 (0x62), so a response value of 97 is reported as expecting "62"
                            // but finding "61".
                            if (ccp instanceof CODEDCONST) {
                                // parse the coded value
                                respSID = Long.parseLong(
                                        ((CODEDCONST)ccp).getCODEDVALUE());
                                // compare respSID with serviceID
                                if (serviceID != -1 && respSID != serviceID + 64) {
                                    // report Error
                                    report(
                                            lang, 
                                            "BMW_OB_022-02", 
                                            "Wrong Service-ID found in PARAM \"{0}\" from RESPONSE \"{1}\": Expecting \"{2}\" but \"{3}\" was found.",
                                            new Object[] {ccp.getSHORTNAME(),
                                                    response.getSHORTNAME(),
                                                    Long.toHexString(serviceID + 64).toUpperCase(),
                                                    Long.toHexString(respSID).toUpperCase()},
                                            ccp, 
                                            msq
                                    );
                                }
                            }
                        } catch(NumberFormatException e){
                            // An unparsable response value keeps respSID at -1, so the response is
                            // reported with code 01 rather than as a mismatch.
                            e.printStackTrace();
                        }
                        
                        // report error if PARAM with Semantic SERVICE-ID is missing
                        if (respSID == -1) {
                            // Report Error
                            report(
                                    lang, 
                                    "BMW_OB_022-01", 
                                    "The {0} \"{1}\" has no CODED-CONST PARAM with SEMANTIC \"SERVICE-ID\".", 
                                    new Object[] {response.schemaType().getName().getLocalPart(), response.getSHORTNAME()},
                                    response, 
                                    msq
                            );
                        }
                    }
                }
            }
        }
    }

    public String getDescription(int lang) {
        // The 40 hex in this text is the same offset as the 64 that execute adds to the request
        // Service-ID.
        return getString(
                lang, 
                "BMW_OB_022-ld", 
                "Service ID PARAMs of a RESPONSE or REQUEST have the SEMANTIC value \"SERVICE-ID\". The SID of the RESPONSES have to be SID of REQUEST + 40Hex", 
                null);

    }

    public int getLevel() {
        return 2;    
    }

    public int getPrio() {
        return 12;    
    }

    public boolean getRTRelevance() {
        return false;
    }

    public String getRuleVersion() {
        // Takes the text between the first and the last space of the revision keyword, which here
        // gives "111".
        String cvsVer = "$Revision: 111 $";
        return cvsVer.substring(cvsVer.indexOf(' ')+1,cvsVer.lastIndexOf(' '));
    }

    public String getShortDescription(int lang) {
        return getString(
                lang, 
                "BMW_OB_022-sd", 
                "PARAM for service-id of DIAG-SERVICEs need the SEMANTIC value \"SERVICE-ID\".", 
                null);
    }

    /**
     * No configuration file is read, so initialisation always succeeds.
     */
    public boolean init(File file) {
        return true;
    }

}
