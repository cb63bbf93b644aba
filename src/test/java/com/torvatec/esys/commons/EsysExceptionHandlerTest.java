package com.torvatec.esys.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EsysExceptionHandlerTest {

    private Locale saved;

    @BeforeEach
    void english() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
    }

    @AfterEach
    void restore() {
        Locale.setDefault(saved);
    }

    @Test
    void handleTurnsMessageCodeAndParametersIntoLocalizedText() {
        ErrorObject[] errors = EsysFactory.createErrorHandler()
                .handle(new EsysException("C093", new Object[] { "Esys.properties" }));

        assertEquals(1, errors.length);
        assertEquals("The file \"Esys.properties\" does not exist. [C093]", errors[0].getMessage());
        assertEquals(EsysException.MESSAGE_TYPE_ERROR, errors[0].getMsgType());
    }

    @Test
    void numbersAndParametersWithoutQuotesStayUnquoted() {
        ErrorObject[] errors = EsysFactory.createErrorHandler().handle(new EsysAppException("C026",
                Integer.valueOf(7), new Messages.ParameterWithoutQuotes("tester")));

        assertEquals("The configuration directory 7 of the user tester could not be created. [C026]",
                errors[0].getMessage());
    }

    @Test
    void commandExecutionExceptionGivesOneMessagePerCause() {
        CommandExecutionException ex = new CommandExecutionException(new EsysException[] {
                new EsysException("C094", new Object[] { "a.xml" }), new EsysException("C357", "b.xml") });

        ErrorObject[] errors = EsysFactory.createErrorHandler().handle(ex);

        assertEquals(2, errors.length);
        assertEquals("The file \"b.xml\" could not be read. [C357]", errors[1].getMessage());
    }

    @Test
    void unknownMessageCodeIsShownInBrackets() {
        ErrorObject[] errors = EsysFactory.createErrorHandler().handle(new EsysException("X_UNKNOWN_KEY"));

        assertEquals("<X_UNKNOWN_KEY>", errors[0].getMessage());
    }
}
