package com.taldalix.scsmart.Charts.Activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.taldalix.scsmart.Charts.Models.ChartBody;
import com.taldalix.scsmart.Charts.Models.ChartResp;
import com.taldalix.scsmart.Model.OrderAdvancedSearch;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.SalesDashBoard.Models.SalesDashBoardSearchResp;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the graph information of a user and date range as a column chart.
 */
public class ChartsMainActivity extends BaseActivity {
    private SessionLite sessionLite;
    private HIChartView chartViewId;
    private AVLoadingIndicatorView id_avi_progressbar;
    private AutoCompleteTextView chart_user_spinner_id;
    private TextView chart_from_date_txt_id, chart_to_date_txt_id;
    private List<OrderAdvancedSearch.User> userListForSearch = new ArrayList<>();
    private int selectedUserPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts_main);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Charts");
        }
        sessionLite = new SessionLite(this);
        chartViewId = findViewById(R.id.chartViewId);
        id_avi_progressbar = findViewById(R.id.id_avi_progressbar);
        chart_user_spinner_id = findViewById(R.id.chart_user_spinner_id);
        chart_from_date_txt_id = findViewById(R.id.chart_from_date_txt_id);
        chart_to_date_txt_id = findViewById(R.id.chart_to_date_txt_id);

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        chart_to_date_txt_id.setText(sdf.format(calendar.getTime()));
        calendar.add(Calendar.YEAR, -1);
        chart_from_date_txt_id.setText(sdf.format(calendar.getTime()));
        chart_from_date_txt_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(chart_from_date_txt_id);
            }
        });
        chart_to_date_txt_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(chart_to_date_txt_id);
            }
        });
        chart_user_spinner_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chart_user_spinner_id.showDropDown();
            }
        });
        chart_user_spinner_id.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedUserPos = position;
            }
        });
        findViewById(R.id.chart_submit_button_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCharts();
            }
        });
        loadUsers();
        callCharts();
    }

    private void pickDate(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                textView.setText(String.format(Locale.ENGLISH, "%02d-%02d-%d", dayOfMonth, monthOfYear + 1, year));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void loadUsers() {
        apiInterface.getOrderSearch(String.valueOf(sessionLite.getliteCompanyid())).enqueue(new Callback<OrderAdvancedSearch>() {
            @Override
            public void onResponse(@NonNull Call<OrderAdvancedSearch> call, @NonNull Response<OrderAdvancedSearch> response) {
                if (response.isSuccessful() && response.body() != null && response.body().users != null) {
                    List<String> usersStringList = new ArrayList<>();
                    usersStringList.add("All");
                    for (OrderAdvancedSearch.User user : response.body().users) {
                        userListForSearch.add(user);
                        usersStringList.add(user.full_name);
                    }
                    ArrayAdapter<String> userArrayAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_customized_layout, usersStringList);
                    userArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
                    chart_user_spinner_id.setAdapter(userArrayAdapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<OrderAdvancedSearch> call, @NonNull Throwable t) {
            }
        });
    }

    private void callCharts() {
        id_avi_progressbar.setVisibility(View.VISIBLE);
        ChartBody chartBody = new ChartBody();
        chartBody.company_id = String.valueOf(sessionLite.getliteCompanyid());
        chartBody.S_FromDate = revDate(chart_from_date_txt_id.getText().toString());
        chartBody.To_date = revDate(chart_to_date_txt_id.getText().toString());
        chartBody.user_id = selectedUserPos != 0 ? userListForSearch.get(selectedUserPos - 1).user_id : "-1";
        apiInterface.getChartData(String.valueOf(sessionLite.getliteUserid()), chartBody).enqueue(new Callback<ChartResp>() {
            @Override
            public void onResponse(@NonNull Call<ChartResp> call, @NonNull Response<ChartResp> response) {
                id_avi_progressbar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        setChart(response.body());
                    }
                } catch (Exception e) {
                    Log.e("ChartsMainActivity", "callCharts: " + e);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChartResp> call, @NonNull Throwable t) {
                id_avi_progressbar.setVisibility(View.GONE);
            }
        });
    }

    private void setChart(ChartResp chartResp) {
        HIOptions options = new HIOptions();
        HITitle title = new HITitle();
        title.setText(chart_from_date_txt_id.getText() + " - " + chart_to_date_txt_id.getText());
        options.setTitle(title);
        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(chartResp.month);
        ArrayList<HIXAxis> xAxes = new ArrayList<>();
        xAxes.add(xaxis);
        options.setXAxis(xAxes);
        ArrayList<HISeries> series = new ArrayList<>();
        for (SalesDashBoardSearchResp.SeriesData seriesData : chartResp.g_data) {
            HIColumn column = new HIColumn();
            column.setName(seriesData.name);
            column.setColor(HIColor.initWithName(seriesData.color));
            ArrayList<Float> data = new ArrayList<>();
            for (String value : seriesData.data) {
                data.add(Float.parseFloat(value));
            }
            column.setData(data);
            series.add(column);
        }
        options.setSeries(series);
        chartViewId.setOptions(options);
        chartViewId.reload();
    }

    private String revDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(date));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
