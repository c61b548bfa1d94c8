/*
 * Gives every screen the same start in onCreate: a loading dialog that can't be dismissed and the
 * interstitialAd object, both ready for subclasses. Subclasses must call super.onCreate before
 * touching progressDialog or interstitialAd, since both are null until then. mediaListener,
 * setupLoader, isNetworkAvailable and openUpload are helpers that screens call directly or hand to
 * adapters as callbacks.
 */
package com.dordevel.videostatusmaker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.dordevel.videostatusmaker.listeners.PathCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.h;

/**
 * What the app's screens share: the loading dialog, the interstitial ad, the demo player and the
 * network check.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Null until onCreate runs; screens show and hide it around their own loading.
     */
    protected ProgressDialog progressDialog;
    protected h interstitialAd;

    /**
     * Plays a template's demo video in the user's video player.
     */
    protected PathCallback mediaListener = new PathCallback() {
        @Override
        public void onPathSelected(String path) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(path), "video/*");
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Not cancellable, so a back press can't dismiss the dialog while loading is still
        // running.
        progressDialog.setCancelable(false);
        interstitialAd = new h(this);
        interstitialAd.a(new AdRequest.Builder().build());
    }

    protected void setupLoader(LottieAnimationView loader) {
        loader.setAnimation("loader.json");
        // With INFINITE the animation keeps looping until the caller hides or stops the view.
        loader.setRepeatCount(LottieDrawable.INFINITE);
        loader.playAnimation();
    }

    protected boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, for example in airplane
        // mode, and the null check turns that into false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    protected void openUpload() {
        // The address comes from the upload_url string resource and opens in whichever app handles
        // ACTION_VIEW for it, normally a browser.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.upload_url))));
    }
}
