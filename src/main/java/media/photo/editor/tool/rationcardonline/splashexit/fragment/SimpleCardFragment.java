/*
 * Shows a single title string in a card layout. newInstance puts the title both in the field and
 * in the arguments bundle under "title". Because onCreate runs before onCreateView, the field is
 * refilled from the arguments before the text is set, which covers an instance the system builds
 * with only the no-argument constructor.
 */
package media.photo.editor.tool.rationcardonline.splashexit.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import media.photo.editor.tool.rationcardonline.R;

/**
 * Create through newInstance, which keeps the title in the arguments too, so that a fragment the
 * system recreates shows it as well.
 */
@SuppressLint("ValidFragment")
public class SimpleCardFragment extends Fragment {
    private String title;

    public static SimpleCardFragment newInstance(String title) {
        SimpleCardFragment f = new SimpleCardFragment();
        f.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_simple_card, null);
        TextView t1 = (TextView) v.findViewById(R.id.card_title_tv);
        t1.setText(title);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A bundle without "title" yields null here, and the TextView then shows empty text.
            title = getArguments().getString("title");
        }
    }

}
