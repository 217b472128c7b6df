/*
 * Wires the password screen's views to UpdatePasswordActivity in the pattern of Butter Knife's
 * generated bindings. The constructor looks up each view by id under a root view, checks its type
 * and stores it on the activity. For the seven clickable ids it also keeps its own reference and
 * attaches a debouncing listener that forwards to onViewClicked. unbind reverses this and may run
 * only once per binding.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

/**
 * Keeps the activity and the clickable views so that unbind can still reach the listeners after
 * the activity's fields are cleared.
 */
public class UpdatePasswordActivity_ViewBinding implements Unbinder {
    private UpdatePasswordActivity target;

    /**
     * These references exist only for unbind; the submit view has no field on the activity, so
     * viewSubmit is its only handle here.
     */
    private View viewClearOldPwdIv;
    private View viewOldPwdIv;
    private View viewClearNewPwdIv;
    private View viewClearRepetitionPwdIv;
    private View viewNewPwdIv;
    private View viewRepetitionPwdIv;
    private View viewSubmit;

    @UiThread
    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
        // Uses the window's decor view as the lookup root, so it needs the content view to be set
        // already; otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
        this.target = target;

        View view;
        // Throws, using the quoted description to name the field, if the id is absent from the
        // layout or the view is not a TitleBarView.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        target.mOldPwdEt = Utils.findRequiredViewAsType(source, R.id.old_pwd_et, "field 'mOldPwdEt'", EditText.class);
        // Clickable views are first found as plain Views and then cast, because the same object
        // serves as the activity's field and as the host of the click listener.
        view = Utils.findRequiredView(source, R.id.clear_old_pwd_iv, "field 'mClearOldPwdIv' and method 'onViewClicked'");
        target.mClearOldPwdIv = Utils.castView(view, R.id.clear_old_pwd_iv, "field 'mClearOldPwdIv'", ImageView.class);
        viewClearOldPwdIv = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first one, so a rapid double tap on a button calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.new_pwd_et, "field 'mNewPwdEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_new_pwd_iv, "field 'mClearNewPwdIv' and method 'onViewClicked'");
        target.mClearNewPwdIv = Utils.castView(view, R.id.clear_new_pwd_iv, "field 'mClearNewPwdIv'", ImageView.class);
        viewClearNewPwdIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRepetitionPwdEt = Utils.findRequiredViewAsType(source, R.id.repetition_pwd_et, "field 'mRepetitionPwdEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_repetition_pwd_iv, "field 'mClearRepetitionPwdIv' and method 'onViewClicked'");
        target.mClearRepetitionPwdIv = Utils.castView(view, R.id.clear_repetition_pwd_iv, "field 'mClearRepetitionPwdIv'", ImageView.class);
        viewClearRepetitionPwdIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.old_pwd_iv, "field 'mOldPwdIv' and method 'onViewClicked'");
        target.mOldPwdIv = Utils.castView(view, R.id.old_pwd_iv, "field 'mOldPwdIv'", ImageView.class);
        viewOldPwdIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_pwd_iv, "field 'mNewPwdIv' and method 'onViewClicked'");
        target.mNewPwdIv = Utils.castView(view, R.id.new_pwd_iv, "field 'mNewPwdIv'", ImageView.class);
        viewNewPwdIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.repetition_pwd_iv, "field 'mRepetitionPwdIv' and method 'onViewClicked'");
        target.mRepetitionPwdIv = Utils.castView(view, R.id.repetition_pwd_iv, "field 'mRepetitionPwdIv'", ImageView.class);
        viewRepetitionPwdIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Submit is bound for its click only; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read into a local and then nulled, so a second unbind finds null and
        // throws.
        UpdatePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields lets it release the views; the listeners are detached
        // afterward through this binding's own references.
        target.mTitleBar = null;
        target.mOldPwdEt = null;
        target.mClearOldPwdIv = null;
        target.mNewPwdEt = null;
        target.mClearNewPwdIv = null;
        target.mRepetitionPwdEt = null;
        target.mClearRepetitionPwdIv = null;
        target.mOldPwdIv = null;
        target.mNewPwdIv = null;
        target.mRepetitionPwdIv = null;

        // Removing each listener drops the anonymous instance that refers to the activity.
        viewClearOldPwdIv.setOnClickListener(null);
        viewClearOldPwdIv = null;
        viewClearNewPwdIv.setOnClickListener(null);
        viewClearNewPwdIv = null;
        viewClearRepetitionPwdIv.setOnClickListener(null);
        viewClearRepetitionPwdIv = null;
        viewOldPwdIv.setOnClickListener(null);
        viewOldPwdIv = null;
        viewNewPwdIv.setOnClickListener(null);
        viewNewPwdIv = null;
        viewRepetitionPwdIv.setOnClickListener(null);
        viewRepetitionPwdIv = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
