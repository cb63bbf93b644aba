package com.torvatec.psdz.fa2fp.spec;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.fa2fp.bf.Fa2FpParserImpl;
import com.torvatec.psdz.fa2fp.spec.to.Fa2FpETO;

import org.xml.sax.InputSource;

/**
 * Reads an FA2FP mapping (how the elements of a vehicle order become categories and criteria of
 * the vehicle profile).
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = Fa2FpParserImpl.class)
public interface Fa2FpParserBCI {

    /**
     * @param pInputSource the FA2FP document
     * @param pNoSignatureVerify true to read the document without verifying its signature
     */
    Fa2FpETO parseFromXml(InputSource pInputSource, boolean pNoSignatureVerify);
}
