package com.torvatec.psdz.coding.coding3.ba.impl.caf3;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the CAF binding objects.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Caf createCaf() {
        return new Caf();
    }

    public TInterpretations createTInterpretations() {
        return new TInterpretations();
    }
}
