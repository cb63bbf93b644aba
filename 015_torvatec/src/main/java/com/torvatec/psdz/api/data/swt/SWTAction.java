/*
 * Holds the outcome of an action over a set of ECUs: a list of SWTECU entries and a list of ECUs
 * that did not respond. XML text flows from parseXML(String) to parseXML(InputSource), which
 * builds a DOM, and on to parseXML(Element), which hands the element to the SWTActionParser from
 * the Registry and adopts the lists of the object it returns. getAsXML goes back through the same
 * parser type, and getSWTApplication searches the held lists.
 */
package com.torvatec.psdz.api.data.swt;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class SWTAction {
    private List<SWTECU> mSWTECUs = new ArrayList<>();
    private List<ECUIdentifier> mNonRespondedECUs = new ArrayList<>();

    /**
     * Returns the held list itself, not a copy, so caller changes show up in this object.
     */
    public List<SWTECU> getSWTECUs() {
        return this.mSWTECUs;
    }

    public List<ECUIdentifier> getNonRespondedECUs() {
        return this.mNonRespondedECUs;
    }

    public void addSWTECU(@Nonnull SWTECU pECU) {
        this.mSWTECUs.add(pECU);
    }

    public void addNonRespondedECU(@Nonnull ECUIdentifier pECU) {
        this.mNonRespondedECUs.add(pECU);
    }

    public void parseXML(@Nonnull Element pElement) {
        Precondition.notNull(pElement, "pElement");
        // Replaces rather than merges: entries added before parsing are dropped, and copyFrom runs
        // only if the parser returns normally.
        copyFrom(Registry.getInstance().get(SWTActionParser.class).parse(pElement));
    }

    private void copyFrom(SWTAction pSWTAction) {
        // Takes over the parsed object's list references, so both objects share the same lists
        // afterwards.
        this.mSWTECUs = pSWTAction.getSWTECUs();
        this.mNonRespondedECUs = pSWTAction.getNonRespondedECUs();
    }

    public void parseXML(@Nonnull String pSWTActionAsXML) {
        Precondition.notNull(pSWTActionAsXML, "pSWTActionAsXML");
        parseXML(new InputSource(new StringReader(pSWTActionAsXML)));
    }

    public void parseXML(@Nonnull InputSource pInputSource) {
        Precondition.notNull(pInputSource, "pInputSource");
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // do not resolve external entities of the parsed document
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // Along with the features above, XInclude processing and entity-reference expansion
            // are turned off before the builder is created.
            factory.setXIncludeAware(false);
            factory.setExpandEntityReferences(false);
            parseXML(factory.newDocumentBuilder().parse(pInputSource).getDocumentElement());
        } catch (Exception e) {
            ExceptionHandler.handleXMLException(e);
        }
    }

    public String getAsXML() {
        return Registry.getInstance().get(SWTActionParser.class).serialize(this);
    }

    public SWTApplication getSWTApplication(@Nonnull DiagAddress pDA, @Nullable SWTApplicationID pAppId) {
        for (int i = 0; i < this.mSWTECUs.size(); i++) {
            SWTECU swtecu = this.mSWTECUs.get(i);
            // ECUs match on the integer offset of their diagnostic address; if one matching ECU
            // has no fitting application, the scan goes on to later ECUs with the same offset.
            if (swtecu.getECUIdentifier().getDiagAddress().getOffsetAsInt() == pDA.getOffsetAsInt()) {
                for (int j = 0; j < swtecu.getSWTApplications().size(); j++) {
                    SWTApplication application = (SWTApplication) swtecu.getSWTApplications().get(j);
                    // The application's ID is the receiver of equals, so a null pAppId is passed
                    // as the argument rather than dereferenced here.
                    if (application.getSWTApplicationID().equals(pAppId)) {
                        return application;
                    }
                }
            }
        }
        // Reached when no ECU and application pair matches, including when the ECU list is empty.
        return null;
    }
}
