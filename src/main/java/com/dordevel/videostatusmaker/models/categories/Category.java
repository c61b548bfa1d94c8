package com.dordevel.videostatusmaker.models.categories;

import c.c.d.v.a_2;
import c.c.d.v.c_2;

public class Category {

    @c_2("category_id")
    @a_2
    public String categoryId;
    @c_2("category_name")
    @a_2
    public String categoryName;

    /**
     * Carries no key annotation, unlike the two fields above.
     */
    public boolean selected;

}
