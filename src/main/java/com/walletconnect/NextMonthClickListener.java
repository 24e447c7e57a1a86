/*
 * Handles clicks that advance the calendar view. The next index is one more than the layout
 * manager's Q0() result; if that index is below the adapter's c() count, the view's h0 receives a
 * DateSelection that many months after a copy of the calendar reached through pickerState.d_3.e.e.
 */
package com.walletconnect;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;

public final class NextMonthClickListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.c calendar;
    public final com.google.android.material.datepicker.g pickerState;

    public NextMonthClickListener(com.google.android.material.datepicker.c calendarView, com.google.android.material.datepicker.g state) {
        this.calendar = calendarView;
        this.pickerState = state;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        com.google.android.material.datepicker.c calendarView = this.calendar;
        int nextIndex = ((LinearLayoutManager) calendarView.N0.getLayoutManager()).Q0() + 1;
        // If the index is past the last adapter item, the click does nothing.
        if (nextIndex < calendarView.N0.getAdapter().c()) {
            Calendar monthCalendar = CalendarUtils.getCalendarCopy(this.pickerState.d_3.e.e);
            // Field 2 is Calendar.MONTH, so an index of 3 moves a January start to April.
            monthCalendar.add(2, nextIndex);
            calendarView.h0(new DateSelection(monthCalendar));
        }
    }
}
