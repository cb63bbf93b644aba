package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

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
