/*
 * Static helpers that read the clock and server date strings (year-month-day, optionally with
 * time), turn them into display text, build pick-lists of dates and quarter-hour times, and
 * compare dates for offer windows. Most methods build a fresh SimpleDateFormat on each call,
 * parse, then format again, picking a 24-hour or 12-hour pattern from Config.IS_TIME_FORMAT_24. On
 * a ParseException they print the stack trace and fall back to an empty string, the input, false
 * or the current time. Both timeList variants pass each slot through formattedTime, so the clock
 * setting shapes every listed time.
 */
package com.velromex.wowrewards.utils;

import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.models.OpenTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Utility to provide various convinient methods
 */
public class DateUtils {

    /**
     * Days per month in a non-leap year, indexed by Calendar.MONTH where 0 is January; dateList
     * fixes February for leap years.
     */
    private static final int[] MONTH_DAYS = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    private static final String[] MONTH_DAYS_STR = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
    /**
     * The leading empty entry lines the index up with Calendar.DAY_OF_WEEK, which runs from 1
     * (Sunday) to 7 (Saturday).
     */
    private static final String[] WEEK_DAYS_STR = { "", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };

    /**
     * Whole seconds since the epoch; integer division drops the milliseconds.
     */
    public static long currentTime() {
        return System.currentTimeMillis() / 1000;
    }

    public static int curDayOfWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Day comes first in both patterns, and only the hour field and the trailing marker change
     * with the clock setting.
     */
    public static String curDateTime() {
        String dateStr = "";
        if (Config.IS_TIME_FORMAT_24) {
            dateStr = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
        } else {
            dateStr = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a").format(Calendar.getInstance().getTime());
        }
        return dateStr;
    }

    public static String today() {
        SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");
        return df.format(Calendar.getInstance().getTime());
    }

