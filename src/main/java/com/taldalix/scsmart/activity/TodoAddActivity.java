package com.taldalix.scsmart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Adapters.SubToDoAdapter;
import com.taldalix.scsmart.Model.EditResponse;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * TodoActivity plus edit mode (master_id, is_editable; sub to-dos where the user may have them); it returns to TodoDetActivity
 * instead of TodolistActivity.
 */
public class TodoAddActivity extends TodoActivity {
    String function;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        function = getIntent().getStringExtra("function");
        masterId = Integer.parseInt(getIntent().getStringExtra("master_id"));
        if ("1".equals(getIntent().getStringExtra("is_editable"))) {
            getSupportActionBar().setTitle("Edit Todo");
            getTodoEdit();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (intent.getComponent() != null && intent.getComponent().getClassName().equals(TodolistActivity.class.getName())) {
            intent.setClass(this, TodoDetActivity.class).putExtra("function", function)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        super.startActivity(intent);
    }

    private void getTodoEdit() {
        BaseActivity.apiInterface.getTodoEdit(Companyid, String.valueOf(masterId)).enqueue(new Callback<List<EditResponse>>() {
            @Override
            public void onResponse(Call<List<EditResponse>> call, Response<List<EditResponse>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {
                    EditResponse edit = response.body().get(0);
                    edtitle.setText(edit.title);
                    edcomments.setText(edit.comments);
                    if (edit.client_id != null && !edit.client_id.equals("0")) {
                        tvclient.setText(edit.client_name);
                        txtclientid.setText(edit.client_id);
                    }
                    try {
                        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(edit.todo_datetime);
                        dateTime.setTime(date);
                        tvdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date));
                        tvtime.setText(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(date));
                    } catch (Exception e) {
                        Log.e("getTodoEdit", "" + e.getMessage());
                    }
                    selectSpinners(edit);
                    if (Utils.getInstance().isSubToDo() && edit.subtodo != null) {
                        RecyclerView subList = findViewById(R.id.id_recycler_view_sub_todo);
                        subList.setLayoutManager(new LinearLayoutManager(TodoAddActivity.this));
                        subList.setAdapter(new SubToDoAdapter(TodoAddActivity.this, edit.subtodo));
                        subList.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<EditResponse>> call, Throwable t) {
                Log.e("getTodoEdit", "onFailure " + t.getMessage());
            }
        });
    }

    private void selectSpinners(final EditResponse edit) {
        if (sptype.getAdapter() == null || sppriority.getAdapter() == null || spmode.getAdapter() == null
                || spstatus.getAdapter() == null || spassigneduser.getAdapter() == null) {
            sptype.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectSpinners(edit);
                }
            }, 300);
            return;
        }
        select(sptype, edit.type_name);
        select(sppriority, edit.priority_name);
        select(spmode, edit.mode_name);
        select(spstatus, edit.status_name);
        select(spassigneduser, edit.full_name);
    }

    private void select(Spinner spinner, String name) {
        int position = ((ArrayAdapter<String>) spinner.getAdapter()).getPosition(name);
        if (position > 0) {
            spinner.setSelection(position);
        }
    }
}
