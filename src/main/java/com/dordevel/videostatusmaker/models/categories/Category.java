/*
 * Holds one category that Gson fills from the category_id and category_name keys, plus an
 * unannotated selected flag.
 */
package com.dordevel.videostatusmaker.models.categories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("category_id")
    @Expose
    public String categoryId;
    @SerializedName("category_name")
    @Expose
    public String categoryName;

    public boolean selected;

}
