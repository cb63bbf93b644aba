package com.torvatec.esys.domain.batch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import org.junit.jupiter.api.Test;

/**
 * The rules the batch run ends by: the worst return code of several steps wins, the client maps
 * the server's "###code" line back, and options with a value take the next argument.
 */
class BatchReturnCodeAndArgumentsTest {

    @Test
    void worstReturnCodeFollowsSeverity() {
        assertEquals(StandardBatchReturnCode.RETURNCODE_EXCEPTION,
                StandardBatchReturnCode.RETURNCODE_WARNING.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_EXCEPTION));
        assertEquals(StandardBatchReturnCode.RETURNCODE_ERROR,
                StandardBatchReturnCode.RETURNCODE_ERROR.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_WARNING));
        assertEquals(StandardBatchReturnCode.RETURNCODE_WARNING,
                StandardBatchReturnCode.RETURNCODE_OK.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_WARNING));
        assertEquals(StandardBatchReturnCode.RETURNCODE_OK,
                StandardBatchReturnCode.RETURNCODE_OK.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_OK));
    }

    @Test
    void serverResultMapsBackToItsCode() {
        assertEquals(StandardBatchReturnCode.RETURNCODE_ERROR,
                StandardBatchReturnCode.fromString(String.valueOf(StandardBatchReturnCode.RETURNCODE_ERROR.getRuntimeExitCode())));
        assertNull(StandardBatchReturnCode.fromString("9"));
    }

    @Test
    void optionWithValueTakesTheNextArgumentOnlyIfItIsNoOption() {
        Arguments arguments = new Arguments();
        arguments.parseArguments(new String[] {"-pdximport", "-project", "P1", "-dialog"}, BatchParameters.OPTIONS_WITH_VALUE);
        assertTrue(arguments.containsOption("pdximport"));
        assertNull(arguments.getOptionString("pdximport"));
        assertEquals("P1", arguments.getOptionString("project"));
        assertTrue(arguments.containsOption("dialog"));
        assertFalse(arguments.containsOption("P1"));
    }
}
