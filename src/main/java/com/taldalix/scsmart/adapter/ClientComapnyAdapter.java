/*
 * Shows client company contacts in a RecyclerView, one row per ClientCompanyBean with a name, an
 * optional designation and a mobile number, and lets the user start a phone call from a row. The
 * context is taken from the parent when rows are created, and the click listeners and the request
 * callbacks then reuse it. A tap on the row or on its call button builds an ACTION_CALL intent
 * from the number shown in that row. The intent is launched only when CALL_PHONE is granted;
 * otherwise the tap does nothing. addcontact posts ContactNo and ContactName as a JSON body
 * through the app's shared Volley queue and reports the outcome with toasts.
 */
package com.taldalix.scsmart.adapter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.bean.ClientCompanyBean;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientComapnyAdapter extends RecyclerView.Adapter<ClientComapnyAdapter.MyViewHolder> {

    Context context;
    Dialog alertdialoguefor_contact;
    EditText contactname,contactno;
    Button addcontact;
    JSONObject contactjsonobject;
    /**
     * ContactNo and ContactName are read when Volley builds the request body, not when addcontact
     * is called, so they must already hold the values to send by then.
     */
    String CLIENTCOMPANYID,requesturl,ContactName,ContactNo,COMPANYID;

    /**
     * The constructor keeps the caller's list by reference, so the caller's changes appear only
     * after the adapter is notified.
     */
    private List<ClientCompanyBean> mLeads;

    public ClientComapnyAdapter(List<ClientCompanyBean> mLeads) {
        Log.d("-------------------", " ClientComapnyAdapter");
        this.mLeads = mLeads;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("-------------------", " onCreateViewHolder");
        // Each new holder overwrites this shared context, which the call listeners and toasts use
        // later.
        context = parent.getContext();
        // The parent is passed so the row root's layout params apply, and attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.single_client_company_call_row, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        ClientCompanyBean bean = mLeads.get(position);
        Log.d("---------",""+bean.getCustomer_name());

        holder.clientnameTextView.setText(bean.getCustomer_name());

        // The designation is shown only when it is neither the text "null" nor "ad"; otherwise it
        // is set to GONE so it takes no space. Both branches set the visibility because holders
        // are recycled, and a row hidden for one bean would otherwise stay hidden for the next.
        if(!bean.getCustomer_designation().equals("null")&&!bean.getCustomer_designation().equals(null)&&!bean.getCustomer_designation().equals("ad")) {

            holder.designationTextView.setText(bean.getCustomer_designation());
            holder.designationTextView.setVisibility(View.VISIBLE);

        }else{
            holder.designationTextView.setVisibility(View.GONE);
        }

        holder.numberTextView.setText(bean.getCustomer_mobile_number());


        // The number is read back from numberTextView when the tap happens, so the call always
        // goes to whatever this recycled row currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + holder.numberTextView.getText().toString()));
                // Without the CALL_PHONE grant the call is skipped silently, and no permission
                // request is made here.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    context.startActivity(callIntent);
                }
            }
        });

        // The call button behaves exactly like a tap on the row.
        holder.imageCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + holder.numberTextView.getText().toString()));
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    context.startActivity(callIntent);
                }
            }
        });


    }






    /**
     * Sends a POST to "/api/addbtbnumber" under Config.URL_DEFAULT, with the body built in getBody
     * below, and shows a toast for success, parse failure or network error.
     */
    private void addcontact(String object) {

        String url =  Config.URL_DEFAULT+ "/api/addbtbnumber";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("UpdateResponse",response);
                        try {
                            // parsed only to check that the response is valid JSON
                            new JSONObject(response);

                            // Any body that is not a JSON object, including an empty one, throws
                            // from the parse above and shows "failure" instead of reaching this
                            // check.
                            if(!response.isEmpty()){
                                Toast.makeText(context,"contact added",Toast.LENGTH_LONG).show();
                            }


                        }catch(Exception e){
                            Toast.makeText(context,"failure",Toast.LENGTH_LONG).show();

                        }



                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley error, whether a network failure or an HTTP error status,
                        // is reported with this same connectivity message.
                        Toast.makeText(context,"Please enable your internet", Toast.LENGTH_SHORT).show();
                    }
                }){
            @Override
            protected Map<String, String> getParams () {
                Map < String, String > params = new HashMap<>();

                return null;
            }

            @Override
            public byte[] getBody() {
                try {
                    contactjsonobject = new JSONObject();
                    contactjsonobject.put("mobile_number", ContactNo);
                    contactjsonobject.put("customer_name",ContactName);
                    Log.d("contactobjectsent",contactjsonobject.toString());

                } catch (JSONException e) {
                    Log.e("JsonException", e.toString());
                    Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();

                }
                byte[] bytes = null;
                try {
                    Log.i("savesearchjson",contactjsonobject.toString());
                    bytes = contactjsonobject.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return bytes;
            }
        };

        // Caching is switched off for this request before it joins the app-wide queue that
        // AppController holds.
        stringRequest.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    @Override
    public int getItemCount() {
        // The count is exactly the list size; this adapter adds no footer row.
        return mLeads.size();
    }

    /**
     * Looks up the row's child views once, so binding a recycled row does not repeat the
     * findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView clientnameTextView;
        private TextView numberTextView;
        private TextView designationTextView;
        ImageButton imageCallButton;
        ImageView addcontactimage;


        MyViewHolder(View itemView) {
            super(itemView);
            Log.d("-------------------", " view holder");

            clientnameTextView = itemView.findViewById(R.id.client_name);
            designationTextView = itemView.findViewById(R.id.designation);
            numberTextView = itemView.findViewById(R.id.number);
            imageCallButton = itemView.findViewById(R.id.imageCallButton);
            addcontactimage=itemView.findViewById(R.id.addcontact);

        }
    }
}
