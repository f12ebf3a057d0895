/*
 * Shows one sales dashboard chart, chosen by the "chartClickPos" intent extra, and lets the user
 * filter it through a search dialog. onCreate builds the dialog before the first callCharts,
 * because callCharts reads the dialog's date fields and the picker positions that the dialog's
 * listeners set. Each successful response is stored in shared fields that setChart and setChart2
 * read to build the column or bar options and the funnel options. Both charts are rebuilt on every
 * response, but only one view is shown: the funnel view for position 2 and the other view for
 * every other position.
 */
package com.taldalix.scsmart.SalesDashBoard.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

import com.google.gson.Gson;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIBar;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HICrosshair;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIFunnel;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HIStackLabels;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.taldalix.scsmart.Model.OrderAdvancedSearch;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.SalesDashBoard.Adapters.SaledDashBoardChartTypeAdapter;
import com.taldalix.scsmart.SalesDashBoard.Models.SalesDashBoardSearchBody;
import com.taldalix.scsmart.SalesDashBoard.Models.SalesDashBoardSearchResp;
import com.taldalix.scsmart.Utility.BottomSheetList;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.services.bean.ServiceBranchServiceListResp;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesDashBoardActivity extends AppCompatActivity {
    /**
     * Supplies the user id and company id that go into every request this screen sends.
     */
    private SessionLite sessionLite;
    /**
     * String form of the session user id, passed as the first argument of the dashboard request.
     */
    private String userId = "";
    /**
     * chartViewId draws the column or bar chart for every position except 2, and funnelChartViewId
     * draws the funnel. Both get fresh options on each successful response.
     */
    private HIChartView chartViewId, funnelChartViewId;
    private AVLoadingIndicatorView id_avi_progressbar;
    /**
     * Holds the region objects in server order. Entry p - 1 matches dropdown entry p in
     * regionsStringList, because index 0 of that list is "All".
     */
    private List<OrderAdvancedSearch.ClientRegion> regionListForSearch;
    private List<String> regionsStringList;
    /**
     * User objects kept in step with usersStringList, offset by one for the leading "All" entry.
     */
    private List<OrderAdvancedSearch.User> userListForSearch;
    /**
     * Branch objects kept in step with branchStringList, with the same one-place offset. The list
     * is replaced each time the branch list is fetched.
     */
    private List<ServiceBranchServiceListResp> branchListForSearch;
    private ArrayAdapter<String> userArrayAdapter;
    private ArrayAdapter<String> regionArrayAdapter;
    private ArrayAdapter<String> branchArrayAdapter;
    private List<String> branchStringList;
    private List<String> usersStringList;
    private AutoCompleteTextView chart_user_spinner_id;
    private AutoCompleteTextView chart_branch_spinner_id;
    private AutoCompleteTextView chart_region_spinner_id;
    /**
     * The from and to text views hold dates as dd-MM-yyyy. callCharts reads them from these views,
     * not from the fromDate and toDate fields, and converts them with revDate.
     */
    private TextView chart_from_date_txt_id, chart_to_date_txt_id,
            sales_dashboard_heading_txt_view_id, sales_dashboard_main_spinner_id,
            chart_based_on_spinner_id, chart_type_spinner_id,chart_heading_txt;
    private Dialog dashBoardSearchDialog;
    private Button chart_submit_button_id;
    /**
     * Scratch strings shared by both date picker callbacks. They are overwritten on every pick, so
     * they only hold the most recent pick.
     */
    private String Year, Month, Dayofmonth;
    /**
     * Text of the last date picked in each picker. It is copied straight into the matching text
     * view, which is the value actually sent.
     */
    private String toDate = "", fromDate = "";
    /**
     * X-axis categories for positions 0 to 5, copied from the response's month list on each
     * successful call.
     */
    private ArrayList<String> barLabelsSalesDashBoard;
    private Button drill_down_button;
    /**
     * Reused buffer for one series at a time. Each series allocates a new array sized to its own
     * data list.
     */
    private Float[] columnData;
    /**
     * The last successful response. setChart and setChart2 read it directly, so it must be
     * assigned before either is called.
     */
    public SalesDashBoardSearchResp salesDashBoardSearchResp;
    /**
     * Sales owner names, used as the x-axis categories for position 7.
     */
    private ArrayList<String> saleOwnersList;
    private SaledDashBoardChartTypeAdapter saledDashBoardChartTypeAdapter;
    private BottomSheetList bottomSheetList;
    /**
     * Chart index from 0 to 7, read once from the intent. It picks the title, the axis setup, the
     * series source, which view is shown and the drill-down position.
     */
    private int selectedChartPos;
    private Group hide_sale_stage_group;
    /**
     * Each inner list is one [name, integer count] funnel point, and funnelDataListHoldingList
     * collects them in response order.
     */
    private ArrayList<Object> funnelDataList;
    private ArrayList<ArrayList<Object>> funnelDataListHoldingList;

    /**
     * Series list handed to the column chart's options. Each position's branch clears it before
     * refilling, so repeated searches replace the old series instead of adding to them.
     */
    private ArrayList<HISeries> hiColumnArray = new ArrayList<>();

    /**
     * Dropdown positions for user, region and branch. 0 is the "All" entry, and callCharts turns
     * it into "-1".
     */
    private int selectedUserPos=0;
    private int selectedRegionPos=0;
    private int selectedBranchPos=0;

    /**
     * Sets the title from the chart position, builds the hidden search dialog, runs the first
     * search with the default filter, and wires the drill-down button. Any exception during setup
     * is logged, and the screen keeps whatever was set up before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The chart views and the progress bar come from this layout, so it must be inflated
        // before the findViewById calls below.
        setContentView(R.layout.activity_sales_dash_board);
        try {
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ActionBar actionBar = getSupportActionBar();
            sessionLite = new SessionLite(this);
            // The numeric session id is turned into a string here because the dashboard request
            // takes it as a string.
            userId = String.valueOf(sessionLite.getliteUserid());

            // Created before the first request so that onResponse can clear and refill them.
            barLabelsSalesDashBoard = new ArrayList<String>();
            saleOwnersList = new ArrayList<String>();


            chartViewId = findViewById(R.id.chartViewId);
            // The chart view skips drawing until setChart has given it options, and setChart
            // switches it back on.
            chartViewId.setWillNotDraw(true);


            funnelChartViewId = findViewById(R.id.funnelChartViewId);
            // Same as above for the funnel view, which setChart2 switches back on.
            funnelChartViewId.setWillNotDraw(true);

            id_avi_progressbar = findViewById(R.id.id_avi_progressbar);


            drill_down_button = findViewById(R.id.drill_down_button);


            // A missing extra defaults to 0, which gives the "Closed Won Opportunities by month"
            // chart.
            selectedChartPos = getIntent().getIntExtra("chartClickPos",0);
            // Only the action bar title depends on the position here. Positions outside 0 to 7
            // keep the default title.
            switch (selectedChartPos) {
                case 0:
                    if(actionBar!=null)
                        actionBar.setTitle("Closed Won Opportunities by month");
                    break;
                case 1:
                    if(actionBar!=null)
                        actionBar.setTitle("Pipeline by Month and Stage");
                    break;
                case 2:
                    if(actionBar!=null)
                        actionBar.setTitle("Total Pipeline by Proportion");
                    break;
                case 3:
                    if(actionBar!=null)
                        actionBar.setTitle("Top 5 Accounts With Pipeline");
                    break;
                case 4:
                    if(actionBar!=null)
                        actionBar.setTitle("Pipeline by Created Date");
                    break;
                case 5:
                    if(actionBar!=null)
                        actionBar.setTitle("Completed Activities per Salesperson");
                    break;
                case 6:
                    if(actionBar!=null)
                        actionBar.setTitle("Leaking Funnel Report");
                    break;
                case 7:
                    if(actionBar!=null)
                        actionBar.setTitle("Average Deal Size");
                    break;
                default:
                    break;
            }


            // This must run before callCharts. callCharts reads the from and to date views that
            // this method finds and fills with defaults, and without them it would fail inside its
            // own try block and hide the progress bar.
            showDashBoardSearchDlg();

            // The first load uses the dialog defaults: one year back to today, with user, region
            // and branch all at "All".
            callCharts();

            drill_down_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The drill-down screen gets a 1-based position, so chart 0 opens drill-down
                    // position 1 and the funnel chart (2) opens position 3.
                    Intent intent = new Intent(SalesDashBoardActivity.this, SalesDashBoardDrillDownActivity.class);
                    intent.putExtra("position", selectedChartPos + 1);
                    startActivity(intent);
                }
            });

        } catch (Exception e) {
            Log.e("SalesDashBoardOnCreate: ",e.getMessage());
        }
    }

    /**
     * Builds the search body from the dialog state and sends it asynchronously. The success
     * callback copies the labels and owners, rebuilds both charts, and shows the view that fits
     * selectedChartPos. Every failure path hides the progress bar and the drill-down button.
     */
    private void callCharts() {
        try {

            // The progress bar stays visible until the callback succeeds, fails or throws.
            id_avi_progressbar.setVisibility(View.VISIBLE);

            SalesDashBoardSearchBody salesDashBoardSearchBody = new SalesDashBoardSearchBody();
            salesDashBoardSearchBody.ass_crea_user_id = "1";
            salesDashBoardSearchBody.company_id = String.valueOf(sessionLite.getliteCompanyid());
            // revDate turns the dd-MM-yyyy text into yyyy-MM-dd. If the text cannot be parsed, an
            // empty string is sent.
            salesDashBoardSearchBody.S_FromDate = revDate(chart_from_date_txt_id.getText().toString());
            salesDashBoardSearchBody.status_id = "-1";
            salesDashBoardSearchBody.To_date = revDate(chart_to_date_txt_id.getText().toString());
            salesDashBoardSearchBody.type_id = "1";
            // Position 0 is the "All" entry, so list indexes are shifted by one
            if (selectedUserPos != 0) {
                salesDashBoardSearchBody.user_id = String.valueOf(userListForSearch.get(selectedUserPos - 1).user_id);

            } else {
                salesDashBoardSearchBody.user_id = "-1";
            }

            // Same offset rule for regions: region position 1 sends the region_master_id of the
            // first region from the server.
            if (selectedRegionPos != 0) {
                salesDashBoardSearchBody.region_id = String.valueOf(regionListForSearch.get(selectedRegionPos - 1).region_master_id);
            } else {
                salesDashBoardSearchBody.region_id = "-1";
            }

            // Same offset rule for branches. The index refers to the branch list from the most
            // recent branch fetch.
            if (selectedBranchPos != 0) {
                salesDashBoardSearchBody.branch_id = String.valueOf(branchListForSearch.get(selectedBranchPos - 1).branch_master_id);
            } else {
                salesDashBoardSearchBody.branch_id = "-1";
            }
            // Logs the full request body as JSON, which shows exactly which ids and dates were
            // sent.
            Log.i("callChartsBody: ", new Gson().toJson(salesDashBoardSearchBody));


            // The callback methods update views directly, relying on Retrofit's Android default of
            // delivering callbacks on the main thread.
            BaseActivity.apiInterface.getSalesDashboardResp(userId, salesDashBoardSearchBody).enqueue(new Callback<SalesDashBoardSearchResp>() {
                @Override
                public void onResponse(@NonNull Call<SalesDashBoardSearchResp> call, @NonNull Response<SalesDashBoardSearchResp> response) {
                    try {
                        if (response.isSuccessful()) {
                            salesDashBoardSearchResp = response.body();
                            // Cleared before copying so a new search replaces the categories
                            // instead of adding to them. A null month list throws here, and the
                            // catch below handles it.
                            barLabelsSalesDashBoard.clear();
                            for (int i = 0; i < salesDashBoardSearchResp.month.size(); i++) {
                                barLabelsSalesDashBoard.add(salesDashBoardSearchResp.month.get(i));
                            }

                            // The owner names become the position 7 categories. As with the
                            // months, clearing first keeps repeated searches from piling up.
                            saleOwnersList.clear();
                            for (int i = 0; i < salesDashBoardSearchResp.salesOwners.size(); i++) {
                                saleOwnersList.add(salesDashBoardSearchResp.salesOwners.get(i));
                            }
                            // Both charts are built whatever the position. Only the visibility
                            // switch below decides which one the user sees.
                            setChart();
                            setChart2();
                            // Position 2, "Total Pipeline by Proportion", is the only one drawn as
                            // a funnel.
                            if (selectedChartPos==2) {
                                chartViewId.setVisibility(View.GONE);
                                funnelChartViewId.setVisibility(View.VISIBLE);
                                // The view has to reload to render the options it was just given.
                                funnelChartViewId.reload();
                            } else {
                                chartViewId.setVisibility(View.VISIBLE);
                                funnelChartViewId.setVisibility(View.GONE);
                                chartViewId.reload();
                            }
                            // The drill-down button appears only after a successful render. Every
                            // failure path hides it again.
                            drill_down_button.setVisibility(View.VISIBLE);
                            id_avi_progressbar.setVisibility(View.GONE);

                        } else {
                            Log.i("callCharts: ", "Error code:" + response.code());
                            id_avi_progressbar.setVisibility(View.GONE);
                            drill_down_button.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any exception while reading the response or building the charts ends up
                        // here, leaving both chart views as they were.
                        Log.i("callCharts: ", "Exception:" + e);
                        id_avi_progressbar.setVisibility(View.GONE);
                        drill_down_button.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SalesDashBoardSearchResp> call, @NonNull Throwable t) {
                    Log.i("callCharts: ", "Faild");
                    id_avi_progressbar.setVisibility(View.GONE);
                    drill_down_button.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            Log.e("SalesDashBoardCallCharts: ",e.getMessage());
            id_avi_progressbar.setVisibility(View.GONE);
            drill_down_button.setVisibility(View.GONE);
        }
    }


    /**
     * Turns the stored response into column options for positions 0, 1 and 3 to 6, and into a
     * single bar series for position 7. The x-axis, y-axis title, legend, stacking and series
     * source all depend on selectedChartPos. A parse or index failure is caught before setOptions,
     * so the view keeps its previous options.
     */
    private void setChart() {
        try {
            // Turns drawing back on now that this view is about to get options.
            chartViewId.setWillNotDraw(false);

            HIOptions options = new HIOptions();
            HICredits hiCredits = new HICredits();
            // Credits, exporting and the title are disabled or left empty, so only the plot and
            // legend take up space.
            hiCredits.setEnabled(false);
            options.setCredits(hiCredits);

            HITitle title = new HITitle();
            title.setText("");
            options.setTitle(title);

            HIExporting exporting = new HIExporting();
            exporting.setEnabled(false);
            options.setExporting(exporting);

            HIXAxis xaxis = new HIXAxis();


            // Position 6 uses two fixed categories and a column chart type. Position 7 uses the
            // owner names. Every other position uses the month labels and adds a hover crosshair.
            if (selectedChartPos == 6) {
                HIChart chart = new HIChart();
                chart.setType("column");
                options.setChart(chart);
                xaxis.setCategories(new ArrayList<String>(
                        Arrays.asList("Enquiry Lost", "Order Lost")
                ));
                options.setXAxis(new ArrayList<HIXAxis>() {{
                    add(xaxis);
                }});
            }
            else if (selectedChartPos == 7) {
                xaxis.setCategories(saleOwnersList);
                options.setXAxis(new ArrayList<HIXAxis>() {{
                    add(xaxis);
                }});
            } else {
                xaxis.setCategories(barLabelsSalesDashBoard);

                final com.highsoft.highcharts.common.hichartsclasses.HICrosshair hiCrosshair3 = new HICrosshair();
                xaxis.setCrosshair(hiCrosshair3);
                options.setXAxis(new ArrayList<HIXAxis>() {{
                    add(xaxis);
                }});
            }


            HIYAxis yAxis = new HIYAxis();
            // The value axis starts at 0 so that stacked totals and averages are measured from
            // zero.
            yAxis.setMin(0);

            HITitle title2 = new HITitle();
            yAxis.setTitle(title2);

            // The axis title text depends on the position. Position 2 matches none of these
            // branches and keeps an empty title object.
            if (selectedChartPos == 0 || selectedChartPos == 5) {
                yAxis.getTitle().setText("Number of sales");
            }
            if (selectedChartPos == 1 || selectedChartPos == 3 || selectedChartPos == 4) {
                yAxis.getTitle().setText("Sum of amount(000's)");
            }

            if (selectedChartPos == 6) {
                yAxis.getTitle().setText("Record Count");
            }


            if (selectedChartPos == 7) {
                yAxis.getTitle().setText("Average Amount(Thousands)");
            }


            // Stack labels print each stack's total above the column. They are styled bold and
            // gray.
            final HIStackLabels stackLabels = new HIStackLabels();
            yAxis.setStackLabels(stackLabels);

            yAxis.getStackLabels().setEnabled(true);
            yAxis.getStackLabels().setStyle(new HICSSObject());
            yAxis.getStackLabels().getStyle().setFontWeight("bold");
            yAxis.getStackLabels().getStyle().setColor("gray");

            options.setYAxis(new ArrayList<HIYAxis>() {{
                add(yAxis);
            }});

            HILegend legend = new HILegend();

            // Position 6 hides the legend because its one series has an empty name and colours
            // each point on its own.
            if (selectedChartPos == 6) {
                legend.setEnabled(false);
                options.setLegend(legend);
            } else {
                legend.setVerticalAlign("bottom");
                // The legend is reversed, with a white background, a 1-pixel border and no shadow.
                final Boolean aFalse = true;
                legend.setReversed(aFalse);
                legend.setBackgroundColor(HIColor.initWithName("white"));
                legend.setBorderColor(HIColor.initWithHexValue("ccc"));
                final Number number3 = 1;
                legend.setBorderWidth(number3);
                final Boolean aFalse2 = false;
                legend.setShadow(aFalse2);

                options.setLegend(legend);
            }
            HITooltip tooltip = new HITooltip();
            // The tooltip shows the series value and the stack total under the category name in
            // bold, which fits the stacked layouts.
            tooltip.setPointFormat("{series.name}: {point.y}<br/>Total: {point.stackTotal}");
            tooltip.setHeaderFormat("<b>{point.x}</b><br/>");
            options.setTooltip(tooltip);

            HIPlotOptions plotOptions = new HIPlotOptions();

            HIColumn hiColumn = new HIColumn();
            plotOptions.setColumn(hiColumn);
            // Position 3 draws columns side by side with padding and no border, position 6 colours
            // each point separately, and every other position stacks its series.
            if (selectedChartPos == 3) {
                plotOptions.getColumn().setPointPadding(0.2);
                plotOptions.getColumn().setBorderWidth(0);
            } else if (selectedChartPos==6){
                plotOptions.getColumn().setColorByPoint(true);
            }else {
                plotOptions.getColumn().setStacking("normal");
            }

            options.setPlotOptions(plotOptions);

            // Position 0 reads g_data. Each entry becomes one named, coloured series, and its
            // string values are parsed in order to match the month categories. For example, data
            // ["3","0","5"] becomes [3.0, 0.0, 5.0].
            if (selectedChartPos == 0) {

                // Clear columnArray before adding new data
                hiColumnArray.clear();

                for (int i = 0; i < salesDashBoardSearchResp.g_data.size(); i++) {

                    HIColumn column = new HIColumn();
                    column.setName(salesDashBoardSearchResp.g_data.get(i).name);
                    // The colour string from the response is passed to HIColor.initWithName as it
                    // is.
                    column.setColor(HIColor.initWithName(salesDashBoardSearchResp.g_data.get(i).color));


                    columnData = new Float[salesDashBoardSearchResp.g_data.get(i).data.size()];
                    for (int j = 0; j < salesDashBoardSearchResp.g_data.get(i).data.size(); j++) {
                        // A value that cannot be parsed throws NumberFormatException, and the
                        // outer catch skips setOptions.
                        columnData[j] = Float.parseFloat(salesDashBoardSearchResp.g_data.get(i).data.get(j));

                    }
                    column.setData(new ArrayList(
                            Arrays.asList(columnData)
                    ));
                    // Add the column to columnArray
                    hiColumnArray.add(column);
                }
            }
            // Position 1 builds its stacked series from pipeline_Closed_data, in the same way as
            // position 0.
            if (selectedChartPos == 1) {

                // Clear columnArray before adding new data
                hiColumnArray.clear();

                for (int i = 0; i < salesDashBoardSearchResp.pipeline_Closed_data.size(); i++) {

                    HIColumn column = new HIColumn();
                    column.setName(salesDashBoardSearchResp.pipeline_Closed_data.get(i).name);
                    column.setColor(HIColor.initWithName(salesDashBoardSearchResp.pipeline_Closed_data.get(i).color));


                    columnData = new Float[salesDashBoardSearchResp.pipeline_Closed_data.get(i).data.size()];
                    for (int j = 0; j < salesDashBoardSearchResp.pipeline_Closed_data.get(i).data.size(); j++) {
                        columnData[j] = Float.parseFloat(salesDashBoardSearchResp.pipeline_Closed_data.get(i).data.get(j));

                    }
                    column.setData(new ArrayList(
                            Arrays.asList(columnData)
                    ));
                    // Add the column to columnArray
                    hiColumnArray.add(column);
                }
            }
            // Position 3 builds its series from top_Client_data, which the plot options draw
            // unstacked.
            if (selectedChartPos == 3) {

                // Clear columnArray before adding new data
                hiColumnArray.clear();

                for (int i = 0; i < salesDashBoardSearchResp.top_Client_data.size(); i++) {

                    HIColumn column = new HIColumn();
                    column.setName(salesDashBoardSearchResp.top_Client_data.get(i).name);
                    column.setColor(HIColor.initWithName(salesDashBoardSearchResp.top_Client_data.get(i).color));


                    columnData = new Float[salesDashBoardSearchResp.top_Client_data.get(i).data.size()];
                    for (int j = 0; j < salesDashBoardSearchResp.top_Client_data.get(i).data.size(); j++) {
                        columnData[j] = Float.parseFloat(salesDashBoardSearchResp.top_Client_data.get(i).data.get(j));

                    }
                    column.setData(new ArrayList(
                            Arrays.asList(columnData)
                    ));
                    // Add the column to columnArray
                    hiColumnArray.add(column);
                }
            }
            // Position 4 builds its stacked series from pipeline_data.
            if (selectedChartPos == 4) {

                // Clear columnArray before adding new data
                hiColumnArray.clear();

                for (int i = 0; i < salesDashBoardSearchResp.pipeline_data.size(); i++) {

                    HIColumn column = new HIColumn();
                    column.setName(salesDashBoardSearchResp.pipeline_data.get(i).name);
                    column.setColor(HIColor.initWithName(salesDashBoardSearchResp.pipeline_data.get(i).color));


                    columnData = new Float[salesDashBoardSearchResp.pipeline_data.get(i).data.size()];
                    for (int j = 0; j < salesDashBoardSearchResp.pipeline_data.get(i).data.size(); j++) {
                        columnData[j] = Float.parseFloat(salesDashBoardSearchResp.pipeline_data.get(i).data.get(j));

                    }
                    column.setData(new ArrayList(
                            Arrays.asList(columnData)
                    ));
                    // Add the column to columnArray
                    hiColumnArray.add(column);
                }
            }
            // Position 5 builds its stacked series from activity_data.
            if (selectedChartPos == 5) {

                // Clear columnArray before adding new data
                hiColumnArray.clear();

                for (int i = 0; i < salesDashBoardSearchResp.activity_data.size(); i++) {

                    HIColumn column = new HIColumn();
                    column.setName(salesDashBoardSearchResp.activity_data.get(i).name);
                    column.setColor(HIColor.initWithName(salesDashBoardSearchResp.activity_data.get(i).color));


                    columnData = new Float[salesDashBoardSearchResp.activity_data.get(i).data.size()];
                    for (int j = 0; j < salesDashBoardSearchResp.activity_data.get(i).data.size(); j++) {
                        columnData[j] = Float.parseFloat(salesDashBoardSearchResp.activity_data.get(i).data.get(j));

                    }
                    column.setData(new ArrayList(
                            Arrays.asList(columnData)
                    ));
                    // Add the column to columnArray
                    hiColumnArray.add(column);
                }
            }
            // Position 6 builds one series from the two scalar counts in the response, each given
            // as a [name, value] pair, so order_lost and enq_lost must both parse as floats.
            if (selectedChartPos == 6) {

                // Clear columnArray before adding new data
                hiColumnArray.clear();
                HIColumn column = new HIColumn();
                column.setName("");

                Object[] series1 =
                        new Object[]{"Order Lost", Float.parseFloat(salesDashBoardSearchResp.order_lost)};

                Object[] series3 =
                        new Object[]{"Enquiry Lost ", Float.parseFloat(salesDashBoardSearchResp.enq_lost)};


                column.setData(new ArrayList(
                        Arrays.asList(series3, series1)
                ));
                // Add the column to columnArray
                hiColumnArray.add(column);
            }
            // Position 7 pairs each owner name with the average at the same index. For example,
            // owners ["A","B"] with averages ["12.5","8"] give [["A",12.5],["B",8.0]].
            // avg_deal_size needs at least as many entries as salesOwners, or the index error is
            // caught and no options are set.
            if (selectedChartPos == 7) {
                hiColumnArray.clear();
                com.highsoft.highcharts.common.hichartsclasses.HIBar bar = new HIBar();
                ArrayList bardata = new ArrayList();
                bar.setName("Average Amount");
                for (int i = 0; i < salesDashBoardSearchResp.salesOwners.size(); i++) {

                    Object[] series1 =
                            new Object[]{salesDashBoardSearchResp.salesOwners.get(i),
                                    Float.parseFloat(salesDashBoardSearchResp.avg_deal_size.get(i))};
                    // Logs each [owner, average] pair as JSON while it is built.
                    Log.i("TestCloArray ", new Gson().toJson(series1));

                    bardata.add(series1);
                }
                bar.setData(bardata);
                // Add the column to columnArray
                hiColumnArray.add(bar);
            }

            // The options hold the shared list, and each call clears and refills that same list
            // before handing it over.
            options.setSeries(hiColumnArray);

            // The options are applied here, and callCharts then reloads the view to show them.
            chartViewId.setOptions(options);
        } catch (Exception e) {
            Log.e("SalesDashBoardSetChart: ",e.getMessage());
        }


    }

    /**
     * Builds the funnel options from funnel_data, one [name, count] point per entry in response
     * order. A count that does not parse as an integer (such as "12.5") throws, the catch skips
     * setOptions, and the funnel keeps its previous options.
     */
    private void setChart2() {
        try {

            // Turns drawing back on for the funnel view before it gets new options.
            funnelChartViewId.setWillNotDraw(false);

            HIOptions options = new HIOptions();
            HICredits hiCredits = new HICredits();
            hiCredits.setEnabled(false);
            options.setCredits(hiCredits);

            final HIChart chart = new HIChart();
            chart.setType("funnel");
            options.setChart(chart);

            HIExporting exporting = new HIExporting();
            exporting.setEnabled(false);
            options.setExporting(exporting);

            final HITitle title = new HITitle();
            title.setText("");
            // The empty title is shifted 50 pixels left.
            title.setX(-50);
            options.setTitle(title);

            final HIPlotOptions plotOptions = new HIPlotOptions();
            final HIFunnel funnel = new HIFunnel();
            // The neck is 20% of the plot width and takes up the bottom 25% of the funnel's
            // height.
            funnel.setNeckWidth("20%");
            funnel.setNeckHeight("25%");

            plotOptions.setFunnel(funnel);
            options.setPlotOptions(plotOptions);

            final HILegend legend = new HILegend();
            // The legend is hidden because the single "Sales Stages" series is labelled point by
            // point.
            legend.setEnabled(false);
            options.setLegend(legend);

            final HIFunnel series1 = new HIFunnel();

            series1.setName("Sales Stages");

            // A new outer list on each call means a repeated search replaces the funnel points
            // instead of adding to them.
            funnelDataListHoldingList = new ArrayList<>();

            for (int i = 0; i < salesDashBoardSearchResp.funnel_data.size(); i++) {
                funnelDataList = new ArrayList<>();
                funnelDataList.add(salesDashBoardSearchResp.funnel_data.get(i).name);
                // The y value arrives as a string and is parsed to an Integer, so only whole
                // counts are accepted.
                funnelDataList.add(Integer.parseInt(salesDashBoardSearchResp.funnel_data.get(i).y));
                funnelDataListHoldingList.add(funnelDataList);
            }
            series1.setData(funnelDataListHoldingList);

            // Logs the finished funnel series as JSON.
            Log.i("setChart2: ", new Gson().toJson(series1));

            options.setSeries(new ArrayList<HISeries>() {{
                add(series1);
            }});


            funnelChartViewId.setOptions(options);

        } catch (Exception e) {
            Log.e("SalesDashBoardSetChart2: ",e.getMessage());
        }
    }


    /**
     * Builds the search dialog once without showing it; the menu's search item shows it later. The
     * dialog keeps its field values between openings. The method sets the default dates, starts
     * loading the user and region lists, and wires the listeners that record picker positions and
     * dates, and the submit button reruns callCharts.
     */
    private void showDashBoardSearchDlg() {
        try {
            dashBoardSearchDialog = new Dialog(this);
            dashBoardSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dashBoardSearchDialog.setContentView(R.layout.dlg_chart_search);

            Window window = dashBoardSearchDialog.getWindow();
            // The dialog spans the full screen width, fits its height to its content and sits in
            // the centre.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);


            chart_user_spinner_id = dashBoardSearchDialog.findViewById(R.id.chart_user_spinner_id);
            chart_branch_spinner_id = dashBoardSearchDialog.findViewById(R.id.chart_branch_spinner_id);
            chart_region_spinner_id = dashBoardSearchDialog.findViewById(R.id.chart_region_spinner_id);
            chart_from_date_txt_id = dashBoardSearchDialog.findViewById(R.id.chart_from_date_txt_id);
            chart_to_date_txt_id = dashBoardSearchDialog.findViewById(R.id.chart_to_date_txt_id);
            chart_submit_button_id = dashBoardSearchDialog.findViewById(R.id.chart_submit_button_id);



            hide_sale_stage_group = dashBoardSearchDialog.findViewById(R.id.hide_sale_stage_group);
            // The sale-stage controls in this shared layout are always hidden on this screen.
            hide_sale_stage_group.setVisibility(View.GONE);

            // The default range runs from the same calendar day one year back up to today. Both
            // are formatted as dd-MM-yyyy, the pattern revDate parses.
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String currentDate = sdf.format(calendar.getTime());
            calendar.add(Calendar.YEAR, -1);
            String lastYearDate = sdf.format(calendar.getTime());

            chart_from_date_txt_id.setText(lastYearDate);
            chart_to_date_txt_id.setText(currentDate);

            // The user and region lists load asynchronously, so the dropdowns stay empty until the
            // response arrives.
            loadSpinnerData();

            chart_user_spinner_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the field opens the full list, since these fields are used as
                    // pickers rather than for typed search.
                    chart_user_spinner_id.showDropDown();
                }
            });
            chart_user_spinner_id.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The stored position counts the leading "All" entry, which callCharts
                    // accounts for when it subtracts one.
                    selectedUserPos = position;
                }
            });

            chart_region_spinner_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chart_region_spinner_id.showDropDown();
                }
            });
            chart_region_spinner_id.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedRegionPos = position;
                    selectedBranchPos = 0;
                    chart_branch_spinner_id.setText("");
                    callBranchList();
                }
            });

            chart_branch_spinner_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows whatever branch list the last fetch produced. Before any region pick
                    // this field has no adapter.
                    chart_branch_spinner_id.showDropDown();

                }
            });

            chart_branch_spinner_id.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedBranchPos = position;
                }
            });


            chart_from_date_txt_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker always opens at today's date, not at the date already in the
                    // field.
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(SalesDashBoardActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Year = String.valueOf(year);
                            // monthOfYear is 0-based, so 8 becomes "09" after adding one and
                            // padding, and day 7 becomes "07". This keeps the text in the
                            // dd-MM-yyyy shape that revDate parses.
                            Month = String.valueOf(monthOfYear + 1);
                            if (Month.length() == 1) {
                                Month = "0" + Month;
                            }
                            Dayofmonth = String.valueOf(dayOfMonth);
                            if (Dayofmonth.length() == 1) {
                                Dayofmonth = "0" + Dayofmonth;
                            }
                            fromDate = Dayofmonth + "-" + Month + "-" + Year;
                            chart_from_date_txt_id.setText(fromDate);
                        }
                    }, year, month, day);
                    datePickerDialog.show();
                }
            });

            chart_to_date_txt_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same as the from-date picker, but writes into the to-date field.
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(SalesDashBoardActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Year = String.valueOf(year);
                            Month = String.valueOf(monthOfYear + 1);
                            if (Month.length() == 1) {
                                Month = "0" + Month;
                            }
                            Dayofmonth = String.valueOf(dayOfMonth);
                            if (Dayofmonth.length() == 1) {
                                Dayofmonth = "0" + Dayofmonth;
                            }
                            toDate = Dayofmonth + "-" + Month + "-" + Year;
                            chart_to_date_txt_id.setText(toDate);
                        }
                    }, year, month, day);
                    datePickerDialog.show();
                }
            });


            chart_submit_button_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The search runs with the values the dialog holds now, and the dialog is then
                    // dismissed. It can be shown again later with the same values.
                    callCharts();
                    dashBoardSearchDialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.e("SalesDashBoardShowDashBoardSearchDlg: ",e.getMessage());
        }

    }


    /**
     * Rebuilds the user and region lists, each with "All" at index 0, then fills them from the
     * order-search response in server order. That keeps object index p - 1 lined up with string
     * index p. The adapters are set only on success, so a failed call leaves both fields without
     * choices.
     */
    private void loadSpinnerData() {
        try {
            userListForSearch = new ArrayList<>();
            regionListForSearch = new ArrayList<>();
            usersStringList = new ArrayList<>();
            regionsStringList = new ArrayList<>();
            // Putting "All" first is what makes position 0 mean "no filter" in callCharts.
            usersStringList.add("All");
            regionsStringList.add("All");


            BaseActivity.apiInterface.getOrderSearch(String.valueOf(sessionLite.getliteCompanyid())).enqueue(new Callback<OrderAdvancedSearch>() {
                @Override
                public void onResponse(@NonNull Call<OrderAdvancedSearch> call, @NonNull Response<OrderAdvancedSearch> response) {
                    if (response.isSuccessful()) {
                        try {
                            // A null body or a null users list throws here, and the catch below
                            // logs it without setting the adapters.
                            for (OrderAdvancedSearch.User user : response.body().users) {
                                userListForSearch.add(user);
                                usersStringList.add(user.full_name);
                            }
                            for (OrderAdvancedSearch.ClientRegion region : response.body().client_region) {
                                regionListForSearch.add(region);
                                regionsStringList.add(region.region_name);
                            }

                            // The dropdowns use the app's custom spinner layouts for both the
                            // field and its list rows.
                            userArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_customized_layout, usersStringList);
                            regionArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_customized_layout, regionsStringList);
                            userArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
                            regionArrayAdapter.setDropDownViewResource(R.layout.spinner_item);

                            chart_user_spinner_id.setAdapter(userArrayAdapter);
                            chart_region_spinner_id.setAdapter(regionArrayAdapter);
                        }catch (Exception e) {
                            Log.e("loadSpinnerData: ",e.getMessage());
                        }
                    }
                }

                // A failed request is ignored, leaving the user and region fields without
                // adapters.
                @Override
                public void onFailure(@NonNull Call<OrderAdvancedSearch> call, @NonNull Throwable t) {

                }
            });
        } catch (Exception e) {
            Log.e("SalesDashBoardLoadSpinnerData: ",e.getMessage());
        }

    }

    /**
     * Replaces the branch lists with "All" followed by the branches from the server, and attaches
     * a new adapter to the branch field on success. The request sends the company id, the chosen
     * region's id and the session user id.
     */
    private void callBranchList() {
        try {
            branchListForSearch = new ArrayList<>();
            branchStringList = new ArrayList<>();
            branchStringList.add("All");
            BaseActivity.apiInterface.getBranch(String.valueOf(sessionLite.getliteCompanyid()), selectedRegionPos == 0 ? "0" : regionListForSearch.get(selectedRegionPos - 1).region_master_id, String.valueOf(sessionLite.getliteUserid())).enqueue(new Callback<List<ServiceBranchServiceListResp>>() {
                @Override
                public void onResponse(@NonNull Call<List<ServiceBranchServiceListResp>> call, @NonNull Response<List<ServiceBranchServiceListResp>> response) {
                    if (response.isSuccessful()) {
                        try {
                            // The objects and names are filled in the same order, so branch
                            // position p in the dropdown maps to branchListForSearch index p - 1.
                            for (ServiceBranchServiceListResp branch : response.body()) {
                                branchListForSearch.add(branch);
                            }
                            for (ServiceBranchServiceListResp branch : response.body()) {
                                branchStringList.add(branch.branch_name);
                            }


                            // A new adapter replaces the old one each time, so the dropdown always
                            // shows the latest fetch.
                            branchArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_customized_layout, branchStringList);
                            branchArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
                            chart_branch_spinner_id.setAdapter(branchArrayAdapter);
                        } catch (Exception e) {
                            Log.e("callBranchList", "callBranchList: " + e.toString());
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<ServiceBranchServiceListResp>> call, @NonNull Throwable t) {
                    // On failure the branch field keeps whatever adapter it had before.
                    Log.e("callBranchList", "callBranchListCallOnFail: " + t.toString());

                }
            });


        } catch (Exception e) {
            Log.e("SalesDashBoardCallBranchList: ",e.getMessage());
        }

    }

    /**
     * Reorders a dd-MM-yyyy date into yyyy-MM-dd, keeping the same day, month and year. Text that
     * cannot be parsed logs the stack trace and returns an empty string, which is then sent as the
     * date.
     */
    private String revDate(String date) {
        String outdate = "";

        try {
            SimpleDateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            Date destDate = sourceFormat.parse(date);
            SimpleDateFormat destFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            outdate = destFormat.format(destDate);
            Log.d("outdate", outdate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outdate;
    }


    /**
     * Adds the chart menu, which holds the search item that reopens the filter dialog.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_charts, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shows the dialog built in onCreate again, with its earlier selections and dates still in
        // place.
        if (item.getItemId() == R.id.searchCharts) {
            dashBoardSearchDialog.show();
        } else if (item.getItemId() == android.R.id.home) {
            // app icon in action bar clicked; go home
            onBackPressed();
        }
        // Both handled items still fall through to the default handling, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

}
