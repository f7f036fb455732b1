/*
 * Tests the screen against a real local WallpaperServer that each test starts on a free port, with
 * wallpapers.api.url pointed at it, and stops afterwards. Activities are built through Robolectric
 * with type and name extras. Replies come back on Volley threads, so the helpers poll the log tags
 * while advancing the main looper. networkThreads counts Volley dispatcher threads to show that
 * more scrolling opens no new queue.
 */
package ralnotec.livewallpaper.wallpapers;

import static android.view.View.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import wallpaperapi.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class OpenImageActivityTest {
    WallpaperServer server;

    @Before
    public void startServer() throws Exception {
        server = new WallpaperServer(0);
        // Set before any activity is built, so that its requests reach this server.
        System.setProperty("wallpapers.api.url", server.url("/api.php"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static OpenImageActivity open(String type, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenImageActivity.class);
        // setup() drives the activity through create, start and resume, so its first request is
        // already sent when this returns.
        return Robolectric.buildActivity(OpenImageActivity.class, intent.putExtra("type", type).putExtra("name", name)).setup().get();
    }

    // Runs the main looper and its clock until n replies are handled (logged "hhh" or "error").
    static void waitFor(int n) throws InterruptedException {
        // Both tags count, so a failed reply also counts. n is the total for the whole test,
        // because the log keeps earlier entries.
        waitFor(() -> ShadowLog.getLogsForTag("hhh").size() + ShadowLog.getLogsForTag("error").size() == n);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // There are at most 500 rounds of a 10 ms real sleep and 20 ms of looper clock, about five
        // seconds in all. The sleep gives the network threads time to reply, and idling delivers
        // their posted results. If the condition is still false, the assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    static long networkThreads() {
        // Each Volley RequestQueue starts its own NetworkDispatcher threads, so an unchanged count
        // means no second queue was created.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
    }

    @Test
    public void opensCategoryWithFirstPageAndImages() throws Exception {
        OpenImageActivity activity = open("abstract", "Abstract");
        assertEquals("Abstract", activity.tv_title.getText().toString());
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof com.facebook.ads.AdView);
        waitFor(1);
        // 12 is the server's PAGE_SIZE. The abstract folder holds 15 images, so the first page has
        // 12 and the second has 3.
        assertEquals(12, activity.alldata_list.size());
        assertEquals(server.url("/wallpapers/abstract/01-red.png"), activity.alldata_list.get(0).getLivewallpaper_path());
        assertEquals(GONE, activity.ll_loader.getVisibility());
        // The cell's root view is the image itself, so the view at position 0 can be cast
        // directly.
        ImageView cell = (ImageView) activity.recyclerview.getLayoutManager().findViewByPosition(0);
        // Waits until the image bytes have been fetched and decoded into a drawable with a real
        // width.
        waitFor(() -> cell.getDrawable() != null && cell.getDrawable().getIntrinsicWidth() > 0);
    }

    @Test
    public void scrollingToBottomAppendsPagesUntilTheLast() throws Exception {
        OpenImageActivity activity = open("abstract", "Abstract");
        waitFor(1);
        long threads = networkThreads();
        activity.recyclerview.scrollBy(0, 100000);
        // The spinner shows as soon as the bottom is reached, before any reply arrives.
        assertEquals(VISIBLE, activity.mkLoader.getVisibility());
        // Again before the reply: no new page, no new queue.
        activity.recyclerview.scrollBy(0, -1);
        activity.recyclerview.scrollBy(0, 100000);
        assertEquals(1, activity.page);
        assertEquals(threads, networkThreads());
        waitFor(2);
        // Index 14 is the 15th and last file. It comes from the second page, whose items run from
        // 12 to 14.
        assertEquals(server.url("/wallpapers/abstract/15-black.png"), activity.alldata_list.get(14).getLivewallpaper_path());
        assertEquals(GONE, activity.mkLoader.getVisibility());
        // Past the last page the status is "0": nothing is added and mkLoader hides.
        activity.recyclerview.scrollBy(0, 100000);
        // The third reply is for a page past the 15 files, so the server returns an empty list.
        waitFor(3);
        assertEquals(15, activity.alldata_list.size());
        assertEquals(GONE, activity.mkLoader.getVisibility());
    }

    @Test
    public void backClosesTheScreen() {
        OpenImageActivity activity = open("abstract", "Abstract");
        activity.ll_back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedRequestsAndRepliesThatAreNotJsonAddNothing() throws Exception {
        // The first activity's reply must be handled before the URL property changes below,
        // because the second activity reads the new value.
        OpenImageActivity noType = open(null, "None");
        waitFor(1);
        // Pointing the API URL at a PNG makes the reply something other than JSON.
        System.setProperty("wallpapers.api.url", server.url("/wallpapers/abstract/01-red.png"));
        OpenImageActivity notJson = open("abstract", "Abstract");
        waitFor(2);
        assertEquals(1, ShadowLog.getLogsForTag("error").size());
        // The error is both logged and shown as a toast with the same text.
        assertEquals(ShadowLog.getLogsForTag("error").get(0).msg, ShadowToast.getTextOfLatestToast());
        for (OpenImageActivity activity : new OpenImageActivity[] {noType, notJson}) {
            assertEquals(0, activity.alldata_list.size());
            assertEquals(GONE, activity.ll_loader.getVisibility());
        }
    }
}
