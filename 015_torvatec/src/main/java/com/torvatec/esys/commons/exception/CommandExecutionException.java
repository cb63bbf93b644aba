package com.torvatec.esys.commons.exception;

/**
 * Collects several exceptions of one command, so all of them can be reported.
 */
public class CommandExecutionException extends EsysException {

    private static final long serialVersionUID = 1L;

    private final EsysException[] causeList;

    public CommandExecutionException(EsysException[] causeList) {
        super(causeList.length > 0 ? causeList[0].getMsgId() : null,
                causeList.length > 0 ? causeList[0].getParams() : null,
                causeList.length > 0 ? causeList[0] : null);
        this.causeList = causeList;
    }

    public CommandExecutionException(java.util.List<? extends EsysException> causeList) {
        this(causeList.toArray(new EsysException[0]));
    }

    public final EsysException[] getCauseList() {
        return causeList;
    }
}
