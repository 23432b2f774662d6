package com.example.emulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.Sputils;
import com.example.utils.PrinterTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 4, 5 and 14: the mode, the chapter and the talents. */
public class ModeAndChapterTest extends AppTest {
    /** TalentActivity once the server's settings have set the random mode's look. */
    private TalentActivity talentAfterSettings(int randomEventStatus, int look) throws Exception {
        // Six chapters are open; between the mode tests only randomEventStatus varies.
        startServer(randomEventStatus, 6);
        return talentWithSettings(look);
    }

    @Test
    public void modeChoiceOpensChaptersOrTheRandomLife() throws Exception {
        // Status 1 gives random mode the wei background and dark red text.
        TalentActivity talent = talentAfterSettings(1, R.mipmap.wei);
        assertEquals(Color.parseColor("#8B2106"), ((TextView) talent.findViewById(R.id.mTalent_suiji)).getCurrentTextColor());
        // Next with no mode picked only shows a toast.
        tap(talent, R.id.mTalent_next);
        assertEquals("请选择模式", toast());
        tap(talent, R.id.mTalent_jingdian);
        tap(talent, R.id.mTalent_next);
        // next takes the started intent off the queue, so the later check sees only the
        // random-mode start.
        next(talent, ChapActivity.class);
        tap(talent, R.id.mTalent_suiji);
        tap(talent, R.id.mTalent_next);
        // Choosing random mode stores 1 in the preference read by getmian_a.
        assertEquals(1, Sputils.getInstance().getmian_a());
        assertEquals(SuijiActivity.class.getName(), shadowOf(talent).getNextStartedActivity().getComponent().getClassName());

        // checkActivities(true) makes starting an intent that nothing can handle throw, as on a
        // device without QQ, so the button must show its not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(talent, R.id.mTalent_QQ);
        assertEquals("您还没有安装QQ，请先安装软件", toast());
    }

    @Test
    public void closedRandomModeIsGreyAndOnlyPromised() throws Exception {
        // Status 0 greys random mode: the hui background and white text.
        TalentActivity talent = talentAfterSettings(0, R.mipmap.hui);
        assertEquals(Color.WHITE, ((TextView) talent.findViewById(R.id.mTalent_suiji)).getCurrentTextColor());
        // Tapping the greyed mode only opens the promise popup and picks no mode, so next still
        // shows the toast.
        tap(talent, R.id.mTalent_suiji);
        assertEquals("敬请期待", text(popup().getContentView(), R.id.mTan_two_title));
        tap(talent, R.id.mTalent_next);
        assertEquals("请选择模式", toast());
    }

    private ChapActivity chapters(int availableChapter) throws Exception {
        startServer(1, availableChapter);
        ChapActivity chap = launch(ChapActivity.class);
        chapterList(chap);
        return chap;
    }

    /**
     * Lays the chapter list out and returns the row at that position.
     */
    private static View chapter(ChapActivity chap, int position) {
        return row((RecyclerView) chap.findViewById(R.id.mChap_recy), position);
    }

    @Test
    public void chapterChoiceKeepsClosedAndUnreachedChaptersShut() throws Exception {
        // With three chapters open, index 3 is closed, and index 1 is open but its previous
        // chapter is not yet passed.
        ChapActivity chap = chapters(3);
        RecyclerView list = chap.findViewById(R.id.mChap_recy);
        // All six rows show although only three chapters are open.
        assertEquals(6, list.getAdapter().getItemCount());
        String[] names = {"第一章", "第二章", "第三章", "第四章", "第五章", "第六章"};
        for (int i = 0; i < 6; i++) {
            assertEquals(names[i], text(chapter(chap, i), R.id.mChap_counts));
        }
        tap(chap, R.id.mChap_next);
        assertEquals("请选择章节", toast());
        // A closed chapter opens the not-yet-open popup.
        tap(chapter(chap, 3));
        assertEquals("暂未开放,敬请期待", text(popup().getContentView(), R.id.mTan_two_title));
        // An open chapter still needs the one before it passed.
        tap(chapter(chap, 1));
        assertEquals("请先通过上一章节", text(popup().getContentView(), R.id.mTan_two_title));
        tap(chapter(chap, 0));
        // Picking chapter one relabels the next button as the enter-game text.
        assertEquals("进入游戏", text(chap.getWindow().getDecorView(), R.id.mChap_next));
        tap(chap, R.id.mChap_next);
        next(chap, ConuntsActivity.class);
        assertTrue(chap.isFinishing());
    }

