package com.torvatec.esys.commons;

/**
 * A message for the user: a text of a type (0 error, 1 info, 2 and 13 warning, 10 to 12
 * questions), perhaps caused by an exception.
 */
public interface IMessage {

    String getMessage();

    int getMsgType();

    /** @return a title of its own, or <code>null</code> for the title of the type */
    String getTitle();

    Throwable getCause();

    String getDetailMessage();

    String getStackTrace();

    /** @return whether the user may choose to hide the message from now on */
    boolean isShowingOptional();

    boolean isHidden();

    void setHidden();
}
