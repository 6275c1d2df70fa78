/*
 * Shared helpers for the report tests. A single ReportServer is kept in a static field and created
 * on first use; each caller's preferences are pointed at it. A polling wait runs main-looper work
 * between checks. List rows are looked up by title, and their score text is read from them.
 */
package com.ralnovan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnovan.server.ReportServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The local report server for the run, with the app pointed at it; waiting on the app's background work. */
public final class ReporterTestSupport {
    /**
     * Static, so every test in the same JVM shares one server, and rows from earlier tests stay on
     * it.
     */
    private static ReportServer server;

    public static void useLocalServer(Context context) throws IOException {
        if (server == null) {
            server = new ReportServer(0);
        }
        // The URL is written on every call, not just when the server is created, because each test
        // has a new application with empty preferences. commit() writes synchronously, so the
        // value is in place before the next line runs.
        context.getSharedPreferences("ralnovan_reporter", Context.MODE_PRIVATE).edit()
                .putString("server_url", server.url()).commit();
    }

    /**
     * Checks every 20 ms for up to 20 seconds. Each round idles the main looper so callbacks
     * posted from background work can run. A timeout throws AssertionError, so it shows up as a
     * test failure.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The list's row whose name is title, or null. */
    public static View row(RecyclerView list, String title) {
        // Measuring and laying out the list at 1080 by 4000 makes the RecyclerView create its
        // child views. Only rows that fit in that height are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.nameView);
            if (name != null && title.equals(name.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Expects a non-null row with a score TextView. A missing row or view throws instead of
     * returning null.
     */
    public static String score(View row) {
        return ((TextView) row.findViewById(R.id.scoreView)).getText().toString();
    }
}
