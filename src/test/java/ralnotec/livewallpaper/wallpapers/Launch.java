package ralnotec.livewallpaper.wallpapers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralnotec.livewallpaper.wallpapers.Model.Wall;

// The start (see the README): opens -Dtype and -Dname against the stand-in API server.
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        wallpaperapi.WallpaperServer server = new wallpaperapi.WallpaperServer(0);
        System.setProperty("wallpapers.api.url", server.url("/api.php"));
        OpenImageActivity activity = OpenImageActivityTest.open(System.getProperty("type"), System.getProperty("name"));
        OpenImageActivityTest.waitFor(1);
        activity.recyclerview.scrollBy(0, 100000);
        OpenImageActivityTest.waitFor(activity.page + 1);
        System.out.println(activity.tv_title.getText() + ": ll_loader " + activity.ll_loader.getVisibility()
                + ", mkLoader " + activity.mkLoader.getVisibility() + " (0 visible, 8 gone)");
        for (Wall wall : activity.alldata_list) {
            System.out.println(wall.getLivewallpaper_path());
        }
        server.stop();
    }
}
