/*
 * Base for list screens that have a header, a search box, a progress view and a message view.
 * onCreateView inflates the subclass's layout, binds the views with ButterKnife, then calls
 * initAdapter, initViews, initRecyclerView and loadData in that order. Every edit in the search
 * box passes the whole current text to the subclass's onSearch. setLoading and setInfo switch the
 * screen between the progress view, a message and neither.
 */
package com.pelberel.klang.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelberel.klang.R;
import com.pelberel.klang.ui.activities.MusicActivity;

/** A screen with a title, a search box and a list that the search filters. */
public abstract class BaseSearchListFragment extends Fragment {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.btnBack)
    protected ImageView btnBack;
    @BindView(R.id.txtInfo)
    protected TextView txtInfo;
    @BindView(R.id.txtSubInfo)
    protected TextView txtSubInfo;
    @BindView(R.id.btnAction)
    protected ImageView btnAction;
    @BindView(R.id.edtSearch)
    protected EditText edtSearch;
    @BindView(R.id.layoutProgress)
    protected RelativeLayout layoutProgress;
    @BindView(R.id.txtMessage)
    protected TextView txtMessage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        // Binding must come first, because all four init calls below work on the bound fields.
        ButterKnife.bind(this, view);
        // The adapter is created first, so initViews, initRecyclerView and loadData can rely on it
        // already existing.
        initAdapter();
        initViews();
        initRecyclerView();
        loadData();
        return view;
    }

    protected void initViews() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, including one that empties the box, in which case
                // onSearch gets "".
                onSearch(s.toString());
            }
        });
    }

    /**
     * The message is hidden whether loading starts or stops. With false, both the progress view
     * and the message are hidden.
     */
    protected void setLoading(boolean loading) {
        layoutProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        txtMessage.setVisibility(View.GONE);
    }

    /**
     * drawable is a resource id drawn above the text, and 0 draws no icon. Showing the message
     * always hides the progress view.
     */
    protected void setInfo(int drawable, String info) {
        layoutProgress.setVisibility(View.GONE);
        txtMessage.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
        txtMessage.setText(info);
        txtMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null while the fragment is not attached to an activity. A host that is not a
     * MusicActivity makes the cast throw ClassCastException.
     */
    public MusicActivity getMusicActivity() {
        return (MusicActivity) getActivity();
    }

    protected abstract void onSearch(String key);

    protected abstract void initAdapter();

    protected abstract void initRecyclerView();

    protected abstract void loadData();

    public abstract MusicActivity.FragmentType getFragmentType();

    /**
     * The inflated layout must contain all eight ids bound above, or binding fails in
     * onCreateView.
     */
    public abstract int getLayoutID();
}
