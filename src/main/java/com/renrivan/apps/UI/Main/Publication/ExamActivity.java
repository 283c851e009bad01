/*
 * Runs a daily quiz round. onCreate reads the subject id, title and day from the intent and calls
 * getQuestions. getQuestions posts a JSON request with OkHttp and, on the main thread, turns each
 * returned item into a Question appended to list. showDialogs then waits 1.5 s, shows the first
 * question, and wires the next button and the radio group; the radio group records each choice in
 * the current Question's selectedAnser. Past the last question, checkAnswer finds the wrong
 * indices, and a dialog reports the result and adds it to the stored totals through addToTotals.
 * The user may then review the wrong questions, after which list holds only those and wrongMode is
 * set.
 */
package com.renrivan.apps.UI.Main.Publication;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renrivan.apps.NetWork.request.Question;
import com.renrivan.apps.NetWork.respond.TixingData;
import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicActivity;
import com.renrivan.apps.UI.View.MyCancelDialog;
import com.renrivan.apps.UI.View.MyDialog;
import com.renrivan.apps.utils.GsonUtil;
import com.renrivan.apps.utils.PreferencesUtil;

import com.google.gson.reflect.TypeToken;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExamActivity extends BasicActivity {

    private TextView tv_title;
    /**
     * Shows progress as "current/count", for example "3/10".
     */
    private TextView tv_right_btn;
    /**
     * Scratch reference reused for each Question built in the response loop.
     */
    private Question question;

    //每日一题
    private TextView btn_next;
    private RadioGroup radioGroup;
    private Question question1;
    private Question question2;
    private Question question3;
    private Question question4;
    private Question question5;
    private Question question6;
    private Question question7;
    private Question question8;
    private Question question9;
    private Question question10;
    private Question question11;
    /**
     * The round's questions, changed by the response callback, the radio listener and the review
     * step; after review starts it holds only the wrong ones.
     */
    private List<Question> list;
    /**
     * ID given to the next question built, starting at 1 and counting up across the response loop.
     */
    private int index = 1;


    /**
     * count is the list size as last set in showDialogs or the review step; current is the 0-based
     * position shown, kept within 0..count-1.
     */
    private int count;
    private int current;
    private TextView tv_explaination;
    /**
     * Becomes true once review starts, so the last question then offers to leave instead of
     * scoring again.
     */
    private boolean wrongMode;
    private List<Integer> wrongList;




    //获取答错题目的下标
    private List<Integer> checkAnswer(List<Question> list) {
        // Index i is added when the correct option index differs from the chosen one. For example,
        // answers 0,2,1 with choices 0,1,1 give [1].
        List<Integer> wrongList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).answer != list.get(i).selectedAnser) {
                wrongList.add(i);
            }
        }
        return wrongList;

    }



    /**
     * Adds a scored round to the running totals: getDaDui counts correct answers and getDaDuiSize
     * counts questions answered. A -1 from either resets both to 0 so they stay paired. E.g. stored
     * 12/20 plus 8 right and 2 wrong gives 20/30.
     */
    private void addToTotals(int right, int answered) {
        int size = PreferencesUtil.getDaDui(this);
        int sizeMax = PreferencesUtil.getDaDuiSize(this);
        if (size == -1||sizeMax == -1) {
            size = 0;
            sizeMax = 0;
        }
        PreferencesUtil.saveDaDui(this,size+right);
        PreferencesUtil.saveDaDuiSize(this,sizeMax+answered);
        Log.d("aaaaaaaaaaaaa", "onResume: size=" + size +"    sizeMax="+sizeMax);
    }

    /**
     * Maps the answer letter to the option index used by radioButtons and selectedAnser. Any other
     * text, such as "a" or "AB", gives -1, which never equals a chosen button index 0..3.
     */
    private int getAnswers(String answers) {
        switch (answers) {
            case "A":
                return 0;
            case "B":
                return 1;
            case "C":
                return 2;
            case "D":
                return 3;
            default:
                return -1;
        }
    }


    /**
     * day is the "day" intent extra and is -1 when that extra is absent.
     */
    private void getQuestions(String id, int day) {
        // The request wraps its fields under "data"; id is placed between quotes exactly as given.
        String json = "{" +
                "\"data\":{" +
                "\"Day\":" + day + "," +
                "\"SubjectID\":\"" + id + "\"," +
                "\"SysClassId\":\"063e902c-2ba2-4d5a-a227-baa6847e8845\"," +
                "\"Username\":\"user_00000000\"" +
                "}" +
                "}";
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder builder = new Request.Builder()
                .post(requestBody);
        builder.url("http://tikuapi.wangxiao.cn/api/EverydayTest/GetQuestions");
        Request request = builder.build();
        // enqueue returns at once, and both callbacks run on an OkHttp thread rather than the main
        // thread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Hides the loading indicator shown in onCreate and shows the exception text; for
                // an error reply that text is the raw body.
                dismissLoading();
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the same string is both parsed and reused as
                // the failure message.
                String result = response.body().string();
                Type listType = new TypeToken<TixingData>() {
                }.getType();
                TixingData infos = GsonUtil.fromJson(result, listType);
                // An error reply, such as an error page or one with no questions, is shown as a
                // failure.
                if (infos == null || infos.getData() == null || infos.getData().isEmpty()) {
                    onFailure(call, new IOException(result));
                    return;
                }
                // list is also read on the main thread by the delayed runnable, so appends are
                // posted there, and the views are wired once all of them are in.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (TixingData.DataDTO info : infos.getData()) {
                            question = new Question();
                            question.setID(index);
                            question.setQuestion(info.getContent());
                            // Options are taken by position 0..3, each shown as its name, a space
                            // and its content. Each item needs at least four options, and any
                            // after the fourth are not shown.
                            question.setAnswerA(info.getOptions().get(0).getName() + " " + info.getOptions().get(0).getContent());
                            question.setAnswerB(info.getOptions().get(1).getName() + " " + info.getOptions().get(1).getContent());
                            question.setAnswerC(info.getOptions().get(2).getName() + " " + info.getOptions().get(2).getContent());
                            question.setAnswerD(info.getOptions().get(3).getName() + " " + info.getOptions().get(3).getContent());
                            // Stores 0..3, or -1 for an unrecognised letter.
                            question.setAnswer(getAnswers(info.getAnswers()));
                            question.setExplaination(info.getTextAnalysis());
                            list.add(question);
                            index++;
                        }
                        // A screen already left shows no more dialogs.
                        if (!isFinishing()) {
                            showDialogs();
                        }
                    }
                });
            }
        });

    }

    private void showDialogs() {
        // The indicator stays up through the 1.5 s delay and is hidden at the end of the runnable.
        showLoading();
        // Called once the questions are in list, so list.get(0) below has one; the views are
        // wired up 1.5 s later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // count is fixed from list at this moment and is changed again only by the review
                // step.
                count = list.size();
                current = 0;
                TextView tv_question = findViewById(R.id.question);
                // Array positions match option indices, so answer and selectedAnser index straight
                // into it.
                RadioButton[] radioButtons = new RadioButton[4];
                radioButtons[0] = findViewById(R.id.AnswerA);
                radioButtons[1] = findViewById(R.id.AnswerB);
                radioButtons[2] = findViewById(R.id.AnswerC);
                radioButtons[3] = findViewById(R.id.AnswerD);
                btn_next = findViewById(R.id.btn_next);
                tv_explaination = findViewById(R.id.explaination);
                radioGroup = findViewById(R.id.radioGroup);
                Question firstQuestion = list.get(0);
                tv_question.setText(firstQuestion.question);
                tv_explaination.setText(firstQuestion.explaination);
                radioButtons[0].setText(firstQuestion.answerA);
                radioButtons[1].setText(firstQuestion.answerB);
                radioButtons[2].setText(firstQuestion.answerC);
                radioButtons[3].setText(firstQuestion.answerD);
                // For a 5-question round this shows "1/5".
                tv_right_btn.setText((current + 1) + "/" + count);

                btn_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation only moves forward; at index count-1 the else branch ends the
                        // round or the review.
                        if (current < count - 1) {
                            current++;
                            tv_right_btn.setText((current + 1) + "/" + count);
                            Question nextQuestion = list.get(current);
                            tv_question.setText(nextQuestion.question);
                            radioButtons[0].setText(nextQuestion.answerA);
                            radioButtons[1].setText(nextQuestion.answerB);
                            radioButtons[2].setText(nextQuestion.answerC);
                            radioButtons[3].setText(nextQuestion.answerD);
                            tv_explaination.setText(nextQuestion.explaination);
                            // current is already advanced, so the listener fired by clearCheck
                            // finds no checked button and leaves the new question's saved choice
                            // alone. Restoring that choice fires the listener again and stores the
                            // same value.
                            radioGroup.clearCheck();
                            int selectedAnser = nextQuestion.selectedAnser;
                            if (selectedAnser !=-1){
                                radioButtons[selectedAnser].setChecked(true);
                            }
                        }else {
                            // Both branches below assign myDialog, except the all-correct path,
                            // which shows its own dialog and returns.
                            MyCancelDialog myDialog=null;
                            // At the end of review the user is only asked whether to leave; the
                            // round is not scored again.
                            if (current==count-1&&wrongMode){
                                myDialog = new MyCancelDialog(ExamActivity.this).builder()
                                        .setTitle("提示")
                                        .setMsg("已经到达最后一题，是否退出？")
                                        .setPositiveButton("确定", R.color.white, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                finish();
                                            }
                                        })
                                        .setNegativeButton("取消",  null);
                            }else {
                                List<Integer> wrongList = checkAnswer(list);
                                // With every answer correct, the dialog shows 10 points per
                                // question (5 questions → 50); 确定 adds the whole round to the
                                // totals and finishes.
                                if (wrongList.size()==0){
                                    new MyDialog(ExamActivity.this).builder()
                                            .setTitle("提示")
                                            .setMsg("恭喜你全部回答正确！获得了"+list.size()*10+"积分！")
                                            .setPositiveButton("确定", R.color.white, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    addToTotals(list.size(), list.size());
                                                    finish();
                                                }
                                            })
                                            .show();
                                    return;
                                }
                                // rightCount is the number of correct answers; the dialog shows 2
                                // points each, e.g. 8 right of 10 → 16 points and 2 wrong.
                                int rightCount = (list.size() - wrongList.size());
                                myDialog = new MyCancelDialog(ExamActivity.this).builder()
                                        .setTitle("提示")
                                        .setMsg("您答对了" + rightCount + "道题目，获得了" + rightCount*2 + "积分，答错了" + wrongList.size() + "道题目。" +
                                                "是否查看错题？")
                                        .setPositiveButton("确定", R.color.white, new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                // answered is the full round size, taken before list
                                                // is replaced below.
                                                addToTotals(rightCount, rightCount + wrongList.size());

                                                ExamActivity.this.wrongMode=true;
                                                // The wrong questions are copied out before
                                                // list.clear because wrongList holds indices into
                                                // the old list. The Question objects keep
                                                // selectedAnser, so each one shows the wrong choice
                                                // that was made.
                                                List<Question> wrongQuestions=new ArrayList<>();
                                                for (int i = 0; i < wrongList.size(); i++) {
                                                   wrongQuestions.add(list.get(wrongList.get(i)));
                                                }
                                                list.clear();
                                                for (int i = 0; i < wrongQuestions.size(); i++) {
                                                    list.add(wrongQuestions.get(i));
                                                }
                                                // Review restarts at the first wrong question; with
                                                // 2 wrong of 10, the counter reads "1/2".
                                                ExamActivity.this.current=0;
                                                ExamActivity.this.count=list.size();
                                                Question wrongQuestion = list.get(current);
                                                tv_question.setText(wrongQuestion.question);
                                                radioButtons[0].setText(wrongQuestion.answerA);
                                                radioButtons[1].setText(wrongQuestion.answerB);
                                                radioButtons[2].setText(wrongQuestion.answerC);
                                                radioButtons[3].setText(wrongQuestion.answerD);
                                                tv_explaination.setText(wrongQuestion.explaination);
                                                tv_right_btn.setText((current + 1) + "/" + count);
                                                // As for 下一题: shows this question's own saved choice.
                                                radioGroup.clearCheck();
                                                if (wrongQuestion.selectedAnser != -1) {
                                                    radioButtons[wrongQuestion.selectedAnser].setChecked(true);
                                                }
                                                // The explanation view is made visible so each
                                                // reviewed question shows its analysis.
                                                tv_explaination.setVisibility(View.VISIBLE);

                                            }
                                        }).setNegativeButton("取消", R.color.black, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Cancelling still records the round before closing
                                                // the screen.
                                                addToTotals(rightCount, rightCount + wrongList.size());

                                            finish();
                                            }
                                        });

                            }

                            // myDialog is non-null here because both branches above assign it.
                            myDialog.show();

                        }

                    }});
                // Writes the index of the checked button into the current question. When nothing
                // is checked, as after clearCheck, the loop stores nothing.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        for (int i = 0; i < radioButtons.length; i++) {
                            if (radioButtons[i].isChecked()) {
                                list.get(current).selectedAnser = i;
                                break;
                            }
                        }
                    }
                });
                dismissLoading();
            }
        }, 1500);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back button closes the screen at any stage, without adding to the totals.
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_right_btn = findViewById(R.id.tv_right_btn);
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        int day = getIntent().getIntExtra("day", -1);
        tv_title.setText(title);

        // list must exist before the request, because the response callback appends to it.
        list = new ArrayList<>();
        // The indicator stays up until the request fails or showDialogs's delayed runnable
        // finishes.
        showLoading();
        getQuestions(id, day);

    }
}
