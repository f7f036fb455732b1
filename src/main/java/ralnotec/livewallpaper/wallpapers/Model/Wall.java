/*
 * Holds one wallpaper's id, image path and title as strings. All three start null until their
 * setters run, and only the path can be read back, which is the value the adapter binds.
 */
package ralnotec.livewallpaper.wallpapers.Model;

public class Wall {
    private String livewall_id, livewallpaper_path, livewallpaper_title;

    public Wall(boolean ad) {
    }

    public void setLivewall_id(String livewall_id) {
        this.livewall_id = livewall_id;
    }

    public String getLivewallpaper_path() {
        return livewallpaper_path;
    }

    public void setLivewallpaper_path(String livewallpaper_path) {
        this.livewallpaper_path = livewallpaper_path;
    }

    public void setLivewallpaper_title(String livewallpaper_title) {
        this.livewallpaper_title = livewallpaper_title;
    }
}
