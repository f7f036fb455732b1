/*
 * Points the API property at a local WallpaperServer, opens the screen with the given extras,
 * waits for the first reply, scrolls to the bottom to ask for one more page, then prints the title
 * and every loaded path.
 */
package ralnotec.livewallpaper.wallpapers;

// The start (see the README): opens -Dtype and -Dname against the stand-in API server.
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class Launch {
    @org.junit.Test
    public void run() throws Exception {
        // Port 0 lets the system choose a free port.
        wallpaperapi.WallpaperServer server = new wallpaperapi.WallpaperServer(0);
        System.setProperty("wallpapers.api.url", server.url("/api.php"));
        OpenImageActivity activity = OpenImageActivityTest.open(System.getProperty("type"), System.getProperty("name"));
        OpenImageActivityTest.waitFor(1);
        activity.recyclerview.scrollBy(0, 100000);
        // The test class shows page is 1 once this scroll asks for the second page, so this waits
        // for two handled replies in all.
        OpenImageActivityTest.waitFor(activity.page + 1);
        System.out.println(activity.tv_title.getText() + ":");
        activity.alldata_list.forEach(wall -> System.out.println(wall.getLivewallpaper_path()));
        server.stop();
    }
}
