package com.taldalix.scsmart.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Enquiry.EnquiryListBody;
import com.taldalix.scsmart.Enquiry.EnquiryListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.adapter.EnquiryListAdapter;
import com.taldalix.scsmart.recyclerview.EndlessRecyclerViewScrollListener;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Upcoming enquiries list, laid over the home screen.
 */
public class EnquiryFr extends Fragment {
    private AVLoadingIndicatorView progressBar;
    private EnquiryListResp enquiryList;
    private EnquiryListAdapter adapter;
    private SessionLite sessionLite;

    public EnquiryFr() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_enquiry, container, false);
        sessionLite = new SessionLite(getContext());
        progressBar = view.findViewById(R.id.id_avi_progressbar);
        RecyclerView recyclerView = view.findViewById(R.id.id_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        enquiryList = new EnquiryListResp();
        enquiryList.data = new ArrayList<>();
        adapter = new EnquiryListAdapter(getContext(), enquiryList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getEnquiryList(page);
            }
        });
        getEnquiryList(0);
        return view;
    }

    private void getEnquiryList(final int offset) {
        EnquiryListBody body = Utils.getInstance().getEnquiryListBody();
        if (body == null) {
            body = new EnquiryListBody();
            body.S_Login_User_ID = String.valueOf(sessionLite.getliteUserid());
            body.S_today_followup_list = "3";
            body.S_DateRangeMode = "1";
            body.save_search_sort_code = "lastupdate_date";
            body.sort_type = "desc";
            body.S_CustromerCompany = body.S_comment = body.S_FollowUpDate = body.S_FollowUpDate_Sort_By = body.S_ORDERBY
                    = body.S_Updated_Sort_By = body.S_ClosureDate_Sort_By = body.client_id_enq_list = body.S_FromDate = body.S_ToDate = "";
            body.S_region = body.S_assigned = body.S_enquirystatus = body.S_SearchHWC = new ArrayList<>();
            Utils.getInstance().setEnquiryListBody(body);
        }
        progressBar.setVisibility(View.VISIBLE);
        BaseActivity.apiInterface.getEnquiryList(String.valueOf(sessionLite.getliteCompanyid()), String.valueOf(offset), body)
                .enqueue(new Callback<EnquiryListResp>() {
            @Override
            public void onResponse(Call<EnquiryListResp> call, Response<EnquiryListResp> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    enquiryList.data.addAll(response.body().data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<EnquiryListResp> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("EnquiryFr", "onFailure " + t.getMessage());
            }
        });
    }
}
