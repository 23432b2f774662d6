package com.example.emulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.Sputils;
import com.example.base.MyApplication;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the host does for the app in the tests: launching screens as Android does, letting the
 * main looper run, tapping; and the game-server stand-in beside it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Taps that the app guards (isFastClick) must lie this far apart. */
    private static final long TAP_GAP = 520;
    private static long lastTap;
    protected GameServer server;

    @Before
    public void resetHost() throws Exception {
        // Robolectric keeps the app's statics from one test to the next, Android keeps them for
        // one process: the preferences singleton starts anew as it does in a new process.
        Field field = Sputils.class.getDeclaredField("spUtils");
        field.setAccessible(true);
        field.set(null, null);
        MyApplication.context = null;
        // Android has answered true here since 4.0; Robolectric's default is false.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setBackgroundDataSetting(true);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    protected void startServer(int randomEventStatus, int availableChapter) throws Exception {
        server = new GameServer(randomEventStatus, availableChapter);
        server.start();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen that the given one started last, launched as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper run until the condition holds (replies come from another thread). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            idle();
        }
    }

    protected static void tap(View view) throws InterruptedException {
        long wait = lastTap + TAP_GAP - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        view.performClick();
        lastTap = System.currentTimeMillis();
        idle();
    }

    protected static void tap(Activity activity, int id) throws InterruptedException {
        tap(activity.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** TalentActivity, once the server's settings have given the random mode this look. */
    protected static TalentActivity talentWithSettings(int look) throws InterruptedException {
        TalentActivity talent = launch(TalentActivity.class);
        View random = talent.findViewById(R.id.mTalent_suiji);
        waitFor(() -> shadowOf(random.getBackground()).getCreatedFromResId() == look);
        return talent;
    }

    /** ChapActivity's chapter list, once the server's settings have filled it. */
    protected static RecyclerView chapterList(ChapActivity chap) throws InterruptedException {
        RecyclerView list = chap.findViewById(R.id.mChap_recy);
        waitFor(() -> list.getAdapter() != null);
        // onCreate and onResume both ask: let the second reply land too
        Thread.sleep(300);
        idle();
        return list;
    }

    /** The content of the popup that shows a view of this id, once one shows. */
    protected static View waitForPopup(int id) throws InterruptedException {
        waitFor(() -> popup() != null && popup().getContentView().findViewById(id) != null);
        return popup().getContentView();
    }

    /** The row of a list at a position, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
