/*
 * Covers LoginActivity and MainActivity start-up. Logging in with both fields filled saves the
 * account and starts the main screen, while an empty field is refused. A stored account skips the
 * form, and a rotation keeps one fragment per tab. login() builds a fresh LoginActivity, fills
 * both fields and taps login. The first test also prints each home row's title, date and count.
 */
package com.renrivan.apps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.UI.Login.LoginActivity;
import com.renrivan.apps.UI.Main.Home.Home2Fragment;
import com.renrivan.apps.UI.Main.MainActivity;
import com.renrivan.apps.UI.Main.Publication.PublicationFragment;
import com.renrivan.apps.utils.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 1: the launcher, login and the main screen. Run alone, it prints what the home tab shows. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /**
     * A fresh login screen on each call; no account is stored at that point in these tests.
     */
    private LoginActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    @Test
    public void logsInAndShowsHomeTab() {
        LoginActivity login = login("demo", "pw");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // After starting main, the login screen finishes itself.
        assertTrue(login.isFinishing());
        assertEquals("demo", PreferencesUtil.getAccount(login));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("首页 课程 商城 我的", Ui.text(main, R.id.tv_home, R.id.tv_course, R.id.tv_shop, R.id.tv_member));
        RecyclerView rv = Ui.rows(main.findViewById(R.id.rv_item), 2);
        // Printing only; the loop prints each laid-out row.
        System.out.println("Home tab (" + Ui.text(main, R.id.tv_name) + "), " + rv.getChildCount() + " rows:");
        for (int i = 0; i < rv.getChildCount(); i++) {
            System.out.println("  " + Ui.row(rv, i, R.id.tv_title, R.id.tv_date, R.id.tv_number));
        }
    }

    @Test
    public void turningThePhoneKeepsOneFragmentPerTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.tab(controller.get(), R.id.tv_course);
        // The landscape qualifier followed by configurationChange recreates the activity as a
        // rotation would.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // controller.get() now returns the recreated activity.
        MainActivity main = controller.get();
        Ui.tab(main, R.id.tv_home);
        Ui.tab(main, R.id.tv_course);
        List<Fragment> shown = main.getSupportFragmentManager().getFragments();
        // Tapping tabs after the change must reuse restored fragments rather than add duplicates:
        // exactly one Home2Fragment, and one visible PublicationFragment.
        assertEquals(1, shown.stream().filter(f -> f instanceof Home2Fragment).count());
        assertEquals(1, shown.stream().filter(f -> f instanceof PublicationFragment && f.isVisible()).count());
    }

    @Test
    public void emptyFieldIsRefused() {
        LoginActivity login = login("demo", "");
        assertEquals("请将资料填写完整", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login saves nothing.
        assertNull(PreferencesUtil.getAccount(login));
    }

    @Test
    public void storedLoginGoesStraightToMain() {
        PreferencesUtil.saveAccount(RuntimeEnvironment.getApplication(), "demo");
        // With an account already stored, setup alone forwards to main and finishes the login
        // screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
