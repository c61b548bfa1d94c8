/*
 * Wraps the category list that Gson reads from the JSON result key; it stays null when that key is
 * absent.
 */
package com.dordevel.videostatusmaker.models.categories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

    @SerializedName("result")
    @Expose
    public List<Category> categories = null;

}
