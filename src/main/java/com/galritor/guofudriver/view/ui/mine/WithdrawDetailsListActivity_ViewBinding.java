/*
 * Assigns the title bar, recycler view and spring view of the withdrawal list layout to
 * WithdrawDetailsListActivity's fields, and unbind() sets them back to null. Each lookup fails at
 * once on a missing id or the wrong view type. No listeners are attached.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.common.springview.widget.SpringView;
import com.galritor.guofudriver.R;

public class WithdrawDetailsListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); null means the binding has already been released.
     */
    private WithdrawDetailsListActivity target;

    @UiThread
    public WithdrawDetailsListActivity_ViewBinding(WithdrawDetailsListActivity target) {
        // The decor view is the search root, so the whole window is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawDetailsListActivity_ViewBinding(WithdrawDetailsListActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The view is cast to the library's SpringView class, so the layout must use that class
        // for this id.
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawDetailsListActivity target = this.target;
        if (target == null) {
            // A second unbind() throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.springView = null;
    }
}
