/*
 * Exercises the chapter story life on RecyActivity. Before launch, Sputils is given the chapter
 * and the number of lives that the other screens would have stored. Tests step the story with goOn
 * and answer, undo with mFinish_zong, and reach one of three endings: a chapter end, a death or a
 * message. They check each ending's popup, the data persisted in Sputils, revives, reviews, and
 * moves to ChapActivity. Other tests cover a failing server, a double tap, renaming, and a missing
 * network for both life screens.
 */
package com.example.emulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.example.Sputils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Jobs 9 to 11 and 17: RecyActivity's story life, with its endings, name and network check. */
public class StoryLifeTest extends LifeTest {
    /**
     * Set by story, or relaunched within a test, and used by every tap on the story screen.
     */
    private RecyActivity recy;

    /** The story life of a chapter, chosen with the lives drawn, as ChapActivity and ConuntsActivity store them. */
    private void story(int chapter, int lives) throws Exception {
        startServer(1, 6);
        launch(MainActivity.class);
        // The chapter and lives are written before RecyActivity launches, so the new life starts
        // with them.
        Sputils.getInstance().setzhang(chapter);
        Sputils.getInstance().setmian(lives);
        recy = launch(RecyActivity.class);
        firstEvent(recy);
    }

    @Test
    public void storyLifeShowsEventsAnswersAndUndo() throws Exception {
        story(1, 0);
        // The first event is at year 2, in spring.
        assertEquals("2", label(R.id.mRecy_years));
        assertEquals("春季", text(row(events, 0), R.id.mFinish_jijie));
        // The names and ids arrays run in parallel. Each label is parsed after its own prefix (for
        // example, intelligence after its three characters), and the eight values must sum to 20.
        String[] names = {"智力:", "体魄:", "形貌:", "财富:", "斗气:", "人缘:", "气运:", "炼丹术:"};
        int[] ids = {R.id.mFinish_one, R.id.mFinish_two, R.id.mFinish_three, R.id.mFinish_four,
                R.id.mFinish_five, R.id.mFinish_six, R.id.mFinish_seven, R.id.mFinish_eight};
        int sum = 0;
        for (int i = 0; i < 8; i++) {
            assertTrue(label(ids[i]), label(ids[i]).startsWith(names[i]));
            sum += Integer.parseInt(label(ids[i]).substring(names[i].length()));
        }
        assertEquals(20, sum);
        // Read before the answer, because answer(0) at this question adds 2 to intelligence.
        int intelligence = Integer.parseInt(label(R.id.mFinish_one).substring(3));
        goOn();
        goOn();
        View question = row(events, 2);
        assertEquals(View.VISIBLE, question.findViewById(R.id.mFinish_zhan).getVisibility());
        assertEquals("迎战", text(question, R.id.mFinish_shi));
        assertEquals("退避", text(question, R.id.mFinish_fou));
        answer(0);
        assertEquals("智力:" + (intelligence + 2), label(R.id.mFinish_one));
        assertEquals("你得到一本功法，接下来打算？", text(row(events, 3), R.id.mFinish_title));

        // Undo removes the answer's result: the list goes back to 3 rows and the years to 6, with
        // the question open again.
        tap(recy, R.id.mFinish_zong);
        assertEquals(3, count());
        assertEquals("6", label(R.id.mRecy_years));
        assertEquals(View.VISIBLE, row(events, 2).findViewById(R.id.mFinish_zhan).getVisibility());
        answer(1);
        assertEquals("你选错了路，在第1章身死道消。", text(row(events, 3), R.id.mFinish_title));
        // the review marks the answer given after the undo
        waitForPopup(R.id.mBiao_biaoti);
        tap(row(events, 3));
        // mTan_foutwo opens the review.
        tap(popup().getContentView().findViewById(R.id.mTan_foutwo));
        View reviewed = row(recy.findViewById(R.id.mFinish_recy2), 2);
        tap(reviewed.findViewById(R.id.mRecy_jiantou));
        // The second choice was taken, so its button carries the selected background while the
        // first keeps the three background.
        assertEquals(R.mipmap.xuanzhong, shadowOf(reviewed.findViewById(R.id.mRecy_fou).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.three, shadowOf(reviewed.findViewById(R.id.mRecy_shi).getBackground()).getCreatedFromResId());
    }

    @Test
    public void chapterEndOpensTheNextChapterAndCountsItsEnding() throws Exception {
        story(1, 0);
        goOn();
        goOn();
        // Two answers of 0 finish chapter 1. The ending count goes to 1, and the ending's text is
        // added to the stored endings.
        answer(0);
        answer(0);
        assertEquals("结局:第1章通关已达成", text(waitForPopup(R.id.mBiao_biaoti), R.id.mBiao_biaoti));
        assertEquals(1, Sputils.getInstance().getcounts());
        assertTrue(Sputils.getInstance().getbiao().contains("你走完了第1章的旅程。"));

        // the row shows the chapter's popup, the bar closes and shows it again; each keeps the
        // main-line ids once
        tap(row(events, 4));
        PopupWindow shown = popup();
        assertTrue(shown.isShowing());
        tap(recy, R.id.mFinish_lin);
        assertFalse(shown.isShowing());
        tap(recy, R.id.mFinish_lin);
        View end = popup().getContentView();
        // Although the popup was shown twice, each main-line id is stored only once.
        assertEquals("1_s1-1,1_s1-5", Sputils.getInstance().getzhu());
        // A chapter end shows mTan_zhan and hides mTan_zhantwo, the reverse of a death.
        assertEquals(View.VISIBLE, end.findViewById(R.id.mTan_zhan).getVisibility());
        assertEquals(View.GONE, end.findViewById(R.id.mTan_zhantwo).getVisibility());
        tap(end.findViewById(R.id.mTan_next));
        ChapActivity chap = next(recy, ChapActivity.class);
        assertTrue(recy.isFinishing());
        RecyclerView chapters = chapterList(chap);
        // Picking row 1 in the chapter list stores chapter 2.
        tap(row(chapters, 1));
        assertEquals(2, Sputils.getInstance().getzhang());

        // chapter 2's end by the bar adds its ids beside chapter 1's
        recy = launch(RecyActivity.class);
        firstEvent(recy);
        goOn();
        goOn();
        answer(1);
        answer(0);
        assertEquals("结局:第2章通关已达成", text(waitForPopup(R.id.mBiao_biaoti), R.id.mBiao_biaoti));
        tap(recy, R.id.mFinish_lin);
        assertTrue(popup().isShowing());
        assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.mTan_zhan).getVisibility());
        tap(recy, R.id.mFinish_lin);
        // Chapter 2's ids are appended after chapter 1's, separated by a comma.
        assertEquals("1_s1-1,1_s1-5,2_s2-1,2_s2-5", Sputils.getInstance().getzhu());
    }

    @Test
    public void deathWithLivesRevivesAtTheLastAnsweredQuestion() throws Exception {
        story(1, 2);
        goOn();
        goOn();
        answer(1);
        assertEquals("结局:第1章陨落已达成", text(waitForPopup(R.id.mBiao_biaoti), R.id.mBiao_biaoti));
        tap(row(events, 3));
        View revive = popup().getContentView();
        // With 2 lives the death row offers a revive that reads two remaining.
        assertEquals("剩余2次", text(revive, R.id.mMian_counts));
        tap(revive.findViewById(R.id.mMian_sure));
        // The revive goes back to the last answered question: 3 rows, lives down to 1, and the
        // choice bar open again.
        assertEquals(3, count());
        assertEquals(1, Sputils.getInstance().getmian());
        assertEquals(View.VISIBLE, row(events, 2).findViewById(R.id.mFinish_zhan).getVisibility());
        answer(0);
        assertEquals("你得到一本功法，接下来打算？", text(row(events, 3), R.id.mFinish_title));
    }

    @Test
    public void deathWithoutLivesOffersReviewOrRestart() throws Exception {
        story(1, 0);
        goOn();
        goOn();
        answer(1);
        assertEquals("结局:第1章陨落已达成", text(waitForPopup(R.id.mBiao_biaoti), R.id.mBiao_biaoti));
        tap(row(events, 3));
        View end = popup().getContentView();
        assertEquals("你选错了路，在第1章身死道消。", text(end, R.id.mTan_title));
        assertEquals(View.VISIBLE, end.findViewById(R.id.mTan_zhantwo).getVisibility());
        assertEquals(View.GONE, end.findViewById(R.id.mTan_zhan).getVisibility());
        tap(end.findViewById(R.id.mTan_foutwo));
        // The review list replaces the event list and holds the same four rows. Restart opens
        // ChapActivity.
        RecyclerView review = recy.findViewById(R.id.mFinish_recy2);
        assertEquals(View.VISIBLE, review.getVisibility());
        assertEquals(View.GONE, events.getVisibility());
        assertEquals(4, review.getAdapter().getItemCount());
        tap(end.findViewById(R.id.mTan_fourstart));
        next(recy, ChapActivity.class);
    }

    @Test
    public void messageEndingShowsItsText() throws Exception {
        story(2, 0);
        goOn();
        goOn();
        // In chapter 2, two answers of 1 end with a message instead of a death.
        answer(1);
        answer(1);
        tap(row(events, 4));
        View message = popup().getContentView();
        assertEquals("你闭关不出，世间再无你的消息。", text(message, R.id.mOne_content));
        assertEquals(View.VISIBLE, message.findViewById(R.id.mOne_content).getVisibility());
    }

    @Test
    public void unansweredQuestionCanBeAnsweredAgainWhenTheServerFails() throws Exception {
        story(1, 0);
        goOn();
        goOn();
        // With the server stopped, an answer hides the choice bar at once and shows it again when
        // the request fails, leaving the count at 3.
        server.stop();
        server = null;
        View question = row(events, 2);
        tap(question.findViewById(R.id.mFinish_shi));
        assertEquals(View.GONE, question.findViewById(R.id.mFinish_zhan).getVisibility());
        waitFor(() -> row(events, 2).findViewById(R.id.mFinish_zhan).getVisibility() == View.VISIBLE);
        assertEquals(3, count());
        // Once the server runs again, the same question accepts an answer.
        startServer(1, 6);
        answer(0);
    }

    @Test
    public void doubleTapAsksOnce() throws Exception {
        story(1, 0);
        View first = row(events, 0);
        tap(first);
        // A second click before the first reply comes back. The sleep and idle give any second
        // request time to land, yet only one row is added.
        first.performClick();
        waitForEvents(2);
        Thread.sleep(300);
        idle();
        assertEquals(2, count());
    }

    @Test
    public void nameIsKeptOnlyWhenGiven() throws Exception {
        story(1, 0);
        assertEquals("奔跑的大侠", label(R.id.mRecy_name));
        tap(recy, R.id.mRecy_name);
        View rename = popup().getContentView();
        // An empty name is refused with a toast. A given name updates both the label and Sputils.
        tap(rename.findViewById(R.id.mUpdate_sure));
        assertEquals("请输入昵称", toast());
        ((EditText) rename.findViewById(R.id.mUpdate_name)).setText("萧大侠");
        tap(rename.findViewById(R.id.mUpdate_sure));
        assertEquals("萧大侠", label(R.id.mRecy_name));
        assertEquals("萧大侠", Sputils.getInstance().getname());
    }

    @Test
    public void noNetworkAsksNothing() throws Exception {
        startServer(1, 6);
        launch(MainActivity.class);
        Sputils.getInstance().setzhang(1);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : Arrays.asList(RecyActivity.class, SuijiActivity.class)) {
            // Reset for each screen, so showedToast checks only this launch's toast.
            ShadowToast.reset();
            Activity life = launch(screen);
            assertTrue(ShadowToast.showedToast("无网络连接"));
            assertEquals("请连接后重试", toast());
            Thread.sleep(300);
            idle();
            // With no network no request is made, so the list never gets an adapter.
            assertEquals(null, ((RecyclerView) life.findViewById(R.id.mFinish_recy)).getAdapter());
            // going on or undoing with no event does nothing
            tap(life, R.id.mFinish_lin);
            tap(life, R.id.mFinish_zong);
        }
    }
}
