package com.taldalix.scsmart.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.adapter.Todolistadapter;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.bean.TodolistBean;
import com.taldalix.scsmart.session.SessionLite;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodolistActivity extends AppCompatActivity {
    Context context;
/**
 * Built once in onCreate and reused for every row, so its spinner and comments box keep whatever
 * the previous row left in them until the new requests fill them.
 */
Dialog completetododialogue;
    EditText comments;
    Spinner status;
    SessionLite sessionLite;
    /**
     * Raw status array from the latest getStatus response; spinner position p maps to index p - 1
     * because position 0 holds the "SELECT" placeholder.
     */
    JSONArray jarryStatus;
    Button complete;
    String statusid_spinner ="0";
    ArrayAdapter<String> statusAdapter;
    ArrayList<String> statusList;
    JSONObject todolistobject;
    /**
     * activity holds the "pagename" extra that steers all navigation; checkinclientid stays "0"
     * unless the page was opened from "Checkin".
     */
    String activity,checkinclientid="0",checkinclientname,Companyid,Loggeduserid,Comments="";
TextView todoid_recyclerview, todostatusid_recyclerview,assigneduserid_recyclerview;
    CheckBox done_recyclerview;
    LinearLayout linearlayoutforedit_recyclerview;
    private List<TodolistBean> todolistbeanList = new ArrayList<>();
    ArrayList<TodolistBean> todolist;
    RecyclerView todorecyclerview;
    private Todolistadapter todolistadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todolist);
        Toolbar toolbar = (Toolbar) findViewById(R.id.id_todo_list_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The session supplies the company and user ids that go into every request URL below.
        sessionLite = new SessionLite(TodolistActivity.this);
        Companyid = String.valueOf(sessionLite.getliteCompanyid());
        Loggeduserid = String.valueOf(sessionLite.getliteUserid());
        todolist = new ArrayList<TodolistBean>();
        todorecyclerview = (RecyclerView) findViewById(R.id.todorecyclerview);
        todorecyclerview.setHasFixedSize(true);
        LinearLayoutManager todolayoutmanager = new LinearLayoutManager(getApplicationContext());
        todorecyclerview.setLayoutManager(todolayoutmanager);
        todorecyclerview.setItemAnimator(new DefaultItemAnimator());
        todorecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is created now but attached to the RecyclerView only when the list response
        // arrives.
        todolistadapter = new Todolistadapter(TodolistActivity.this,todolist);
        completetododialogue = new Dialog(TodolistActivity.this);
        // The title bar must be removed before setContentView on a Dialog; requesting a window
        // feature afterwards is not allowed.
        completetododialogue.requestWindowFeature(Window.FEATURE_NO_TITLE);
        completetododialogue.setContentView(R.layout.completetodo_dialogue);
        status = (Spinner) completetododialogue.findViewById(R.id.dstatusspinner);
        complete = (Button) completetododialogue.findViewById(R.id.dbtcomplete);
        comments = (EditText) completetododialogue.findViewById(R.id.tvcomments);
        // Only the "Checkin" page passes client id and name; they are carried along when this
        // screen restarts, opens the add screen or goes back.
        Intent intent = getIntent();
        activity = intent.getStringExtra("pagename");
        if(activity.equals("Checkin")){
            checkinclientid = intent.getStringExtra("Clientid");
            checkinclientname = intent.getStringExtra("clientname_checkin");
        }
        // Asynchronous; the rest of onCreate runs before any rows exist.
        getTodolist();
        status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    try {
                        JSONObject jsonobject = jarryStatus.getJSONObject(position - 1);
                        statusid_spinner = jsonobject.getString("todo_status_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        // Any dismissal, whether by cancel, error or success, unticks the checkbox of the last
        // tapped row.
        completetododialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
             done_recyclerview.setChecked(false);
            }
        });
        todorecyclerview.addOnItemTouchListener(new RecyclerTouchListener(TodolistActivity.this, todorecyclerview, new ClickListener() {

            @Override
            public void onClick(View view, final int position) {
                // Each tap rebinds the shared fields to the tapped row's views, replacing those of
                // any earlier row.
                done_recyclerview = (CheckBox) view.findViewById(R.id.done);
                todoid_recyclerview = (TextView) view.findViewById(R.id.tvtodoid);
                todostatusid_recyclerview = (TextView) view.findViewById(R.id.tvstatusid);
                assigneduserid_recyclerview = (TextView) view.findViewById(R.id.tvassigneduserid);
                linearlayoutforedit_recyclerview = (LinearLayout) view.findViewById(R.id.linearlayoutforedit);
                // Captured at tap time so the checkbox handler uses this row's status and assignee
                // even after another row is tapped.
                final String statusid = todostatusid_recyclerview.getText().toString();
                final String assigneduserid = assigneduserid_recyclerview.getText().toString();
                // The checkbox listener is replaced on every tap of its row.
                done_recyclerview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String todoid = todoid_recyclerview.getText().toString();
                            // Both requests are asynchronous and the dialog opens at once, so the
                            // spinner and comments fill in after it appears.
                            getStatus(statusid, assigneduserid);
                            getcomments(todoid);
                            completetododialogue.show();
                            // Set after show so the dialog spans the full screen width, with
                            // height following its content.
                            completetododialogue.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                });
                linearlayoutforedit_recyclerview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {  }
                });
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String todoid =todoid_recyclerview.getText().toString();
                String commentsvalues = comments.getText().toString();
                // Rejects the "SELECT" placeholder at 0 and also -1, which a spinner returns when
                // nothing is selected.
                if (status.getSelectedItemPosition() <= 0) {
                    Toast.makeText(TodolistActivity.this, "Please select a status", Toast.LENGTH_SHORT).show();
                    return;
                }
                gettododetailsbyid(todoid,commentsvalues );
            }
        });
    }

    private void getcomments(String todoid) {
        String url = Config.LITE_URL_DEFAULT + "GetTodoEdit/" + Companyid + "/" + todoid;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray array;
                JSONObject jsonob;
                try {
                    array = new JSONArray(response);

                    if (array.length() != 0) {
                        jsonob = array.getJSONObject(0);
                        Comments = jsonob.getString("comments");
                        comments.setText(Comments);
                    }
                } catch (JSONException e) {
                    Toast.makeText(TodolistActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        });
        // Adding request to request queue


        AppController.getInstance().addToRequestQueue(stringRequest, "req_login");
    }

    /**
     * Uses the same endpoint as getcomments, reads every field of the first record and hands them
     * to updatetodo together with the typed comments. A missing key throws JSONException, shows a
     * toast and sends nothing; an empty array sends nothing and keeps the dialog open.
     */
    private void gettododetailsbyid(String todoid,String comments) {

        String url = Config.LITE_URL_DEFAULT+"GetTodoEdit/"+ Companyid+"/"+todoid;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray array;
                JSONObject jsonob;
                try {
                    array = new JSONArray(response);

                    if (array.length() != 0) {
                        jsonob = array.getJSONObject(0);
                        String todo_master_id = jsonob.getString("todo_master_id");
                        String todo_type_id = jsonob.getString("todo_type_id");
                        String type_name = jsonob.getString("type_name");
                        String client_id  = jsonob.getString("client_id");
                        String client_name = jsonob.getString("client_name");
                        String prority_id = jsonob.getString("prority_id");
                        String todo_datetime = jsonob.getString("todo_datetime");
                        String todo_mode_id = jsonob.getString("todo_mode_id");
                        String mode_name = jsonob.getString("mode_name");
                        String assigned_user_id = jsonob.getString("assigned_user_id");
                        String todo_status_id = jsonob.getString("todo_status_id");
                        String full_name = jsonob.getString("full_name");
                        String status_name = jsonob.getString("status_name");
                        String company_id = jsonob.getString("company_id");
                        String title = jsonob.getString("title");
                        String status_id = jsonob.getString("status_id");
                        String created_user_id = jsonob.getString("created_user_id");
                        String created_date = jsonob.getString("created_date");
                        String updated_date = jsonob.getString("updated_date");
                        String updated_user_id = jsonob.getString("updated_user_id");

                        // Arguments are matched by position to updatetodo's long String parameter
                        // list, so a swap here would send a wrong value without any error.
                        updatetodo(todo_master_id,todo_type_id,type_name,client_id,client_name,prority_id,title,todo_datetime,todo_mode_id,mode_name,assigned_user_id,full_name,
                                todo_status_id,status_name,comments,company_id,status_id,created_user_id,created_date,updated_user_id,updated_date);
                    }
                } catch (JSONException e) {
                    Toast.makeText(TodolistActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(TodolistActivity.this, "Unable to load todo, please try again", Toast.LENGTH_SHORT).show();
                // Dismissing also triggers the dismiss listener, which unticks the row's checkbox.
                completetododialogue.dismiss();
            }

        });
        // Adding request to request queue


        AppController.getInstance().addToRequestQueue(stringRequest, "req_login");
    }

    private void updatetodo(final String todo_master_id, final String todo_type_id, final String type_name, final String client_id, final String client_name, final String prority_id, final String title, final String todo_datetime, final String todo_mode_id, final String mode_name, final String assigned_user_id, final String full_name, final String todo_status_id, final String status_name, final String commentsvalues, final String company_id, final String status_id, final String created_user_id, final String created_date, final String updated_user_id, final String updated_date) {

        String url = Config.LITE_URL_DEFAULT + "TodoUpdate/" + sessionLite.getliteCompanyid() + "/" + sessionLite.getliteUserid();

        Response.Listener<String> responseListener = new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {

                    // An empty body does nothing, leaving the dialog open; a non-empty one counts
                    // as success only if it parses as a JSON object.
                    if (!response.isEmpty()) {
                        // Parsed only to reject a malformed response
                        new JSONObject(response);
                        Toast.makeText(TodolistActivity.this, "Todo Updated", Toast.LENGTH_SHORT).show();
                        completetododialogue.dismiss();
                        // The screen is closed and started again so the list reloads from the
                        // server. Any pagename other than "Checkin" is passed on as "main", which
                        // onBackPressed treats the same as "frommain_todolist".
                        finish();
                        Intent intent = new Intent(TodolistActivity.this.getApplicationContext(), TodolistActivity.class);
                        if(activity.equals("Checkin")){
                            intent.putExtra("pagename", "Checkin");
                            intent.putExtra("Clientid", checkinclientid);
                            intent.putExtra("clientname_checkin", checkinclientname);
                        }else{
                            intent.putExtra("pagename", "main");
                        }
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(TodolistActivity.this.getApplicationContext(), "jsonError: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed update closes the dialog without a message.
                completetododialogue.dismiss();
            }
        };

        StringRequest jsonRequest = new StringRequest(Request.Method.PUT, url, responseListener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return null;
            }

            @Override
            public byte[] getBody() {
                // Sent as an empty "assigned_users" array.
                JSONArray activityArray = new JSONArray();
                byte[] body = null;
                try {
                    activityArray = new JSONArray();

                    todolistobject = new JSONObject();
                    todolistobject.put("todo_master_id", todo_master_id);
                    todolistobject.put("todo_type_id", todo_type_id);
                    todolistobject.put("type_name", type_name);
                    todolistobject.put("client_id", client_id);
                    todolistobject.put("client_name", client_name);

                    todolistobject.put("prority_id", prority_id);
                    todolistobject.put("title", title);
                    todolistobject.put("todo_datetime", todo_datetime);
                    todolistobject.put("todo_mode_id", todo_mode_id);
                    todolistobject.put("mode_name", mode_name);

                    todolistobject.put("assigned_user_id", assigned_user_id);
                    todolistobject.put("full_name", full_name);
                    // Taken from the spinner, not from the fetched record, e.g. choosing the
                    // status at position 2 sends jarryStatus[1]'s id and the label shown at that
                    // position.
                    todolistobject.put("todo_status_id", statusid_spinner);
                    todolistobject.put("status_name", status.getSelectedItem().toString());
                    todolistobject.put("comments", commentsvalues);

                    todolistobject.put("company_id", company_id);
                    todolistobject.put("status_id", status_id);
                    todolistobject.put("created_user_id", created_user_id);
                    todolistobject.put("created_date", created_date);
                    todolistobject.put("updated_user_id", updated_user_id);

                    todolistobject.put("updated_date", updated_date);
                    todolistobject.put("updated_user_id", updated_user_id);
                    todolistobject.put("assigned_users", activityArray);

                } catch (JSONException e) {
                    Log.e("JsonException", e.toString());
                    Toast.makeText(TodolistActivity.this, "error is here", Toast.LENGTH_SHORT).show();
                }

                try {
                    // The request body is the JSON text encoded as UTF-8 bytes.
                    body = todolistobject.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                return body;
            }
        };

        // Allows 60 seconds per attempt, keeping Volley's default retry count and backoff.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonRequest);
    }

    private void getTodolist() {

        String url = Config.LITE_URL_DEFAULT+"GetTodoLists/" + Companyid+"/"+ Loggeduserid;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonResponse;
                JSONArray array;
                JSONObject jsonob;
                try {
                    jsonResponse = new JSONObject(response);
                    array = jsonResponse.getJSONArray("List");

                    for (int i = 0; i < array.length(); i++) {

                        jsonob = array.getJSONObject(i);
                        String title = jsonob.getString("title");
                        String fullname = jsonob.getString("full_name");
                        String statusid = jsonob.getString("todo_status_id");
                        String statusname = jsonob.getString("status_name");
                        String date = jsonob.getString("todo_datetime");
                        String todoid = jsonob.getString("todo_master_id");
                        String assignedid = jsonob.getString("assigned_user_id");
                        String creatorid = jsonob.getString("created_user_id");
                        TodolistBean todolistbean = new TodolistBean(title, fullname, date, statusname,statusid,todoid,assignedid,creatorid);
                        todolist.add(todolistbean);
                    }
                    // Attaching the adapter here, after the data exists, is what first makes the
                    // rows appear.
                    todorecyclerview.setAdapter(todolistadapter);
                    todolistadapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    Toast.makeText(TodolistActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(TodolistActivity.this, "Unable to load todo list, please try again", Toast.LENGTH_SHORT).show();
            }

        });
        // Adding request to request queue


        AppController.getInstance().addToRequestQueue(stringRequest, "req_login");
    }

    private void getStatus(final String statusidvalue, String assigneduserid) {

        statusList = new ArrayList<String>();
        statusList.add("SELECT");
        String url = Config.LITE_URL_DEFAULT + "GetTodoStatus/" + sessionLite.getliteCompanyid();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    JSONObject jsonob;
                    jarryStatus = new JSONArray(response);
                    final int size = jarryStatus.length();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            jsonob = jarryStatus.getJSONObject(i);
                            String Status = jsonob.getString("status_name");
                            statusList.add(Status);
                        }
                    }
                    // A new adapter replaces the previous one on every call, so options from an
                    // earlier row are not kept.
                    statusAdapter = new ArrayAdapter<String>(getApplicationContext(),
                            R.layout.spinner_customized_layout, statusList);
                    statusAdapter.setDropDownViewResource(R.layout.spinner_item);
                    status.setAdapter(statusAdapter);
                    statusAdapter.notifyDataSetChanged();
                    // E.g. if the current status id "3" sits at jarryStatus[1], setSelection(2)
                    // selects it and the listener above sets statusid_spinner to "3"; with no
                    // match the spinner stays on "SELECT" and the complete button refuses to send.
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            jsonob = jarryStatus.getJSONObject(i);
                            String statusids = jsonob.getString("todo_status_id");
                            if(statusids.equals(statusidvalue)){
                                status.setSelection(i+1);
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(TodolistActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "req_login");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_todo_activity_menua, menu);
        return true;
    }

    /**
     * Home finishes and then calls onBackPressed, which opens the page chosen by pagename.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            onBackPressed();
            return true;
        }
        // Opens the add screen and tells it where the list was opened from; from check-in it also
        // passes the client id and name under the lower-case keys that screen reads.
        if (id == R.id.action_addtodo) {
            finish();
            Intent intent = new Intent(TodolistActivity.this, TodoActivity.class);
            if(activity.equals("Checkin")){
                intent.putExtra("pagename", "fromcheckin_todolist");
                intent.putExtra("clientid", checkinclientid);
                intent.putExtra("clientname", checkinclientname);
            }else{
                intent.putExtra("pagename", "frommain_todolist");
            }
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Goes home for "main" and "frommain_todolist", and to the checked-in client screen with the
     * stored client for any other page such as "Checkin". The default back behaviour is not
     * called; a new activity is always started and this one finished.
     */
    @Override
    public void onBackPressed() {
        if (activity.equals("main") || activity.equals("frommain_todolist")) {
            Intent intent = new Intent(TodolistActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(TodolistActivity.this, Client_checkedin_Activity.class);
            intent.putExtra("clientnameiscoming", checkinclientname);
            intent.putExtra("clientidiscoming", checkinclientid);
            intent.putExtra("function", "");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Callbacks for row taps and long presses, each given the row view and its adapter position.
     */
    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);

    }


/**
 * Turns raw touch events on the RecyclerView into row taps and long presses using a
 * GestureDetector.
 */
class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private ClickListener clicklistener;

    public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clicklistener) {
        this.clicklistener = clicklistener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes GestureDetector.onTouchEvent report true for the up event
                // of a single tap, which is what triggers onClick below.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Long presses are sent straight from the detector, since they fire while the
                // finger is still down and no later event would report them.
                View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clicklistener != null) {
                    clicklistener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The row under the touch point is looked up first; touches between rows give null and are
        // ignored.
        if (child != null && clicklistener != null && gestureDetector.onTouchEvent(e)) {
            clicklistener.onClick(child, rv.getChildAdapterPosition(child));
        }

        // Returning false never takes over the gesture, so scrolling and the row's own views such
        // as its checkbox still receive the events.
        return false;
    }

    /**
     * Never called, because onInterceptTouchEvent always returns false and so never claims a
     * gesture.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    /**
     * Nothing is claimed, so there is no state to drop when a child asks the parent not to
     * intercept.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}


}
