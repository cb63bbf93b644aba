package com.torvatec.esys.commons.format;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.esys.domain.jaxb.caf2.TDataTypeEnum;
import com.torvatec.esys.domain.jaxb.caf2.TFunction;
import com.torvatec.esys.domain.jaxb.caf2.TInterpretations;

import org.junit.jupiter.api.Test;

class Caf2ByteArrayFormatTest {

    @Test
    void hexTextOfSeveralBytesIsTakenIntoAByteTCell() {
        TInterpretations interpretations = new TInterpretations();
        interpretations.setValue(new byte[2]);
        TFunction function = new TFunction();
        function.setNcdDataType(TDataTypeEnum.BYTE_T);
        function.setInterpretation(interpretations);
        Caf2ByteArrayFormat format = new Caf2ByteArrayFormat(function);

        assertEquals("0A1b", format.insertString("0A1b"));
    }
}
