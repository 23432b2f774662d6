/*
 * Drives ConuntsActivity as a user would. Flipping a card must grant its random count of lives
 * only once, store that count in Sputils and lead on to RecyActivity. The endings list must show
 * as reached only the ending whose text is stored. The video button must grant five lives once for
 * each loaded ad.
 */
package com.example.emulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.Sputils;

import org.junit.Test;

/** Jobs 6 to 8: ConuntsActivity's cards, endings list and video. */
public class LivesTest extends AppTest {
    @Test
    public void flippedCardGivesItsLivesAndOpensTheStoryLife() throws Exception {
        ConuntsActivity counts = launch(ConuntsActivity.class);
        RecyclerView cards = counts.findViewById(R.id.mMianfei_recy);
        View card = row(cards, 0);
        TextView hidden = card.findViewById(R.id.activity_main_result_tv);
        ImageView questionMark = card.findViewById(R.id.activity_main_result_iv);
        String label = hidden.getText().toString();
        // The label is one digit from 1 to 5 followed by the count word, e.g. "3次", which gives 3
        // lives further down.
        assertTrue(label, label.matches("[1-5]次"));
        ImageView secondMark = row(cards, 1).findViewById(R.id.activity_main_result_iv);
        // performClick skips tap's waiting, so the second card is tapped while the first card's
        // flip is still running.
        questionMark.performClick();
        // a second card tapped while the first turns stays shut
        secondMark.performClick();
        // 700 ms lets the flip finish: the first card has lost its question mark and shows its
        // label fully opaque.
        idleFor(700);
        assertEquals(View.VISIBLE, secondMark.getVisibility());
        assertEquals(View.GONE, questionMark.getVisibility());
        assertEquals(1f, hidden.getAlpha(), 0.01f);
        int lives = Integer.parseInt(label.substring(0, 1));
        assertEquals(lives, Sputils.getInstance().getmian());
        PopupWindow won = popup();
        assertEquals("恭喜您获得" + label + "免死机会", text(won.getContentView(), R.id.mMian_pop_title));

        // Once lives are won, another card only opens a popup that repeats the won count; the
        // stored lives stay the same.
        tap(row(cards, 1).findViewById(R.id.activity_main_result_iv));
        assertEquals("您已经获得" + lives + "次免死机会", text(popup().getContentView(), R.id.mMian_pop_title));
        assertEquals(lives, Sputils.getInstance().getmian());

        // The first popup's next button, kept from before, opens RecyActivity and ends
        // ConuntsActivity.
        tap(won.getContentView().findViewById(R.id.mMian_pop_next));
        next(counts, RecyActivity.class);
        assertTrue(counts.isFinishing());
    }

    @Test
    public void endingsListShowsReachedEndingsOnly() throws Exception {
        startServer(1, 6);
        ConuntsActivity counts = launch(ConuntsActivity.class);
        // The stored text marks the first ending as reached; it is set after launch, so the test
        // relies on the screen reading it only when the list opens.
        Sputils.getInstance().setbiao("你走完了第1章的旅程。");
        tap(counts, R.id.mCounts_jieju);
        View list = waitForPopup(R.id.mUp_recytwo);
        assertEquals("结局", text(list, R.id.mUp_title));
        RecyclerView endings = list.findViewById(R.id.mUp_recytwo);
        assertEquals(12, endings.getAdapter().getItemCount());
        assertEquals("第1章通关", text(row(endings, 0), R.id.mEnd_title));
        // A reached row carries the three background and a locked row carries yi.
        assertEquals(R.mipmap.three, shadowOf(row(endings, 0).findViewById(R.id.mEnd_title).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.yi, shadowOf(row(endings, 1).findViewById(R.id.mEnd_title).getBackground()).getCreatedFromResId());
        tap(row(endings, 0));
        assertEquals("你走完了第1章的旅程。", text(popup().getContentView(), R.id.mEnd_jianjie));
        // A locked row shows the locked message instead of its description.
        tap(row(endings, 1));
        assertEquals("未解锁此结局", text(popup().getContentView(), R.id.mEnd_jianjie));
    }

    @Test
    public void videoGivesFiveLivesOncePerLoadedAd() throws Exception {
        ConuntsActivity counts = launch(ConuntsActivity.class);
        // The first tap finds an ad loaded and grants five lives; the second finds none loaded and
        // only shows a toast.
        tap(counts, R.id.mCounts_gao);
        assertEquals(5, Sputils.getInstance().getmian());
        assertEquals("恭喜您获得5次免死机会", text(popup().getContentView(), R.id.mMian_pop_title));
        tap(counts, R.id.mCounts_gao);
        assertEquals("请先加载广告", toast());
    }
}
