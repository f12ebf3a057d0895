/*
 * Wraps a Material bottom sheet holding a vertical RecyclerView for an adapter and heading
 * supplied by the caller. Mode 0 builds a plain list. Any other mode adds a search bar and endless
 * scrolling; search text and clear events go out through ItemClicks, and page requests go out
 * through LoadMoreListner. Listeners may be set after construction, because each handler checks
 * for them when it fires. showDialog and hideDialog show and dismiss that same dialog.
 */
package com.taldalix.scsmart.Utility;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClicks;
import com.taldalix.scsmart.recyclerview.EndlessRecyclerViewScrollListener;

public class BottomSheetList {

    private Dialog bottomList;
    private Context mCtx;
    private RecyclerView.Adapter mAdapter;
    private String strHeading;
    private ItemClicks itemClickListner;
    /**
     * Assigned while the lazy list is built and used by the search close button; it stays null in
     * mode 0.
     */
    private EndlessRecyclerViewScrollListener lazyLoad;
    private LoadMoreListner loadMoreListner;

    /**
     * mode picks the layout: 0 gives the plain list, and any other value, for example 1, gives the
     * searchable lazy list.
     */
    public BottomSheetList(Context ctx, String title, RecyclerView.Adapter adapter, int mode) {
        mCtx = ctx;
        mAdapter = adapter;
        strHeading = title;

        if (mode == 0)
            initBottomDialog();
        else
            initBottomDialogLazyLoad();
    }

    private void initBottomDialog() { // plain list without search or lazy loading

        // In plain mode, any failure while inflating or wiring the views is only logged, so the
        // dialog can end up without a working list.
        try {

            bottomList = new BottomSheetDialog(mCtx);
            bottomList.setContentView(R.layout.dlg_bottom_add_todo);

            final TextView headingTxt =  bottomList.findViewById(R.id.id_heading_txt);
            headingTxt.setText(strHeading);

            RecyclerView recyclerView = bottomList.findViewById(R.id.id_recycler_view_client); //recycler view id
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mCtx);
            recyclerView.setLayoutManager(mLayoutManager);
            // A fixed size tells RecyclerView that its own bounds do not change when the adapter's
            // contents change, so the sheet is not laid out again.
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new DividerItemDecoration(mCtx, DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(mAdapter);
            recyclerView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            Log.e("initBottomDialog", e.getMessage());
        }
    }

    private void initBottomDialogLazyLoad() {  // list with search and lazy loading

        bottomList = new BottomSheetDialog(mCtx);
        bottomList.setContentView(R.layout.dlg_bottom_add_todo);

        final TextView headingTxt =  bottomList.findViewById(R.id.id_heading_txt);

        ImageView img = bottomList.findViewById(R.id.id_search_img);    //SEARCH ICON
        img.setVisibility(View.VISIBLE);

        final TextView txtSearchMsg =  bottomList.findViewById(R.id.id_search_txt);
        ImageView searchCloseImg = bottomList.findViewById(R.id.id_search_close_img);
        ImageView searchTxtImg = bottomList.findViewById(R.id.id_search_txt_img);
        final RelativeLayout searchLayout = bottomList.findViewById(R.id.id_search_layout);


        searchTxtImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the typed text as the search term; if no listener is set, the tap does
                // nothing.
                if (itemClickListner!=null)
                    itemClickListner.onItemClicks(v, txtSearchMsg.getText().toString());
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchLayout.setVisibility(View.VISIBLE);
            }
        });

        searchCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchLayout.setVisibility(View.GONE);
                // resetState runs before the empty term is sent, so the scroll listener's paging
                // state is cleared before the list reloads.
                lazyLoad.resetState();

                if (itemClickListner!=null)
                    itemClickListner.onItemClicks(v, "");
            }
        });

        headingTxt.setText(strHeading);

        RecyclerView recyclerView = bottomList.findViewById(R.id.id_recycler_view_client); //recycler view id
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(bottomList.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(mCtx, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setVisibility(View.VISIBLE);


            // The cast holds because the manager created above is a LinearLayoutManager. Storing
            // the listener in lazyLoad lets the close button, wired earlier, reach it when tapped.
            recyclerView.addOnScrollListener(lazyLoad = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {  // requests the next page
                    // Only the page number is passed on; totalItemsCount and view are dropped.
                    if (loadMoreListner!=null)
                        loadMoreListner.onLoadMore(page);
                }
        });
    }

    public void setOnLoadMore( LoadMoreListner listner){
        loadMoreListner = listner;
    }

    public void setItemClickListner( ItemClicks listner){
        itemClickListner = listner;
    }

    public void showDialog(){
        bottomList.show();
    }

    public void hideDialog(){
        bottomList.dismiss();
    }

}