    /**
     * Input must be "HH:mm" and must not be null. For example, "14:30" stays "14:30" in 24-hour
     * mode and becomes "02:30" followed by the locale's PM marker otherwise. Empty or unparseable
     * input yields "".
     */
    public static String formattedTime(String time) {

        String timeStr = "";

        if (time.equalsIgnoreCase("")) {
            return timeStr;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        try {
            Date dt = sdf.parse(time);
            if (dt != null) {
                if (Config.IS_TIME_FORMAT_24) {
                    timeStr = new SimpleDateFormat("HH:mm").format(dt);
                } else {
                    timeStr = new SimpleDateFormat("hh:mm a").format(dt);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeStr;
    }

    public static String formattedDateTimeForOrder(Date date) {
        String strDate = "";
        if (Config.IS_TIME_FORMAT_24) {
            strDate = new SimpleDateFormat("dd-MMM-yyyy HH:mm").format(date);
        } else {
            strDate = new SimpleDateFormat("dd-MMM-yyyy hh:mm a").format(date);
        }
        // Strips periods that some locales add to abbreviated month names, so the output carries
        // no dots.
        strDate = strDate.replace(".", "");
        return strDate;
    }

    public static String formattedDateTimeForChat(Date date) {
        String strDate = "";
        strDate = new SimpleDateFormat("MMM dd, yyyy").format(date);
        strDate = strDate.replace(".", "");
        strDate = Utils.capitalizeFirstLetter(strDate);
        return strDate;
    }

    /**
     * If parsing fails, the preset new Date() is returned, so callers get the current time rather
     * than an error.
     */
    public static Date stringToDate(String dateString) {
        Date strDate = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            strDate = df.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * The text is read as a UTC wall-clock time and rewritten in the device's default zone. That
     * text is then parsed again as local time. For example, 12:00:00 UTC in a zone at UTC+2
     * becomes "…14:00:00", which parses to the same instant. If the UTC parse fails, the raw text
     * is parsed as local time. If that also fails, the current time is returned.
     */
    public static Date stringToDateMesssages(String dateStr) {
        Date strDate = new Date();
        SimpleDateFormat utcDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utcDate.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat localDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        localDate.setTimeZone(TimeZone.getDefault());
        try {
            String datestring = dateStr;
            try {
                Date date = utcDate.parse(dateStr);
                datestring = localDate.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            strDate = df.parse(datestring);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * A null or empty input is returned unchanged. Unparseable input ends as "", since only a
     * successful parse sets strDate.
     */
    public static String formattedDateTimeForOrder(String dateString) {
        String strDate = "";

        if (null == dateString || dateString.equals(""))
            return dateString;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date dt = sdf.parse(dateString);
            if (dt != null) {
                if (Config.IS_TIME_FORMAT_24) {
                    strDate = new SimpleDateFormat("dd-MMM-yyyy HH:mm").format(dt);
                } else {
                    strDate = new SimpleDateFormat("dd-MMM-yyyy hh:mm a").format(dt);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        strDate = strDate.replace(".", "");
        return strDate;
    }

    /**
     * Same flow as formattedDateTimeForOrder(String), but it keeps seconds and does not remove
     * dots.
     */
    public static String formattedDateTime(String dateString) {
        String strDate = "";

        if (null == dateString || dateString.equals(""))
            return dateString;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date dt = sdf.parse(dateString);
            if (dt != null) {
                if (Config.IS_TIME_FORMAT_24) {
                    strDate = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss").format(dt);
                } else {
                    strDate = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a").format(dt);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strDate;
    }

    /**
     * Keeps only the date part of a full date-time string; the time fields are parsed and then
     * dropped.
     */
    public static String formattedDate(String dateString) {
        String strDate = "";

        if (null == dateString || dateString.equals(""))
            return dateString;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date dt = sdf.parse(dateString);
            if (dt != null) {
                strDate = new SimpleDateFormat("dd-MMM-yyyy").format(dt);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strDate;
    }

    /**
     * The input is read as UTC and shown in the device's default zone as an hour without a leading
     * zero, for example "9:05" plus a day-period marker.
     */
    public static String formattedDatetimeToTime(String dateString) {
        String strDate = "";

        if (null == dateString || dateString.equals(""))
            return dateString;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date dt = sdf.parse(dateString);
            if (dt != null) {
                strDate = new SimpleDateFormat("h:mm a").format(dt);
            }
            // Some locales render the day-period marker as "a. m." or "p. m." with a normal or
            // no-break space (U+00A0). Each form is rewritten to "AM" or "PM" so the output looks
            // the same in every locale.
            if (strDate.contains("a.\u00A0m.")) {
                strDate = strDate.replace("a.\u00A0m.", "AM");
            }
            if (strDate.contains("a. m.")) {
                strDate = strDate.replace("a. m.", "AM");
            }
            // The regex catches any remaining run of whitespace or Unicode space separators
            // (\p{Zs}) between the letters that the literal replacements above missed.
            if (strDate.matches(".*a\\.[\\s\\p{Zs}]+m\\..*")) {
                strDate = strDate.replaceAll("a\\.[\\s\\p{Zs}]+m\\.", "AM");
            }
            if (strDate.contains("p.\u00A0m.")) {
                strDate = strDate.replace("p.\u00A0m.", "PM");
            }
            if (strDate.contains("p. m.")) {
                strDate = strDate.replace("p. m.", "PM");
            }
            if (strDate.matches(".*p\\.[\\s\\p{Zs}]+m\\..*")) {
                strDate = strDate.replaceAll("p\\.[\\s\\p{Zs}]+m\\.", "PM");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strDate;
    }

    /**
     * The input is parsed as "yyyy-MM-dd". SimpleDateFormat.parse(String) ignores trailing text,
     * so a full date-time string also works. The output looks like "dd MMM yyyy" with dots
     * removed.
     */
    public static String formattedDatePlain(String dateString) {
        String strDate = "";

        if (null == dateString || dateString.equals(""))
            return dateString;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date dt = sdf.parse(dateString);

            if (dt != null) {
                strDate = new SimpleDateFormat("dd MMM yyyy").format(dt);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        strDate = strDate.replace(".", "");
        return strDate;
    }

    /**
     * Rewrites a year-first date into the numeric day-month-year order; a null or empty input
     * comes back unchanged.
     */
    public static String formatDateToBenefitDate(String dateString) {
        String strDate = "";

        if (null == dateString || dateString.equals(""))
            return dateString;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date dt = sdf.parse(dateString);

            if (dt != null) {
                strDate = new SimpleDateFormat("dd-MM-yyyy").format(dt);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        strDate = strDate.replace(".", "");
        return strDate;
    }

    /**
     * Returns seven "yyyy-MM-dd" strings starting today. Months are built by hand from MONTH_DAYS
     * rather than by Calendar.add.
     */
    public static List<String> dateList() {
        List<String> dates = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int days = MONTH_DAYS[month];

        // check leap year
        if (month == 1) {
            // The three tests run in order, so later rules override earlier ones. A year divisible
            // by 4 gets 29 days, by 100 drops back to 28, and by 400 gets 29 again.
            if (year % 4 == 0)
                days = 29;
            if (year % 100 == 0)
                days = 28;
            if (year % 400 == 0)
                days = 29;
        }

        int date = calendar.get(Calendar.DATE);
        int week = calendar.get(Calendar.DAY_OF_WEEK);

        for (int i = date; i < date + 7; i++) {

            int dateShow = i;
            int mon = month + 1;
            int yearShow = year;

            // Past the month's length the day wraps into the next month. Example: today is the
            // 29th of a 30-day month, so i runs 29 to 35, and i = 31 becomes day 1 of month+2
            // (1-based). At most one wrap can happen because seven days never span a whole month.
            if (i > days) {
                dateShow = i - days;
                mon = month + 2; // following month, 1-based
                // December is month 11, so month+2 gives 13, which becomes January of the next
                // year.
                if (mon == 13) {
                    mon = 1;
                    yearShow = year + 1;
                }
            }

            String dayOfWeak = WEEK_DAYS_STR[week];
            String monthStr = MONTH_DAYS_STR[mon - 1];
            String dateStr, monStr;

            // Zero-pads day and month so each entry keeps the fixed "yyyy-MM-dd" width.
            if (dateShow < 10) {
                dateStr = "0" + dateShow;
            } else {
                dateStr = "" + dateShow;
            }

            if (mon < 10) {
                monStr = "0" + mon;
            } else {
                monStr = "" + mon;
            }

            String dateString = yearShow + "-" + monStr + "-" + dateStr;
            dates.add(dateString);
            // week cycles through 1..7 so it always stays a valid index into WEEK_DAYS_STR.
            week++;
            if (week == 8) {
                week = 1;
            }
        }
        return dates;
    }

    /**
     * Lists quarter-hour slots up to 23:45. For today it starts at the next slot at or after now.
     * For other days it starts at 00:00, which gives 96 entries.
     */
    public static List<String> timeList(boolean today) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        List<String> times = new ArrayList<String>();
        String[] minutes = { "00", "15", "30", "45" };
        String[] minResOld = { "30", "45", "00", "15" };

        if (today) {
            // Only minutes 46 to 59 satisfy this test. They jump to the next full hour, so the
            // list starts at its :00 slot. After 23:45 hour becomes 24, and the list comes back
            // empty.
            if (minute + 15 > 60) {
                hour++;
                minute = 0;
            }
        } else {
            hour = 0;
        }

        int from = 0; // with from can control today's last 15min
        for (int iHour = hour; iHour < 24; iHour++) {
            // from is the first slot index in the starting hour. Minute 0 gives :00, 1–15 gives
            // :15, 16–30 gives :30, and 31–45 gives :45. For example, 10:20 starts at 10:30, and
            // every later hour starts again at index 0.
            if (today && iHour == hour && minute != 0) {
                if (minute > 0 && minute <= 15) {
                    from = 1;
                } else if (minute > 15 && minute <= 30) {
                    from = 2;
                } else if (minute > 30 && minute <= 45) {
                    from = 3;
                } else {
                    from = 0;
                }
            } else {
                from = 0;
            }

            for (int j = from; j < 4; j++) {

                int i = iHour;
                if (j >= 2) {
                    i++;
                }

                String lastH = "";
                if (i < 10) {
                    lastH = "0" + i;
                } else if (i != 24) {
                    lastH = "" + i;
                }

                String hourStr = "" + iHour;
                if (iHour < 10) {
                    hourStr = "0" + iHour;
                }

                // Slots are built as "HH:mm" so that formattedTime can parse them and apply the
                // 12-hour or 24-hour setting.
                times.add(formattedTime(hourStr + ":" + minutes[j]));
            }

        }

        return times;
    }

    /**
     * Like timeList(boolean), but bounded by the opening hours from openTime. Close minutes above
     * 30 push the loop's end hour one further, so the closing hour itself is visited.
     */
    public static List<String> timeList(boolean today, OpenTime openTime) {
        List<String> times = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String[] minutes = { "00", "15", "30", "45" };
        String[] minResOld = { "30", "45", "00", "15" };
        int openHour = openTime.openHour();
        int openMin = openTime.openMinutes();
        int closeHour = openTime.closeHour();
        int closeMin = openTime.closeMinute();

        if (openTime.closeMinute() > 30) {
            closeHour += 1;
        }

        // The slots start from the current time only when it is today and the opening hour has
        // already passed. Otherwise they start at the opening time; for example, opening at 09:20
        // makes from = 2, so the first slot is 09:30.
        if (today && openHour < hour) {
            if (minute + 15 > 60) {
                hour++;
                minute = 0;
            }
        } else {
            hour = openHour;
            minute = openMin;
        }

        int from = 0; // with from can control today's last 15min
        for (int iHour = hour; iHour < closeHour; iHour++) {
            if (iHour == hour && minute != 0) {
                if (minute > 0 && minute <= 15) {
                    from = 1;
                } else if (minute > 15 && minute <= 30) {
                    from = 2;
                } else if (minute > 30 && minute <= 45) {
                    from = 3;
                } else {
                    from = 0;
                }
            } else {
                from = 0;
            }
            // to caps the last slot index in the final hour (closeHour - 1). Close 17:50 makes
            // closeHour 18 and to 1, giving 17:00 and 17:15. Close 17:40 gives to 0, so only
            // 17:00. Close 17:10 leaves closeHour at 17, so the last hour is 16 with to 2, ending
            // at 16:30. Close at :00 or :16–:30 keeps to at 3.
            int to = 3;
            if (iHour == closeHour - 1) {
                if (closeMin > 30 && closeMin <= 45) {
                    to = 0;
                } else if (closeMin > 45 && closeMin <= 60) {
                    to = 1;
                } else if (closeMin > 0 && closeMin <= 15) {
                    to = 2;
                }
            }
            for (int j = from; j <= to; j++) {

                int i = iHour;
                if (j >= 2) {
                    i++;
                }

                String lastH = "";
                if (i < 10) {
                    lastH = "0" + i;
                } else if (i != 24) {
                    lastH = "" + i;
                }

                String hourStr = "" + iHour;
                if (iHour < 10) {
                    hourStr = "0" + iHour;
                }

                times.add(formattedTime(hourStr + ":" + minutes[j]));
            }

        }

        return times;
    }

    /**
     * A fixed list of five empty strings.
     */
    public static List<String> emptyTimeList() {
        List<String> times = new ArrayList<String>();
        times.add("");
        times.add("");
        times.add("");
        times.add("");
        times.add("");
        return times;
    }

    /**
     * Formatting and then reparsing today's date truncates it to midnight, so the time of day does
     * not affect the result. Returns true when today is on or before startDate, and false when
     * after or when parsing fails.
     */
    public static boolean inStartDate(String startDate) {
        SimpleDateFormat dF = new SimpleDateFormat("yyyy-MM-dd");
        Date startDt;
        try {
            Date currentDate = dF.parse(dF.format(new Date()));
            startDt = dF.parse(startDate);
            if (currentDate.equals(startDt)) {
                return true;
            } else if (currentDate.before(startDt)) {
                return true;
            } else if (currentDate.after(startDt)) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Compares the value parsed from curDateTime() with endDate. Returns true when equal or
     * earlier, and false otherwise or on a ParseException.
     */
    public static boolean inEndDate(String endDate) {
        SimpleDateFormat dF = new SimpleDateFormat("yyyy-MM-dd");
        Date startDt;
        try {
            Date currentDate = dF.parse(curDateTime());
            startDt = dF.parse(endDate);
            if (currentDate.equals(startDt)) {
                return true;
            } else if (currentDate.before(startDt)) {
                return true;
            } else if (currentDate.after(startDt)) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only when now lies inside the closed window from start to end. A failed parse of either
     * bound returns false.
     */
    public static boolean enableOffer(String start, String end) {
        Date date, startDate = null, endDate = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyyy-MM-dd hh:mm:ss");
        try {
            date = new Date();
            startDate = df.parse(start);
            endDate = df.parse(end);
            if (date.before(startDate))// date is before start date
                return false;
            else if (date.after(endDate))// date is after end date
                return false;

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Delegates to Android's DateUtils for localized phrases relative to now. Any exception,
     * including a null start, returns null.
     */
    public static String getRelativeTimeSpanString(String start) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyy-MM-dd HH:mm:ss");
            long startDate = simpleDateFormat.parse(start).getTime();
            return android.text.format.DateUtils.getRelativeTimeSpanString(startDate).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * start must not be null. An empty string or a parse failure returns "".
     */
    public static String differenceDate(String start) {

        if (start.equals("")) {
            return "";
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyyy-MM-dd HH:mm:ss");
        Date date = null, startDate = null;
        try {
            startDate = df.parse(start);
            date = new Date();
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        // Elapsed milliseconds are split into whole days, then the remainders into hours, minutes
        // and seconds. Example: 90,061,000 ms is 1 day, 1 h, 1 min and 1 s, and yields "a day ago"
        // because days are checked first. A start in the future makes every part zero or negative,
        // so it yields "in a few seconds".
        long diff = date.getTime() - startDate.getTime();
        // 24*60*60*1000 is 86,400,000, which fits in an int, so these constant products do not
        // overflow before being widened to long.
        long diffDays = diff / (24 * 60 * 60 * 1000);
        long diffHours = (diff % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long diffMinutes = (diff % (60 * 60 * 1000)) / (60 * 1000);
        long diffSeconds = (diff % (60 * 1000)) / 1000;

        String strDiff = "";
        if (diffDays > 0) {
            if (diffDays == 1) {
                strDiff = "a day ago";
            } else {
                strDiff = diffDays + " days ago";
            }
        } else if (diffHours > 0) {
            if (diffHours == 1) {
                strDiff = "a hour ago";
            } else {
                strDiff = diffHours + " hours ago";
            }
        } else if (diffMinutes > 0) {
            if (diffMinutes == 1) {
                strDiff = "a minute ago";
            } else {
                strDiff = diffMinutes + " minutes ago";
            }
        } else {
            strDiff = "in a few seconds";
        }

        return strDiff;
    }

    /**
     * Calendar.add moves back three months and clamps the day when the target month is shorter, so
     * the 31st lands on that month's last day.
     */
    public static String getString3MonthsOld() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -3);
        String dstr = dateFormat.format(cal.getTime());
        return dstr;
    }
}
