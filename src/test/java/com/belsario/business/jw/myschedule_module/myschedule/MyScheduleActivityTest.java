/*
 * Tests the weekly timetable against the test server: each test logs in, opens the screen from the
 * home grid, then checks the week number, title, date labels and each lesson's text and vertical
 * position. Expected values come from the server's term data and today's date, so they hold on any
 * day inside a term. The last test swaps in a fresh server and expects the error toast.
 */
package com.belsario.business.jw.myschedule_module.myschedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsario.R;
import com.belsario.main.ServerTestBase;
import com.belsario.main.common.config.Config;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import server.CampusServer;

public class MyScheduleActivityTest extends ServerTestBase {

    /**
     * Zero-padded yyyy/MM/dd text sorts in the same order as the dates, which termStart relies on.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
    private MyScheduleActivity activity;
    private MyScheduleFragment fragment;

    private MyScheduleActivity openFromHomeGrid() throws Exception {
        logIn("20170001", "123456");
        Intent intent = clickService(openHome(), "我的课表");
        assertEquals(MyScheduleActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(MyScheduleActivity.class, intent).setup().get();
        fragment = (MyScheduleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The tests read currentWeek, so this waits until it turns positive.
        waitFor(() -> fragment.currentWeek > 0);
        return activity;
    }

    /** The server's term that holds today: [start, end). */
    private String termStart() {
        String today = format.format(new Date());
        for (JsonElement term : server.data().getAsJsonArray("terms")) {
            JsonObject t = term.getAsJsonObject();
            // A plain string comparison works because of the padded format; the end date is
            // exclusive.
            if (t.get("startDate").getAsString().compareTo(today) <= 0 && t.get("endDate").getAsString().compareTo(today) > 0) {
                return t.get("startDate").getAsString();
            }
        }
        // Throwing makes a missing current term fail the test at once.
        throw new AssertionError("no term holds today");
    }

    private List<String> lessons(int column) {
        RelativeLayout layout = (RelativeLayout) activity.findViewById(column);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView lesson = (TextView) layout.getChildAt(i);
            // Each lesson becomes "text@y", with y rounded to whole pixels, the same form
            // expected() builds.
            texts.add(lesson.getText() + "@" + Math.round(lesson.getY()));
        }
        return texts;
    }

    private String expected(String name, int period) {
        // Period p sits below p-1 rows of 72dp plus p-1 gaps of 1dp, each rounded as
        // int(dp*density+0.5); at density 1.5, period 3 gives 2*108 + 2*2 = 220.
        return name + "@" + Math.round((period - 1) * (int) (72 * activity.getResources().getDisplayMetrics().density + 0.5f)
                + (period - 1) * (int) (activity.getResources().getDisplayMetrics().density + 0.5f));
    }

    private void pickOtherWeek(int week) {
        activity.findViewById(R.id.my_schedule_select).performClick();
        fragment.option_pick_view.setSelectOptions(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        NumberPicker weeks = null;
        for (View view : views) {
            if (view instanceof NumberPicker) {
                // The loop keeps the last NumberPicker in tree order.
                weeks = (NumberPicker) view;
            }
        }
        // The index skips the current week: with current week 4, week 3 is index 2 and week 5 is
        // index 3.
        weeks.setValue(week < fragment.currentWeek ? week - 1 : week - 2);
        for (View view : views) {
            if (view instanceof Button) {
                view.performClick();
            }
        }
    }

    /**
     * Depth-first, with parents added before their children.
     */
    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    @Test
    public void currentWeekShowsEachLessonInItsDayAndPeriod() throws Exception {
        openFromHomeGrid();
        Calendar start = Calendar.getInstance();
        start.setTime(format.parse(termStart()));
        // Formatting and reparsing today drops the time of day, so the difference is in whole
        // days; the division floors, e.g. day 13 gives week 13/7+1 = 2.
        long days = (format.parse(format.format(new Date())).getTime() - start.getTimeInMillis()) / 86400000L;
        long week = days / 7 + 1;
        assertEquals(week, fragment.currentWeek);
        assertEquals("第" + week + "周课表", ((TextView) activity.findViewById(R.id.my_schedule_title)).getText().toString());
        // Lesson positions are checked only through week 25; the other test expects week 26 to be
        // empty.
        if (week <= 25) {
            assertEquals(java.util.Collections.singletonList(expected("高等数学\nA101", 1)), lessons(R.id.rl_monday));
            assertEquals(java.util.Collections.singletonList(expected("高等数学\nA101", 3)), lessons(R.id.rl_wednesday));
        }
        // start becomes the first day of the current week; Calendar months count from 0, hence the
        // +1.
        start.add(Calendar.DATE, (int) (week - 1) * 7);
        assertEquals((start.get(Calendar.MONTH) + 1) + "\n月", ((TextView) activity.findViewById(R.id.tv_month)).getText().toString());
        assertEquals(start.get(Calendar.DAY_OF_MONTH) + "\n周日", ((TextView) activity.findViewById(R.id.tv_sunday)).getText().toString());

        // a term that began seven days ago: today is the first day of its week 2
        start.setTime(new Date());
        start.add(Calendar.DATE, -7);
        JsonObject term = new JsonObject();
        term.addProperty("startDate", format.format(start.getTime()));
        // The far-future end keeps today inside the term.
        term.addProperty("endDate", "2099/01/01");
        // Overwriting index 0 takes effect at the next load, so a fresh activity is built.
        server.data().getAsJsonArray("terms").set(0, term);
        // Built without an intent, so it relies on the login made earlier in the test.
        MyScheduleFragment again = (MyScheduleFragment) Robolectric.buildActivity(MyScheduleActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.content_frame);
        waitFor(() -> again.currentWeek > 0);
        assertEquals(2, again.currentWeek);
    }

    @Test
    public void pickingAnotherWeekRedrawsTheGrid() throws Exception {
        openFromHomeGrid();
        int other = fragment.currentWeek == 3 ? 5 : 3;
        pickOtherWeek(other);
        assertEquals("第" + other + "周课表", ((TextView) activity.findViewById(R.id.my_schedule_title)).getText().toString());
        // In that week Monday has a lesson in period 1 and Tuesday has one in period 5.
        assertEquals(java.util.Collections.singletonList(expected("高等数学\nA101", 1)), lessons(R.id.rl_monday));
        assertEquals(java.util.Collections.singletonList(expected("大学英语\nB202", 5)), lessons(R.id.rl_tuesday));

        // Skipped when 26 is the current week, since pickOtherWeek can only choose another week;
        // week 26 must show no lessons in any of the three columns.
        if (fragment.currentWeek != 26) {
            pickOtherWeek(26);
            assertEquals(0, lessons(R.id.rl_monday).size() + lessons(R.id.rl_tuesday).size() + lessons(R.id.rl_wednesday).size());
        }
    }

    @Test
    public void serverErrorShowsItsToast() throws Exception {
        logIn("20170001", "123456");
        // a restarted server no longer knows the token
        server.stop();
        // The new server starts on port 0, and Config points the app at its URL before the screen
        // loads.
        server = new CampusServer(0).start();
        Config.setServerUrl(context, server.url());
        Robolectric.buildActivity(MyScheduleActivity.class).setup();
        waitFor(() -> "服务器异常!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
