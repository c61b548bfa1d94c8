/*
 * Loads categories from a Retrofit API into a horizontal list and fills a two-column grid with the
 * videos of the selected category. On creation, ButterKnife binds the views and setupViews builds
 * the adapters; if the network is up, showContent opens the progress dialog and starts
 * loadCategories. loadCategories marks the first category selected and chains into loadVideos, and
 * loadVideos closes the dialog. The grid adapter is given videoCallback, which routes into
 * downloadOverlay; that stage chains into createVideo, which writes into the same external-storage
 * folder and then opens GuruActivity. Drawer and button clicks reach onViewClicked or onClick,
 * which share, rate, send feedback, check for updates or open MotabaActivity.
 */
package com.dordevel.videostatusmaker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.ButterKnife;

import c.b.e_2;
import c.b.f_2;
import c.b.g;
import c.b.i;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.dordevel.videostatusmaker.api.ApiClient;
import com.dordevel.videostatusmaker.api.VideoApiService;
import com.dordevel.videostatusmaker.listeners.DownloadCallback;
import com.dordevel.videostatusmaker.listeners.PathCallback;
import com.dordevel.videostatusmaker.lyricsaa.CategoryAdapter;
import com.dordevel.videostatusmaker.lyricsaa.VideoAdaptercategory;
import com.dordevel.videostatusmaker.models.categories.Category;
import com.dordevel.videostatusmaker.models.categories.CategoryResponse;
import com.dordevel.videostatusmaker.models.videos.VideoItem;
import com.dordevel.videostatusmaker.models.videos.VideoResponse;
import com.dordevel.videostatusmaker.settings.AppConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Otheractivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private so Otheractivity_ViewBinding can assign them during ButterKnife.bind in
     * onCreate; they are null until that call returns.
     */
    ImageView imgAction;
    ImageView imgSort;
    AnimatedRecyclerView rvCate;
    AnimatedRecyclerView rvVideo;
    LottieAnimationView aviLoader;
    LinearLayout llData;
    ImageView imgError;
    TextView txtErrorTitle;
    TextView txtErrorInfo;
    TextView txtErrorAction;
    LinearLayout llErrorInfo;

    NavigationView navView;
    DrawerLayout drawerLayout;
    ImageView imgMycreation;
    LinearLayout llMycreation;
    LinearLayout llFeedback;
    LinearLayout llPrivacy;
    LinearLayout checkUpdate;
    LinearLayout llUpload;
    LinearLayout llShare;
    LinearLayout llRate;
    private AdView adView;

    private VideoApiService apiService;

    /**
     * These same list objects go to the adapter constructors; the Retrofit callbacks clear and
     * refill them in place and then notify the adapter, so assigning a new list here would leave
     * the adapter showing the old one.
     */
    private List<Category> categories = new ArrayList<>();
    private CategoryAdapter categoryAdapter;
    private VideoAdaptercategory videoAdapter;
    private List<VideoItem> videos = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel a pending request; each load overwrites the reference with its
     * newest call.
     */
    private Call<CategoryResponse> categoryCall;
    private Call<VideoResponse> videoCall;

    private DownloadCallback videoCallback;

    private int pageIndex;

    /**
     * Called once from onCreate after binding. When AppConstants.dataPath is null, only a toast is
     * shown: apiService, the adapters and videoCallback stay unset and no loading starts.
     */
    private void setupViews() {

        setupLoader(aviLoader);

        initAdView();

        if (AppConstants.dataPath == null) {
            Toast.makeText(this, "Sorry, Please Try Latter", Toast.LENGTH_SHORT).show();
        } else {

            apiService = ApiClient.getClient().create(VideoApiService.class);


            // Hands a download request from the grid on to downloadOverlay, together with the
            // progress indicator and counter container it was given.
            videoCallback = new DownloadCallback() {
                @Override
                public void onDownload(String bgUrl, String overlayUrl, CircularProgressIndicator circularProgress, LinearLayout llCount) {
                    downloadOverlay(bgUrl, overlayUrl, circularProgress, llCount);

                }


            };

            // Picking a category shows the dialog again; loadVideos dismisses it on both response
            // and failure.
            categoryAdapter = new CategoryAdapter(categories, this, new PathCallback() {
                @Override
                public void onPathSelected(String categoryId) {
                    progressDialog.show();
                    pageIndex = 0;
                    loadVideos(categoryId);
                }
            });

            rvCate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvCate.setAdapter(categoryAdapter);


            // Two items per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(Otheractivity.this, 2);
            rvVideo.setLayoutManager(gridLayoutManager);


            // interstitialAd and mediaListener are inherited members, passed through to the grid
            // adapter.
            videoAdapter = new VideoAdaptercategory(videos, this, interstitialAd, videoCallback, mediaListener);
            rvVideo.setAdapter(videoAdapter);


            // Runs last because the category and video callbacks it triggers write into the
            // adapters built above.
            showContent();
        }
    }

    /**
     * Builds a plain-text share whose store link uses the package name and opens it through the
     * system chooser; any exception is only logged.
     */
    private void shareApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Photo Lyrical Video Maker");
            String shareMessage = "Photo Lyrical Video Maker App, Create your best status video using this app. The app link is given below:\n\n";
            shareMessage = shareMessage + "http://play.google.com/store/apps/details?id=" + getPackageName();
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(intent, "choose one"));

        } catch (Exception e) {
            Log.d("Otheractivity", "shareApp: " + e);
        }
    }



    /**
     * The dialog opened in showContent stays up through a category load and is dismissed by the
     * loadVideos call it chains into, or here when the load fails. Expects at least one category,
     * because index 0 is read without a check.
     */
    private void loadCategories() {


        categoryCall = apiService.getCategories();
        categoryCall.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(@NonNull Call<CategoryResponse> call, @NonNull Response<CategoryResponse> response) {
                if (response.isSuccessful()) {
                    // The body is replaced wholesale: the list is cleared before the new
                    // categories are added, so repeated loads never duplicate entries.
                    CategoryResponse categoryResponse = response.body();
                    categories.clear();
                    categories.addAll(categoryResponse.categories);
                    // Marks the same category whose videos are requested just below, so the
                    // highlight and the grid agree.
                    categories.get(0).selected = true;
                    categoryAdapter.notifyDataSetChanged();
                    // Replays the AnimatedRecyclerView entry animation for the new items.
                    rvCate.scheduleLayoutAnimation();
                    loadVideos(categoryResponse.categories.get(0).categoryId);
                } else {
                    // A non-successful HTTP status does not chain into loadVideos, so the dialog
                    // has to be closed here.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CategoryResponse> call, @NonNull Throwable t) {

                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: setContentView must come before ButterKnife.bind, and bind before
        // setupViews, which reads the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourteen);
        ButterKnife.bind(this);

        setupViews();
    }

    /**
     * Second download stage, reached only from downloadOverlay's completion callback: it saves
     * bgUrl into folderPath as createvideosource.mp4 and reuses the same progress indicator and
     * counter container.
     */
    private void createVideo(String bgUrl, String folderPath, CircularProgressIndicator circularProgress, LinearLayout llCount) {
       final c.b.q.a_2 createVideoRequest = g.a(bgUrl, folderPath, "createvideosource.mp4").a();
        createVideoRequest.a(new f_2() {
            @Override
            public void a() {

            }
        });
       createVideoRequest.a(new c.b.d_2() {
           @Override
           public void onPause() {

           }
       });
       createVideoRequest.a(new c.b.b_2() {
       });
       createVideoRequest.a(new e_2() {
            @Override
            public void a(i progress) {
                // Integer percentage of progress.c over progress.d. For example, c = 250 and d =
                // 1000 give (250*100)/1000 = 25, shown against a maximum of 100.
                int percent = (int)((progress.c*100)/progress.d);
                circularProgress.setProgress(percent,100.0);
            }
       });
       createVideoRequest.a(new c.b.c_2() {
            @Override
            public void a() {
                // The callback can arrive after the user has left, so the counter and the
                // navigation are skipped once the activity is finishing.
                if(!isFinishing()) {
                    llCount.setVisibility(View.GONE);
                    if(!isFinishing()) {
                        startActivity(new Intent(Otheractivity.this,GuruActivity.class));
                    }
                }
            }

            @Override
            public void a(c.b.a_2 error) {
                // Failure hides the counter and shows a toast; nothing is retried, so the user has
                // to start the download again.
                llCount.setVisibility(View.GONE);
                Toast.makeText(Otheractivity.this, "Download failed, please try again", Toast.LENGTH_SHORT).show();
            }
       });
    }


    /**
     * Loads a banner into the layout's adView; onPause, onResume and onDestroy pass the lifecycle
     * on to it.
     */
    private void initAdView() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Also the retry target of the error action in onViewClicked. With no network, only the error
     * panel is shown and nothing is requested.
     */
    private void showContent() {
        if (isNetworkAvailable()) {
            progressDialog.show();
            llData.setVisibility(View.VISIBLE);
            llErrorInfo.setVisibility(View.GONE);
            loadCategories();
        } else {
            llData.setVisibility(View.GONE);
            llErrorInfo.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Handles only the ll_privacy and ll_rate ids; any other view falls out of the switch with no
     * effect.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_privacy:
                // If b() returns true, the launch moves into the listener's a(), which also calls
                // a() with a fresh AdRequest; the return skips the direct launch below.
                if (interstitialAd.b()) {
                    interstitialAd.c();
                    interstitialAd.a(new com.google.android.gms.ads.b_2() {
                        @Override
                        public void a() {
                            startActivity(new Intent(Otheractivity.this, MotabaActivity.class));
                            interstitialAd.a(new AdRequest.Builder().build());
                        }

                        @Override
                        public void a(int i) {
                        }

                        @Override
                        public void c() {
                        }

                        @Override
                        public void d() {
                        }

                        @Override
                        public void e() { }
                    });
                    return;
                }
                startActivity(new Intent(this, MotabaActivity.class));
                return;

            // This path opens the store through an https URL, while the rate entry in
            // onViewClicked uses the market scheme.
            case R.id.ll_rate:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
        }
    }

    /**
     * The banner is paused before the superclass call here and resumed after it in onResume, so it
     * stays paused whenever the activity is not in the foreground.
     */
    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Retrofit reports a cancelled call through onFailure, and in both loaders that only dismisses
     * the dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (categoryCall != null) {
            categoryCall.cancel();
        }
        if (videoCall != null) {
            videoCall.cancel();
        }
        progressDialog.dismiss();
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    // Downloads the overlay image first, then the background video.
    public void downloadOverlay(String bgUrl, String overlayUrl, CircularProgressIndicator circularProgress, LinearLayout llCount) {

        // The target folder is AppConstants.infoPath under the external storage root. mkdir
        // creates only the last path segment, so the parent folders must already exist.
        File direct = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.infoPath);
        if (!direct.exists()) {
            direct.mkdir();
        }

        // The overlay is saved as overlay.png in the folder where createVideo later writes the
        // video.
        final c.b.q.a_2 downloadRequest = g.a(overlayUrl, String.valueOf(direct), "overlay.png").a();
        downloadRequest.a(new f_2() {
            @Override
            public void a() {

            }
        });
        downloadRequest.a(new c.b.d_2() {
            @Override
            public void onPause() {

            }
        });
        downloadRequest.a(new c.b.b_2() {
        });
        downloadRequest.a(new e_2() {
            @Override
            public void a(i progress) {
                // Keeps the indicator at 0 for the whole overlay stage; real percentages come from
                // createVideo's progress callback.
                circularProgress.setProgress(0, 100.0);
            }
        });
        downloadRequest.a(new c.b.c_2() {


            @Override
            public void a() {

                // The second stage starts only after the overlay request completes, and writes into
                // the same directory.
                createVideo(bgUrl,String.valueOf(direct),circularProgress, llCount);
            }
            @Override
            public void a(c.b.a_2 error) {
                // A failed overlay never reaches createVideo, so the counter is hidden and the
                // toast shown here.
                llCount.setVisibility(View.GONE);
                Toast.makeText(Otheractivity.this, "Download failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });




    }

    /**
     * On success, replaces the grid contents with the category's videos, scrolls back to the top
     * and replays the animation. The dialog is dismissed first in both callbacks, whatever the
     * outcome.
     */
    public void loadVideos(String categoryId) {
        videoCall = apiService.getVideos(categoryId);
        videoCall.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(@NonNull Call<VideoResponse> call, @NonNull Response<VideoResponse> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    VideoResponse videoResponse = response.body();
                    videos.clear();
                    videos.addAll(videoResponse.videos);
                    videoAdapter.notifyDataSetChanged();
                    // Without this, a new category could open partway down the grid, at the old
                    // scroll position.
                    rvVideo.scrollToPosition(0);
                    rvVideo.scheduleLayoutAnimation();
                }
            }

            @Override
            public void onFailure(@NonNull Call<VideoResponse> call, @NonNull Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    public void onViewClicked(View view) {
        // Each click closes the drawer first; the img_action case then reopens it from the start
        // edge.
        drawerLayout.closeDrawers();
        switch (view.getId()) {
            case R.id.img_action:
                drawerLayout.openDrawer(Gravity.START);
                return;

            case R.id.check_update:

                // Runs only when AppConstants.lastPosition is 1, comparing AppConstants.lastCount
                // with the installed versionCode. For example, lastCount 12 against versionCode 10
                // opens the store page, while 10 or less shows the up-to-date toast.
                if (AppConstants.lastPosition == 1) {

                    try {
                        int app_version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;

                        if (AppConstants.lastCount > app_version) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } else {
                            Toast.makeText(this, "Your app is UpToDate", Toast.LENGTH_SHORT).show();
                        }

                    } catch (PackageManager.NameNotFoundException e) {
                        // The package always asks for its own name here, so this branch only
                        // prints the trace.
                        e.printStackTrace();
                    }
                }
                return;
            case R.id.img_mycreation:
            case R.id.ll_mycreation:

                // Same gating as in onClick. With interstitialAd.b() true, MotabaActivity opens from
                // the listener's a(); otherwise it opens at once.
                if (interstitialAd.b()) {
                    interstitialAd.c();
                    interstitialAd.a(new com.google.android.gms.ads.b_2() {
                        @Override
                        public void a() {
                            Intent intent = new Intent(Otheractivity.this, MotabaActivity.class);
                            startActivity(intent);
                            interstitialAd.a(new AdRequest.Builder().build());

                        }

                        @Override
                        public void a(int i) {
                        }

                        @Override
                        public void c() {
                        }

                        @Override
                        public void d() {
                        }

                        @Override
                        public void e() {
                        }
                    });
                    return;
                }
                Intent intent = new Intent(this, MotabaActivity.class);
                startActivity(intent);
                return;
            case R.id.ll_feedback:
                try {
                    // Opens a mail composer through a chooser with a preset subject and body; any
                    // failure is printed and swallowed.
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Photo Lyrical Video Maker App");
                    mailIntent.putExtra(Intent.EXTRA_TEXT, "Feedback...");
                    startActivity(Intent.createChooser(mailIntent, "Send email..."));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.ll_privacy:
                // In this method, the privacy entry opens a web page in a viewer app, and
                // exceptions are printed and swallowed.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy.html")));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            case R.id.txt_errorAction:
                // Retries the network check and the whole category load.
                showContent();
                return;

            case R.id.ll_upload:
                openUpload();
                return;

            case R.id.ll_share:
                shareApp();
                return;

            case R.id.ll_rate:
                // Opens the store page through the market scheme; unlike the other intents here,
                // this one is not wrapped in a try.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                return;
            default:
                return;
        }
    }
}
