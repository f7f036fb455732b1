/*
 * Shows a paged, three-column grid of live wallpapers for one category and loads each page from a
 * remote endpoint with Volley. onCreate sets up a banner ad, reads the category and title from the
 * launching intent and calls init, which wires the RecyclerView and adapter to the shared
 * alldata_list and requests the first page. Each later page is requested from the scroll listener
 * when the list hits bottom. indexlist posts the current page number and category, appends the
 * parsed Wall rows to alldata_list and refreshes the adapter. The page and last_page fields and
 * the mkLoader visibility together decide whether another request may start.
 */
package ralnotec.livewallpaper.wallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralnotec.livewallpaper.wallpapers.Adapter.AllImageAdapter;
import ralnotec.livewallpaper.wallpapers.Model.Wall;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdsManager;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenImageActivity extends AppCompatActivity {
    /**
     * Type is sent as the "category" request parameter, and name is only shown as the screen
     * title.
     */
    String Type, name;
    RecyclerView recyclerview;
    RecyclerView.LayoutManager mLayoutManager;

    /**
     * The adapter holds this same list, so rows appended here appear once notifyDataSetChanged is
     * called.
     */
    ArrayList<Wall> alldata_list = new ArrayList<>();
    AllImageAdapter allImageAdapter;
    /**
     * Counts up from 0. The first request sends page 0, and each bottom-of-list scroll adds one
     * before the next request.
     */
    int page = PAGE_START;
    private static final int PAGE_START = 0;
    /**
     * Upper bound for paging. It is replaced by the current page once the server reports status
     * "0", which stops further requests.
     */
    private int last_page = 1186;
    LinearLayout ll_back;
    LinearLayout ll_loader;
    TextView tv_title;

    private String status;
    private String wall_id, wallpaper_path, wallpaper_title;
    MKLoader mkLoader;


    private NativeAdsManager mNativeAdsManager;

    AdView adview;
    RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openimage);


        // The ad SDK is initialized before the AdView below is created and loaded.
        AudienceNetworkAds.initialize(this);


        adview = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adview);
        adview.loadAd();


        Intent intent = getIntent();
        Type = intent.getStringExtra("type");
        name = intent.getStringExtra("name");

        recyclerview = findViewById(R.id.recyclerview);
        mkLoader = findViewById(R.id.mkLoader);
        tv_title = findViewById(R.id.tv_title);
        ll_back = findViewById(R.id.ll_back);
        ll_loader = findViewById(R.id.ll_loader);

        ll_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        tv_title.setText(name);


        init();



    }

    @Override
    protected void onDestroy() {
        // requestQueue is always set by this point because onCreate calls init, which creates it.
        adview.destroy();
        requestQueue.stop();
        super.onDestroy();
    }

    private void init() {

        // The full-screen loader is shown only for the first page. Later pages show the smaller
        // mkLoader instead.
        if (page == PAGE_START) {
            ll_loader.setVisibility(View.VISIBLE);
        }

        recyclerview.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        // This queue is shared with the adapter and is stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        allImageAdapter = new AllImageAdapter(getApplicationContext(), alldata_list, requestQueue);

        recyclerview.setAdapter(allImageAdapter);

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // canScrollVertically(1) is false once the list cannot move further down. Each
                // time this fires while page is below last_page and no page is loading, page is
                // advanced and the next page is requested.
                if (!recyclerView.canScrollVertically(1)) {

                    //you have reached to the bottom of your recycler view

                    Log.e("pagepage", "onScrolled: " + page);


                    if (alldata_list != null) {

                        // mkLoader being visible marks a request in flight. It is shown here and
                        // hidden on every error and on status "1" or "0", so repeated onScrolled
                        // calls at the bottom do not send duplicate requests. For example, after
                        // page 3 returns status "0", last_page becomes 3, and this test blocks any
                        // further request.
                        if (page != last_page && mkLoader.getVisibility() == View.GONE) {
                            page++;
                            mkLoader.setVisibility(View.VISIBLE);
                            indexlist();
                        }

                    }
                }
            }
        });


        // Requests the first page, which is 0 unless page was already advanced.
        indexlist();
    }


    // for all Wallpaper

    private void indexlist() {


        // The endpoint can be overridden with the "wallpapers.api.url" system property. Otherwise
        // the built-in default is used.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, System.getProperty("wallpapers.api.url", "https://wallpapers.example/Admin/Hdwallpaper/api/api.php"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            Log.e("hhh", "onResponse: hhhhh");

                            // If the body parses but lacks "wallpaper_data", jsonObject is already
                            // set. The code below still runs, with no rows appended.
                            jsonObject = new JSONObject(response);
                            JSONArray jsonArray1 = jsonObject.getJSONArray("wallpaper_data");
                            Log.e("RecentLogin", "onResponse: " + jsonArray1);
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject subJsonObject = jsonArray1.getJSONObject(i);

                                // optString yields an empty string for a missing key, so a Wall is
                                // still added with blank fields.
                                wall_id = subJsonObject.optString("livewall_id");
                                wallpaper_path = subJsonObject.optString("livewallpaper_path");
                                wallpaper_title = subJsonObject.optString("livewallpaper_title");

                                Wall wall = new Wall(false);
                                wall.setLivewall_id(wall_id);
                                wall.setLivewallpaper_path(wallpaper_path);
                                wall.setLivewallpaper_title(wallpaper_title);
                                // Rows are appended, never replaced, so the grid grows page by
                                // page.
                                alldata_list.add(wall);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // response was not valid JSON
                        if (jsonObject == null) {
                            ll_loader.setVisibility(View.GONE);
                            mkLoader.setVisibility(View.GONE);
                            return;
                        }

                        status = jsonObject.optString("status");
                        Log.e("statuslog", status);

                        // The adapter is refreshed whatever the status, so rows parsed from this
                        // response are shown even when it is the last page.
                        allImageAdapter.notifyDataSetChanged();

                        // contains, not equals, is used, so any status text with a "1" in it takes
                        // this branch before the "0" check.
                        if (status.contains("1")) {
                            try {
                                mkLoader.setVisibility(View.GONE);
                                ll_loader.setVisibility(View.GONE);

                                Log.e("login list", "onResponse: " + jsonObject.getString("meage"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (status.contains("0")) {
                            // No more pages: paging stops here.
                            ll_loader.setVisibility(View.GONE);
                            mkLoader.setVisibility(View.GONE);
                            // Setting last_page to the page just requested makes the scroll check
                            // page != last_page false, which ends paging.
                            last_page = page;
                        }

                        try {
                            Log.e("login list", "onResponse: " + jsonObject.getString("mesage"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                Log.e("error", error.toString());
                // Undoes the increment made before the request, so the next bottom scroll asks for
                // the same page again.
                page--;
                mkLoader.setVisibility(View.GONE);
                ll_loader.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // StringRequest sends these pairs as the POST form body. page is read when the
                // request is built for sending, not when indexlist is called.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("method", "livewallpaper_listing");
                params.put("page", String.valueOf(page));
                // Type comes straight from the launching intent and is null if the "type"
                // extra was not supplied.
                params.put("category", Type);
                return params;
            }
        };

        requestQueue.add(stringRequest);

    }
}
