/*
 * Pins TimeUtils conversions and formatting to exact strings, with zone offsets given in
 * milliseconds.
 */
package net.dravevan.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.jupiter.api.Test;

class TimeUtilsTest {

    @Test
    void convertsEpochSecondsWithMillisecondOffsets() {
        // 2021-03-04 05:06:07 UTC, shown at +05:30
        assertEquals("Thursday, March 4, 2021 10:36, AM", TimeUtils.epochSecondsToDateTimeString(1614834367L, 19800000));
        // -16200000 ms is -4.5 hours, giving the id -04:30.
        assertEquals("-04:30", TimeUtils.timezoneOffsetToZoneId(-16200000).getId());
        // 90061 s is 86400 + 3600 + 60 + 1, which gives one of each unit with zero-padded hours,
        // minutes and seconds. Zero gives "-".
        assertEquals("1 day 01 hour 01 minute 01 second", TimeUtils.getDurationBreakdown(90061, true, true));
        assertEquals("-", TimeUtils.getDurationBreakdown(0, true, true));
    }

    @Test
    void buildsCronExpression() {
        // The fields are second, minute, hour, day, month, ?, year, all taken from 05:06:07 on 4
        // March 2021 UTC.
        assertEquals("7 6 5 4 3 ? 2021", TimeUtils.toCronExpression(1614834367L));
    }

    @Test
    void startsTheYearAtMidnight() {
        // Local midnight on 1 January is read as if it were UTC.
        long expected = LocalDate.now().withDayOfYear(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        assertEquals(expected, TimeUtils.getStartOfThisYear());
    }
}
