/*
 * Drives the school news screens under Robolectric against the test server provided by
 * ServerTestBase. openNews logs in, starts SchoolNewsActivity from the home service entry and
 * waits for its three catalogue tabs, and firstTab builds the first tab's list fragment and waits
 * until it holds items. The tests check that scrolling appends the next page and that tapping a
 * news item starts WebActivity with that item's url and title. They also check that
 * FileDownloadActivity reports progress and opens the file, serves a repeat download without a new
 * server request, and shows a toast when the file is missing.
 */
package com.belsario.main.ui.modules.office_affairs.school_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.belsario.main.R;
import com.belsario.main.ServerTestBase;
import com.belsario.main.ui.modules.office_affairs.school_news.download.FileDownloadActivity;
import com.belsario.main.ui.modules.office_affairs.school_news.news_list.SchoolNewsListFragment;
import com.belsario.main.ui.modules.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SchoolNewsTest extends ServerTestBase {

    private SchoolNewsActivity openNews() throws Exception {
        logIn("20170001", "123456");
        Intent intent = clickService(openHome(), "校园新闻");
        final SchoolNewsActivity news = Robolectric.buildActivity(SchoolNewsActivity.class, intent).setup().visible().get();
        // The activity is only usable once all three catalogue tabs exist, and idling the main
        // looper afterwards lets posted UI work finish before the caller reads any view.
        waitFor(() -> news.mTabLayout.getTabCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        return news;
    }

    private SchoolNewsListFragment firstTab(SchoolNewsActivity news) throws Exception {
        // instantiateItem on the pager adapter returns the fragment for page 0, and the wait then
        // blocks until its first page of results has reached the adapter, so callers never see an
        // empty list.
        final SchoolNewsListFragment list = (SchoolNewsListFragment) news.adapter.instantiateItem(news.mViewPager, 0);
        waitFor(() -> list.adapter != null && list.adapter.getCount() > 0);
        return list;
    }

    @Test
    public void oneTabPerCatalogueEachListingItsNewsPageByPage() throws Exception {
        SchoolNewsActivity news = openNews();
        assertEquals("通知公告", news.mTabLayout.getTabAt(1).getText().toString());
        final SchoolNewsListFragment list = firstTab(news);
        assertEquals(10, list.adapter.getCount());
        assertEquals("学校召开新学期工作会议", list.adapter.getItem(0).getTitle());
        settle("news_getNewsList.html", 1);
        // Scrolling far past the last row asks the list for its next page; the count going from 10
        // to 12 shows the second page was appended to the first rather than replacing it.
        list.recyclerView.scrollBy(0, 100000);
        waitFor(() -> list.adapter.getCount() == 12);
        // server.received holds every request made so far, so this checks that the news requests
        // carry the appKey parameter.
        assertTrue(server.received.toString().contains("appKey=YOUR_APP_KEY"));
    }

    @Test
    public void newsItemOpensItsPage() throws Exception {
        SchoolNewsListFragment list = firstTab(openNews());
        list.onItemClick(0);
        Intent intent = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://campus.example:8081/pages/news1.html", intent.getStringExtra("url"));
        assertEquals("学校召开新学期工作会议", intent.getStringExtra("title"));
    }

    private FileDownloadActivity download(String fileName) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(context, FileDownloadActivity.class)
                .putExtra("fileName", fileName)
                .putExtra("fileUrl", "http://campus.example:8081/files/" + fileName);
        // setup() runs create, start and resume, so nothing more is needed for the download to
        // begin; callers then wait on isFinishing for it to end.
        return Robolectric.buildActivity(FileDownloadActivity.class, intent).setup().get();
    }

    @Test
    public void attachmentDownloadsWithProgressOpensAndIsCachedAndFailureIsShown() throws Exception {
        final FileDownloadActivity first = download("notice.txt");
        waitFor(() -> first.isFinishing());
        // The expected size is the UTF-8 byte length of the body the server holds for the file,
        // and both the progress bar's maximum and its final progress must equal it.
        int size = server.data().getAsJsonObject("files").get("notice.txt").getAsString().getBytes("UTF-8").length;
        assertEquals(size, first.pbDownLoadProgress.getMax());
        assertEquals(size, first.pbDownLoadProgress.getProgress());
        // The label shows megabytes to three decimals: a 2048-byte file gives 2048 / 1048576 =
        // 0.00195, formatted as "0.002", so the finished label reads "0.002M/0.002M".
        String shown = new java.text.DecimalFormat("0.000").format(size / 1048576.0);
        assertEquals(shown + "M/" + shown + "M", first.tvFileSize.getText().toString());
        Intent open = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        assertEquals(1, requests("notice.txt"));

        final FileDownloadActivity second = download("notice.txt");
        waitFor(() -> second.isFinishing());
        // The request count stays at 1 after the second download, which proves the stored copy was
        // opened instead of fetched again.
        assertEquals(1, requests("notice.txt"));

        final FileDownloadActivity missing = download("missing.pdf");
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Even after the failure the icon is still set from the file name, which here is
        // ic_file_doc for a .pdf name.
        assertEquals(R.mipmap.ic_file_doc, shadowOf(missing.ivFileIco.getDrawable()).getCreatedFromResId());
    }
}
