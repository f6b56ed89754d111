/*
 * Binds a QuestionsListActivity's RecyclerView and commit button to views found by id, and sends
 * commit clicks to its onViewClicked through a debouncing listener. The constructor throws if a
 * view is missing or has the wrong type. unbind undoes both steps and may run only once, because
 * it nulls target and a second call throws.
 */
package com.weltetro.petplanet.ui.createplanet;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class QuestionsListActivity_ViewBinding implements Unbinder {
    private QuestionsListActivity target;

    /**
     * Keeps the commit button so that unbind can detach its click listener.
     */
    private View view7f08008b;

    public QuestionsListActivity_ViewBinding(QuestionsListActivity target) {
        // Searches the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionsListActivity_ViewBinding(final QuestionsListActivity target, View source) {
        this.target = target;

        View view;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
        target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        view7f08008b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mBtnCommit = null;

        view7f08008b.setOnClickListener(null);
        view7f08008b = null;
    }
}
