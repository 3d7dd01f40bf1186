/*
 * Holds a nullable selected date as a Long and a DEFAULT_MODE constant of 0. Its static
 * initializer builds UTC start-of-day calendars from MonthInfo.of(1900, 0) and MonthInfo.of(2100,
 * 11).
 */
package app.core;

import java.util.Calendar;

public final class DateRange {
    public static final int DEFAULT_MODE;
    public Long selection;

    static {
        DEFAULT_MODE = 0;
        // Start and end month bounds are computed but their results are not kept.
        MonthInfo startMonth = MonthInfo.of(1900, 0);
        Calendar startCalendar = CalendarUtils.utcCalendar(null);
        startCalendar.setTimeInMillis(startMonth.timeInMillis);
        CalendarUtils.startOfDay(startCalendar).getTimeInMillis();
        MonthInfo endMonth = MonthInfo.of(2100, 11);
        Calendar endCalendar = CalendarUtils.utcCalendar(null);
        endCalendar.setTimeInMillis(endMonth.timeInMillis);
        CalendarUtils.startOfDay(endCalendar).getTimeInMillis();
    }
}
