/*
 * Builds a complete MCD project from ODX files in three stages driven by the caller. startParsing
 * picks the ODX 2.0.1 or 2.2.0 branch and creates the matching parsing context. addFile unmarshals
 * one file at a time into that context. stopParsing freezes the context, logs how many elements of
 * each kind it holds, and hands it to the matching Parser to create the project. The type stored
 * by startParsing selects the branch in the other two methods, so startParsing must run first, and
 * only the context of that type is filled.
 */
package com.torvatec.prodias.data.parser;

import asam.d.MCDException;

import com.torvatec.prodias.data.mcd.db.Project;
import com.torvatec.prodias.data.parser.odx201.Parser;
import com.torvatec.prodias.data.parser.odx201.ParsingContext;
import com.torvatec.prodias.db.odx201.ODX;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.File;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.logging.Log;

/**
 * Implementation that creates the complete MCD project.
 *
 * May need a lot of space, consider {@link com.torvatec.prodias.data.parser.ProxyProjectFactory} instead.
 *
 */
public class FullProjectFactory implements ProjectFactory<Project> {

    private static final Log sLog = LoggerFactory.create();

    private final String mProjectShortName;
    /**
     * Taken when the factory is constructed; the summary in stopParsing measures from here, so its
     * time spans every addFile call as well as freezing the context.
     */
    private final long mStart;

    private File mOdxSrcPath;
    private Unmarshaller mUnmarshaller;
    private OdxType mOdxType;
    /**
     * Only the context matching mOdxType is created in startParsing; the other stays null unless
     * startParsing is called again with the other type.
     */
    private ParsingContext mOdx201ParsingContext;
    private com.torvatec.prodias.data.parser.odx220.ParsingContext mOdx220ParsingContext;

    public FullProjectFactory(String pProjectShortName) {
        Precondition.notNull(pProjectShortName, "ProjectShortName");
        mProjectShortName = pProjectShortName;
        //save time for info at end
        mStart = System.currentTimeMillis();
    }

    /**
     * Stores the path, unmarshaller and type for the later calls, then creates one parsing context
     * and binds it to the unmarshaller; a null type makes the switch throw NullPointerException,
     * and UNKNOWN reaches the default and throws IllegalStateException.
     */
    @Override
    public void startParsing(File pOdxSrcPath, Unmarshaller pUnmarshaller, OdxType pOdxType) {
        mOdxSrcPath = pOdxSrcPath;
        mUnmarshaller = pUnmarshaller;
        mOdxType = pOdxType;

        switch(pOdxType) {
            case ODX_201:
                mOdx201ParsingContext = new ParsingContext(pOdxSrcPath);
                // Registering the listener here means every later unmarshal in addFile calls back
                // into a listener built on this same context; setListener replaces any listener
                // set before.
                mUnmarshaller.setListener(new ParsingContext.IdExtractionListener(mOdx201ParsingContext));
                break;

            case ODX_220:
                mOdx220ParsingContext = new com.torvatec.prodias.data.parser.odx220.ParsingContext(pOdxSrcPath);
                mUnmarshaller.setListener(new com.torvatec.prodias.data.parser.odx220.ParsingContext.IdExtractionListener(mOdx220ParsingContext));
                break;

                default: throw new IllegalStateException("don't know how to handle ODX type "+pOdxType);
        }
    }

    /**
     * Unmarshals one file and adds its root ODX object to the context together with the file;
     * called before startParsing, the null unmarshaller makes this throw NullPointerException, and
     * a root whose value belongs to the other ODX version fails with ClassCastException.
     */
    @Override
    public void addFile(File pOdxFile) throws JAXBException {
        sLog.debug("will parse file "+pOdxFile);
        JAXBElement<?> xmlRootElement = (JAXBElement)mUnmarshaller.unmarshal(pOdxFile);
        switch(mOdxType) {
            case ODX_201:
                ODX odx = (ODX)xmlRootElement.getValue();
                mOdx201ParsingContext.add(pOdxFile, odx);
                break;

            case ODX_220:
                com.torvatec.prodias.db.odx220.ODX odx220 = (com.torvatec.prodias.db.odx220.ODX)xmlRootElement.getValue();
                mOdx220ParsingContext.add(pOdxFile, odx220);
                break;

            default: throw new IllegalStateException("don't know how to handle ODX type "+mOdxType);
        }
    }

