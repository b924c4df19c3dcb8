/*
 * Click handler tied to one position. On click it selects the day built from that position with
 * the calendar's month locale, then switches the picker to day granularity.
 */
package app.ui;

import android.view.View;

public class DayClickListener implements View.OnClickListener {
    public final CalendarController owner;
    public final int position;

    public DayClickListener(CalendarController calendarController, int position) {
        this.owner = calendarController;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.owner.calendar.select(CalendarDay.from(this.position, this.owner.calendar.settings.monthLocale));
        this.owner.calendar.setGranularity(CalendarPicker.Granularity.DAY);
    }
}
