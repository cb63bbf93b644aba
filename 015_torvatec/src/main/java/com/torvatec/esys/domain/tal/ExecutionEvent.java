package com.torvatec.esys.domain.tal;

/**
 * One event of a TAL execution: its name, its message and the column it is shown in.
 */
public class ExecutionEvent
{
    private final String name;

    private final String message;

    private final int column;

    public ExecutionEvent(String name, String message, int column)
    {
        this.name = name;
        this.message = message;
        this.column = column;
    }

    public String getName()
    {
        return name;
    }

    public String getMessage()
    {
        return message;
    }

    public int getColumn()
    {
        return column;
    }
}
