// Stand-in for the animated RecyclerView library (not served): a plain RecyclerView for layouts.
package com.mlsdev.animatedrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class AnimatedRecyclerView extends RecyclerView {
    public AnimatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
