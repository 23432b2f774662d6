/*
 * Exercises the random life on SuijiActivity, reached either by launching it directly or through
 * TalentActivity's random pick. Each test calls one of the two setup methods first, which starts
 * the server, stores the screen in suiji and waits for the first event. The tests then move the
 * life along with goOn and answer, undo with mFinish_zong, and check the labels, rows and popups
 * that result. Some assertions read values kept in the Sputils singleton: the stored records line,
 * the video revive count, and the records list that RecordActivity shows.
 */
package com.example.emulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.Sputils;

import org.junit.Test;

/** Jobs 12, 13 and 15: SuijiActivity's random life, its achievements and records. */
public class RandomLifeTest extends LifeTest {
    /**
     * Stays null until randomLife or randomLifeFromTalents assigns it, so every test calls one of
     * them before tapping.
     */
    private SuijiActivity suiji;

    private void randomLife() throws Exception {
        // The server is started before the screen is launched, and firstEvent runs before any test
        // step.
        startServer(1, 6);
        suiji = launch(SuijiActivity.class);
        firstEvent(suiji);
    }

    /** As TalentActivity opens it, with one revive by video. */
    private void randomLifeFromTalents() throws Exception {
        startServer(1, 6);
        // The random life is picked on the talent screen and then confirmed, so SuijiActivity is
        // opened the way the talents flow opens it, not by a direct launch.
        TalentActivity talent = talentWithSettings(R.mipmap.wei);
        tap(talent, R.id.mTalent_suiji);
        tap(talent, R.id.mTalent_next);
        suiji = next(talent, SuijiActivity.class);
        firstEvent(suiji);
    }

    /** From birth to the age-90 event: 0, 15, 30 (question), 45, 60 (question), 75, 90. */
    private void liveTo90() throws InterruptedException {
        // Six steps add six events after birth: goOn gives 15 and 30, answer(0) at 30 brings 45,
        // goOn gives 60, answer(0) there brings 75, and the last goOn gives 90.
        goOn();
        goOn();
        answer(0);
        goOn();
        answer(0);
        goOn();
    }

