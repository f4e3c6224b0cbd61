/*
 * Formats epoch seconds as US-English date or date-time text. It also does calendar arithmetic on
 * epoch seconds read as UTC wall-clock times, builds a duration phrase and a cron-style string,
 * and tests whether a timestamp falls in a one-year window. The int-offset formatting overloads
 * take a millisecond offset, turn it into an offset ID through timezoneOffsetToZoneId, and parse
 * that ID back as a ZoneOffset. The arithmetic methods convert to LocalDateTime at UTC, adjust it,
 * and convert back, so no daylight-saving shifts apply. Four methods read the current clock, so
 * their results change between calls.
 */
package net.dravevan.common.utils;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unused")
public class TimeUtils {

    private static final String DATE_FORMAT = "EEEE, MMMM d, yyyy";
    /**
     * Locale.US fixes English weekday and month names, whatever the JVM default locale is; the day
     * of month is unpadded and the year has four digits.
     */
    public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern(DATE_FORMAT, Locale.US);
    private static final String DATE_TIME_FORMAT = "EEEE, MMMM d, yyyy h:mm, a";
    /**
     * Uses a 12-hour clock with no leading zero on the hour, and a comma before the AM/PM marker.
     */
    public static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern(DATE_TIME_FORMAT, Locale.US);

    private TimeUtils() {
    }

