/*
 * Drives the bottom tab bar. onCreate adds the home fragment and records it as current; each tab
 * tap goes through onClick, which creates the tab's fragment if needed, asks switchFragment to
 * swap the visible one, then recolours the tabs with selectTab. currentFragment is the state that
 * switchFragment and onCreate share, and it must point at the fragment on screen, since each
 * switch hides it. All four fragments live in the same container, fl_content.
 */
package com.renrivan.apps.UI.Main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicActivity;
import com.renrivan.apps.UI.Main.Home.Home2Fragment;
import com.renrivan.apps.UI.Main.Member.MemberFragment;
import com.renrivan.apps.UI.Main.Publication.PublicationFragment;
import com.renrivan.apps.UI.Main.RegProgramme.RegProgrammeFragment;

/**
 * Main screen: four tabs over one container. Each tab's fragment is created and added on its first
 * tap, then only shown and hidden, so it keeps its state.
 */
public class MainActivity extends BasicActivity {
    private TextView tv_home, tv_course, tv_shop, tv_member;
    /**
     * Created in onCreate, unlike the other three, which stay null until their tab is first
     * tapped.
     */
    private Home2Fragment home2Fragment;
    private PublicationFragment publicationFragment;
    private RegProgrammeFragment regProgrammeFragment;
    private MemberFragment memberFragment;
    /**
     * The fragment now shown.
     */
    private Fragment currentFragment;

    /**
     * Hides the shown fragment and adds (isNew) or shows the given one. Showing a hidden fragment
     * calls its onHiddenChanged(false), which gives it reShow().
     */
    private void switchFragment(Fragment fragment, boolean isNew) {
        // Tapping the tab already shown does nothing, so no transaction runs and the fragment gets
        // no reShow.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(currentFragment);
        if (isNew) {
            transaction.add(R.id.fl_content, fragment);
        } else {
            transaction.show(fragment);
        }
        // commit schedules the transaction rather than running it at once, but currentFragment is
        // updated now so the next tap hides the right fragment.
        transaction.commit();
        currentFragment = fragment;
    }

    /**
     * Colours the selected tab's text and puts the others back to black.
     */
    private void selectTab(TextView tv) {
        tv_home.setTextColor(getResources().getColor(R.color.black));
        tv_course.setTextColor(getResources().getColor(R.color.black));
        tv_shop.setTextColor(getResources().getColor(R.color.black));
        tv_member.setTextColor(getResources().getColor(R.color.black));
        // For example, after tapping the shop tab, home, course and member turn black and shop
        // turns dark blue.
        tv.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home:
                // Always false here: the home fragment was already added in onCreate, so it only
                // needs showing.
                switchFragment(home2Fragment, false);
                selectTab(tv_home);
                break;
            case R.id.tv_course:
                // On the first tap of this tab the fragment is created and added; later taps just
                // show it again. The other two tabs follow the same pattern.
                if (publicationFragment == null) {
                    publicationFragment = new PublicationFragment();
                    switchFragment(publicationFragment, true);
                } else {
                    switchFragment(publicationFragment, false);
                }
                selectTab(tv_course);
                break;
            case R.id.tv_shop:
                if (regProgrammeFragment == null) {
                    regProgrammeFragment = new RegProgrammeFragment();
                    switchFragment(regProgrammeFragment, true);
                } else {
                    switchFragment(regProgrammeFragment, false);
                }
                selectTab(tv_shop);
                break;
            case R.id.tv_member:
                if (memberFragment == null) {
                    memberFragment = new MemberFragment();
                    switchFragment(memberFragment, true);
                } else {
                    switchFragment(memberFragment, false);
                }
                selectTab(tv_member);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tv_home = findViewById(R.id.tv_home);
        tv_course = findViewById(R.id.tv_course);
        tv_shop = findViewById(R.id.tv_shop);
        tv_member = findViewById(R.id.tv_member);
        tv_home.setOnClickListener(this);
        tv_course.setOnClickListener(this);
        tv_shop.setOnClickListener(this);
        tv_member.setOnClickListener(this);

        // The home tab is shown at start.
        home2Fragment = new Home2Fragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, home2Fragment).commit();
        // Set before any tap can be handled, so switchFragment never hides a null fragment.
        currentFragment = home2Fragment;
        selectTab(tv_home);
    }
}
