package com.garsaro.ykt;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garsaro.ykt.ui.classroom.ExerciseActivity;
import com.garsaro.ykt.ui.classroom.ExerciseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Job 11: daily practice is paged from page 0; a full page asks for the next one on scrolling to
 * the end, a short page ends loading; a row opens its question set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DailyPracticeTest extends AppTestSupport {

    @Test
    public void pagesDailySectionsAndOpensOne() {
        signIn();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ExerciseListActivity.class).putExtra("title", "每日一练");
        ExerciseListActivity list = Robolectric.buildActivity(ExerciseListActivity.class, start).setup().get();
        RecyclerView rv = view(list, R.id.rv_exercise);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();

        // the seed holds 11 daily sections of project 1: a full first page shows the load-more row
        waitFor(() -> adapter.getData().size() == 10);
        assertEquals(11, adapter.getItemCount());
        rv.scrollToPosition(10);
        waitFor(() -> adapter.getData().size() == 11);
        // the short second page ends loading: the load-more row is gone, nothing more is asked
        assertEquals(11, adapter.getItemCount());

        rv.scrollToPosition(0);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(ExerciseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(201, next.getIntExtra("sectionId", 0));
    }
}
