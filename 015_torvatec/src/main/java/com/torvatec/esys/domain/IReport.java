package com.torvatec.esys.domain;

import com.torvatec.esys.commons.exception.ErrorObject;

import java.util.List;

/**
 * Collects the report entries of a domain process.
 */
public interface IReport
{
    void addReport(String reportEntry);

    void addReport(String reportEntry, int prio);

    void addReport(ErrorObject[] err);

    int getErrorNumber();

    List<ReportEntry> getReport();

    void incrementErrorNumber();
}