    @Test
    public void randomLifeRanksUpRecordsNinetyAndEndsInTheGreatWorld() throws Exception {
        randomLife();
        assertEquals("品阶:常人", label(R.id.mFinish_six));
        assertEquals("炼药:常人", label(R.id.mFinish_eight));
        assertEquals("智力:10", label(R.id.mFinish_one));
        // The first goOn reaches 15, and both the rank and alchemy labels step up from their birth
        // values.
        goOn();
        assertEquals("品阶:斗者", label(R.id.mFinish_six));
        assertEquals("炼药:一品", label(R.id.mFinish_eight));
        goOn();
        // Row 2 is the age-30 question, so its choice bar is open.
        assertEquals(View.VISIBLE, row(events, 2).findViewById(R.id.mFinish_zhan).getVisibility());
        // Undo removes the open question and goes back one step: the count drops from 3 to 2 and
        // the years return to 15.
        tap(suiji, R.id.mFinish_zong);
        assertEquals(2, count());
        assertEquals("15", label(R.id.mRecy_years));
        // Reaching 30 again and answering 0 raises intelligence from 10 to 12.
        goOn();
        answer(0);
        assertEquals("智力:12", label(R.id.mFinish_one));
        goOn();
        answer(0);
        goOn();
        assertEquals("90", label(R.id.mRecy_years));
        assertEquals("品阶:斗皇", label(R.id.mFinish_six));
        assertEquals("炼药:九品", label(R.id.mFinish_eight));
        // Reaching 90 stores a records line in Sputils, and the age-90 achievement popup shows
        // with its image.
        assertTrue(Sputils.getInstance().getcouns().startsWith("90岁:"));
        View ninety = waitForPopup(R.id.mBiao_title_one);
        assertEquals("成就:年至九十已达成", text(ninety, R.id.mBiao_title_one));
        assertEquals(View.VISIBLE, ninety.findViewById(R.id.mBiao_image).getVisibility());
        // Opens the achievement library. Row 1 is the age-90 achievement, which is now unlocked,
        // so its image shows and its video button is hidden.
        tap(suiji, R.id.mRecy_name);
        tap(row(waitForPopup(R.id.mUp_recytwo).findViewById(R.id.mUp_recytwo), 1));
        View reached = popup().getContentView();
        assertEquals(View.VISIBLE, reached.findViewById(R.id.mEnd_image).getVisibility());
        assertEquals(View.GONE, reached.findViewById(R.id.mEnd_gao).getVisibility());
        // One step past 90 ends the life. The popup's title is polled until it reads the
        // great-world achievement, rather than checked once when the popup appears.
        goOn();
        waitForPopup(R.id.mBiao_biaoti);
        waitFor(() -> "成就:破空飞升已达成".equals(text(popup().getContentView(), R.id.mBiao_biaoti)));
        tap(row(events, count() - 1));
        View last = popup().getContentView();
        // This ending shows its title and mOne_content1 and hides mOne_content, the reverse of the
        // message ending checked below.
        assertEquals(View.VISIBLE, last.findViewById(R.id.mOne_title).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.mOne_content1).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.mOne_content).getVisibility());
    }

    @Test
    public void deathRevivedByVideoGoesOn() throws Exception {
        randomLifeFromTalents();
        // the bar goes on too, naming no main-line event: a random life has none
        tap(suiji, R.id.mFinish_lin);
        waitForEvents(2);
        goOn();
        // Answer 1 at the age-30 question is a death. The test waits for its achievement popup
        // before tapping the death row, which is row 3.
        answer(1);
        waitForPopup(R.id.mBiao_title);
        tap(row(events, 3));
        View end = popup().getContentView();
        assertEquals("你修炼时走火入魔，一命呜呼。", text(end, R.id.mLay_title));
        // A life opened from the talents has a video revive, so the revive button shows.
        assertEquals(View.VISIBLE, end.findViewById(R.id.mLay_gao).getVisibility());
        tap(end.findViewById(R.id.mLay_gao));
        // After the revive the list reaches five rows, the years read 45, and getmian_a reads 0.
        waitForEvents(5);
        assertEquals(0, Sputils.getInstance().getmian_a());
        assertEquals("45", label(R.id.mRecy_years));
    }

    @Test
    public void deathFromTheBottomBarOffersReviewAndRestart() throws Exception {
        randomLife();
        // This path answers 0 at 30, undoes that answer, and then answers 1, which gives a death.
        goOn();
        goOn();
        answer(0);
        tap(suiji, R.id.mFinish_zong);
        answer(1);
        waitForPopup(R.id.mBiao_title);
        tap(suiji, R.id.mFinish_lin);
        View end = popup().getContentView();
        // Launched directly, the life has no video revive, so the end popup hides mLay_gao.
        assertEquals(View.GONE, end.findViewById(R.id.mLay_gao).getVisibility());
        tap(end.findViewById(R.id.mLay_huigu));
        assertEquals(View.VISIBLE, suiji.findViewById(R.id.mFinish_recy2).getVisibility());
        // the review marks the answer given after the undo
        View reviewed = row(suiji.findViewById(R.id.mFinish_recy2), 2);
        tap(reviewed.findViewById(R.id.mRecy_jiantou));
        assertEquals(R.mipmap.xuanzhong, shadowOf(reviewed.findViewById(R.id.mRecy_fou).getBackground()).getCreatedFromResId());
        // Restart opens TalentActivity and finishes the random life.
        tap(end.findViewById(R.id.mLay_chong));
        next(suiji, TalentActivity.class);
        assertTrue(suiji.isFinishing());
    }

    @Test
    public void bottomBarAtAQuestionIsRefusedAndTheQuestionStaysOpen() throws Exception {
        randomLife();
        goOn();
        goOn();
        // the bar asks without an answer: the server refuses, and the refusal reaches the screen as a failure
        tap(suiji, R.id.mFinish_lin);
        // The sleep and idle give the refused request time to come back. The test then checks that
        // the count is still 3, the choice bar is still open, and answer(0) still works.
        Thread.sleep(300);
        idle();
        assertEquals(3, count());
        assertEquals(View.VISIBLE, row(events, 2).findViewById(R.id.mFinish_zhan).getVisibility());
        answer(0);
    }

    @Test
    public void messageEndingWithoutTheGreatWorldShowsItsText() throws Exception {
        // Same path as the age-90 life up to 60, but answer 1 there ends the life early with a
        // message.
        randomLife();
        goOn();
        goOn();
        answer(0);
        goOn();
        answer(1);
        tap(row(events, count() - 1));
        View message = popup().getContentView();
        assertEquals("你看破红尘，归隐山林。", text(message, R.id.mOne_content));
        // The message ending shows only its content text and hides its title.
        assertEquals(View.GONE, message.findViewById(R.id.mOne_title).getVisibility());
    }

    @Test
    public void achievementsShowAndALockedOneIsRevealedByVideo() throws Exception {
        randomLife();
        goOn();
        goOn();
        answer(1);
        View won = waitForPopup(R.id.mBiao_title);
        // The death achievement popup shows mBiao_lin and hides its image, where the age-90 popup
        // showed the image.
        assertEquals("成就:走火入魔已达成", text(won, R.id.mBiao_biaoti));
        assertEquals(View.VISIBLE, won.findViewById(R.id.mBiao_lin).getVisibility());
        assertEquals(View.GONE, won.findViewById(R.id.mBiao_image).getVisibility());

        // In a random life the name label reads as the achievement library and opens it. The
        // library lists three entries.
        assertEquals("成就", label(R.id.mRecy_name));
        tap(suiji, R.id.mRecy_name);
        View library = waitForPopup(R.id.mUp_recytwo);
        assertEquals("成就", text(library, R.id.mUp_title));
        RecyclerView achievements = library.findViewById(R.id.mUp_recytwo);
        assertEquals(3, achievements.getAdapter().getItemCount());
        tap(row(achievements, 0));
        assertEquals("修炼时走火入魔。", text(popup().getContentView(), R.id.mEnd_jianjie));
        // Row 1, the age-90 achievement, is still locked in this life. Its video button reveals
        // the title and shows the picture, whose drawable is polled because it arrives later.
        tap(row(achievements, 1));
        View locked = popup().getContentView();
        assertEquals("未解锁此成就", text(locked, R.id.mEnd_jianjie));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.mEnd_gao).getVisibility());
        tap(locked.findViewById(R.id.mEnd_gao));
        assertEquals("活到了九十岁。", text(locked, R.id.mEnd_title_two));
        ImageView picture = locked.findViewById(R.id.mEnd_image);
        assertEquals(View.VISIBLE, picture.getVisibility());
        waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void recordsListTheStoredNinetyLinesNewestLast() throws Exception {
        randomLife();
        // A stored line is seeded before play, so the list ends up with three lines: the seeded
        // one, the first visit to 90, and the visit after the undo.
        Sputils.getInstance().setcouns("90岁:   1     1      1      1      1      1      1      1");
        liveTo90();
        // undone and reached again: each visit at 90 stores its own line once
        tap(suiji, R.id.mFinish_zong);
        goOn();
        RecordActivity records = launch(RecordActivity.class);
        RecyclerView lines = records.findViewById(R.id.mRecord_recy);
        assertEquals(3, lines.getAdapter().getItemCount());
        // The newest line sits at index 2 and carries this life's figures after its prefix.
        assertTrue(text(row(lines, 2), R.id.mRecord_counts).startsWith("90岁:   14     10      10"));
        tap(records, R.id.mRecord_back);
        assertTrue(records.isFinishing());
    }
}
