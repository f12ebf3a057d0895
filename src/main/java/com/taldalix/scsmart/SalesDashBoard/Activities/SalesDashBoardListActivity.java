package com.taldalix.scsmart.SalesDashBoard.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.SalesDashBoard.Adapters.SaledDashBoardChartTypeAdapter;

import java.util.Arrays;

/**
 * Lists the sales dashboard charts; a tap opens SalesDashBoardActivity on that chart.
 */
public class SalesDashBoardListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_dash_board_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Sales DashBoard");
        }
        RecyclerView recyclerView = findViewById(R.id.sales_chart_list_recycler_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SaledDashBoardChartTypeAdapter adapter = new SaledDashBoardChartTypeAdapter(this, Arrays.asList(
                "Closed Won Opportunities by month", "Pipeline by Month and Stage", "Total Pipeline by Proportion",
                "Top 5 Accounts With Pipeline", "Pipeline by Created Date", "Completed Activities per Salesperson",
                "Leaking Funnel Report", "Average Deal Size"));
        adapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent(SalesDashBoardListActivity.this, SalesDashBoardActivity.class);
                intent.putExtra("chartClickPos", pos);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