    /**
     * Freezes the context with setImmutable(true) before reading its maps for the summary, then
     * builds the project through the version's Parser under the short name given to the
     * constructor.
     */
    @Override
    public Project stopParsing() throws MCDException {
        Project back;

        switch(mOdxType) {
            case ODX_201:
                // start times only the freeze and project creation, unlike mStart: if the factory
                // was built at 1000 ms, the freeze runs from 5000 to 5200 and the project is ready
                // at 9000, the summary reports 4200 msec and the second log 4000 msec.
                long start = System.currentTimeMillis();
                mOdx201ParsingContext.setImmutable(true);
                long stop = System.currentTimeMillis();

                String summary = "created parsing context from ODX root "+mOdxSrcPath+" in "+(stop-mStart)+" msec, found: "+
                mOdx201ParsingContext.getShortName2Odxc().size()+" odx-c (COMPARAM-SPEC) files, "+
                mOdx201ParsingContext.getShortName2Odxf().size()+" odx-f (FLASH) files, "+
                mOdx201ParsingContext.getShortName2Odxm().size()+" odx-m (MULTIPLE-ECU-JOB-SPEC) files, "+
                mOdx201ParsingContext.getShortName2Odxv().size()+" odx-v (VEHICLE-INFO-SPEC) files, "+
                mOdx201ParsingContext.getShortName2Protocol().size()+" protocols (PROTOCOL), "+
                mOdx201ParsingContext.getShortName2FunctionalGroup().size()+" functional groups (FUNCTIONAL-GROUP), "+
                mOdx201ParsingContext.getShortName2BaseVariant().size()+" base variants (BASEVARIANT), "+
                mOdx201ParsingContext.getShortName2ECUVariant().size()+" ecu variants (ECU-VARIANT), "+
                mOdx201ParsingContext.getShortName2MultipleECUJob().size()+" multiple ECU jobs (MULTIPLE-ECU-JOB), "+
                mOdx201ParsingContext.getShortName2ECUSharedData().size()+" ECU shared datas (ECU-SHARED-DATA), "+
                mOdx201ParsingContext.getShortName2ECUMem().size()+" ECU memories (ECU-MEM), "+
                mOdx201ParsingContext.getID2Element().size()+" ID elements";

                sLog.info(summary);

                Parser parser = new Parser(mOdx201ParsingContext);
                back = parser.createMCDDbProject(mProjectShortName);
                stop = System.currentTimeMillis();
                sLog.info("inheritance resolving and MCD object creation took " + (stop - start) + " msec");
                break;

            case ODX_220:
                // Same steps as the 2.0.1 branch, reusing the start, stop and summary locals
                // declared there; the 2.2.0 summary also counts odx-cs (COMPARAM-SUBSET) files.
                start = System.currentTimeMillis();
                mOdx220ParsingContext.setImmutable(true);
                stop = System.currentTimeMillis();

                summary = "created parsing context from ODX root "+mOdxSrcPath+" in "+(stop-mStart)+" msec, found: "+
                        mOdx220ParsingContext.getShortName2Odxc().size()+" odx-c (COMPARAM-SPEC) files, "+
                        mOdx220ParsingContext.getShortName2Odxcs().size()+" odx-cs (COMPARAM-SUBSET) files, "+
                        mOdx220ParsingContext.getShortName2Odxf().size()+" odx-f (FLASH) files, "+
                        mOdx220ParsingContext.getShortName2Odxm().size()+" odx-m (MULTIPLE-ECU-JOB-SPEC) files, "+
                        mOdx220ParsingContext.getShortName2Odxv().size()+" odx-v (VEHICLE-INFO-SPEC) files, "+
                        mOdx220ParsingContext.getShortName2Protocol().size()+" protocols (PROTOCOL), "+
                        mOdx220ParsingContext.getShortName2FunctionalGroup().size()+" functional groups (FUNCTIONAL-GROUP), "+
                        mOdx220ParsingContext.getShortName2BaseVariant().size()+" base variants (BASEVARIANT), "+
                        mOdx220ParsingContext.getShortName2ECUVariant().size()+" ecu variants (ECU-VARIANT), "+
                        mOdx220ParsingContext.getShortName2MultipleECUJob().size()+" multiple ECU jobs (MULTIPLE-ECU-JOB), "+
                        mOdx220ParsingContext.getShortName2ECUSharedData().size()+" ECU shared datas (ECU-SHARED-DATA), "+
                        mOdx220ParsingContext.getShortName2ECUMem().size()+" ECU memories (ECU-MEM), "+
                        mOdx220ParsingContext.getID2Element().size()+" ID elements";

                sLog.info(summary);

                com.torvatec.prodias.data.parser.odx220.Parser parser220 = new com.torvatec.prodias.data.parser.odx220.Parser(mOdx220ParsingContext);
                back = parser220.createMCDDbProject(mProjectShortName);
                stop = System.currentTimeMillis();
                sLog.info("inheritance resolving and MCD object creation took " + (stop - start) + " msec");
                break;

            default: throw new IllegalStateException("don't know how to handle ODX type "+mOdxType);
        }

        return back;
    }
}
