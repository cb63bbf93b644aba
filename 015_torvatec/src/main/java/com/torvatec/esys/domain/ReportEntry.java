package com.torvatec.esys.domain;

/**
 * One line of a report with its level: 0 normal, 1 warning, 2 error, 3 success.
 */
public class ReportEntry
{
    private final String message;

    private final int level;

    public ReportEntry(String message, int level)
    {
        this.message = message;
        this.level = level;
    }

    public String getMessage()
    {
        return message;
    }

    public int getLevel()
    {
        return level;
    }

    @Override
    public String toString()
    {
        return message;
    }
}
