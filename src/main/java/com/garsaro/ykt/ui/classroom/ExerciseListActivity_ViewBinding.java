/*
 * Binds ExerciseListActivity's exercise RecyclerView under the given root, or under the window's
 * decor view when only the activity is passed, and nulls it on unbind.
 */
package com.garsaro.ykt.ui.classroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsaro.ykt.R;

public class ExerciseListActivity_ViewBinding implements Unbinder {
    private ExerciseListActivity target;

    @UiThread
    public ExerciseListActivity_ViewBinding(ExerciseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExerciseListActivity_ViewBinding(ExerciseListActivity target, View source) {
        this.target = target;

        target.rvExercise = Utils.findRequiredViewAsType(source, R.id.rv_exercise, "field 'rvExercise'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExerciseListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the field makes a second unbind throw instead of running
        // again.
        this.target = null;

        target.rvExercise = null;
    }
}
