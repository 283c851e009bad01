package com.renrivan.apps.UI.Basic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: the view comes from initView, reShow runs when a hidden fragment is
 * shown again, and the toast and loading helpers match BasicActivity.
 */
public abstract class BasicFragment extends Fragment implements View.OnClickListener {

    /**
     * Created on the first showLoading and reused after that.
     */
    private ProgressDialog loadingDialog;

    /**
     * Builds the fragment's view; its result is what onCreateView returns.
     */
    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Called each time the fragment is shown again after being hidden.
     */
    public abstract void reShow();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reShow();
        }
    }

    /**
     * Runs r on the UI thread, at once when called there. OkHttp callbacks use it for their view
     * changes; nothing runs once the fragment is no longer attached to an activity.
     */
    public void runOnUiThread(Runnable r) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(r);
        }
    }

    /**
     * Callers run this from OkHttp callback threads too, so the toast is posted to the UI thread.
     * Nothing is shown once the fragment is no longer attached to an activity.
     */
    public void showToast(final String msg) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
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
}
