/*
 * Checks DateUtil's date helpers and the two once-per-day insert rules, which compare today's day
 * of month with the day stored in MMKV.
 */
package cn.torleren.advertising;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void comparesFormatsAndParsesDates() {
        long hour = 3600_000L;
        // compareNowTime is true only for a moment after now, given as millis or as a yyyy-MM-dd
        // string; text that does not parse gives false.
        assertTrue(DateUtil.compareNowTime(System.currentTimeMillis() + hour));
        assertFalse(DateUtil.compareNowTime(System.currentTimeMillis() - hour));
        assertTrue(DateUtil.compareNowTime("2999-01-01"));
        assertFalse(DateUtil.compareNowTime("2000-01-01"));
        assertFalse(DateUtil.compareNowTime("not a date"));

        long day = new GregorianCalendar(2024, Calendar.MARCH, 5).getTimeInMillis();
        assertEquals("2024-03-05", DateUtil.formatToStr(day));
        assertEquals(day, DateUtil.toDate_yyyymmdd(20240305L));
        // A negative input gives 0 instead of a date.
        assertEquals(0, DateUtil.toDate_yyyymmdd(-1L));

        // Millis become whole seconds by truncation: 1234567 gives 1234 and 999 gives 0; null also
        // gives 0.
        assertEquals(1234, DateUtil.getSecondTimestamp(new Date(1234567L)));
        assertEquals(0, DateUtil.getSecondTimestamp(new Date(999L)));
        assertEquals(0, DateUtil.getSecondTimestamp(null));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), DateUtil.getNowDay());
    }

    @Test
    public void insertRulesCompareTodayWithTheStoredDay() {
        // With no stored day the default 0 never equals a day of month (1 to 31), so both rules
        // allow the ad; storing today's day blocks it.
        assertTrue(DateUtil.isNotInsertBaidu());
        assertTrue(DateUtil.isNotInsertDelete());
        MMKV.defaultMMKV().encode("insert_baidu_inter", DateUtil.getNowDay());
        MMKV.defaultMMKV().encode("insert_delete_button", DateUtil.getNowDay());
        assertFalse(DateUtil.isNotInsertBaidu());
        assertFalse(DateUtil.isNotInsertDelete());
    }
}
