package com.dordevel.videostatusmaker.models.categories;

import c.c.d.v.a_2;
import c.c.d.v.c_2;

import java.util.List;

public class CategoryResponse {

    /**
     * The list sits under the key "result". The field starts as null.
     */
    @c_2("result")
    @a_2
    public List<Category> categories = null;

}
