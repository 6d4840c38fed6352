/*
 * Lists AppBanner items in a RecyclerView. Each row is inflated from appcatwise_item, and its
 * banner image is loaded with Glide. Taps on the row's llselect layout go to the caller's listener
 * along with the row's position.
 */
package media.photo.editor.tool.rationcardonline.splashexit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import media.photo.editor.tool.rationcardonline.R;
import media.photo.editor.tool.rationcardonline.splashexit.model.AppBanner;

public class CategoryWiseAdapter extends RecyclerView.Adapter
{

    Context context;
    ArrayList<AppBanner> items;
    OnItemClickListener listener;

    public interface OnItemClickListener {

        void onItemClick(View view, int position, boolean isLongClick);
    }

    /**
     * The empty list built first is replaced by values at once, so the adapter works on the
     * caller's own list, which must not be null.
     */
    public CategoryWiseAdapter(Context context, ArrayList<AppBanner> values, OnItemClickListener listener) {
        this.items = new ArrayList<AppBanner>();
        this.context = context;
        this.items = values;
        this.listener = listener;
    }

    public int getItemCount() {
        // Logs on every call, and RecyclerView calls this often.
        Log.e("rrb", "getItemCount: " + items.size());
        return items.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        return createItemView(viewgroup, i);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i)
    {
        bindItemView((ItemViewHolder)vh, i);
    }

    public void bindItemView(ItemViewHolder itemViewHolder, int position) {
        // ic_progress shows until Glide delivers the banner for this position.
        Glide.with(context)
                .load(items.get(position).getBanner())
                .placeholder(R.drawable.ic_progress)
                .into(itemViewHolder.image);
    }

    public ItemViewHolder createItemView(ViewGroup viewgroup, int i)
    {
        return new ItemViewHolder(LayoutInflater.from(viewgroup.getContext())
                .inflate(R.layout.appcatwise_item, viewgroup, false));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public LinearLayout selectLayout;

        public ItemViewHolder(View itemView) {

            super(itemView);

            image = (ImageView) itemView
                    .findViewById(R.id.appcatwise_img);
            selectLayout = (LinearLayout) itemView
                    .findViewById(R.id.llselect);


            selectLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's current position even after inserts or
                    // removals; isLongClick is always false because only a click listener is set.
                    listener.onItemClick(view, getAdapterPosition(), false);
                }
            });

        }

    }
}
