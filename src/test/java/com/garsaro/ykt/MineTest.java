/*
 * Exercises the Mine tab and the about, settings and update flows against the test server's seed.
 * It covers the signed-in user's details, clearing a 1 MB file placed in the cache folder, and the
 * exit dialog that logs out. It also covers the phone call from the about screen and the version
 * check, which either downloads and installs a newer APK or only shows a toast. Fragments and
 * dialogs appear asynchronously, so fragment() and confirm() wait for them. tap() idles the main
 * looper after each click so that ButterKnife's debounced clicks work again.
 */
package com.garsaro.ykt;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garsaro.ykt.ui.login.WXLoginActivity;
import com.garsaro.ykt.ui.main.Main2Activity;
import com.garsaro.ykt.ui.user.AboutActivity;
import com.garsaro.ykt.ui.user.SettingActivity;
import com.garsaro.ykt.ui.user.UserFragment;
import com.garsaro.ykt.util.SPUtil;
import com.garsaro.ykt.widget.SuperText;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 15 (Mine tab), 16 (about), 17 (app update) and 18 (settings).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MineTest extends AppTestSupport {

    @Test
    public void mineTabShowsUserClearsCacheAndLogsOut() throws IOException {
        signIn();
        // Created before the screen is built, so the cache size it shows includes this megabyte.
        File cached = cacheFile();
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        tap(main.findViewById(R.id.navigation_my));
        Fragment mine = fragment(main.getSupportFragmentManager(), UserFragment.class);
        View v = mine.getView();
        assertEquals("张老师", text(v.findViewById(R.id.tv_username)));
        assertEquals("学号：S2019001", text(v.findViewById(R.id.tv_userno)));
        waitFor(() -> ((ImageView) v.findViewById(R.id.iv_avatar)).getDrawable() != null);

        // text() joins every TextView under the row, so the size is found in whichever child holds
        // it.
        assertTrue(text(v.findViewById(R.id.tv_clear_cache)).contains("MB"));
        tap(v.findViewById(R.id.tv_clear_cache));
        assertFalse(cached.exists());
        assertFalse(text(v.findViewById(R.id.tv_clear_cache)).contains("MB"));

        tap(v.findViewById(R.id.tv_about));
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());

        tap(v.findViewById(R.id.btn_exit));
        // The exit dialog belongs to the Mine fragment, so it is looked up in that fragment's
        // child manager and not in the activity's.
        confirm(mine.getChildFragmentManager(), "exit");
        assertLoggedOut(main);
    }

    @Test
    @Config(fontScale = 1.3f)
    public void aboutShowsCompanyAndCallsItsPhone() {
        signIn();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The about text comes from the server, so the test waits until the description is filled
        // in.
        waitFor(() -> text(view(about, R.id.tv_desc)).length() > 0);
        assertEquals("教师资格与会计职称培训。", text(view(about, R.id.tv_desc)));
        assertEquals("上海市徐汇区漕溪北路88号", text(view(about, R.id.tv_address)));
        assertTrue(text(view(about, R.id.tv_phone)).contains("021-5555-8888"));

        view(about, R.id.tv_phone).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-5555-8888", call.getDataString());

        // A row's text is its 14sp, scaled by the font scale once.
        TextView fourteen = new TextView(RuntimeEnvironment.getApplication());
        fourteen.setTextSize(14);
        SuperText phone = view(about, R.id.tv_phone);
        // A plain TextView at 14sp under the 1.3 font scale gives the expected size: at xxhdpi
        // that is 14 × 1.3 × 3 = 54.6 px.
        assertEquals(fourteen.getTextSize(), ((TextView) phone.findViewById(R.id.centerViewId)).getTextSize(), 0.01f);
        // A row whose listener is taken away does nothing when tapped.
        phone.setOnSuperTextClickListener(null);
        phone.performClick();
        assertNull(nextStarted());
    }

    @Test
    public void newerVersionDownloadsWithProgressAndInstalls() {
        signIn();
        // The download writes to external storage, so both storage permissions are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        // the seed's newest version is 1.1
        View dialog = fragment(fm, DialogFragment.class).getView();
        assertTrue(text(dialog.findViewById(R.id.tv_content)).contains("新增每日一练"));

        dialog.findViewById(R.id.tv_exit_ok).performClick();
        // Runs the pending commit so that the "update" progress fragment exists before it is
        // looked up.
        fm.executePendingTransactions();
        ProgressBar progress = fm.findFragmentByTag("update").getView().findViewById(R.id.progress);
        Intent[] install = new Intent[1];
        // The assignment sits inside the condition, so the first non-null intent is kept for the
        // assertions below.
        waitFor(() -> (install[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(100, progress.getProgress());
        File apk = new File(Environment.getExternalStorageDirectory(), "downloadapk/ykt_1.1.apk");
        // The downloaded file must be 200 × 1024 = 204800 bytes long.
        assertEquals(200 * 1024, apk.length());
    }

    @Test
    public void currentVersionOnlyToasts() {
        signIn();
        // The seed is edited in place so that the check sees the app's own version, and it is
        // restored in finally whatever the outcome.
        JsonObject equipment = server.data().getAsJsonArray("equipments").get(0).getAsJsonObject();
        String newest = equipment.get("equipmentVersion").getAsString();
        equipment.addProperty("equipmentVersion", "1.0");
        try {
            Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
            // The automatic check at start already shows one toast, so the manual check is awaited
            // as the second toast.
            waitFor(() -> ShadowToast.shownToastCount() == 1);
            tap(main.findViewById(R.id.navigation_my));
            View mine = fragment(main.getSupportFragmentManager(), UserFragment.class).getView();
            tap(mine.findViewById(R.id.tv_version_update));
            waitFor(() -> ShadowToast.shownToastCount() == 2);
            assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
            // No update fragment is added when the version is current.
            assertNull(main.getSupportFragmentManager().findFragmentByTag("update"));
        } finally {
            equipment.addProperty("equipmentVersion", newest);
        }
    }

    @Test
    public void settingsShowUserAndVersionClearCacheAndLogOut() throws IOException {
        signIn();
        File cached = cacheFile();
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = screen.get();
        assertTrue(text(view(settings, R.id.tv_studentno)).contains("S2019001"));
        assertTrue(text(view(settings, R.id.tv_version_update)).contains("当前版本1.0"));
        assertTrue(text(view(settings, R.id.tv_clear_cache)).contains("MB"));
        tap(view(settings, R.id.tv_clear_cache));
        assertFalse(cached.exists());
        // An empty cache is shown as 0K rather than in megabytes.
        assertTrue(text(view(settings, R.id.tv_clear_cache)).contains("0K"));

        tap(view(settings, R.id.tv_about));
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Rotated, the exit dialog, which the framework would rebuild without its content, is closed.
        tap(view(settings, R.id.btn_exit));
        waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("exit") != null);
        // recreate() destroys and rebuilds the activity the way a rotation does. Idling the looper
        // then lets the stale dialog's dismissal run.
        screen.recreate();
        SettingActivity rotated = screen.get();
        ShadowLooper.idleMainLooper();
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("exit"));
        tap(view(rotated, R.id.btn_exit));
        confirm(rotated.getSupportFragmentManager(), "exit");
        assertLoggedOut(rotated);
    }

    private static void assertLoggedOut(Activity from) {
        assertTrue(from.isFinishing());
        assertEquals(WXLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Logging out leaves the stored user as an empty string.
        assertEquals("", SPUtil.getInstance().getString("user"));
    }

    /** A 1 MB file in the app's cache folder. */
    private static File cacheFile() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "test.bin");
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            // setLength gives the file its 1 MB length without writing the bytes one by one.
            f.setLength(1024 * 1024);
        }
        return file;
    }

    /** Taps "ok" of the dialog tagged tag. */
    private static void confirm(FragmentManager fm, String tag) {
        // Waits for the view as well, because the ok button is looked up inside it.
        waitFor(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        fm.findFragmentByTag(tag).getView().findViewById(R.id.tv_exit_ok).performClick();
    }

    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // A one-element array carries the match out of the lambda, and type.cast checks it on
        // return.
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment f : fm.getFragments()) {
                // The first fragment of the type that has a view wins. For a type several
                // fragments share, such as DialogFragment, that is whichever the manager lists
                // first.
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /**
     * A tap, then ButterKnife's posted re-enabling of clicks runs (a looper reset would drop it).
     */
    private static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** All texts under v, one after another. */
    private static String text(View v) {
        // A TextView gives its own text, a ViewGroup joins its children's texts depth-first, and
        // any other view gives an empty string.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
