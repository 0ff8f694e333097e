/*
 * Exercises the model rules directly, with no activity or backend. It covers Time ordering, the
 * copy constructor of OcnCustomerFacingService on a nearly empty service, and both TimeWindow
 * sorting and isCorrectOrder. The window helper builds a window whose two ends fall on the same
 * day. It is not private, so other classes in this package can call it.
 */
package be.obnonia.ocn.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The ordering that the schedule's list, its validation and the overview rest on, and the copy of
 * the service that the manager's changes fall back to.
 */
public class TimeWindowTest {

    static TimeWindow window(String day, int fromHour, int fromMinute, int toHour, int toMinute) {
        return new TimeWindow(new WeekTime(day, new Time(fromHour, fromMinute)), new WeekTime(day, new Time(toHour, toMinute)));
    }

    @Test
    public void timesOrderByHourThenMinuteAndEqualTimesAreEqual() throws InterruptedException {
        assertTrue(new Time(8, 59).compareTo(new Time(9, 0)) < 0);
        assertTrue(new Time(9, 5).compareTo(new Time(9, 0)) > 0);
        // Time is a plain time of day: 23:55 sorts after midnight, and nothing wraps around.
        assertTrue(new Time(23, 55).compareTo(new Time(0, 0)) > 0);
        // Two Times built 5 ms apart give Calendars that compare equal. This shows getCalendar
        // depends on hour and minute only, not on the moment of the call.
        Calendar earlier = new Time(9, 0).getCalendar();
        Thread.sleep(5);
        assertEquals("equal times made at other moments", 0, new Time(9, 0).getCalendar().compareTo(earlier));
    }

    @Test
    public void aServiceWithoutOcnOrForwardingTargetCopies() {
        OcnCustomerFacingService service = new OcnCustomerFacingService();
        // An Ids whose number is null, so the copy has no OCN to carry over.
        service.setIds(new Ids((TelephoneNumber) null));
        // A forwarding element with no target set.
        service.getCfsprofileElements().add(new OcnForwardingCFSProfileElement());

        OcnCustomerFacingService copy = new OcnCustomerFacingService(service);
        assertNull(copy.getOcn());
        // The element list is still copied when its element has no target.
        assertEquals(1, copy.getCfsprofileElements().size());
    }

    @Test
    public void windowsSortByDayThenStartAndMustEndAfterTheyStart() {
        TimeWindow mondayLate = window("MONDAY", 13, 0, 17, 30);
        TimeWindow mondayEarly = window("MONDAY", 8, 30, 12, 0);
        TimeWindow sunday = window("SUNDAY", 7, 0, 9, 0);
        TimeWindow wednesday = window("WEDNESDAY", 6, 0, 7, 0);
        List<TimeWindow> windows = new ArrayList<>(Arrays.asList(sunday, mondayLate, wednesday, mondayEarly));
        // Windows sort by day from Monday to Sunday and then by start time, so Sunday 07:00 comes
        // last even though it starts earliest in the day.
        Collections.sort(windows);
        assertEquals(Arrays.asList(mondayEarly, mondayLate, wednesday, sunday), windows);

        // A five-minute window is enough to count as correct order.
        assertTrue(window("MONDAY", 8, 0, 8, 5).isCorrectOrder());
        assertFalse(window("MONDAY", 17, 0, 9, 30).isCorrectOrder());
        assertFalse("a window that ends when it starts", window("MONDAY", 9, 0, 9, 0).isCorrectOrder());
    }
}
