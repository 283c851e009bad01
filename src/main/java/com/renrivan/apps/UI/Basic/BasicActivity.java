package com.renrivan.apps.UI.Basic;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities: each is its own click listener and gets a toast helper that is
 * safe from any thread, one loading dialog and a string lookup.
 */
public abstract class BasicActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created on the first showLoading and reused after that.
     */
    private ProgressDialog loadingDialog;

    /**
     * Callers run this from OkHttp callback threads too, so the toast is posted to the UI thread.
     */
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BasicActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    /**
     * Safe from OkHttp callback threads too, like showToast. Does nothing when the loading dialog
     * was never shown or is already closed.
     */
    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    public String getResourcesString(int id) {
        return getResources().getString(id);
    }
}
