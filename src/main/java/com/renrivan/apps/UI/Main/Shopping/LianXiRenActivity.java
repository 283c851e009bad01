package com.renrivan.apps.UI.Main.Shopping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.Adapter.LianXiRenAdapter;
import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicActivity;

import java.util.ArrayList;

/**
 * Online service chat titled by the "title" extra. Sent lines only go into the list on screen;
 * nothing is sent anywhere and no reply comes.
 */
public class LianXiRenActivity extends BasicActivity {
    private TextView tv_title;
    private EditText et_content;
    private RecyclerView rv_content;
    private LianXiRenAdapter adapter;
    /**
     * Given to the adapter once by reference, so adding here and notifying shows the new line.
     */
    private ArrayList<String> datas = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                String text = et_content.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    showToast("请将资料填写完整");
                } else {
                    datas.add(text);
                    adapter.notifyDataSetChanged();
                    rv_content.scrollToPosition(datas.size() - 1);
                    et_content.setText("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lian_xi_ren);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        et_content = findViewById(R.id.et_content);
        rv_content = findViewById(R.id.rv_content);
        tv_title.setText(getIntent().getStringExtra("title"));

        rv_content.setLayoutManager(new LinearLayoutManager(this));
        // The adapter attaches no click listener to its rows, so none is given.
        adapter = new LianXiRenAdapter(this, null);
        adapter.setData(datas);
        rv_content.setAdapter(adapter);
    }
}
