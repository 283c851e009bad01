/*
 * Settings screen that shows the app's cache size, clears the cache after a confirmation, and
 * shows update and version messages. onCreate loads the layout, sets the title, fills the cache
 * label, and then routes clicks on the three rows to onClick, which dispatches by view id.
 */
package com.renrivan.apps.UI.Main.Member;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicActivity;
import com.renrivan.apps.UI.View.MyCancelDialog;
import com.renrivan.apps.utils.DataCleanManager;

public class SeetingActivity extends BasicActivity {

    private TextView tv_title;

    /**
     * Fills tv_cache_size with the text DataCleanManager returns. Any exception is only printed,
     * so the label keeps its previous text.
     */
    private void showTotalCacheSize() {
        try {
            tv_cache_size.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextView tv_cache_size;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_cache_size:
                // The cancel button has a null listener and does nothing beyond what the dialog
                // itself does. Confirming clears the cache and then reads the size again, so the
                // label shows whatever is left afterwards.
                new MyCancelDialog(this).builder()
                        .setTitle("提示")
                        .setMsg("是否清楚缓存")
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DataCleanManager.clearAllCache(SeetingActivity.this);
                                showTotalCacheSize();
                            }
                        })
                        .show();
                break;
            case R.id.ll_update://更新
                // Shows a fixed message without checking anything.
                showToast("已经是最新版本了");
                break;
            case R.id.ll_guanyu://关于
                // The app's own version, the manifest's versionName.
                try {
                    showToast(getResourcesString(R.string.app_name)+"版本:"+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeting);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResourcesString(R.string.about_us));
        tv_cache_size = findViewById(R.id.tv_cache_size);
        // Must run after tv_cache_size is found, because showTotalCacheSize writes into it.
        showTotalCacheSize();
        // All three rows share this activity's onClick, which tells them apart by view id.
        findViewById(R.id.ll_cache_size).setOnClickListener(this);
        findViewById(R.id.ll_update).setOnClickListener(this);
        findViewById(R.id.ll_guanyu).setOnClickListener(this);
    }
}
