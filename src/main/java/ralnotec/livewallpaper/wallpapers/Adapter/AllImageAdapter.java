/*
 * Binds a list of Wall records to RecyclerView cells, each cell a NetworkImageView inflated from
 * item_wall that loads that record's path through a Volley ImageLoader built on the caller's
 * RequestQueue. The adapter keeps the caller's own list, not a copy, so the item count and each
 * bind reflect whatever that list holds at the time.
 */
package ralnotec.livewallpaper.wallpapers.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

import ralnotec.livewallpaper.wallpapers.Model.Wall;
import ralnotec.livewallpaper.wallpapers.R;

public class AllImageAdapter extends RecyclerView.Adapter<AllImageAdapter.ViewHolder> {
    Context context;
    ArrayList<Wall> alldata_list;
    ImageLoader imageLoader;

    public AllImageAdapter(Context context, ArrayList<Wall> alldata_list, RequestQueue requestQueue) {
        this.context = context;
        this.alldata_list = alldata_list;
        // The cache gives back no bitmap and keeps none it is handed, so every bind sends its URL
        // to the request queue rather than reusing a decoded image.
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return null;
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached to the parent here (false), because the RecyclerView attaches
        // its cells itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wall, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.iv_wall.setImageUrl(alldata_list.get(position).getLivewallpaper_path(), imageLoader);
    }

    @Override
    public int getItemCount() {
        return alldata_list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView iv_wall;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_wall = itemView.findViewById(R.id.iv_wall);
        }
    }
}
