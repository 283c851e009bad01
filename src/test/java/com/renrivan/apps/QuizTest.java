/*
 * Tests ExamActivity, the quiz screen, opened either from a home row's intent or from a hand-built
 * intent with title, day and id extras. open() polls the private list field by reflection until
 * questions arrive, then idles 1.6 s for the delayed view setup. answer() taps an option and next
 * for each pick and returns the latest dialog. Scores are checked from the dialog text and from
 * the DaDui and DaDuiSize totals in PreferencesUtil, which each round adds to. The failure test
 * routes requests through Ui.network to cover offline, error and empty replies.
 */
package com.renrivan.apps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.UI.Main.MainActivity;
import com.renrivan.apps.UI.Main.Publication.ExamActivity;
import com.renrivan.apps.utils.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Job 6: the quiz as opened from the home tab; its scoring, review pass and stored totals. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Option ids in A to D order, so pick index 0 to 3 maps to a radio button.
     */
    private static final int[] OPTIONS = {R.id.AnswerA, R.id.AnswerB, R.id.AnswerC, R.id.AnswerD};
    /**
     * The set id used in hand-built intents; the random test also expects it in the started
     * intent.
     */
    private static final String MECH = "5062D284-055E-4F2D-8B3D-451F8AE8C2E1";

    /** Opens the quiz, waits for its questions (read from its list), then for the 1.5 s view wiring. */
    private static ExamActivity open(Intent intent) throws Exception {
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
        // The question list is private, so reflection reads it to know when loading is done;
        // renaming the field breaks this.
        Field list = ExamActivity.class.getDeclaredField("list");
        list.setAccessible(true);
        Ui.until(() -> {
            try {
                return !((List<?>) list.get(exam)).isEmpty();
            } catch (IllegalAccessException e) {
                // BooleanSupplier cannot throw checked exceptions, so the access error is rethrown
                // as an AssertionError.
                throw new AssertionError(e);
            }
        });
        // 1600 ms covers the 1.5 s delay before the quiz wires its views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return exam;
    }

    /** Picks each answer (0 = A) and taps next; after the last one the score dialog shows. */
    private static Dialog answer(ExamActivity exam, int... picks) {
        for (int pick : picks) {
            exam.findViewById(OPTIONS[pick]).performClick();
            exam.findViewById(R.id.btn_next).performClick();
        }
        // After the last question this is the score dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rowOpensItsDaysQuizScoresAndReviewsOnlyWrongOnes() throws Exception {
        MainActivity main = Ui.main();
        RecyclerView rv = main.findViewById(R.id.rv_item);
        rv.getChildAt(1).performClick(); // the 20261208 set
        ExamActivity exam = open(shadowOf(main).getNextStartedActivity());
        assertEquals("每日一练 1/3 设备基础验收时，下列哪项不属于检查内容？ A 基础标高 B 预埋螺栓位置 C 混凝土强度 D 设备油漆颜色",
                Ui.text(exam, R.id.tv_title, R.id.tv_right_btn, R.id.question, R.id.AnswerA, R.id.AnswerB, R.id.AnswerC, R.id.AnswerD));
        // The explanation stays hidden while answering and shows only in review.
        assertEquals(View.GONE, exam.findViewById(R.id.explaination).getVisibility());

        exam.findViewById(R.id.AnswerD).performClick();
        exam.findViewById(R.id.btn_next).performClick();
        assertEquals("2/3 焊接接头无损检测中，射线检测主要用于发现哪类缺陷？", Ui.text(exam, R.id.tv_right_btn, R.id.question));
        Dialog score = answer(exam, 2, 1); // D right, C wrong (A is right), B right
        // Two right answers at 2 points each give 4 points, and the wrong count is the rest of the
        // 3 questions.
        assertEquals("您答对了2道题目，获得了4积分，答错了1道题目。是否查看错题？", Ui.text(score, R.id.tv_dialog_msg));

        score.findViewById(R.id.btn_pos).performClick();
        // With nothing stored before, this round's 2 right out of 3 asked become the totals.
        assertEquals("2/3", PreferencesUtil.getDaDui(exam) + "/" + PreferencesUtil.getDaDuiSize(exam));
        // The review shows only the wrong question, numbered 1/1, together with its explanation.
        assertEquals("1/1 焊接接头无损检测中，射线检测主要用于发现哪类缺陷？ 射线检测擅长发现气孔、夹渣等内部缺陷。",
                Ui.text(exam, R.id.tv_right_btn, R.id.question, R.id.explaination));
        // In review, the user's wrong pick C stays checked.
        assertEquals(R.id.AnswerC, ((RadioGroup) exam.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.explaination).getVisibility());

        exam.findViewById(R.id.btn_next).performClick(); // the only wrong one was the last
        Dialog end = ShadowDialog.getLatestDialog();
        assertEquals("已经到达最后一题，是否退出？", Ui.text(end, R.id.tv_dialog_msg));
        end.findViewById(R.id.btn_pos).performClick();
        assertTrue(exam.isFinishing());
    }

    @Test
    public void cancelAddsRoundToStoredTotalsAndCloses() throws Exception {
        // Stored totals of 12/20 show that a round adds to the totals rather than replacing them.
        PreferencesUtil.saveDaDui(RuntimeEnvironment.getApplication(), 12);
        PreferencesUtil.saveDaDuiSize(RuntimeEnvironment.getApplication(), 20);
        ExamActivity exam = open(new Intent().putExtra("title", "每日一练").putExtra("day", 20261215).putExtra("id", MECH));
        assertEquals("机电工程中，电动机试运行前首先应检查的是哪一项？", Ui.text(exam, R.id.question));
        // Picks A, C, A, of which only the second is right.
        Dialog score = answer(exam, 0, 2, 0); // wrong, right, wrong
        assertEquals("您答对了1道题目，获得了2积分，答错了2道题目。是否查看错题？", Ui.text(score, R.id.tv_dialog_msg));
        score.findViewById(R.id.btn_neg).performClick();
        // 12+1 right and 20+3 asked: declining the review still saves the round.
        assertEquals(13 + "/" + 23, PreferencesUtil.getDaDui(exam) + "/" + PreferencesUtil.getDaDuiSize(exam));
        assertTrue(exam.isFinishing());
    }

    @Test
    public void orderedPracticeAllRightGivesPointsDialogAndAddsToTotals() throws Exception {
        // Totals of 2/4 plus an all-right round of 3 give 5/7.
        PreferencesUtil.saveDaDui(RuntimeEnvironment.getApplication(), 2);
        PreferencesUtil.saveDaDuiSize(RuntimeEnvironment.getApplication(), 4);
        MainActivity main = Ui.main();
        main.findViewById(R.id.ll_1_home).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("顺序练习", next.getStringExtra("title"));
        ExamActivity exam = open(next);
        Dialog done = answer(exam, 1, 2, 2);
        // An all-right round shows a fixed 30-point message instead of 2 per answer, and offers no
        // review.
        assertEquals("恭喜你全部回答正确！获得了30积分！", Ui.text(done, R.id.tv_dialog_msg));
        done.findViewById(R.id.btn_pos).performClick();
        assertEquals(5 + "/" + 7, PreferencesUtil.getDaDui(exam) + "/" + PreferencesUtil.getDaDuiSize(exam));
        assertTrue(exam.isFinishing());
    }

    @Test
    public void failedOrEmptyReplyClosesLoadingAndWiresNothing() throws Exception {
        // This set has no questions for day 20260101, which gives the empty-reply case when the
        // network is left as is.
        Intent noSet = new Intent().putExtra("title", "每日一练").putExtra("day", 20260101).putExtra("id", MECH);
        // 0 means nothing listens on the proxy port, 500 returns an error body, and 200 keeps the
        // usual network.
        int[] statuses = {0, 500, 200}; // offline, an error page, the stand-in's day with no questions
        String[] toasts = {"ConnectException", "Internal Server Error", "没有题目"};
        for (int i = 0; i < 3; i++) {
            // For 200 a no-op AutoCloseable keeps the usual setup; the other cases send the
            // Internal Server Error body.
            try (AutoCloseable network = statuses[i] == 200 ? () -> { } : Ui.network(statuses[i], toasts[1])) {
                ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, noSet).setup().get();
                Dialog loading = ShadowDialog.getLatestDialog();
                // Each case must show its own toast: the connection error's name, the error body,
                // or 没有题目.
                Ui.toast(toasts[i]);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
                // After the 1.6 s window the loading dialog is closed, and question and counter
                // stay empty, so no views were wired.
                assertFalse(loading.isShowing());
                assertEquals("", Ui.text(exam, R.id.question, R.id.tv_right_btn));
            }
        }
    }

    @Test
    public void randomTestTakesDayAndSubjectFromOneListedRow() {
        MainActivity main = Ui.main();
        main.findViewById(R.id.ll_2_home).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("随机测验", next.getStringExtra("title"));
        assertEquals(MECH, next.getStringExtra("id"));
        int day = next.getIntExtra("day", -1);
        // The random test takes one of the two listed rows, so its day must be one of their two
        // dates.
        assertTrue("day " + day, day == 20261215 || day == 20261208);
    }
}
