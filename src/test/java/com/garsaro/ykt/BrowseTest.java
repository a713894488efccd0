/*
 * Robolectric tests that drive the main screen and the browsing screens against the test API
 * server started by AppTestSupport. Most tests first call signIn so that the pages load the stored
 * project. A test builds an activity, waits for a list to fill, compares the visible texts of
 * every row, then taps one row and checks the intent the app starts next. The helpers text, rows
 * and row turn a RecyclerView into comparable strings, and started and next check and launch the
 * following screen. The expected texts match the data that the test server returns.
 */
package com.garsaro.ykt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garsaro.ykt.bean.CoursesBean;
import com.garsaro.ykt.ui.classroom.ClassRoomFragment;
import com.garsaro.ykt.ui.classroom.CourseListActivity;
import com.garsaro.ykt.ui.classroom.CourseSectionActivity;
import com.garsaro.ykt.ui.classroom.ExerciseActivity;
import com.garsaro.ykt.ui.classroom.ExerciseListActivity;
import com.garsaro.ykt.ui.classroom.ExerciseResultActivity;
import com.garsaro.ykt.ui.find.FamousCourseActivity;
import com.garsaro.ykt.ui.main.AllNewMsgsActivity;
import com.garsaro.ykt.ui.main.FindFragment;
import com.garsaro.ykt.ui.main.Main2Activity;
import com.garsaro.ykt.ui.project.ProjectDirectActivity;
import com.garsaro.ykt.ui.user.UserFragment;
import com.garsaro.ykt.ui.web.WebPageActivity;
import com.garsaro.ykt.util.GsonUtil;
import com.garsaro.ykt.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 5-10, 14 and 20: the main tabs, the Find and Classroom pages and the lists they open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BrowseTest extends AppTestSupport {

    /** Visible, non-empty texts under v, joined by "|". */
    private static String text(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        // For example, a row with title "A" and an empty subtitle gives "A", while title "A" with
        // price "¥0" gives "A|¥0".
        return String.join("|", out);
    }

    private static void collect(View v, List<String> out) {
        // A hidden parent hides its whole subtree, so both GONE and INVISIBLE views and everything
        // under them are left out.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are dropped, which is why the banner rows compare as "".
        if (v instanceof TextView && ((TextView) v).length() > 0) out.add(((TextView) v).getText().toString());
        // Children are read in child order, so the joined string follows the order the views sit
        // in their parent.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The item view at position p, scrolled into view. */
    private static View item(RecyclerView rv, int p) {
        // scrollToPosition only requests a layout, and idling the main looper lets that layout run
        // so the holder exists.
        rv.scrollToPosition(p);
        ShadowLooper.idleMainLooper();
        // findViewHolderForAdapterPosition returns null for an item that is not laid out, and the
        // test then fails here with a NullPointerException.
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    /** The texts of every item of rv, once its adapter has items. */
    private static List<String> rows(RecyclerView rv) {
        // The adapter is filled only after the API answer arrives, so the wait covers both a
        // missing adapter and an empty one.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        List<String> rows = new ArrayList<>();
        // Each item is scrolled to in turn, so a list longer than the screen is still read in
        // full.
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) rows.add(text(item(rv, p)));
        return rows;
    }

    /** The first item of rv whose texts start with prefix. */
    private static View row(RecyclerView rv, String prefix) {
        List<String> rows = rows(rv);
        // Only the first match counts, so a prefix shared by two rows picks the earlier one. With
        // no match, the failure message lists all rows.
        for (int p = 0; p < rows.size(); p++) if (rows.get(p).startsWith(prefix)) return item(rv, p);
        throw new AssertionError(prefix + " not in " + rows);
    }

    /** The intent the app started next, checked to be for type. */
    private static Intent started(Class<? extends Activity> type) {
        Intent intent = nextStarted();
        assertNotNull(intent);
        // The component holds only a class name, so names are compared rather than classes.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T next(Class<T> type) {
        // The next activity is built from the very intent the app started, so its extras arrive as
        // the app set them.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    private static String title(Activity activity) {
        return ((TextView) view(activity, R.id.tv_center)).getText().toString();
    }

    private static Main2Activity main() {
        // setup takes the activity through create, start and resume, so the tabs and the first
        // fragment exist when it returns.
        return Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    private static void tab(Main2Activity main, int id) {
        view(main, id).performClick();
        // Idling the looper lets work posted by the tab switch run before the check.
        ShadowLooper.idleMainLooper();
    }

    private static Fragment shown(Main2Activity main) {
        List<Fragment> shown = new ArrayList<>();
        // Tab fragments may stay attached while hidden, so only the visible ones in the container
        // count, and exactly one must be visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.getId() == R.id.container && !f.isHidden()) shown.add(f);
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private static int courseId(Intent intent) {
        return ((CoursesBean) intent.getSerializableExtra("course")).getCourseId();
    }

    @Test
    public void mainShowsTabsAndChecksVersion() {
        signIn();
        Main2Activity main = main();
        // The "update" fragment appears once the version check has answered, which shows that the
        // check ran.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        assertTrue(shown(main) instanceof FindFragment);
        tab(main, R.id.navigation_classroom);
        assertTrue(shown(main) instanceof ClassRoomFragment);
        tab(main, R.id.navigation_my);
        assertTrue(shown(main) instanceof UserFragment);
        tab(main, R.id.navigation_find);
        assertTrue(shown(main) instanceof FindFragment);
    }

    @Test
    public void findTabShowsHomePageAndSubjectBarOpensProjectChoice() {
        signIn();
        Main2Activity main = main();
        RecyclerView rv = view(main, R.id.rv_home);
        // The rows run as follows: the subject bar, two banner rows without text, then news, hot
        // courses, open courses and question banks, each under a header ending in "更多".
        assertEquals(Arrays.asList("教师资格证-小学", "", "", "热门新闻|更多", "教师资格笔试报名通知", "笔试成绩查询时间公布",
                "综合素质作文高分技巧", "热门课程|更多", "综合素质精讲公开课|综合素质", "教育知识与能力系统班|教育知识与能力", "公开课程|更多",
                "综合素质精讲公开课|¥0|综合素质", "热门题库|更多", "综合素质章节题库|按章节刷题|2张试卷", "教育知识与能力真题卷|历年真题精选|2张试卷"), rows(rv));
        assertNotNull(item(rv, 1).findViewById(R.id.iv_banner));
        assertNotNull(item(rv, 2).findViewById(R.id.iv_banner));
        assertEquals("华育培训学校", text(shown(main).getView().findViewById(R.id.tv_center)));
        row(rv, "教师资格证-小学").performClick();
        started(ProjectDirectActivity.class);
    }

    @Test
    public void consultImageShowsForUserWithoutOrganCode() {
        signIn();
        // Stripping "YKT01" from the stored user JSON gives a user without the organ code, and for
        // that user the consult image shows.
        SPUtil.getInstance().put("user", SPUtil.getInstance().getString("user").replace("YKT01", ""));
        RecyclerView rv = view(main(), R.id.rv_home);
        // This waits for the list to fill before item 0 is read.
        rows(rv);
        View consult = item(rv, 0).findViewById(R.id.iv_consult);
        assertEquals(View.VISIBLE, consult.getVisibility());
        consult.performClick();
        assertEquals("在线咨询", started(WebPageActivity.class).getStringExtra("webTitle"));
    }

    @Test
    public void newsHeaderOpensAllNewsGroupedByType() {
        signIn();
        row(view(main(), R.id.rv_home), "热门新闻").performClick();
        ActivityController<AllNewMsgsActivity> screen =
                Robolectric.buildActivity(AllNewMsgsActivity.class, started(AllNewMsgsActivity.class)).setup();
        AllNewMsgsActivity news = screen.get();
        assertEquals("热门新闻", title(news));
        RecyclerView rv = view(news, R.id.rv_msg);
        // Type headers come before their items: 考试公告 heads two notices and 备考指导 heads one.
        List<String> expected = Arrays.asList("考试公告", "教师资格笔试报名通知", "笔试成绩查询时间公布", "备考指导", "综合素质作文高分技巧");
        assertEquals(expected, rows(rv));
        row(rv, "综合素质作文高分技巧").performClick();
        // The page URL is built from the test server's address, so the message page comes from the
        // same server.
        assertEquals(server.url() + "files/msg_3.html", started(WebPageActivity.class).getStringExtra("webLoadUrl"));

        // Rotated, the kept answer and the one asked for again each fill the list: it holds one copy.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            screen.recreate();
        } finally {
            // Resetting in finally keeps the trampoline scheduler out of later tests even when
            // recreate throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        ShadowLooper.idleMainLooper();
        // A duplicated fill would list each row twice and fail this equality.
        assertEquals(expected, rows(view(screen.get(), R.id.rv_msg)));
    }

    @Test
    public void questionBankHeaderOpensCourseListAndCourseSections() {
        signIn();
        row(view(main(), R.id.rv_home), "热门题库").performClick();
        CourseListActivity list = next(CourseListActivity.class);
        assertEquals("热门题库", title(list));
        RecyclerView rv = view(list, R.id.rv_course_list);
        // Each subject header is followed by that subject's courses.
        assertEquals(Arrays.asList("综合素质", "综合素质章节题库|按章节刷题|2张试卷", "教育知识与能力", "教育知识与能力真题卷|历年真题精选|2张试卷"), rows(rv));
        row(rv, "教育知识与能力真题卷").performClick();
        // Course id 4 belongs to the tapped 教育知识与能力真题卷 in the server's data.
        assertEquals(4, courseId(started(CourseSectionActivity.class)));
    }

    @Test
    public void videoCourseListOpensWebPages() {
        signIn();
        Main2Activity main = main();
        tab(main, R.id.navigation_classroom);
        // The video entry sits in the first row of the classroom list.
        item(view(main, R.id.rv_classroom), 0).findViewById(R.id.tv_video).performClick();
        CourseListActivity list = next(CourseListActivity.class);
        RecyclerView rv = view(list, R.id.rv_course_list);
        // Prices on this list read "¥ n元", unlike the "¥0" on the home page.
        assertEquals(Arrays.asList("综合素质", "综合素质精讲公开课|梳理考点|¥ 0元", "教育知识与能力", "教育知识与能力系统班|全面覆盖|¥ 99元"), rows(rv));
        row(rv, "教育知识与能力系统班").performClick();
        assertEquals(server.url() + "files/course_2.html", started(WebPageActivity.class).getStringExtra("webLoadUrl"));
    }

    @Test
    public void courseSectionsOpenExerciseWithReportTitle() {
        signIn();
        row(view(main(), R.id.rv_home), "综合素质章节题库").performClick();
        CourseSectionActivity sections = next(CourseSectionActivity.class);
        assertEquals("综合素质章节题库", title(sections));
        RecyclerView rv = view(sections, R.id.rv_section);
        assertEquals(Arrays.asList("第一章 职业理念", "教育观|第1套试卷|共4題", "第二章 教育法律法规", "教育法|第1套试卷|共2題"), rows(rv));
        row(rv, "教育法").performClick();
        // 102 is the section id of 教育法 in the server's data.
        assertEquals(102, started(ExerciseActivity.class).getIntExtra("sectionId", 0));
        // The report is built with no intent, so the titles it shows must come from state the app
        // kept when the section was opened.
        ExerciseResultActivity report = Robolectric.buildActivity(ExerciseResultActivity.class).setup().get();
        assertEquals("教育法", text(view(report, R.id.tv_title)));
        // The report writes 题 where the section list writes 題.
        assertEquals("第1套试卷共2题", text(view(report, R.id.tv_twotitle)));
    }

    @Test
    public void classroomTabShowsEntriesAndLearnPage() {
        signIn();
        Main2Activity main = main();
        tab(main, R.id.navigation_classroom);
        RecyclerView rv = view(main, R.id.rv_classroom);
        // Row 0 holds the four entry links. The courses in the video and question-bank sections
        // appear in a different order than on the home page.
        assertEquals(Arrays.asList("题库|视频课程|每日一练|商城", "视频课程|更多", "教育知识与能力系统班|教育知识与能力", "综合素质精讲公开课|综合素质",
                "题库|更多", "教育知识与能力真题卷|历年真题精选|2张试卷", "综合素质章节题库|按章节刷题|2张试卷", "每日一练|更多",
                "综合素质章节题库|按章节刷题|2张试卷"), rows(rv));
        item(rv, 0).findViewById(R.id.tv_exercise).performClick();
        // The 每日一练 entry passes its own label as the list title.
        assertEquals("每日一练", started(ExerciseListActivity.class).getStringExtra("title"));
    }

    @Test
    public void webPageLoadsUrlUnderTitle() {
        // No sign-in is needed here, because the page only reads its two extras.
        String url = server.url() + "files/course_1.html";
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class,
                new Intent().putExtra("webTitle", "综合素质精讲公开课").putExtra("webLoadUrl", url)).setup().get();
        assertEquals("综合素质精讲公开课", title(page));
        WebView web = view(page, R.id.wv_page);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Back returns to the page before a followed link, and closes the screen from the first page.
        // The shadow keeps the history that the browser engine would.
        String link = server.url() + "files/course_2.html";
        // The first page is pushed before the link is loaded and the link after it, which gives a
        // two-entry history with the link as the current entry.
        shadowOf(web).pushEntryToHistory(url);
        web.loadUrl(link);
        shadowOf(web).pushEntryToHistory(link);
        // The first back steps one entry back, and the second finds no earlier entry and finishes
        // the activity.
        back(page);
        assertEquals(url, web.getOriginalUrl());
        assertFalse(page.isFinishing());
        back(page);
        assertTrue(page.isFinishing());
    }

    private static void back(Activity activity) {
        // Both the down and the up event are sent, because an activity handles back on key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Signs in and opens the famous-course screen for courseType. The tests below use 2 for
     * question banks and 1 for video courses.
     */
    private RecyclerView famous(int courseType) {
        signIn();
        Bundle extras = new Bundle();
        extras.putString("title", "名师课程");
        extras.putInt("courseType", courseType);
        FamousCourseActivity famous = Robolectric.buildActivity(FamousCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FamousCourseActivity.class).putExtras(extras)).setup().get();
        assertEquals("名师课程", title(famous));
        return view(famous, R.id.rv_course);
    }

    @Test
    public void famousQuestionBanksOpenSections() {
        RecyclerView rv = famous(2);
        assertEquals(Arrays.asList("综合素质章节题库|按章节刷题", "教育知识与能力真题卷|历年真题精选"), rows(rv));
        row(rv, "教育知识与能力真题卷").performClick();
        assertEquals(4, courseId(started(CourseSectionActivity.class)));
    }

    @Test
    public void famousVideoCoursesOpenWebPages() {
        row(famous(1), "综合素质精讲公开课").performClick();
        assertEquals(server.url() + "files/course_1.html", started(WebPageActivity.class).getStringExtra("webLoadUrl"));
    }

    @Test
    public void serverErrorsShowAsToasts() {
        signIn();
        // Project 99 is unknown to the test server, which answers with an error message that the
        // app shows as a toast.
        SPUtil.getInstance().put("projectId", 99);
        Main2Activity main = main();
        waitFor(() -> ShadowToast.showedToast("项目不存在: 99"));
        // The reset keeps the next wait from being met by the earlier toast.
        ShadowToast.reset();
        tab(main, R.id.navigation_classroom);
        waitFor(() -> ShadowToast.showedToast("项目不存在: 99"));
        ShadowToast.reset();
        // This screen reads projectId 99 from the stored preferences, the same as the screens
        // above.
        Robolectric.buildActivity(CourseListActivity.class, new Intent().putExtra("title", "题库").putExtra("courseType", 2)).setup();
        waitFor(() -> ShadowToast.showedToast("项目不存在: 99"));
        // Course 999 produces a different message, which shows that the toast text comes from the
        // server's answer.
        Robolectric.buildActivity(CourseSectionActivity.class,
                new Intent().putExtra("course", GsonUtil.GsonToBean("{\"courseId\":999}", CoursesBean.class))).setup();
        waitFor(() -> ShadowToast.showedToast("课程不存在: 999"));
    }
}
