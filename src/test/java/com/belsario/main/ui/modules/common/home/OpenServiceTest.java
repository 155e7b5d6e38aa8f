/*
 * Checks what happens when a logged-in user taps services on the home screen. Native services
 * start their activity with extras, and web services build a URL that carries the app token. A
 * missing app leads to a download offer, and portal items send a usage record. openHomeLoggedIn
 * must run first in each test, because click uses the home field it sets, and clickService returns
 * the intent that the tap started.
 */
package com.belsario.main.ui.modules.common.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.belsario.main.R;
import com.belsario.main.ServerTestBase;
import com.belsario.main.common.utils.DbHelper;
import com.belsario.main.entity.AppCenterItemInfo;
import com.belsario.main.ui.modules.office_affairs.agency_matters.home.AgencyMattersActivity;
import com.belsario.main.ui.modules.web.WebActivity;
import com.belsario.main.ui.service.DownLoadFileService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

public class OpenServiceTest extends ServerTestBase {

    /**
     * Set only by openHomeLoggedIn and null until then.
     */
    private HomeActivity home;

    private Intent click(String name) {
        return clickService(home, name);
    }

    private void openHomeLoggedIn() throws Exception {
        logIn("20170001", "123456");
        home = openHome();
    }

    @Test
    public void appServicesOpenTheirScreenOnTheAskedTab() throws Exception {
        openHomeLoggedIn();
        Intent intent = click("我的申请");
        assertEquals(AgencyMattersActivity.class.getName(), intent.getComponent().getClassName());
        // The currentItem extra picks the tab AgencyMattersActivity opens on. The fallback of -1
        // makes a missing extra fail the check.
        assertEquals(2, intent.getIntExtra("currentItem", -1));
        assertEquals("324", ((AppCenterItemInfo) intent.getParcelableExtra("info")).getServiceCode());

        final AgencyMattersActivity matters = Robolectric.buildActivity(AgencyMattersActivity.class, click("已办事宜")).setup().get();
        // The second service opens on tab position 1. Its one list row joins a title and a date
        // with two spaces.
        assertEquals(1, matters.mTabLayout.getSelectedTabPosition());
        waitFor(() -> matters.mAdapter.getCount() == 1);
        assertEquals("报销审批  2026-11-20", matters.mAdapter.getItem(0));

        // A service with no known target only shows the not_know_activity toast.
        click("更多");
        assertEquals(context.getString(R.string.not_know_activity), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webServicesCarryTheTokenAndEncodeTheServiceValue() throws Exception {
        openHomeLoggedIn();
        String token = DbHelper.getAppToken(context);
        // The app token is appended as the access_token query parameter to the service's page URL.
        assertEquals("http://campus.example:8081/pages/card.html?access_token=" + token, click("一卡通").getStringExtra("url"));
        Intent cas = click("统一认证");
        // The inner service URL is URL-encoded in UTF-8 before the token is appended, so its own
        // query string can't merge into the outer one. pro_code carries the service's code.
        assertEquals("http://campus.example:8081/cas/login?service="
                + URLEncoder.encode("http://campus.example:8081/pages/app.html?from=app", "UTF-8")
                + "&access_token=" + token, cas.getStringExtra("url"));
        assertEquals("011", cas.getStringExtra("pro_code"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, click("一卡通")).setup().get();
        assertEquals("一卡通", web.mTvTitle.getText().toString());
        // The WebView loads the same path and token on server.url(), not on the host named in the
        // intent's url extra.
        assertEquals(server.url() + "pages/card.html?access_token=" + token, shadowOf(web.mWebView).getLastLoadedUrl());
    }

    @Test
    public void missingAppIsOfferedForDownload() throws Exception {
        openHomeLoggedIn();
        // Tapping this service opens a confirmation dialog, and its positive button starts the
        // download.
        click("移动图书馆");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // peek leaves the started service in place, so getNextStartedService below can still read
        // it once it exists.
        waitFor(() -> shadowOf(home).peekNextStartedService() != null);
        assertEquals("下载中...", ShadowToast.getTextOfLatestToast());
        Intent service = shadowOf(home).getNextStartedService();
        assertEquals(DownLoadFileService.class.getName(), service.getComponent().getClassName());
        // DownLoadFileService is told which file to fetch through the file_name extra.
        assertEquals("library.apk", service.getStringExtra("file_name"));
    }

    @Test
    public void portalClickOpensTheServiceAndUploadsTheRecord() throws Exception {
        openHomeLoggedIn();
        home.navigationTabBar.setModelIndex(1);
        // The find tab's adapter may still be null just after the tab switch, hence the null check
        // before counting its 3 items.
        waitFor(() -> home.findFragment.adapter != null && home.findFragment.adapter.getCount() == 3);
        home.findFragment.onItemClick(1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AgencyMattersActivity.class.getName(), intent.getComponent().getClassName());
        // One portal click both starts the activity and sends exactly one upload request. That
        // request carries functionId 306 with its functionInfo code.
        waitFor(() -> requests("portal_uploadFunctionInfo.html") == 1);
        assertNotNull(server.received.stream().filter(r -> r.contains("functionId=306&functionInfo=xzgy")).findFirst().orElse(null));
    }
}
