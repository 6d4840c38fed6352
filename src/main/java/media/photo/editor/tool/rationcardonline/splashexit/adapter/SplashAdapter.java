/*
 * Shows AppInfo entries as cards in a RecyclerView. Each card has a Glide-loaded icon and a name,
 * and its width is set to a quarter of the screen. Tapping a card opens the entry's link with an
 * ACTION_VIEW intent.
 */
package media.photo.editor.tool.rationcardonline.splashexit.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import media.photo.editor.tool.rationcardonline.R;
import media.photo.editor.tool.rationcardonline.splashexit.model.AppInfo;

public class SplashAdapter extends RecyclerView.Adapter
{
    Activity activity;
    ArrayList<AppInfo> apps;
    private int screenWidth = 0;

    public SplashAdapter(Activity activity, ArrayList<AppInfo> arraylist)
    {
        apps = new ArrayList();
        this.activity = activity;
        // apps is the caller's list itself, not a copy.
        apps = arraylist;
    }

    public int getItemCount()
    {
        return apps.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        return createAppView(viewgroup, i);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i)
    {
        bindAppView((AppViewHolder)vh, i);
    }

    public void bindAppView(AppViewHolder appviewholder, int i)
    {
        Glide.with(activity)
                .load(apps.get(i).getIcon())
                .placeholder(R.drawable.ic_progress)
                .into(appviewholder.appIcon);
        appviewholder.appName.setText(apps.get(i).getName());
        // The size is set on every bind, in sp.
        appviewholder.appName.setTextSize(12F);
    }

    public AppViewHolder createAppView(ViewGroup viewgroup, int i)
    {
        return new AppViewHolder(LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.item_splash, viewgroup, false));
    }

    class AppViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView appIcon;
        public TextView appName;
        public CardView cardView;
        private LinearLayout cardLayout;

        public AppViewHolder(View view)
        {
            super(view);
            appIcon = (ImageView)view.findViewById(R.id.appicon);
            appName = (TextView)view.findViewById(R.id.appname);
            appName.setSelected(true);
            cardView = (CardView)view.findViewById(R.id.cardview_cardall);
            cardLayout = (LinearLayout)view.findViewById(R.id.card1);
            screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

            // Each card takes a quarter of the screen width
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            // getMetrics fills displayMetrics from the default display. Dividing by 4 uses integer
            // math, so a 1080 px screen gives 270 px per card, and so does 1081 px.
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int deviceWidth = (displayMetrics.widthPixels / 4);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    deviceWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // These plain LayoutParams replace card1's, with the height wrapping its content.
            cardLayout.setLayoutParams(layoutParams);


            cardView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                    try {
                        // The position is read when the click happens, and the link is parsed into
                        // the Uri that the intent opens.
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                                apps.get(getAdapterPosition()).getLink())));
                    } catch (ActivityNotFoundException activitynotfoundexception)
                    {
                        // This toast appears whenever no activity on the device can handle the
                        // link.
                        Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

}
