package com.torvatec.psdz.api.exceptions;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Basic interface for mapping IDs to identifying strings in different languages.
 */
@Deprecated
public interface LanguageMapper {

    /**
     * Creates a message in a certain language. Languages can be addressed by a language ID and a ressort ID. Format of
     * the message can contain identifying strings.
     * 
     * @param pText the message text
     * @param pMessageId the message id
     * @param pArgs the substitution arguments
     * @param pRessortID the ressort ID
     * @param pLanguageID the language ID
     */
    String map(@Nullable String pText, int pMessageId, @Nullable Object[] pArgs, @Nonnull String pRessortID,
            @Nonnull String pLanguageID);

}
