package com.taldalix.scsmart.Fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.taldalix.scsmart.Adapters.ToDoListAdapter;
import com.taldalix.scsmart.Model.ToDoListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.activity.TodoDetActivity;
import com.wang.avi.AVLoadingIndicatorView;

public class ToDoFilterFr extends Fragment {
    private View view;
    private RelativeLayout layoutMain;
    private ToDoListResp toDoListResp;
    /**
     * Rebuilt from empty on each share tap and read by both share methods.
     */
    private String strWhatsAppText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fr_todo_filter, container, false);
        AVLoadingIndicatorView progressBar = view.findViewById(R.id.id_avi_progressbar);
        ImageView imgBack = view.findViewById(R.id.id_filter_toolbar_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        layoutMain = view.findViewById(R.id.id_todo_filter);
        RecyclerView recyclerView = view.findViewById(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        toDoListResp = ((TodoDetActivity) getActivity()).toDoListResp;
        final ToDoListAdapter adapter = new ToDoListAdapter(getContext(), toDoListResp.list);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListner() {
            @Override
            public void onItemClick(View view, int position) {
                // Only taps on the row checkbox are handled. The clicked view is the checkbox
                // itself, so findViewById with its own id returns that same view.
                if (view.getId() == R.id.id_filter_check) {
                    CheckBox checkBox = (CheckBox) view.findViewById(view.getId());
                    if (view.getId() == R.id.id_filter_check) {
                        if (checkBox.isChecked()) {
                            toDoListResp.list.get(position).isChecked = true;
                        } else {
                            toDoListResp.list.get(position).isChecked = false;
                        }
                    }
                }
            }
        });
        ImageView imageWhatsApp = view.findViewById(R.id.id_todo_filter_whats_app);
        imageWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strWhatsAppText = "";
                // An empty list shares nothing and shows no snackbar. Items with none checked
                // leave the text empty, and shareViaWhatsApp then shows the not-selected snackbar.
                if (toDoListResp.list.size() > 0) {
                    for (int i = 0; i < toDoListResp.list.size(); i++) {
                        if (toDoListResp.list.get(i).isChecked) {
                            String companyId = toDoListResp.list.get(i).todo_datetime.substring(0, 10);
                            String companyName = toDoListResp.list.get(i).title;
                            String companyCreatedBy = toDoListResp.list.get(i).priority_name;
                            String companyCreatedDate = toDoListResp.list.get(i).mode_name;
                            String companyViaBy = toDoListResp.list.get(i).cre_full_name;
                            String companyAction = toDoListResp.list.get(i).status_name;
                            // Each checked item adds one line of six fields joined by " : ", in
                            // the order date, title, priority, mode, creator, status; two checked
                            // items give two lines between the header and footer.
                            strWhatsAppText = strWhatsAppText + companyId + " : " + companyName + " : " + companyCreatedBy + " : " + companyCreatedDate + " : " + companyViaBy + " : " + companyAction + "\n";
                        }
                    }
                    // Only wrap when something was selected, so an empty selection reaches the snackbar
                    if (strWhatsAppText.length() > 0) {
                        strWhatsAppText = "Sales Logics ToDo  \n" + strWhatsAppText + "Update Now \n";
                    }
                    shareViaWhatsApp();
                }
            }
        });
        progressBar.setVisibility(View.GONE);
        return view;
    }

    /**
     * Any exception from the launch, such as no activity handling an intent bound to com.whatsapp,
     * hands the same text over to shareViaWhatsAppBusiness.
     */
    private void shareViaWhatsApp() {
        try {
            if (strWhatsAppText.length() > 0) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, strWhatsAppText);
                startActivity(intent);
            } else {
                showSnackBar(layoutMain, "You are not selected any item.");
            }
        } catch (Exception e) {
            shareViaWhatsAppBusiness();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when com.whatsapp.w4b is absent. That case and
     * any other failure end in the same snackbar.
     */
    private void shareViaWhatsAppBusiness() {
        PackageManager packageManager = getActivity().getPackageManager();
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            packageManager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_META_DATA);
            intent.setPackage("com.whatsapp.w4b");
            intent.putExtra(Intent.EXTRA_TEXT, strWhatsAppText);
            startActivity(Intent.createChooser(intent, "Share with"));
        } catch (PackageManager.NameNotFoundException e) {
            showSnackBar(layoutMain, "No WhatsApp found in your device.");
        } catch (Exception e) {
            showSnackBar(layoutMain, "No WhatsApp found in your device.");
        }
    }

    private void showSnackBar(View layoutMain, String msg) {
        Snackbar snackbar = Snackbar.make(layoutMain, msg, Snackbar.LENGTH_LONG);
        snackbar.setAction("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        snackbar.setActionTextColor(Color.YELLOW);
        // Replaces the LENGTH_LONG duration, so the snackbar stays for ten seconds unless the OK
        // action, whose listener is empty, dismisses it.
        snackbar.setDuration(10000);
        snackbar.show();
    }
}
