/*
 * Binds each Category's name and selected flag to an item_category row. The flag lives on the
 * Category objects in the list passed in, which is held by reference, so the selection survives
 * rebinding and the caller's list sees it too. A tap clears every other flag, sets this one,
 * redraws all rows and then reports the tapped category's id through PathCallback.onPathSelected,
 * which here carries ids rather than paths.
 */
package com.dordevel.videostatusmaker.lyricsaa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevel.videostatusmaker.R;
import com.dordevel.videostatusmaker.listeners.PathCallback;
import com.dordevel.videostatusmaker.models.categories.Category;

import java.util.List;

/**
 * The category strip: a row per category name, the selected one marked. A tap selects that row
 * alone and hands its id to the callback.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    private final List<Category> categories;
    private final Context context;
    private final PathCallback callback;

    public CategoryAdapter(List<Category> categories, Context context, PathCallback callback) {
        this.categories = categories;
        this.context = context;
        this.callback = callback;
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CategoryHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_category);
        }
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        Category category = categories.get(position);
        holder.name.setText(category.categoryName);
        // The value comes from the model on every bind, so a recycled row never keeps a stale
        // selected mark.
        holder.name.setSelected(category.selected);
        holder.itemView.setOnClickListener(v -> {
            for (Category other : categories) {
                // This compares references, so exactly the tapped object becomes selected even if
                // two categories share a name or an id.
                other.selected = other == category;
            }
            // Every row is rebound, because the earlier selection may sit on any row.
            notifyDataSetChanged();
            // Called after the flags are updated, so the callback already sees the new selection
            // in the list.
            callback.onPathSelected(category.categoryId);
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
