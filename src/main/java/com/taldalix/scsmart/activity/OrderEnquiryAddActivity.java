package com.taldalix.scsmart.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.taldalix.scsmart.Model.EnqByIdResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.adapter.AdditemAdapter;
import com.taldalix.scsmart.adapter.Clintlistsearchadapter;
import com.taldalix.scsmart.adapter.Productlistsearchadapter;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.bean.AdditemBean;
import com.taldalix.scsmart.bean.ClientlistsearchBean;
import com.taldalix.scsmart.bean.ProductlistsearchBean;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;

/** Add or edit an enquiry or an order: client, product lines with quantity, price and tax, net amount. */
public class OrderEnquiryAddActivity extends BaseActivity {

    private SessionLite sessionLite;
    private String activity, regionId, enquiryId, clientId;
    private boolean isOrder;
    private TextView txtClient, txtMobile, txtLocation, txtTotal;
    private AVLoadingIndicatorView avlProgress;
    private final List<AdditemBean> itemList = new ArrayList<>();
    private final List<ClientlistsearchBean> clientList = new ArrayList<>();
    private final List<ProductlistsearchBean> productList = new ArrayList<>();
    private AdditemAdapter additemAdapter;
    private Clintlistsearchadapter clientAdapter;
    private Productlistsearchadapter productAdapter;
    private Dialog clientDialog, productDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_enquiry_add);
        sessionLite = new SessionLite(this);
        regionId = sessionLite.getliteRegionid();
        Intent intent = getIntent();
        activity = String.valueOf(intent.getStringExtra("activity"));
        enquiryId = intent.getStringExtra("Enquiryid");
        boolean isEdit = enquiryId != null && !enquiryId.equals("0");
        isOrder = Utils.getInstance().isOrderSelected();
        clientId = intent.getStringExtra(intent.hasExtra("clientid_checkin") ? "clientid_checkin" : "client_id");
        if (clientId == null) {
            clientId = "0";
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle((isEdit ? "Edit " : "Add ") + (isOrder ? "Order" : "Enquiry"));
        }
        avlProgress = findViewById(R.id.id_avi_progressbar);
        txtClient = findViewById(R.id.id_enq_add_client);
        txtMobile = findViewById(R.id.id_enq_add_mobile);
        txtLocation = findViewById(R.id.id_enq_add_location);
        txtTotal = findViewById(R.id.id_enq_add_total);

        String name = intent.getStringExtra("clientname_checkin");
        if (name == null) {
            name = intent.getStringExtra("client_name");
        }
        if (name == null) {
            name = intent.getStringExtra("contact_name");
        }
        showClient(name, intent.getStringExtra("client_no"), "");

        RecyclerView rv = findViewById(R.id.id_enq_add_recycler);
        rv.setLayoutManager(new LinearLayoutManager(this));
        additemAdapter = new AdditemAdapter(this, itemList);
        rv.setAdapter(additemAdapter);
        additemAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                changeQuantity(v, pos);
            }
        });

        clientAdapter = new Clintlistsearchadapter(this, clientList);
        clientDialog = searchDialog(R.layout.client_alertdialogue_recyclerview, R.id.clientrecyclerinsidedialogid, R.id.cprogressid, clientAdapter, new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                if (pos >= 0 && pos < clientList.size()) {
                    ClientlistsearchBean c = clientList.get(pos);
                    clientId = c.getClientid();
                    showClient(c.getClientname(), c.getClientnumber(), c.getClientlocation());
                    clientDialog.dismiss();
                }
            }
        });
        productAdapter = new Productlistsearchadapter(this, productList);
        productDialog = searchDialog(R.layout.product_alertdialogue_recyclerview, R.id.productrecyclerinsidedialogid, R.id.pprogressid, productAdapter, new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                if (pos >= 0 && pos < productList.size()) {
                    addProduct(productList.get(pos));
                    productDialog.dismiss();
                }
            }
        });
        txtClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clientsearch("");
                clientDialog.show();
            }
        });
        findViewById(R.id.id_enq_add_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productsearch("");
                productDialog.show();
            }
        });
        setNetamount();
        if (isEdit) {
            loadEnquiry(enquiryId);
        } else {
            avlProgress.setVisibility(View.GONE);
        }
    }

    private Dialog searchDialog(int layout, int recyclerId, int progressId, RecyclerView.Adapter adapter, final ItemClickListner pick) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.findViewById(progressId).setVisibility(View.GONE);
        final RecyclerView rv = dialog.findViewById(recyclerId);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick.onItemClick(v, rv.getChildAdapterPosition(v));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        final EditText search = dialog.findViewById(R.id.edsearchname);
        dialog.findViewById(R.id.imsearchicon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == clientDialog) {
                    clientsearch(search.getText().toString());
                } else {
                    productsearch(search.getText().toString());
                }
            }
        });
        return dialog;
    }

    private void showClient(String name, String mobile, String location) {
        txtClient.setText(name);
        txtMobile.setText(mobile);
        txtLocation.setText(location);
    }

    private void loadEnquiry(final String enquiryId) {
        apiInterface.getDetailsbyID(enquiryId).enqueue(new Callback<EnqByIdResp>() {
            @Override
            public void onResponse(Call<EnqByIdResp> call, retrofit2.Response<EnqByIdResp> response) {
                avlProgress.setVisibility(View.GONE);
                EnqByIdResp resp = response.body();
                if (resp == null || resp.enquiry == null) {
                    return;
                }
                showClient(resp.enquiry.client_name, resp.enquiry.client_mobile_number, resp.enquiry.client_location);
                clientId = resp.enquiry.client_id;
                isOrder = "3".equals(resp.enquiry.enq_type_id);
                getSupportActionBar().setTitle(isOrder ? "Edit Order" : "Edit Enquiry");
                regionId = resp.enquiry.region_id;
                if (resp.products != null) {
                    for (EnqByIdResp.Product p : resp.products) {
                        AdditemBean item = new AdditemBean("1");
                        item.setEnquiryid(enquiryId);
                        item.setEnquiryproductsid(p.enquiry_products_id);
                        item.setProductid(p.product_id);
                        item.setProductname(p.product);
                        item.setQuantity(p.quantity);
                        item.setDefaultprize(p.rate);
                        item.setTaxvalueid(p.tax);
                        item.setTaxincludedexcluded(p.tax_mode);
                        item.setTaxpercentage(p.taxamountvalue == null ? "0" : p.taxamountvalue);
                        item.setTaxamount(p.TaxAmount);
                        item.setTaxexclusiveamount(p.price);
                        item.setShortdescription("");
                        item.setLongdescription(p.long_description == null ? "" : p.long_description);
                        item.setTotalprize(Float.parseFloat(p.sale_value));
                        itemList.add(item);
                    }
                }
                additemAdapter.notifyDataSetChanged();
                setNetamount();
            }

            @Override
            public void onFailure(Call<EnqByIdResp> call, Throwable t) {
                avlProgress.setVisibility(View.GONE);
                Log.e("getDetailsbyID", String.valueOf(t.getMessage()));
            }
        });
    }

    /** Unit price with tax: tax mode "0" adds the tax percentage on top of the rate. */
    private float unitPrice(AdditemBean item) {
        float rate = Float.parseFloat(item.getDefaultprize());
        if (!"0".equals(item.getTaxvalueid()) && "0".equals(item.getTaxincludedexcluded())) {
            rate += Float.parseFloat(item.getTaxpercentage()) * rate / 100;
        }
        return rate;
    }

    private void changeQuantity(View v, int pos) {
        if (pos < 0 || pos >= itemList.size()) {
            return;
        }
        AdditemBean item = itemList.get(pos);
        int qty;
        try {
            if (v.getId() == R.id.tvquantity) {
                qty = Integer.parseInt(((TextView) v).getText().toString());
            } else {
                qty = Integer.parseInt(item.getQuantity()) + (v.getId() == R.id.tvinc ? 1 : v.getId() == R.id.tvdec ? -1 : 0);
            }
        } catch (NumberFormatException e) {
            return;
        }
        if (qty < 0 || String.valueOf(qty).equals(item.getQuantity())) {
            return;
        }
        item.setQuantity(String.valueOf(qty));
        item.setTotalprize(qty * unitPrice(item));
        if (v.getId() != R.id.tvquantity) {
            additemAdapter.notifyItemChanged(pos);
        }
        setNetamount();
    }

    private void addProduct(ProductlistsearchBean p) {
        AdditemBean item = new AdditemBean("0", "0", p.getProductname(), p.getUnitprize(), "1", 0, p.getProductid(),
                p.getTaxid(), p.getTaxinclude_excluded(), p.getShortdescription(), p.getLongdescription(),
                p.getTaxpercentage(), p.getTaxamount(), p.getTaxexclusiveamount());
        item.setTotalprize(unitPrice(item));
        itemList.add(0, item);
        additemAdapter.notifyDataSetChanged();
        setNetamount();
    }

    private void setNetamount() {
        float net = 0;
        for (AdditemBean item : itemList) {
            net += item.getTotalprize();
        }
        txtTotal.setText(String.format("Total ( %d items ): %.2f", itemList.size(), net));
    }

    private JSONObject searchBody(String name) throws Exception {
        JSONObject body = new JSONObject();
        body.put("company_id", String.valueOf(sessionLite.getliteCompanyid()));
        body.put("Client_Name_For_Search", name);
        body.put("limit", 0);
        body.put("flag", 0);
        body.put("user_id", String.valueOf(sessionLite.getliteUserid()));
        return body;
    }

    private void clientsearch(String name) {
        try {
            put("Get_Client_Details_For_Enquiry/" + sessionLite.getliteCompanyid() + "/" + regionId, searchBody(name), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONArray array = new JSONArray(response);
                        clientList.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject o = array.getJSONObject(i);
                            clientList.add(new ClientlistsearchBean(o.optString("client_id"), o.optString("client_name"),
                                    o.optString("client_location"), o.optString("client_mobile_number"), o.optString("client_email")));
                        }
                        clientAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Log.e("clientsearch", String.valueOf(e.getMessage()));
                    }
                }
            });
        } catch (Exception e) {
            Log.e("clientsearch", String.valueOf(e.getMessage()));
        }
    }

    private void productsearch(String name) {
        try {
            JSONObject body = searchBody(name);
            body.put("region_id", regionId);
            body.put("branch_id", sessionLite.getliteBranchid());
            body.put("pp_salve_id", "");
            body.put("dynamic", new JSONArray());
            put("Get_Product_Details_For_Enquiry/" + sessionLite.getliteCompanyid() + "/0", body, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONArray array = new JSONArray(response);
                        productList.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject o = array.getJSONObject(i);
                            String taxId = o.optString("tax_value_id"), mode = o.optString("include_exclude_tax");
                            String rate = taxId.equals("0") ? "0" : o.optString("tax_value");
                            float price = Float.parseFloat(o.optString("default_price"));
                            float tax = mode.equals("0") ? price * Float.parseFloat(rate) / 100 : price - price / (Float.parseFloat(rate) / 100 + 1);
                            tax = Math.round(tax * 100) / 100f;
                            productList.add(new ProductlistsearchBean(o.optString("product_id"), o.optString("product_name"),
                                    o.optString("default_price"), o.optString("_path"), taxId, mode, o.optString("product_uuid"),
                                    o.optString("comments"), o.optString("long_description"), rate, String.valueOf(tax),
                                    String.valueOf(mode.equals("0") ? price : price - tax)));
                        }
                        productAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Log.e("productsearch", String.valueOf(e.getMessage()));
                    }
                }
            });
        } catch (Exception e) {
            Log.e("productsearch", String.valueOf(e.getMessage()));
        }
    }

    private void put(String path, JSONObject body, Response.Listener<String> listener) {
        AppController.put(Config.LITE_URL_DEFAULT + path, body.toString(), listener);
    }

    /** Saves through clientserviceadd, the app's one enquiry save: enq_type_id "1" an enquiry, "3" an order ("2" is a service). */
    private void save() {
        if (txtClient.getText().length() == 0 || itemList.isEmpty()) {
            Toast.makeText(this, "Select a client and add a product", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            String company = String.valueOf(sessionLite.getliteCompanyid());
            JSONArray products = new JSONArray();
            float net = 0;
            for (AdditemBean a : itemList) {
                if (Float.parseFloat(a.getQuantity()) == 0) {
                    continue;
                }
                float price = Float.parseFloat(a.getQuantity()) * Float.parseFloat(a.getDefaultprize()), pct = Float.parseFloat(a.getTaxpercentage());
                float tax = "0".equals(a.getTaxincludedexcluded()) ? price * pct / 100 : price - price / (pct / 100 + 1);
                net += a.getTotalprize();
                products.put(new JSONObject().put("enquiry_products_id", a.getEnquiryproductsid()).put("product_id", a.getProductid())
                        .put("product", a.getProductname()).put("quantity", a.getQuantity()).put("rate", a.getDefaultprize())
                        .put("price", String.valueOf(price)).put("tax", a.getTaxvalueid()).put("tax_mode", a.getTaxincludedexcluded())
                        .put("taxamountvalue", a.getTaxpercentage()).put("TaxAmount", String.format(Locale.US, "%.2f", tax))
                        .put("sale_value", String.valueOf(a.getTotalprize())).put("long_description", a.getLongdescription()).put("status_id", "1"));
            }
            JSONObject enquiry = new JSONObject().put("enquiry_id", enquiryId == null ? "0" : enquiryId).put("enq_type_id", isOrder ? "3" : "1")
                    .put("client_id", clientId).put("company_id", company).put("created_user_id", String.valueOf(sessionLite.getliteUserid()))
                    .put("grand_total", String.valueOf(net)).put("total", String.valueOf(net));
            JSONObject client = new JSONObject().put("client_id", clientId).put("client_name", txtClient.getText().toString())
                    .put("client_mobile_number", txtMobile.getText().toString()).put("client_location", txtLocation.getText().toString())
                    .put("company_id", company);
            JSONObject body = new JSONObject().put("enquiry", enquiry).put("client", client).put("products", products).put("comment", "");
            avlProgress.setVisibility(View.VISIBLE);
            put("clientserviceadd", body, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    avlProgress.setVisibility(View.GONE);
                    try {
                        JSONObject res = new JSONObject(response);
                        if (res.getString("auth").equals("success")) {
                            Toast.makeText(OrderEnquiryAddActivity.this, "Saved", Toast.LENGTH_SHORT).show();
                            saved(res.getString("client_id"));
                        }
                    } catch (Exception e) {
                        Log.e("save", String.valueOf(e.getMessage()));
                    }
                }
            });
        } catch (Exception e) {
            Log.e("save", String.valueOf(e.getMessage()));
        }
    }

    /** After a save: back to the checked-in client, else to the list the record belongs to. */
    private void saved(String savedClientId) {
        if (activity.equals("addorderfrom_checkin") || activity.equals("addenquiryfrom_checkin")) {
            onBackPressed();
            return;
        }
        Intent intent = new Intent(this, OrderEnquiryListActivity.class);
        intent.putExtra("activity", activity.contains("list") ? activity : isOrder ? "orderlist" : "enquirylist");
        intent.putExtra("clientidpassed", savedClientId);
        intent.putExtra("function", getIntent().getStringExtra("function"));
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_lead_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.action_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (activity.equals("addorderfrom_checkin") || activity.equals("addenquiryfrom_checkin")) {
            Intent intent = new Intent(this, Client_checkedin_Activity.class);
            intent.putExtra("clientidiscoming", getIntent().getStringExtra("clientid_checkin"));
            intent.putExtra("clientnameiscoming", getIntent().getStringExtra("clientname_checkin"));
            intent.putExtra("function", getIntent().getStringExtra("function"));
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
