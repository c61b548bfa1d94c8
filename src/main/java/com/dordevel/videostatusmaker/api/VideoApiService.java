/*
 * Retrofit turns each method into a GET relative to the base URL and parses the JSON body with
 * Gson; for example, getVideos("3") asks for videos?category_id=3.
 */
package com.dordevel.videostatusmaker.api;

import com.dordevel.videostatusmaker.models.categories.CategoryResponse;
import com.dordevel.videostatusmaker.models.videos.VideoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The content server's two calls.
 */
public interface VideoApiService {
    @GET("categories")
    Call<CategoryResponse> getCategories();

    @GET("videos")
    Call<VideoResponse> getVideos(@Query("category_id") String categoryId);
}
