package com.torvatec.prodias.data.parser;

import asam.d.MCDException;

import java.io.File;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * The built-projects may differ one implementation from the others.
 *
 * @param <T> the project type
 */
public interface ProjectFactory<T> {

    /**
     * Start the contextual parsing
     * @param pOdxSrcPath ODX source path
     * @param pUnmarshaller the JAXB unmarshaller (not null)
     * @param pOdxType the detected ODX type (not null, not UNKNWON)
     */
    void startParsing(File pOdxSrcPath, Unmarshaller pUnmarshaller, OdxType pOdxType);

    /**
     * Called once per candidate file, after startParsing and before stopParsing.
     */
    void addFile(File pOdxFile) throws JAXBException, MCDException;

    /**
     * Main parsing method.
     *
     * @return a project created from the given ODX filed (not Null)
     */
    T stopParsing() throws MCDException;
}
