package com.torvatec.esys.domain.blmap;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.pdx.VirtualFile;
import com.torvatec.esys.domain.jaxb.blmap.Properties;

import java.io.File;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class BlmapLogic extends AbstractLogicJaxb2 {

    
    /**
     * Passes Properties as both class arguments, with a root name in the XML Schema instance
     * namespace. getModelAsJAXBElement wraps the model under that root.
     */
    public BlmapLogic() {
        super(Properties.class, Properties.class, new QName("http://www.w3.org/2001/XMLSchema-instance", "blmap"));
    }

    @Override
    protected String getSchemaPath() {
        return "/xsd/esys/blmap.xsd";
    }

    @Override
    protected JAXBElement<?> getModelAsJAXBElement() {
        return new JAXBElement<Properties>(getRootElement(), Properties.class, (Properties)getModel());
    }

    /**
     * The entries (BTLD ID to base variant) of the given blmap file.
     */
    public List<Properties.Entry> getEntryListFromBlmap(File blmap) throws EsysException {
        return ((Properties) open(blmap)).getEntry();
    }

    /**
     * The base variant that the blmap maps the given BTLD ID to (case ignored), or null.
     */
    public String getBaseVariantfromBlmap(VirtualFile blmap, String btld) throws EsysException {
        for (Properties.Entry entry : getEntryListFromBlmap(new File(blmap.getAbsolutePath()))) {
            if (btld.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }
}