    /**
     * Nanoseconds are fixed at zero. An epoch value outside LocalDateTime's range makes
     * ofEpochSecond throw DateTimeException.
     */
    public static String epochSecondsToDateTimeString(long epochSeconds, int timezoneOffset) {
        return LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.of(timezoneOffsetToZoneId(timezoneOffset).getId()))
                .format(DATE_TIME_FORMATTER);
    }

    public static String epochSecondsToDateTimeString(long epochSeconds, ZoneOffset timezoneOffset) {
        return LocalDateTime.ofEpochSecond(epochSeconds, 0, timezoneOffset)
                .format(DATE_TIME_FORMATTER);
    }

    /**
     * The pattern is compiled on every call, and an invalid pattern throws
     * IllegalArgumentException.
     */
    public static String epochSecondsToDateTimeString(long epochSeconds, int timezoneOffset, String format) {
        return LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.of(timezoneOffsetToZoneId(timezoneOffset).getId()))
                .format(DateTimeFormatter.ofPattern(format, Locale.US));
    }

    public static String epochSecondsToDateString(long epochSeconds, int timezoneOffset) {
        return LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.of(timezoneOffsetToZoneId(timezoneOffset).getId()))
                .format(DATE_FORMATTER);
    }

    public static String epochSecondsToDateString(long epochSeconds, int timezoneOffset, String format) {
        return LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.of(timezoneOffsetToZoneId(timezoneOffset).getId()))
                .format(DateTimeFormatter.ofPattern(format, Locale.US));
    }

    public static String epochSecondsToDateString(long epochSeconds, ZoneOffset timezoneOffset) {
        return LocalDateTime.ofEpochSecond(epochSeconds, 0, timezoneOffset)
                .format(DATE_FORMATTER);
    }

    public static String epochSecondsToDateString(long epochSeconds, ZoneOffset timezoneOffset, String format) {
        return LocalDateTime.ofEpochSecond(epochSeconds, 0, timezoneOffset)
                .format(DateTimeFormatter.ofPattern(format, Locale.US));
    }

    /**
     * Offsets are in milliseconds, and any leftover seconds are dropped by integer division. For
     * example, 19800000 gives 19800000/3600000 = 5 and 19800000/60000 = 330, and 330 % 60 = 30, so
     * the result is "+05:30". For -12600000, the hour is -3 and the minute is -210 % 60 = -30;
     * after abs and the sign prefix, the result is "-03:30". Zero gives "+00:00", and an offset
     * beyond 18 hours makes ZoneId.of throw.
     */
    public static ZoneId timezoneOffsetToZoneId(int offsetInt) {
        final int MILLISECONDS_IN_HOUR = 3600000;
        final int MILLISECONDS_IN_MINUTE = 60000;
        final int SECONDS_IN_MINUTE = 60;
        // abs is taken on each part separately because Java's % keeps the sign of a negative
        // dividend; the sign is put back by the next line.
        String offset = String.format("%02d:%02d", Math.abs(offsetInt / MILLISECONDS_IN_HOUR), Math.abs((offsetInt / MILLISECONDS_IN_MINUTE) % SECONDS_IN_MINUTE));
        offset = offsetInt >= 0 ? "+" + offset : "-" + offset;
        return ZoneId.of(offset);
    }

    /**
     * Input of zero or less returns "-". Otherwise the time is split into days, hours, minutes and
     * seconds. For example, 90061 gives 1 day with 3661 seconds left, then 1 hour with 61 left,
     * then 1 minute and 1 second: "1 day 01 hour 01 minute 01 second". Zero units are skipped and
     * each unit but seconds keeps a trailing space. If every shown unit is zero, for example 30
     * with showS false, the result is an empty string, not "-".
     */
    public static String getDurationBreakdown(final long durationInSeconds, final boolean showMIN, final boolean showS) {

        if (durationInSeconds <= 0) {
            return "-";
        }
        long days = TimeUnit.SECONDS.toDays(durationInSeconds);
        long _seconds = durationInSeconds - TimeUnit.DAYS.toSeconds(days);
        long hours = TimeUnit.SECONDS.toHours(_seconds);
        _seconds -= TimeUnit.HOURS.toSeconds(hours);
        long minutes = TimeUnit.SECONDS.toMinutes(_seconds);
        _seconds -= TimeUnit.MINUTES.toSeconds(minutes);
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days);
            sb.append(" day").append(days > 1 ? "s" : "").append(" ");
        }
        if (hours > 0) {
            sb.append(String.format("%02d", hours));
            sb.append(" hour").append(hours > 1 ? "s" : "").append(" ");
        }
        if (minutes > 0 && showMIN) {
            sb.append(String.format("%02d", minutes));
            sb.append(" minute").append(minutes > 1 ? "s" : "").append(" ");
        }
        // Seconds appear only when minutes are enabled as well, so showS alone has no effect.
        if (_seconds > 0 && showS && showMIN) {
            sb.append(String.format("%02d", _seconds));
            sb.append(" second").append(_seconds > 1 ? "s" : "");
        }
        return (sb.toString());
    }

    /**
     * Midnight on January 1 of the current year, as read by LocalDateTime.now() in the system
     * default zone, is then encoded as if it were UTC.
     */
    public static long getStartOfThisYear() {
        return LocalDateTime.now().with(TemporalAdjusters.firstDayOfYear()).with(LocalTime.MIN).toEpochSecond(ZoneOffset.UTC);
    }

    /**
     * Gets the start of the first day of the current month.
     *
     * @param epochSeconds not used
     * @return first day of the current month
     */
    public static long getStartOfTheMonth(long epochSeconds) {
        // The epochSeconds argument is ignored, and the month comes from the current clock.
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime monthStart = now.with(TemporalAdjusters.firstDayOfMonth()).with(LocalTime.MIN);
        return monthStart.toEpochSecond(ZoneOffset.UTC);
    }

    /**
     * For example, 90061 is truncated to UTC midnight, which is 86400.
     */
    public static long getStartOfTheDay(long epochSeconds) {
        LocalDateTime localDate = LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.UTC);
        return localDate.with(LocalTime.MIN).toEpochSecond(ZoneOffset.UTC);
    }

    public static long getEndOfTheDay(long epochSeconds) {
        LocalDateTime localDate = LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.UTC);
        // LocalTime.MAX carries nanoseconds that toEpochSecond drops, so 90061 gives 86400 + 86399
        // = 172799.
        return localDate.with(LocalTime.MAX).toEpochSecond(ZoneOffset.UTC);
    }

    /**
     * plus with YEARS clamps an invalid day to the month's last valid day, so February 29 plus one
     * year becomes February 28. A negative count moves backwards.
     */
    public static long addYears(long epochSeconds, int years) {
        LocalDateTime initialTime = LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.UTC);
        LocalDateTime withYearsAdded = initialTime.plus(years, ChronoUnit.YEARS);
        return withYearsAdded.toEpochSecond(ZoneOffset.UTC);
    }

    public static long removeYears(long epochSeconds, int years) {
        LocalDateTime initialTime = LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.UTC);
        LocalDateTime withYearsRemoved = initialTime.minus(years, ChronoUnit.YEARS);
        return withYearsRemoved.toEpochSecond(ZoneOffset.UTC);
    }

    /**
     * A day past the end of the target month is clamped, so January 31 plus one month becomes the
     * last day of February.
     */
    public static long addMonths(long epochSeconds, int months) {
        LocalDateTime initialTime = LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.UTC);
        LocalDateTime withMonthsAdded = initialTime.plus(months, ChronoUnit.MONTHS);
        return withMonthsAdded.toEpochSecond(ZoneOffset.UTC);
    }

    public static long removeMonths(long epochSeconds, int months) {
        LocalDateTime initialTime = LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.UTC);
        LocalDateTime withMonthsRemoved = initialTime.minus(months, ChronoUnit.MONTHS);
        return withMonthsRemoved.toEpochSecond(ZoneOffset.UTC);
    }

    /**
     * Since UTC has no daylight saving, each day adds exactly 86400 seconds.
     */
    public static long addDays(long epochSeconds, int days) {
        LocalDateTime initialTime = LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.UTC);
        LocalDateTime withDaysAdded = initialTime.plus(days, ChronoUnit.DAYS);
        return withDaysAdded.toEpochSecond(ZoneOffset.UTC);
    }

    public static long removeDays(long epochSeconds, int days) {
        LocalDateTime initialTime = LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.UTC);
        LocalDateTime withDaysRemoved = initialTime.minus(days, ChronoUnit.DAYS);
        return withDaysRemoved.toEpochSecond(ZoneOffset.UTC);
    }

    /**
     * For example, 90061 is 01:01:01 on day 2 of month 1 of 1970 in UTC, so the result is "1 1 1 2
     * 1 ? 1970".
     */
    public static String toCronExpression(long epochSeconds) {
        LocalDateTime time = LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.UTC);
        // Fields are second, minute, hour, day of month, month, ?, year, all unpadded numbers.
        return String.format("%s %s %s %s %s ? %s",
                time.getSecond(),
                time.getMinute(),
                time.getHour(),
                time.getDayOfMonth(),
                time.getMonthValue(),
                time.getYear());
    }

    /**
     * ChronoUnit.YEARS.between counts only whole years and truncates toward zero. For example,
     * since 0 and until 31535999 give 0, and until 31536000 gives 1. If until is before since, the
     * result is negative.
     */
    public static int calculateYears(long since, long until) {
        LocalDateTime sinceTime = LocalDateTime.ofEpochSecond(since, 0, ZoneOffset.UTC);
        LocalDateTime untilTime = LocalDateTime.ofEpochSecond(until, 0, ZoneOffset.UTC);
        return (int) ChronoUnit.YEARS.between(sinceTime, untilTime);
    }

    public static boolean withinNextYearRange(long epochSeconds) {
        LocalDateTime time = LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.UTC);

        LocalDateTime now = LocalDateTime.now();
        // The window is all of the next calendar year, taken from the system default clock.
        LocalDateTime yearStart = now.with(TemporalAdjusters.firstDayOfNextYear()).with(LocalTime.MIN);
        // lastDayOfYear is applied to yearStart, so the end falls in the same year as the start.
        LocalDateTime yearEnd = yearStart.with(TemporalAdjusters.lastDayOfYear()).with(LocalTime.MAX);
        // Both ends are exclusive, so a time of exactly midnight on January 1 of next year returns
        // false.
        return time.isAfter(yearStart) && time.isBefore(yearEnd);
    }

    /**
     * This is a rolling window from now to the same moment one UTC year later, and both ends are
     * inclusive.
     */
    public static boolean withinYearRange(long epochSeconds) {
        long now = Instant.now().getEpochSecond();
        long nextYear = addYears(now, 1);
        return now <= epochSeconds && epochSeconds <= nextYear;
    }
}
