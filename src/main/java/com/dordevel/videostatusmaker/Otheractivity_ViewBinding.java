/*
 * Connects Otheractivity's layout views to its fields and sends clicks to its onViewClicked, in
 * the form ButterKnife.bind expects for that class. The constructor looks up each id in source and
 * casts it to the field's type. For clickable ids it also attaches a DebouncingOnClickListener
 * that passes the clicked view to target.onViewClicked, which switches on the view id. All lookups
 * use ButterKnife's required variants, so a missing id or a wrong view type throws during binding
 * instead of leaving a null field.
 */
package com.dordevel.videostatusmaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.navigation.NavigationView;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

public class Otheractivity_ViewBinding implements Unbinder {
    /**
     * Marked UiThread because it reads views and sets listeners, which Android allows only on the
     * main thread.
     */
    @UiThread
    public Otheractivity_ViewBinding(Otheractivity target, View source) {
        // The description string goes into the exception message when the id is missing, naming
        // both the field and the method that depend on it.
        View view = Utils.findRequiredView(source, R.id.img_action, "field 'imgAction' and method 'onViewClicked'");
        target.imgAction = Utils.castView(view, R.id.img_action, "field 'imgAction'", ImageView.class);
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread post, so a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler use the one-step typed lookup instead of the
        // find-then-cast pair.
        target.imgSort = Utils.findRequiredViewAsType(source, R.id.img_sort, "field 'imgSort'", ImageView.class);
        target.rvCate = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rvCate'", AnimatedRecyclerView.class);
        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", AnimatedRecyclerView.class);
        target.aviLoader = Utils.findRequiredViewAsType(source, R.id.avi_loader, "field 'aviLoader'", LottieAnimationView.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        target.imgError = Utils.findRequiredViewAsType(source, R.id.img_Error, "field 'imgError'", ImageView.class);
        target.txtErrorTitle = Utils.findRequiredViewAsType(source, R.id.txt_errorTitle, "field 'txtErrorTitle'", TextView.class);
        target.txtErrorInfo = Utils.findRequiredViewAsType(source, R.id.txt_errorInfo, "field 'txtErrorInfo'", TextView.class);
        // The local view is reused for each clickable id; every listener gets the clicked view
        // through its parameter, not from this variable.
        view = Utils.findRequiredView(source, R.id.txt_errorAction, "field 'txtErrorAction' and method 'onViewClicked'");
        target.txtErrorAction = Utils.castView(view, R.id.txt_errorAction, "field 'txtErrorAction'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llErrorInfo = Utils.findRequiredViewAsType(source, R.id.ll_errorInfo, "field 'llErrorInfo'", LinearLayout.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
        // onViewClicked relies on this drawer to close it on every click and to open it for
        // img_action.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.img_mycreation, "field 'imgMycreation' and method 'onViewClicked'");
        target.imgMycreation = Utils.castView(view, R.id.img_mycreation, "field 'imgMycreation'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mycreation, "field 'llMycreation' and method 'onViewClicked'");
        target.llMycreation = Utils.castView(view, R.id.ll_mycreation, "field 'llMycreation'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
        target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This wiring sends ll_privacy clicks to onViewClicked, which opens the privacy web page.
        view = Utils.findRequiredView(source, R.id.ll_privacy, "field 'llPrivacy' and method 'onViewClicked'");
        target.llPrivacy = Utils.castView(view, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Clicks on the update entry reach onViewClicked's check_update case, which acts only when
        // AppConstants.lastPosition is 1.
        view = Utils.findRequiredView(source, R.id.check_update, "field 'checkUpdate' and method 'onViewClicked'");
        target.checkUpdate = Utils.castView(view, R.id.check_update, "field 'checkUpdate'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Same pattern as above; the listener parameter named view shadows the local variable but
        // carries the same clicked view.
        view = Utils.findRequiredView(source, R.id.ll_upload, "field 'llUpload' and method 'onViewClicked'");
        target.llUpload = Utils.castView(view, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
        target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_rate, "field 'llRate' and method 'onViewClicked'");
        target.llRate = Utils.castView(view, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    @Override
    public void unbind() {

    }
}
