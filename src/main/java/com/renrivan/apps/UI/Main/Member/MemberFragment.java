/*
 * Builds the member tab: it inflates the layout, sends taps on its rows and head image to other
 * screens or dialogs, and reloads the head image from the global user info each time the fragment
 * resumes. One onClick switch on the view id handles every view registered in initView. Most
 * branches build an intent and share one startActivity call at the end. The customer-service and
 * logout branches show a dialog and return early, so their actions run from the dialog buttons.
 * The head view is captured in initView and reused in onResume, so initView must run first.
 */
package com.renrivan.apps.UI.Main.Member;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.angel.view.SWImageView;
import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicFragment;
import com.renrivan.apps.UI.Login.LoginActivity;
import com.renrivan.apps.UI.Main.Home.FanKuiActivity;
import com.renrivan.apps.UI.Main.Shopping.LianXiRenActivity;
import com.renrivan.apps.UI.View.BottomDialog;
import com.renrivan.apps.UI.View.MyCancelDialog;
import com.renrivan.apps.utils.Global;
import com.renrivan.apps.utils.PreferencesUtil;
import com.bumptech.glide.Glide;

public class MemberFragment extends BasicFragment {

    private String nick_name, accounts, user_head, cut_picture_path, imagePath;
    private int my_article_count;
    private TextView tv_nick_name, tv_article_count;
    private SWImageView iv_head;

    /**
     * 打开拨号界面
     *
     * @param phoneNum 电话号码
     */
    private void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in a new task.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The "tel:" scheme marks the data as a phone number, so "123" becomes tel:123.
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    @Override
    public View initView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {

        // This is inflated with a null parent, so the XML root's layout params are not applied
        // against container. The passed-in mInflater and container are not used.
        View ll_layout = LayoutInflater.from(getContext()).inflate(R.layout.fragment_member, null);
        // Each row reports to this fragment's onClick, which dispatches on the view id.
        ll_layout.findViewById(R.id.ll_privacy).setOnClickListener(this);
        ll_layout.findViewById(R.id.iv_kefu).setOnClickListener(this);
        ll_layout.findViewById(R.id.ll_account_setting).setOnClickListener(this);
        ll_layout.findViewById(R.id.ll_logout).setOnClickListener(this);
        ll_layout.findViewById(R.id.ll_seeting).setOnClickListener(this);
        ll_layout.findViewById(R.id.ll_fankui).setOnClickListener(this);
        // This is kept as a field because onResume reloads the head picture into it.
        iv_head = ll_layout.findViewById(R.id.iv_head);
        tv_nick_name = ll_layout.findViewById(R.id.tv_nick_name);
        iv_head.setOnClickListener(this);

        return ll_layout;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Branches that break assign intent and reach the shared startActivity below. Branches
        // that return handle their own action.
        switch (view.getId()) {
            case R.id.iv_head:
                // The current image path is passed along as the "head" extra.
                intent = new Intent(getActivity(), UserInfoActivity.class).putExtra("head",Global.userInfo.getImgPath());
                break;
            case R.id.ll_seeting:
                intent = new Intent(getActivity(), SeetingActivity.class);
                break;
            case R.id.iv_kefu:
                new BottomDialog(getActivity()).builder().setOneButton("在线客服", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the contact screen with its title extra set to the online service
                        // label.
                        startActivity(new Intent(getActivity(), LianXiRenActivity.class).putExtra("title","在线客服"));
                    }
                }).setTwoButton("电话客服", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callPhone("150000000");
                    }
                }).setThreeButton(getString(R.string.cancel), null).show();
                return;
            case R.id.ll_logout:
                // This is a confirmation dialog: nothing is cleared unless the positive button is
                // pressed.
                new MyCancelDialog(getActivity()).builder().setTitle(getString(R.string.logout))
                        .setMsg(getString(R.string.logout_msg))//设置消息
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stored login state is cleared before the login screen opens. The
                                // host activity is then finished, so it is removed from the back
                                // stack.
                                PreferencesUtil.logout(getContext());
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                getActivity().finish();
                            }
                        }).show();
                return;
            case R.id.ll_fankui:
                intent = new Intent(getActivity(), FanKuiActivity.class);
                break;
            case R.id.ll_privacy:
                intent = new Intent(getActivity(), PrivacyActivity.class);
                break;
            case R.id.ll_account_setting:
                intent = new Intent(getActivity(), PrivacyActivity.class);
                break;
            // Any view id without a case starts nothing.
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The path is read on every resume, so a picture changed while another screen was in front
        // shows up on return.
        String head = Global.userInfo.getImgPath();
        // A null or empty path falls back to the app logo drawable. Otherwise Glide loads the path
        // string into the head view.
        Glide.with(getActivity()).load(TextUtils.isEmpty(head) ? getResources().getDrawable(R.mipmap.ic_app_logo):head).into(iv_head);
    }
}
