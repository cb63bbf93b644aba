/*
 * Declares header data as vinLong and createdBy strings plus separate Calendar values for time and
 * date.
 */
package com.torvatec.esys.domain.base.fal;

import java.util.Calendar;

public interface THeader {


    public String getVinLong();

    public void setVinLong(String value);

    public String getCreatedBy();

    public void setCreatedBy(String value);

    public Calendar getTime();

    public void setTime(Calendar time);

    public Calendar getDate();

    public void setDate(Calendar date);

}
