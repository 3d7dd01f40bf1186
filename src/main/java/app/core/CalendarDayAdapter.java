/*
 * Supplies the day cells of one month for a grid. Positions before the month's first weekday and
 * after its last day are blank, and the others map to a day number and to that day's time in
 * millis, taken from a copy of the month calendar. getFirstOffset is the basis for getItem,
 * getLastPositionInMonth and getView, and the grid always has TOTAL_CELLS cells.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenix.qingyi.R;

import java.util.Calendar;
import java.util.Locale;

public final class CalendarDayAdapter extends BaseAdapter
{
    /**
     * Maximum of Calendar field 4 (WEEK_OF_MONTH).
     */
    public static final int MAX_DAYS_IN_WEEK = UtcCalendars.create(null).getMaximum(4);
    public static final int TOTAL_CELLS;
    public PopupHolder todayDecorator;
    public final CalendarMonth month;
    public final CalendarSettings dateSelector;
    
    public CalendarDayAdapter(final CalendarMonth month, final CalendarSettings dateSelector) {
        this.month = month;
        this.dateSelector = dateSelector;
    }
    
    public final int getFirstOffset() {
        // A positive firstDayOfWeek from the selector wins; zero or less falls back to the
        // calendar's own first day of week.
        int firstDayOfWeek = this.dateSelector.firstDayOfWeek;
        int n = firstDayOfWeek;
        if (firstDayOfWeek <= 0) {
            n = this.month.calendar.getFirstDayOfWeek();
        }
        // Field 7 is DAY_OF_WEEK, and a negative difference wraps by daysInWeek. Example: a month
        // starting on Wednesday (4) with Monday (2) first gives 2; one starting on Sunday (1)
        // gives -1 + 7 = 6.
        int i = this.month.calendar.get(7) - n;
        if (i < 0) {
            i += this.month.daysInWeek;
        }
        return i;
    }
    
    public final int getLastPositionInMonth() {
        // Example: offset 2 with 31 days gives position 32.
        return this.getFirstOffset() + this.month.daysInMonth - 1;
    }
    
    @Override
    public final int getCount() {
        return CalendarDayAdapter.TOTAL_CELLS;
    }
    
    @Override
    public final Long getItem(final int n) {
        // Only positions from the offset to the last position hold a date; the rest return null.
        // Example: with offset 2, position 2 is day 1 and position 32 is day 31.
        if (n >= this.getFirstOffset()) {
            if (n <= this.getLastPositionInMonth()) {
                final int n2 = n - this.getFirstOffset() + 1;
                final Calendar calendar = UtcCalendars.copyOf(this.month.calendar);
                calendar.set(5, n2);
                return calendar.getTimeInMillis();
            }
        }
        return null;
    }
    
    @Override
    public final long getItemId(final int n) {
        // Row index of the cell; with a 7-day week, position 9 is in row 1.
        return n / this.month.daysInWeek;
    }
    
    @Override
    public final View getView(final int index, final View convertView, final ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        if (this.todayDecorator == null) {
            this.todayDecorator = new PopupHolder(context);
        }
        TextView textView = (TextView) convertView;
        // A recycled view is reused; otherwise the day layout is inflated without attaching it to
        // the parent.
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_day, viewGroup, false);
        }
        final int n = index - this.getFirstOffset();
        if (n >= 0) {
            final CalendarMonth month = this.month;
            if (n < month.daysInMonth) {
                final int dayNumber = n + 1;
                textView.setTag(month);
                final Locale locale = textView.getResources().getConfiguration().locale;
                // The number is formatted with the view's locale, and the cell is shown (0,
                // VISIBLE) and enabled; cells outside the month are set to 8 (GONE) and disabled.
                textView.setText(String.format(locale, "%d", new Object[] { dayNumber }));
                textView.setVisibility(0);
                textView.setEnabled(true);
            }
            else {
                textView.setVisibility(8);
                textView.setEnabled(false);
            }
        }
        else {
            textView.setVisibility(8);
            textView.setEnabled(false);
        }
        if (this.getItem(index) != null && textView != null) {
            textView.getContext();
            UtcCalendars.today().getTimeInMillis();
        }
        return textView;
    }
    
    @Override
    public final boolean hasStableIds() {
        return true;
    }
    
    static {
        // Maximum of DAY_OF_MONTH plus maximum of DAY_OF_WEEK minus 1; for a Gregorian calendar,
        // 31 + 7 - 1 = 37, enough for a 31-day month at offset 6 whose last position is 36.
        final int maximum = UtcCalendars.create(null).getMaximum(5);
        TOTAL_CELLS = UtcCalendars.create(null).getMaximum(7) + maximum - 1;
    }
}
