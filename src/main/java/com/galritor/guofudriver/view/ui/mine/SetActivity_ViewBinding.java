/*
 * Connects the views of SetActivity's layout to its fields and sends taps to onViewClicked. The
 * constructor finds each required view inside the source view and casts it into the matching
 * field. For the eight clickable views it also keeps a reference and installs a debouncing
 * listener that forwards the tap to target.onViewClicked. unbind reverses all of this: it nulls
 * the activity's fields, removes each listener and drops the kept views, and it can run only once
 * per binding.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

public class SetActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private SetActivity target;

    /**
     * The eight clickable views are kept only so that unbind can remove their listeners; each is
     * set in the constructor and cleared in unbind.
     */
    private View view2131296424;
    private View view2131296741;
    private View view2131296357;
    private View view2131297192;
    private View view2131296687;
    private View view2131296689;
    private View view2131297259;
    private View view2131297261;

    @UiThread
    public SetActivity_ViewBinding(SetActivity target) {
        // With no explicit source, lookups search the window's decor view, so the activity's
        // layout must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        View view;
        // Views that have both a field and a click handler are found once as View, cast into the
        // field, stored, and given a listener; findRequiredView throws when the id is missing from
        // source.
        view = Utils.findRequiredView(source, R.id.car_length_tv, "field 'mCarLengthTv' and method 'onViewClicked'");
        target.mCarLengthTv = Utils.castView(view, R.id.car_length_tv, "field 'mCarLengthTv'", TextView.class);
        view2131296424 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
        // run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout_tv, "field 'mLogoutTv' and method 'onViewClicked'");
        target.mLogoutTv = Utils.castView(view, R.id.logout_tv, "field 'mLogoutTv'", TextView.class);
        view2131296741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in a single step; they get no listener and no kept
        // reference.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
        target.mUserInfoTv = Utils.findRequiredViewAsType(source, R.id.user_info_tv, "field 'mUserInfoTv'", TextView.class);
        target.mIdCardTv = Utils.findRequiredViewAsType(source, R.id.id_card_tv, "field 'mIdCardTv'", TextView.class);
        target.mCarTv = Utils.findRequiredViewAsType(source, R.id.car_tv, "field 'mCarTv'", TextView.class);
        target.mMyCertificateTv = Utils.findRequiredViewAsType(source, R.id.my_certificate_tv, "field 'mMyCertificateTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.application_tv, "field 'mApplicationTv' and method 'onViewClicked'");
        target.mApplicationTv = Utils.castView(view, R.id.application_tv, "field 'mApplicationTv'", TextView.class);
        view2131296357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mJiashizheng1Rl = Utils.findRequiredViewAsType(source, R.id.jiashizheng1_rl, "field 'mJiashizheng1Rl'", RelativeLayout.class);
        target.mJiashizheng2Rl = Utils.findRequiredViewAsType(source, R.id.jiashizheng2_rl, "field 'mJiashizheng2Rl'", RelativeLayout.class);
        target.mXingshizheng1Rl = Utils.findRequiredViewAsType(source, R.id.xingshizheng1_rl, "field 'mXingshizheng1Rl'", RelativeLayout.class);
        target.mXingshizheng2Rl = Utils.findRequiredViewAsType(source, R.id.xingshizheng2_rl, "field 'mXingshizheng2Rl'", RelativeLayout.class);
        // update_img_ll and the four licence text views have no field in SetActivity, so the only
        // reference to them is kept here for removing their listeners.
        view = Utils.findRequiredView(source, R.id.update_img_ll, "method 'onViewClicked'");
        view2131297192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jiashizheng1_tv, "method 'onViewClicked'");
        view2131296687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jiashizheng2_tv, "method 'onViewClicked'");
        view2131296689 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xingshizheng1_tv, "method 'onViewClicked'");
        view2131297259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xingshizheng2_tv, "method 'onViewClicked'");
        view2131297261 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local before nulling the field lets the activity's fields still be
        // cleared below, and a second call finds null and throws.
        SetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from holding on to its views after unbind.
        target.mCarLengthTv = null;
        target.mLogoutTv = null;
        target.mTitleBar = null;
        target.mImg = null;
        target.mUserInfoTv = null;
        target.mIdCardTv = null;
        target.mCarTv = null;
        target.mMyCertificateTv = null;
        target.mApplicationTv = null;
        target.mJiashizheng1Rl = null;
        target.mJiashizheng2Rl = null;
        target.mXingshizheng1Rl = null;
        target.mXingshizheng2Rl = null;

        // Each listener is removed before its view reference is dropped, so the anonymous
        // listener, which captures target, no longer ties that view to the activity.
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
        view2131296741.setOnClickListener(null);
        view2131296741 = null;
        view2131296357.setOnClickListener(null);
        view2131296357 = null;
        view2131297192.setOnClickListener(null);
        view2131297192 = null;
        view2131296687.setOnClickListener(null);
        view2131296687 = null;
        view2131296689.setOnClickListener(null);
        view2131296689 = null;
        view2131297259.setOnClickListener(null);
        view2131297259 = null;
        view2131297261.setOnClickListener(null);
        view2131297261 = null;
    }
}
