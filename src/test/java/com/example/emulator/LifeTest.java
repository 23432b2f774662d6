package com.example.emulator;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Playing a life on RecyActivity or SuijiActivity: tapping the newest event, answering, reading
 * the labels.
 */
public abstract class LifeTest extends AppTest {
    protected Activity life;
    protected RecyclerView events;

    /** The screen's first event, once it shows. */
    protected void firstEvent(Activity screen) throws InterruptedException {
        life = screen;
        events = screen.findViewById(R.id.mFinish_recy);
        waitForEvents(1);
    }

    protected int count() {
        return events.getAdapter() == null ? 0 : events.getAdapter().getItemCount();
    }

    protected void waitForEvents(int count) throws InterruptedException {
        waitFor(() -> count() == count);
    }

    /** Taps the newest event and waits for the next one. */
    protected void goOn() throws InterruptedException {
        int count = count();
        tap(row(events, count - 1));
        waitForEvents(count + 1);
    }

    /** Answers the newest event's question and waits for the next event. */
    protected void answer(int answer) throws InterruptedException {
        int count = count();
        tap(row(events, count - 1).findViewById(answer == 0 ? R.id.mFinish_shi : R.id.mFinish_fou));
        waitForEvents(count + 1);
    }

    protected String label(int id) {
        return text(life.getWindow().getDecorView(), id);
    }
}