    @Test
    public void laterChapterShowsTheTypedRecapFirst() throws Exception {
        ChapActivity chap = chapters(6);
        // setcounts(1) marks chapter one as passed, so chapter two can be picked.
        Sputils.getInstance().setcounts(1);
        tap(chapter(chap, 1));
        // Entering a later chapter first shows the recap of the chapter before it.
        tap(chap, R.id.mChap_next);
        View recap = popup().getContentView();
        assertEquals("第一章节回顾", text(recap, R.id.mChap_two_txt));
        PrinterTextView typed = recap.findViewById(R.id.mChap_title);
        // At 80 ms a character, three intervals leave some typed text with the "|" cursor behind
        // it.
        idleFor(80 * 3);
        String early = typed.getText().toString();
        assertTrue(early, early.length() > 1 && early.endsWith("|"));
        // Two hundred more intervals finish the recap, so the cursor is gone.
        idleFor(80 * 200);
        String full = typed.getText().toString();
        // The early text minus its one-character cursor must begin the full text, e.g. "ab|" gives
        // "ab".
        assertTrue(full, full.startsWith(early.substring(0, early.length() - 1)) && full.endsWith("远遁而去。"));
        tap(recap.findViewById(R.id.mChap_two_next));
        next(chap, ConuntsActivity.class);
    }

    @Test
    public void talentPickTakesThreeAndNoMore() throws Exception {
        TianFuActivity tianFu = launch(TianFuActivity.class);
        RecyclerView list = tianFu.findViewById(R.id.mTianFu_recy);
        // Ten talents are offered.
        assertEquals(10, list.getAdapter().getItemCount());
        tap(tianFu, R.id.mTianFu_next);
        assertEquals("请选择天赋", toast());
        // scrolled away and back, each row looks as its talent is picked
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        // After twenty 40-pixel steps down, every visible row is unpicked and must show three, not
        // the er look of a reused picked row.
        scroll(list, 40);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(R.mipmap.three, shadowOf(list.getChildAt(i).getBackground()).getCreatedFromResId());
        }
        scroll(list, -40);
        // Back at the top, row 0 still shows er, the picked look.
        assertEquals(R.mipmap.er, shadowOf(list.findViewHolderForAdapterPosition(0).itemView.getBackground()).getCreatedFromResId());
        // Tapping a picked talent unpicks it, leaving none picked.
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        // Three picks fill the limit.
        for (int i = 0; i < 3; i++) {
            tap(row(list, i));
        }
        // A fourth pick is refused with a toast, and the three picks remain.
        tap(row(list, 3));
        assertEquals("最多只能选择三个", toast());
        // the refused talent is picked by one tap once there is room
        tap(row(list, 0));
        tap(row(list, 3));
        // With three picked again, next opens SuijiActivity and ends TianFuActivity.
        tap(tianFu, R.id.mTianFu_next);
        next(tianFu, SuijiActivity.class);
        assertTrue(tianFu.isFinishing());
    }

    /** Scrolls the list in steps, as a finger does, to its end in that direction. */
    private static void scroll(RecyclerView list, int step) {
        // Twenty steps, idling after each so the list lays out and rebinds its rows as it would
        // between frames.
        for (int i = 0; i < 20; i++) {
            list.scrollBy(0, step);
            idle();
        }
    }
}
