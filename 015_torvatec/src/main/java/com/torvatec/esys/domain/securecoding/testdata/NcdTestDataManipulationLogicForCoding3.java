/*
 * Builds one test NCD for each ASIL function of a coding version 3 NCD. The NCD becomes an FDL,
 * which is opened as a CAF3 model. For each function entry with a non-null ASIL CRC reference, a
 * modified interpretation is set, the model is marshalled into a new NCD through PsdzLogic, and
 * the cloned original interpretation is restored. One model serves every iteration, so the restore
 * keeps each NCD changed in only one function.
 */
package com.torvatec.esys.domain.securecoding.testdata;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.base.caf.Caf3Utils;
import com.torvatec.esys.domain.caf.Caf3Logic;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.esys.domain.fdl.FdlLogic;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.Caf;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TData;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TInterpretations;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 * Modifies ASIL netvaluedictionary values inside the ncd of coding version 3.<br>
 */

public class NcdTestDataManipulationLogicForCoding3 extends AbstractNcdManipulationLogic {

    /**
     * Constructor of class {@link NcdTestDataManipulationLogicForCoding3}.
     * @param cafFileNameStr the caf file name
     */
    public NcdTestDataManipulationLogicForCoding3(String cafFileNameStr) {
        // Sets the superclass coding version to CODING_3.
        super(CodingVersion.CODING_3, cafFileNameStr);
    }

    /**
     * Returns function name mapped to its modified NCD. The map is empty when no function has an
     * ASIL CRC reference, and a repeated name keeps the last NCD.
     */
    protected Map<String, NCD> getModifiedAsilNcdList(NCD originalNcd) throws EsysException {
        // create SGBM ID from ncd

        SGBMID sgbmIdFromNcd = NcdLogic.getSgbmIdFromNcd(originalNcd);
        // generate fdl from ncd
        FDL fdl = FdlLogic.generateFdlFromNCD(originalNcd, sgbmIdFromNcd);

        Caf3Logic cafLogic = new Caf3Logic();
        cafLogic.open(fdl.getAsXML());
        // get model
        Caf caf3 = (Caf) cafLogic.getModel();

        // get function list from model
        TData data = caf3.getData();
        List<Object> functionList = data.getFunctionOrFunctionCrc();

        // create <String, NCD> map
        Map<String, NCD> ncdMap = new HashMap<String, NCD>();

        Iterator<Object> iterator = functionList.iterator();
        while (iterator.hasNext()) {
            Object functionOrCrc = iterator.next();
            // The list mixes function entries and function-CRC entries, and only function entries
            // are modified.
            if (!(functionOrCrc instanceof TData.Function)) { continue; }

            TData.Function function = (TData.Function)functionOrCrc;
            String name = function.getName();
            byte[] asilCrcRef = function.getAsilCrcRef();
            // Functions without an ASIL CRC reference are skipped, so they get no test NCD.
            if (asilCrcRef == null) { continue; }

            // backup original value
            TInterpretations backupOrigIterpratation = Caf3Utils.cloneTInterpretations(function.getInterpretation());
            NCD newNcd = generateModifiedNcd(function, originalNcd, sgbmIdFromNcd, cafLogic);
            ncdMap.put(name, newNcd);

            // restore backup value
            function.setInterpretation(backupOrigIterpratation);
        }

        return ncdMap;
    }

    /**
     * Leaves the modified interpretation on the shared model for the caller to restore. It
     * marshals the whole model, in which previously handled functions already hold their original
     * values again, and copies the original coding proof stamp onto the result.
     */
    protected NCD generateModifiedNcd(TData.Function function, NCD originalNcd, SGBMID sgbmIdFromNcd, Caf3Logic cafLogic)
            throws EsysException {
        TInterpretations modifiedClone = (TInterpretations)getModifiedNetCodingValue(function);
        function.setInterpretation(modifiedClone);
        FDL fdlPsdz = PsdzLogic.getInstance().createFDL(cafLogic.marshal(), originalNcd, sgbmIdFromNcd);
        NCD newNcd = fdlPsdz.toNCD();
        newNcd.setCodingProofStamp(originalNcd.getCodingProofStamp());
        return newNcd;
    }
}
