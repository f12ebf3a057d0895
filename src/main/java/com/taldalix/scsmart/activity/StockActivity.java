/*
 * Displays a stock list fetched from the server in a RecyclerView. onCreate titles the screen from
 * the "activity" extra and installs an adapter over an empty StockList, so the view has an adapter
 * before any data arrives. It then calls getStockList, which sends one request through the
 * inherited apiInterface and swaps the adapter's data when a body comes back. The "nothing to
 * show" text is hidden only after a non-null response; a failed request only writes a log line.
 */
package com.taldalix.scsmart.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.adapter.StockAdapter;
import com.taldalix.scsmart.bean.StockBody;
import com.taldalix.scsmart.bean.StockList;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.taldalix.scsmart.session.SessionLite;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockActivity extends BaseActivity {
    private TextView txtNothing;
    private SessionLite sessionLite;
    private StockAdapter stockAdapter;
    private StockList stockList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);
        txtNothing=findViewById(R.id.id_nothing_to_show);
        sessionLite=new SessionLite(StockActivity.this);
        getSupportActionBar().setTitle(getIntent().getStringExtra("activity"));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Both lists start empty rather than null, so the adapter holds a complete StockList until
        // the response replaces it.
        StockList emptyList =new StockList();
        emptyList.list=new ArrayList<>();
        emptyList.root=new ArrayList<>();

        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        stockAdapter = new StockAdapter(StockActivity.this,emptyList);
        recyclerView.setAdapter(stockAdapter);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getStockList();
    }

    /**
     * Up navigation just finishes this activity, returning to whatever screen is below it in the
     * back stack.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    private void getStockList() {
        // Region, branch and company come from the saved session, so the list is scoped to the
        // signed-in user's ids.
        StockBody stockBody=new StockBody();
        stockBody.region_id=sessionLite.getliteRegionid();
        stockBody.branch_id=sessionLite.getliteBranchid();
        // The body carries the company id as text, so the session value passes through
        // String.valueOf.
        stockBody.company_id=String.valueOf(sessionLite.getliteCompanyid());
        // The remaining fields are fixed for this screen: root "0", type "1", ascending sort and
        // an empty search.
        stockBody.root_id="0";
        stockBody._type="1";
        stockBody.sort="asc";
        stockBody.search="";

        apiInterface.getStockList(stockBody).enqueue(new Callback<StockList>() {
            @Override
            public void onResponse(Call<StockList> call, Response<StockList> response) {
                // Retrofit gives a null body for unsuccessful status codes, so in that case the
                // empty list and the placeholder text stay on screen.
                if (response.body() != null) {
                    txtNothing.setVisibility(View.GONE);
                    stockList= response.body();
                    stockAdapter.setList(stockList);
                    // A full refresh follows the list swap so that every row is rebound from the
                    // new data.
                    stockAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<StockList> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }
        });
    }
}
