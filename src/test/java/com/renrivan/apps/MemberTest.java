/*
 * Drives the member tab of the main screen through Robolectric. Each test starts from a stored
 * "demo" account and a MainActivity switched to the tv_member tab. It then clicks a row or icon
 * and checks the screen, dialog or toast that follows. Started screens are popped from the shadow
 * activity's queue of started intents and built from that same intent, so they get the extras the
 * app sent. Dialogs are read with ShadowDialog.getLatestDialog, so each tap that opens one must
 * come just before it is read.
 */
package com.renrivan.apps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.UI.Login.LoginActivity;
import com.renrivan.apps.UI.Main.Home.FanKuiActivity;
import com.renrivan.apps.UI.Main.MainActivity;
import com.renrivan.apps.UI.Main.Member.PrivacyActivity;
import com.renrivan.apps.UI.Main.Member.SeetingActivity;
import com.renrivan.apps.UI.Main.Member.UserInfoActivity;
import com.renrivan.apps.UI.Main.Shopping.LianXiRenActivity;
import com.renrivan.apps.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs 10-15: the 我的 tab's avatar, settings, agreement, customer service, feedback and log out. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    /**
     * The main screen is rebuilt before each test; next() reads started intents from its shadow,
     * so it sees only screens this activity started.
     */
    private MainActivity main;

    @Before
    public void memberTab() {
        // Saving the account first makes the app treat the user as logged in; the logout test
        // later expects it to read back as demo.
        PreferencesUtil.saveAccount(RuntimeEnvironment.getApplication(), "demo");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ui.tab clicks the tab and idles the main looper, so the member fragment's views exist
        // before any findViewById below.
        Ui.tab(main, R.id.tv_member);
    }

    /** Opens the screen the tab asked for last. */
    private <T extends Activity> T next(Class<T> screen) {
        // getNextStartedActivity pops the intent, so a second call with no new start returns null,
        // as the customer service test checks at its end.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the caught intent gives the target the same extras the app put in, such as
        // head for UserInfoActivity.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private <T extends Activity> T open(int id, Class<T> screen) {
        main.findViewById(id).performClick();
        return next(screen);
    }

    /**
     * Returns whatever dialog was shown last, which is the new one only if the click actually
     * showed a dialog.
     */
    private static Dialog tapDialog(Activity a, int id) {
        a.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void avatarOpensUserInfoWithLogo() {
        UserInfoActivity info = open(R.id.iv_head, UserInfoActivity.class);
        // Even with an empty head extra, the test expects an image to arrive in the wait below.
        assertEquals("", info.getIntent().getStringExtra("head"));
        assertEquals("个人信息", Ui.text(info, R.id.tv_title));
        assertEquals("demo", Ui.text(info, R.id.tv_account));
        ImageView head = info.findViewById(R.id.iv_head);
        // Image loading is asynchronous, so Ui.until idles the looper in 50 ms steps, up to 100
        // tries, until a drawable is set.
        Ui.until(() -> head.getDrawable() != null);
    }

    @Test
    public void settingsShowsAndClearsCacheAndToasts() throws Exception {
        // A 2048-byte file in a cache sub-folder makes the size nonzero, and the sub.exists()
        // check later shows that clearing removes folders too.
        File sub = new File(main.getCacheDir(), "pages");
        sub.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(sub, "a.bin"))) {
            out.write(new byte[2048]);
        }
        SeetingActivity settings = open(R.id.ll_seeting, SeetingActivity.class);
        // Only the unit is checked, because other cache content adds to the 2 KB.
        assertTrue(Ui.text(settings, R.id.tv_cache_size).endsWith("KB")); // 2 KB and the image cache

        Dialog dialog = tapDialog(settings, R.id.ll_cache_size);
        assertEquals("是否清楚缓存", Ui.text(dialog, R.id.tv_dialog_msg));
        dialog.findViewById(R.id.btn_pos).performClick();
        // After the positive button the label shows the formatted zero size, 0.0Byte.
        assertEquals("0.0Byte", Ui.text(settings, R.id.tv_cache_size));
        assertFalse(sub.exists());

        // The update and about rows only show toasts; each check reads the latest toast, so it
        // must follow its own click.
        settings.findViewById(R.id.ll_update).performClick();
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.ll_guanyu).performClick();
        assertEquals("考试宝典版本:1.0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementFromBothRows() {
        // Both rows open the same agreement page; each pass pops its own started intent before the
        // next click.
        for (int row : new int[] {R.id.ll_privacy, R.id.ll_account_setting}) {
            PrivacyActivity page = open(row, PrivacyActivity.class);
            assertEquals("用户协议", Ui.text(page, R.id.tv_title));
            assertTrue(Ui.text(page, R.id.tv_user_agreement).startsWith("本协议为您与bi安管家"));
        }
    }

    @Test
    public void customerServiceChatDialerAndCancel() {
        // The sheet's btn_one opens the chat, btn_two the dialer, and btn_three only closes it.
        Dialog sheet = tapDialog(main, R.id.iv_kefu);
        sheet.findViewById(R.id.btn_one).performClick();
        assertFalse(sheet.isShowing());
        LianXiRenActivity chat = next(LianXiRenActivity.class);
        assertEquals("在线客服", Ui.text(chat, R.id.tv_title));
        // Sending with empty content only shows the fill-in toast and adds no row.
        chat.findViewById(R.id.tv_send).performClick();
        assertEquals("请将资料填写完整", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.et_content)).setText("你好");
        chat.findViewById(R.id.tv_send).performClick();
        // Waits until the typed message is laid out as one row.
        RecyclerView rv = Ui.rows(chat.findViewById(R.id.rv_content), 1);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("你好", Ui.row(rv, 0, R.id.tv_text));

        tapDialog(main, R.id.iv_kefu).findViewById(R.id.btn_two).performClick();
        // The dialer is reached through ACTION_DIAL with a tel: URI, which opens it without
        // placing the call.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:150000000"), dial.getData());

        Dialog again = tapDialog(main, R.id.iv_kefu);
        again.findViewById(R.id.btn_three).performClick();
        assertFalse(again.isShowing());
        // Null means cancel started nothing, because the chat and dialer intents were already
        // popped.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void feedbackRefusesEmptyThenThanksAndCloses() {
        FanKuiActivity feedback = open(R.id.ll_fankui, FanKuiActivity.class);
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请将资料填写完整", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("题目很好");
        Dialog dialog = tapDialog(feedback, R.id.tv_submit);
        assertEquals("感谢您的反馈", Ui.text(dialog, R.id.tv_dialog_msg));
        dialog.findViewById(R.id.btn_pos).performClick();
        // Confirming the thanks dialog finishes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void logoutCancelKeepsAllConfirmClearsLoginAndReturnsToLogin() {
        // A nonzero right-answer total lets the test tell whether logout clears the stats along
        // with the account.
        PreferencesUtil.saveDaDui(main, 4);
        Dialog dialog = tapDialog(main, R.id.ll_logout);
        assertEquals("确定要退出登录吗？", Ui.text(dialog, R.id.tv_dialog_msg));
        // The negative button keeps both the stored account and the screen.
        dialog.findViewById(R.id.btn_neg).performClick();
        assertEquals("demo", PreferencesUtil.getAccount(main));
        assertFalse(main.isFinishing());

        tapDialog(main, R.id.ll_logout).findViewById(R.id.btn_pos).performClick();
        // Confirming removes the stored account, which then reads null, but the DaDui count of 4
        // is kept.
        assertNull(PreferencesUtil.getAccount(main));
        assertEquals(4, PreferencesUtil.getDaDui(main)); // the answer stats stay
        assertTrue(main.isFinishing());
        // Main finishes and starts LoginActivity; with no account stored it stays open instead of
        // forwarding, unlike storedLoginGoesStraightToMain.
        LoginActivity login = next(LoginActivity.class);
        assertFalse(login.isFinishing()); // asks for login again
        assertNotNull(login.findViewById(R.id.et_account));
    }
}
