/*
 * Robolectric tests that drive MainActivity's settings screen through clicks and check the
 * resulting intents, toasts and shared Constant values. Network cases point a MockWebServer at
 * Constant.BASE_URL and make the RxJava IO scheduler immediate, so each request finishes once the
 * main looper is idled. Helpers click a view and return the next started activity, or answer a
 * permission request with a denial. The class also implements NewNetwork.OnListener to record ad
 * outcomes.
 */
package ralrorix.com.gongjiao;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import java.util.*;

import okhttp3.mockwebserver.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import ralrorix.com.gongjiao.Base.Constant;
import ralrorix.com.gongjiao.activity.*;
import ralrorix.com.gongjiao.newHttp.*;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest implements NewNetwork.OnListener<Object> {

    /**
     * JUnit creates a new instance for each test, so every test starts with a freshly created and
     * resumed activity.
     */
    private MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private ShadowActivity shadow = shadowOf(activity);
    private MockWebServer server = new MockWebServer();
    private List<Object> results = new ArrayList<>();

    /** "" is an HTTP 500; IO runs on this thread. */
    private void serve(String... bodies) {
        for (String body : bodies)
            server.enqueue(new MockResponse().setResponseCode(body.isEmpty() ? 500 : 200).setBody(body));
        // UpdateUtils reads BASE_URL when it is constructed, so this must run before the click
        // that builds it.
        Constant.BASE_URL = server.url("/").toString();
        // Once IO is immediate, only the main-thread delivery is left pending, and idling the main
        // looper runs it.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the click's posted work, including results observed on the main thread.
        shadowOf(getMainLooper()).idle();
        return shadow.getNextStartedActivity();
    }

    /** Denies a permission request as the system does. */
    private Intent deny(Intent request) {
        // -1 is PackageManager.PERMISSION_DENIED, given for the one requested permission.
        shadow.receiveResult(request, 0, new Intent(request).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{-1}));
        shadowOf(getMainLooper()).idle();
        return shadow.getNextStartedActivity();
    }

    @Test
    public void opensWithTitleBelowStatusBar() {
        assertEquals("用户设置", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // This is the same platform dimension that getStatusBarHeight looks up by name.
        int statusBar = com.android.internal.R.dimen.status_bar_height;
        assertEquals(activity.getResources().getDimensionPixelSize(statusBar), activity.findViewById(R.id.ll_bar).getPaddingTop());
    }

    @Test
    public void refreshRateIsStored() {
        // The intent started by the refresh row builds RefreshRateActivity; position 1 picks the
        // second entry.
        RefreshRateActivity rate = Robolectric.buildActivity(RefreshRateActivity.class, click(R.id.ll_shuaxin)).setup().get();
        rate.getListView().performItemClick(null, 1, 1);
        assertEquals(30, Constant.REFRESH_DATE);
        assertTrue(rate.isFinishing());
    }

    @Test
    public void shareOpensChooser() {
        assertEquals(Intent.ACTION_CHOOSER, click(R.id.ll_fenxiang).getAction());
    }

    @Test
    public void feedbackOpensMarketElseToasts() {
        assertEquals("market://details?id=com.apocket.bus", click(R.id.ll_fankui).getDataString());
        // With activity checking on, starting an intent that nothing resolves throws, so the
        // second click falls back to the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.ll_fankui);
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckInstallsNewerVersion() throws Exception {
        // Responses are served in order: version 2 pointing at app.apk, the APK body, then version
        // 1 for the second check; this passes only when the local code is 1.
        serve("{\"versionCode\":2,\"url\":\"app.apk\"}", "APK", "{\"versionCode\":1}");
        // With the permission granted up front, the click goes straight to the update check and
        // makes no request.
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Intent install = click(R.id.ll_gengxin);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install URI must resolve to the served bytes, which proves the body was written to
        // the file.
        assertEquals("APK", new String(activity.getContentResolver().openInputStream(install.getData()).readAllBytes()));
        // This second check consumes the third response, version 1, which is not newer.
        click(R.id.ll_gengxin);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedPermissionAsksAgainUntilNeverAskAgainOpensSettings() {
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        // With a rationale to show, a denial makes the app request the permission again, so a new
        // request intent appears.
        packageManager.setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        Intent again = deny(click(R.id.ll_gengxin));
        assertNotNull(again);
        packageManager.setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false);
        // Without a rationale, the next denial starts nothing and shows a dialog instead; its
        // positive button (-1) opens the app's settings page.
        assertNull(deny(again));
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("package:com.apocket.bus", shadow.getNextStartedActivity().getDataString());
    }

    @Override
    public void onSucceed(int flag, Object data) {
        // Records the flag or an error marker so the test can assert the order of outcomes.
        results.add(flag);
    }

    @Override
    public void onError() {
        results.add("error");
    }

    @Test
    public void adRequestCarriesChannelAndSign() throws Exception {
        // A success body for the first request, then a 500 for the second.
        serve("{\"data\":{\"isStatus\":\"1\"}}", "");
        NewNetwork.getInstance().getNewAD("banner", this);
        NewNetwork.getInstance().getNewAD("banner", this);
        shadowOf(getMainLooper()).idle();
        // The first call succeeds with flag 1, and the second maps the 500 to onError.
        assertEquals(Arrays.asList(1, "error"), results);
        // takeRequest returns the first recorded request, whose query must carry the channel
        // parameter and a signature.
        String query = server.takeRequest().getPath();
        assertTrue(query.contains("market=official") && query.contains("sign="));
        // getSignature hashes sign followed by secret, so this is the MD5 of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.getSignature("ab", "c"));
    }
}
