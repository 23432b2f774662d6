/*
 * Checks the start screen's font and two-second hand-off to the main screen, the main screen's
 * buttons and double-back exit, the two agreement pages, and the end screen's layout. ExitTrap
 * lets the exit test see the status that System.exit was called with, without the test run ending.
 * Each test launches its own screen through the helpers of AppTest.
 */
package com.example.emulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import java.security.Permission;

/** Jobs 1 to 3 and 16: the start, the main screen, the agreement pages, the end screen. */
public class StartJobTest extends AppTest {
    @Test
    public void startShowsTheFontLetsThePlayerInAndOpensMainTwoSecondsLater() {
        StartActivity start = launch(StartActivity.class);
        Typeface font = ((TextView) start.findViewById(R.id.mStart_one)).getTypeface();
        // Both texts on the start screen use the same non-default typeface.
        assertNotEquals(Typeface.DEFAULT, font);
        assertEquals(font, ((TextView) start.findViewById(R.id.mStart_five)).getTypeface());
        // At 1900 ms nothing has started yet. Another 200 ms reaches 2000 ms, MainActivity opens,
        // and the start screen finishes.
        idleFor(1900);
        assertNull(shadowOf(start).peekNextStartedActivity());
        idleFor(200);
        MainActivity main = next(start, MainActivity.class);
        assertTrue(start.isFinishing());
        assertEquals("当前版本 v1.0.6", text(main.getWindow().getDecorView(), R.id.version));
    }

    /** Catches System.exit, which would end the test run. */
    private static class ExitTrap extends SecurityManager {
        /**
         * Stays null unless checkExit ran, so a recorded exit status of 0 can be told apart from
         * no exit at all.
         */
        Integer status;

        /**
         * Allows every other permission, so installing the trap affects nothing but exit.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            // The status is recorded before the throw, so the test can still read it after
            // catching the SecurityException.
            this.status = status;
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void mainScreenOpensTalentsToastsOtherWorldsAndExitsOnASecondBack() throws Exception {
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.mMain_next);
        next(main, TalentActivity.class);
        tap(main, R.id.mMain_shi);
        assertEquals("史莱姆世界:敬请期待", toast());
        tap(main, R.id.mMain_wu);
        assertEquals("武侠世界:敬请期待", toast());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed and only shows the prompt toast. The second back asks to
        // exit, and the trap records the status.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", toast());
        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException expected) {
            // the exit that the trap stopped
        } finally {
            // Removed in finally, so a failed assertion cannot leave the trap in place for later
            // tests.
            System.setSecurityManager(null);
        }
        assertEquals(Integer.valueOf(0), trap.status);
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // The three arrays run in parallel: index i holds one link, its title and its page, which
        // is checked by the end of the loaded URL.
        int[] links = {R.id.mMain_one, R.id.mMain_two};
        String[] titles = {"用户协议", "隐私协议"};
        String[] pages = {"PermissionPolicy.htm", "PrivacyPolicy.htm"};
        for (int i = 0; i < 2; i++) {
            tap(main, links[i]);
            AgreementActivity agreement = next(main, AgreementActivity.class);
            assertEquals(titles[i], text(agreement.getWindow().getDecorView(), R.id.mAgreement_title));
            WebView web = agreement.findViewById(R.id.mAgreement_web);
            assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/simulator/" + pages[i]));
            tap(agreement, R.id.mAgreement_back);
            assertTrue(agreement.isFinishing());
        }
    }

    @Test
    public void endScreenShowsItsLayout() {
        EndActivity end = launch(EndActivity.class);
        ViewGroup content = end.findViewById(android.R.id.content);
        // The content frame holds exactly one child.
        assertEquals(1, content.getChildCount());
    }
}
