/*
 * Shows ServerCategory banners in a RecyclerView. Each row is inflated from item_server_category,
 * and Glide loads its banner into iv_catimage. A tap on the row's card goes to the caller's
 * listener with the row's position.
 */
package media.photo.editor.tool.rationcardonline.splashexit.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import media.photo.editor.tool.rationcardonline.R;
import media.photo.editor.tool.rationcardonline.splashexit.model.ServerCategory;

public class ServerCategoryAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<ServerCategory> items = new ArrayList<ServerCategory>();
    OnCategoryClickListener listener;

    public interface OnCategoryClickListener {

        public void onCategoryClick(View view, int position, boolean isLongClick);
    }

    public ServerCategoryAdapter(Context context, ArrayList<ServerCategory> values, OnCategoryClickListener listener) {

        this.context = context;
        // This replaces the list made at the field, so items is the caller's list; it must not be
        // null or getItemCount throws.
        this.items = values;
        this.listener = listener;
    }

    public int getItemCount() {
        return items.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        return createCategoryView(viewgroup, i);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i)
    {
        bindCategoryView((CategoryViewHolder)vh, i);
    }

    public void bindCategoryView(CategoryViewHolder viewHolder, int position) {

        // ic_progress shows while Glide loads this position's banner.
        Glide.with(context)
                .load(items.get(position).getBanner())
                .placeholder(R.drawable.ic_progress)
                .into(viewHolder.categoryImage);

    }

    public CategoryViewHolder createCategoryView(ViewGroup viewgroup, int i)
    {
        return new CategoryViewHolder(LayoutInflater.from(viewgroup.getContext())
                .inflate(R.layout.item_server_category, viewgroup, false));
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView categoryImage;
        public CardView categoryCard;

        public CategoryViewHolder(View itemView) {

            super(itemView);

            categoryImage = (ImageView) itemView
                    .findViewById(R.id.iv_catimage);
            categoryCard = (CardView) itemView
                    .findViewById(R.id.card_servercat);


            categoryCard.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Only the card takes the tap, and listener must not be null; isLongClick is
                    // always false.
                    listener.onCategoryClick(view, getAdapterPosition(), false);
                }
            });

        }

    }
}
