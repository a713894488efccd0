/*
 * Drives the exercise screens against the test server's section 101: it answers the section's four
 * questions and submits them, then checks the report's counts, its percentage, and its review and
 * redo buttons. ExerciseActivity hands out its question list through a static getter, and the
 * report reads that list. So the report tests fill the list directly with hold() and question()
 * instead of answering. getAnswerStatus is checked as a plain function, and the assertions give 0
 * for unanswered, 1 for wrong and 2 for right. Pages and fragments appear asynchronously, so
 * page() waits for them, and fills() builds the item views before reading them.
 */
package com.garsaro.ykt;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsaro.ykt.bean.ExerciseQuestionBean;
import com.garsaro.ykt.ui.classroom.ExerciseActivity;
import com.garsaro.ykt.ui.classroom.ExerciseResultActivity;
import com.garsaro.ykt.ui.classroom.fragment.QuestionItemFragment;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 12 (answer questions) and 13 (score report), and the answer-status and report rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ExerciseTest extends AppTestSupport {

    @Test
    public void answersEveryQuestionTypeAndSubmits() {
        signIn();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class).putExtra("sectionId", 101);
        ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, start).setup().get();
        ViewPager pager = view(exercise, R.id.vp_view);
        // The questions load asynchronously, so the wait ends only once the adapter exists and
        // holds the section's four questions.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // This is the same list the pages are built from, and page() matches fragments to its
        // elements by identity.
        List<ExerciseQuestionBean> questions = ExerciseActivity.getQuestionBean();

        // single choice: choosing the right option B records it and moves on to the next page
        ListView single = page(exercise, 0).findViewById(R.id.lv_options);
        assertEquals(4, single.getCount());
        single.performItemClick(single.getChildAt(1), 1, 1);
        // Status 2 means right. Waiting for the pager to reach page 1 confirms that choosing an
        // option advances on its own.
        waitFor(() -> pager.getCurrentItem() == 1 && ExerciseActivity.getAnswerStatus(questions.get(0)) == 2);

        assertEquals(4, ((ListView) page(exercise, 1).findViewById(R.id.lv_options)).getCount());
        pager.setCurrentItem(2);
        assertEquals(2, ((ListView) page(exercise, 2).findViewById(R.id.lv_options)).getCount());
        pager.setCurrentItem(3);
        View qa = page(exercise, 3);
        // Page 3 is the Q&A question: its option list is hidden and the answer text is shown in
        // its place.
        assertEquals(View.GONE, qa.findViewById(R.id.lv_options).getVisibility());
        assertEquals(View.VISIBLE, qa.findViewById(R.id.tv_qat_msg).getVisibility());
        assertEquals("面向全体学生，促进学生全面发展，重在创新精神和实践能力。", ((TextView) qa.findViewById(R.id.tv_qat_msg)).getText().toString());

        // Tapping ll_result makes the answer card visible. tap() also idles the looper so that the
        // next click is not swallowed.
        tap(view(exercise, R.id.ll_result));
        assertEquals(View.VISIBLE, view(exercise, R.id.ll_answercard).getVisibility());

        assertEquals("交卷", exercise.getTvRight().getText().toString());
        // Submitting finishes the answering screen and starts the report for the same section id,
        // 101.
        exercise.getTvRight().performClick();
        assertTrue(exercise.isFinishing());
        Intent report = nextStarted();
        assertEquals(ExerciseResultActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(101, report.getIntExtra("sectionId", 0));
    }

    @Test
    public void reportCountsThenReviewsOrRedoes() {
        signIn();
        // One right, one wrong and one unanswered answer: the report counts the unanswered one as
        // wrong, which gives 1 right and 2 wrong.
        hold(question("B", "B"), question("B", "A"), question("AC", ""));
        ExerciseActivity.setResultTitle(3, "教育观", 1);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ExerciseResultActivity.class).putExtra("sectionId", 101);
        ExerciseResultActivity report = Robolectric.buildActivity(ExerciseResultActivity.class, start).setup().get();
        assertEquals("正确:1题\t\t\t错误:2题", AppTestSupport.<TextView>view(report, R.id.tv_answer_result).getText().toString());
        // 1 right out of 3 is 33.3 percent, shown as 33.
        assertEquals(33, AppTestSupport.<ArcProgress>view(report, R.id.pb_bar).getProgress());

        // 查看解析: the held answers page by page in see mode, with the verdict shown
        tap(view(report, R.id.bt_look));
        assertTrue(report.isFinishing());
        Intent look = nextStarted();
        // With false as the default, this passes only if the review intent sets see mode to true.
        assertTrue(look.getBooleanExtra(ExerciseActivity.SEE_MODE, false));
        ExerciseActivity review = Robolectric.buildActivity(ExerciseActivity.class, look).setup().get();
        ViewPager pager = view(review, R.id.vp_view);
        // The count is read without waiting: in see mode the pager shows the three held questions,
        // not the section's four.
        assertEquals(3, pager.getAdapter().getCount());
        View first = page(review, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_layout).getVisibility());
        assertEquals("恭喜您答对了，正确答案是 B", ((TextView) first.findViewById(R.id.tv_sysanswer)).getText().toString());
        ListView options = first.findViewById(R.id.lv_options);
        // In see mode the options are disabled, so an answer cannot be changed while reviewing.
        assertFalse(options.getAdapter().isEnabled(0));
        // each option badge and answer-card cell keeps its own colour: chosen B; current, wrong, wrong
        int select = colour(R.color.color_exec_select), other = colour(R.color.color_exec_notctrl);
        assertEquals(Arrays.asList(other, select, other, other), fills(options, R.id.tv_select));
        int wrong = colour(R.color.color_exec_error);
        // With NO_ID, fills reads the grid cells' own backgrounds, and the unanswered third
        // question gets the same colour as the wrong second one.
        assertEquals(Arrays.asList(select, wrong, wrong), fills(view(review, R.id.gv_view), View.NO_ID));

        // 再做一遍: the section is asked for again and answered afresh
        ExerciseResultActivity again = Robolectric.buildActivity(ExerciseResultActivity.class, start).setup().get();
        tap(view(again, R.id.bt_again));
        Intent redo = nextStarted();
        // With true as the default, this fails if the extra is missing, so the redo intent must
        // set see mode to false explicitly.
        assertFalse(redo.getBooleanExtra(ExerciseActivity.SEE_MODE, true));
        ExerciseActivity answering = Robolectric.buildActivity(ExerciseActivity.class, redo).setup().get();
        ViewPager fresh = view(answering, R.id.vp_view);
        // Redo fetches the section again, so the fresh pager once more waits for four questions.
        waitFor(() -> fresh.getAdapter() != null && fresh.getAdapter().getCount() == 4);
        assertEquals("交卷", answering.getTvRight().getText().toString());
    }

    @Test
    public void answerStatusComparesChosenWithRightOptions() {
        // Traced cases: right answer B with nothing chosen gives 0, an exact match gives 2, and a
        // wrong, missing or extra letter gives 1, as AC chosen as A or as ACD shows.
        assertEquals(0, ExerciseActivity.getAnswerStatus(question("B", "")));
        assertEquals(2, ExerciseActivity.getAnswerStatus(question("B", "B")));
        assertEquals(1, ExerciseActivity.getAnswerStatus(question("B", "C")));
        assertEquals(1, ExerciseActivity.getAnswerStatus(question("AC", "A")));
        assertEquals(1, ExerciseActivity.getAnswerStatus(question("AC", "ACD")));
        assertEquals(2, ExerciseActivity.getAnswerStatus(question("AC", "AC")));
        // a question without options (Q&A) counts as not answered
        assertEquals(0, ExerciseActivity.getAnswerStatus(new Gson().fromJson("{\"exerciseType\":2}", ExerciseQuestionBean.class)));
    }

    @Test
    public void reportPercentageIsTruncatedAndZeroWithoutQuestions() {
        // 2 right out of 3 is 66.67 percent, truncated to 66 and not rounded to 67.
        hold(question("B", "B"), question("AC", "AC"), question("A", "B"));
        assertEquals(66, reportProgress("正确:2题\t\t\t错误:1题"));
        // With no questions held, the report shows zero counts and zero progress.
        hold();
        assertEquals(0, reportProgress("正确:0题\t\t\t错误:0题"));
    }

    private int reportProgress(String expectedCounts) {
        // Built without an intent, the report takes its counts from the held list.
        ExerciseResultActivity report = Robolectric.buildActivity(ExerciseResultActivity.class).setup().get();
        assertEquals(expectedCounts, AppTestSupport.<TextView>view(report, R.id.tv_answer_result).getText().toString());
        return AppTestSupport.<ArcProgress>view(report, R.id.pb_bar).getProgress();
    }

    /**
     * A tap, then ButterKnife's posted re-enabling of clicks runs (a looper reset would drop it).
     */
    private static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The page of the question at index, once the pager has made it. */
    private static View page(ExerciseActivity activity, int index) {
        // The question object comes from the static list. The pager keeps neighbouring pages alive
        // too, so the fragment is picked by its question argument and not by position.
        ExerciseQuestionBean question = ExerciseActivity.getQuestionBean().get(index);
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof QuestionItemFragment && f.getView() != null
                        && f.getArguments().getSerializable("question") == question) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return found[0].getView();
    }

    private static int colour(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    /** The fill of each item's badge (NO_ID: the item itself), all items made before any is read. */
    private static List<Integer> fills(AdapterView<?> list, int badge) {
        List<View> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // convertView is null, so each position gets its own newly built view instead of
            // sharing a recycled one.
            items.add(list.getAdapter().getView(i, null, list));
        }
        List<Integer> fills = new ArrayList<>();
        for (View item : items) {
            View v = badge == View.NO_ID ? item : item.findViewById(badge);
            // The background has to be a GradientDrawable, and the default colour of its
            // ColorStateList is compared as an ARGB int.
            fills.add(((GradientDrawable) v.getBackground()).getColor().getDefaultColor());
        }
        return fills;
    }

    /** Questions held by ExerciseActivity, as an answering session leaves them. */
    private static void hold(ExerciseQuestionBean... questions) {
        // The list is cleared and filled in place, not replaced, because the activity hands out
        // its own list object.
        ExerciseActivity.getQuestionBean().clear();
        ExerciseActivity.getQuestionBean().addAll(Arrays.asList(questions));
    }

    /**
     * A question in the backend's form, options A to D: right letters have rightflg, chosen ones
     * selected.
     */
    private static ExerciseQuestionBean question(String right, String chosen) {
        StringBuilder options = new StringBuilder();
        for (char c = 'A'; c <= 'D'; c++) {
            // Example: question("AC", "A") gives A with rightflg and selected both true, C with
            // rightflg true and selected false, and B and D with both false.
            options.append(String.format("%s{\"name\":\"%c\",\"description\":\"%c\",\"rightflg\":%b,\"selected\":%b}",
                    c == 'A' ? "" : ",", c, c, right.indexOf(c) >= 0, chosen.indexOf(c) >= 0));
        }
        // A right answer of more than one letter sets exerciseType to 1 and otherwise to 0, and
        // the options go into the optionss array.
        return new Gson().fromJson(String.format("{\"exerciseType\":%d,\"exerciseName\":\"题\",\"exerciseContent\":\"题干\","
                + "\"rightAnswer\":\"%s\",\"answerAnalysis\":\"\",\"exerciseContentPicture\":\"\",\"exerciseAnswerPicture\":\"\","
                + "\"optionss\":[%s]}", right.length() > 1 ? 1 : 0, right, options), ExerciseQuestionBean.class);
    }
}
