/*
 * Searches products for a service enquiry by sending a JSON body to the server and filling a
 * dialog's recycler list. For each product it works out the tax share and the tax-free price. It
 * also runs an edit dialog over one entry of addItemList. intEditProductDialog must run first,
 * because it creates the dialog and binds every view the other dialog methods write to.
 * showProductEditDialog records the row in intListPos, fills the fields and starts two
 * asynchronous loads from taxurl that fill and select the tax spinner. The save button writes the
 * fields back into that row and recomputes the net amount.
 */
package com.taldalix.scsmart.services.activity;
import android.app.Dialog;
import android.location.LocationListener;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.adapter.AdditemAdapter;
import com.taldalix.scsmart.adapter.Productlistsearchadapter;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.bean.AdditemBean;
import com.taldalix.scsmart.bean.ProductlistsearchBean;
import com.taldalix.scsmart.session.SessionLite;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares the Google API client, location and spinner-selection callbacks alongside
 * AppCompatActivity. The fields below are shared between the search callbacks, the edit dialog and
 * the tax requests.
 */
public class ServiceActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemSelectedListener {

    /**
     * Recycler inside the product search dialog; productsearch gives it a new adapter after every
     * non-empty response.
     */
    RecyclerView product_alertdialog_recyclerview;
    private Productlistsearchadapter productlistadapter;
    /**
     * Holds only the current search's products, because productsearch clears it before each
     * request.
     */
    private List<ProductlistsearchBean> productlistArrayList = new ArrayList<>();
    JSONObject productlistobject;
    String productlisturl;
    private TextView product_txtnothingtoshow, product_txtnointernet;
    ProgressBar product_progress;
    LinearLayout productLoadinglayout;
    JSONArray jarraytax;
    private SessionLite sessionLite;
    String longdescription, shortdescription;
    private String CompanyId, UserId;
    /**
     * Sent unchanged as region_id in the search body; it stays "0" unless other code assigns it.
     */
    String RegionId = "0";

    /**
     * Appended as the last path segment of the search URL, so with CompanyId "5" and mPage 0 the
     * URL ends ".../Get_Product_Details_For_Enquiry/5/0".
     */
    private int mPage = 0;

    //Edit Product
    Dialog productEditDialog;
    TextView tvsave1, tvtotalitemprize1, tvtotalitemprizehidden1, tvtotalitems1, tvtaxamount1, tvtaxpercentage1, tvtaxexclusiveamount1, tvgrandtotal1;
    EditText tvproductname1, edshortdescription1, edlongdescription1;
    private TextView eddefaultprize1, edquantity1;
    ImageView tvinc1, tvdec1;
    /**
     * taxid_spinner is copied into the edited item's tax value id on save. The other two strings
     * hold the edited row's include/exclude flag and tax value id while the dialog is open.
     */
    String taxid_spinner = "0", taxincluedexcludedstring, taxvalueidstring;
    Spinner taxvaluespinner1;
    private Switch swtaxincludeexcluded1;
    private ArrayList<String> taxList;
    String taxurl;
    private ArrayAdapter<String> taxadapter;

    /**
     * Index into addItemList of the row being edited. showProductEditDialog sets it and the save
     * handler reads it, so both always act on the same row.
     */
    int intListPos = 0;

    String get;
    int i;
    /**
     * Set by settaxvaluetospinner to the index of the tax row whose id matched.
     */
    int p = 0;

    //Product
    private List<ProductlistsearchBean> productlistArrayListR = new ArrayList<>();

    private AdditemAdapter additemAdapter;

    /**
     * Rows shown by additemAdapter; the edit dialog changes them in place, and setNetamount totals
     * them.
     */
    private List<AdditemBean> addItemList;

    String branchid, activity;

    /**
     * Shows the sum of every row's total price, written by setNetamount.
     */
    private TextView tvnetamount;

    /**
     * Formats with two decimals in the default locale, so 7.5f gives "7.50" and 12.0f gives
     * "12.00".
     */
    private String setDecimalPoint(float f) {
        return String.format("%.2f", f);
    }

    /**
     * Sends a PUT request that carries the search text in its JSON body, not in the URL. The
     * response fills both product lists and a fresh adapter. The callbacks run later, so the views
     * only change once the server answers.
     */
    private void productsearch(String Searchproductname) {
        productlisturl = Config.LITE_URL_DEFAULT + "Get_Product_Details_For_Enquiry/" + CompanyId + "/" + mPage;
        // Cleared before the request is sent, so a late or failed response still leaves the list
        // empty rather than showing the previous search.
        productlistArrayList.clear();
        StringRequest Productlistrequest = new StringRequest(Request.Method.PUT, productlisturl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The response must be a JSON array. Any other body throws
                            // JSONException, which is logged, and the loading and progress views
                            // are then left as they were.
                            JSONArray array = new JSONArray(response);
                            // An empty array hides the loading views and shows the nothing-to-show
                            // text; no adapter is set in that case.
                            if (array.length() == 0) {
                                productLoadinglayout.setVisibility(View.GONE);
                                product_txtnothingtoshow.setVisibility(View.VISIBLE);
                                product_txtnointernet.setVisibility(View.GONE);
                                product_progress.setVisibility(View.GONE);
                            } else {
                                productLoadinglayout.setVisibility(View.GONE);
                                product_txtnothingtoshow.setVisibility(View.GONE);
                                product_txtnointernet.setVisibility(View.GONE);
                                product_progress.setVisibility(View.GONE);

                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.optJSONObject(i);

                                    // getString throws on any missing key and jumps to the catch.
                                    // Rows added before that point stay in both lists, but the
                                    // adapter is never rebuilt for that response.
                                    String productid = object.getString("product_id");
                                    String productname = object.getString("product_name");
                                    String defaultprize = object.getString("default_price");
                                    String productimage = object.getString("_path");
                                    String taxvalue_id = object.getString("tax_value_id");
                                    String includeexcludetax = object.getString("include_exclude_tax");
                                    // The bean's quantity argument is filled from the product_uuid
                                    // field as it stands.
                                    String quantity = object.getString("product_uuid");
                                    shortdescription = object.getString("comments");
                                    longdescription = object.getString("long_description");
                                    String tax_value = object.getString("tax_value");

                                    // The server sends the text "null" for empty descriptions; it
                                    // is turned into an empty string before the bean is built.
                                    if (longdescription.equals("null") || longdescription.equals(null)) {
                                        longdescription = "";
                                    } else {
                                        longdescription = object.getString("long_description");
                                    }
                                    if (shortdescription.equals("null") || shortdescription.equals(null)) {
                                        shortdescription = "";
                                    } else {
                                        shortdescription = object.getString("comments");
                                    }

                                    String strwithtax, strwithouttax;
                                    // A tax value id of "0" means the product has no tax, so both
                                    // the tax rate and the tax amount are forced to "0".
                                    if (taxvalue_id.equals("0")) {
                                        tax_value = "0";
                                        strwithtax = "0";
                                    } else {
                                        // Flag "0" adds tax on top of the price: the tax is price
                                        // × rate / 100. For example, price 200 at rate 18 gives
                                        // 36.0.
                                        if (includeexcludetax.equals("0")) {
                                            Float W = Float.parseFloat(tax_value);
                                            Float X = Float.parseFloat(defaultprize);
                                            Float Y = (X * W) / 100;
                                            // The tax is rounded to two decimals through a
                                            // formatted string and parsed back, so strwithtax
                                            // carries at most two decimals.
                                            String roundeddecimalpoint = String.format("%.2f", Y);
                                            Float ROUNDED = Float.valueOf(roundeddecimalpoint);

                                            strwithtax = String.valueOf(ROUNDED);
                                        } else {
                                            // Any other flag treats the price as already
                                            // containing tax. The net price is price / (1 +
                                            // rate/100) and the tax is price minus net. For
                                            // example, 118 at rate 18 gives a net of 100 and a tax
                                            // of 18.0.
                                            Float W = Float.parseFloat(tax_value);
                                            W = (W / 100) + 1;
                                            Float X = Float.parseFloat(defaultprize);
                                            Float netprizeamount = X / W;

                                            Float RoundednetprizeamountWithtax =  +(X-netprizeamount);
                                            String roundeddecimalpoint = String.format("%.2f", RoundednetprizeamountWithtax);
                                            Float Roundedtax = Float.valueOf(roundeddecimalpoint);
                                            strwithtax = String.valueOf(Roundedtax);
                                        }
                                    }

                                    // The tax-free price is the price minus the rounded tax. With
                                    // the examples above that is 200 − 36 = 164.0 and 118 − 18 =
                                    // 100.0. With no tax it is the raw price string.
                                    if (taxvalue_id.equals("0")) {
                                        strwithouttax = defaultprize;
                                    } else {
                                        strwithouttax = String.valueOf(+(Float.parseFloat(defaultprize)-Float.parseFloat(strwithtax)));
                                    }

                                    // The constructor takes values by position, so the argument
                                    // order here must match ProductlistsearchBean's parameter
                                    // order.
                                    ProductlistsearchBean productBean = new ProductlistsearchBean(productid, productname, defaultprize, productimage, taxvalue_id, includeexcludetax, quantity, shortdescription, longdescription, tax_value, strwithtax, strwithouttax);

                                    // adding product to both lists
                                    productlistArrayList.add(productBean);
                                    // Unlike productlistArrayList, this list is not cleared by
                                    // productsearch, so it keeps products from every earlier
                                    // search as well.
                                    productlistArrayListR.add(productBean);
                                }

                                // A new adapter is built for every response. It gets the current
                                // search's list in its constructor and the accumulated list
                                // through setList.
                                productlistadapter = new Productlistsearchadapter(ServiceActivity.this, productlistArrayList);
                                productlistadapter.setList(productlistArrayListR);
                                productlistadapter.notifyDataSetChanged();
                                product_alertdialog_recyclerview.setAdapter(productlistadapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("error", e.getMessage());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the no-internet text is shown; productLoadinglayout
                // keeps its current visibility.
                Log.e("error", String.valueOf(error.getMessage()));
                product_txtnothingtoshow.setVisibility(View.GONE);
                product_txtnointernet.setVisibility(View.VISIBLE);
                product_progress.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return null;
            }

            @Override
            public byte[] getBody() {
                try {
                    JSONArray dynamic_products = new JSONArray();
                    productlistobject = new JSONObject();
                    productlistobject.put("company_id", String.valueOf(sessionLite.getliteCompanyid()));
                    productlistobject.put("Client_Name_For_Search", Searchproductname);
                    productlistobject.put("limit", 0);
                    productlistobject.put("flag", 0);
                    productlistobject.put("region_id", RegionId);
                    productlistobject.put("branch_id", branchid);
                    productlistobject.put("user_id", UserId);
                    productlistobject.put("pp_salve_id", "");
                    productlistobject.put("dynamic", dynamic_products);
                } catch (JSONException jex) {
                    Log.e("JsonException", jex.toString());
                }
                // Stays null if UTF-8 encoding fails, and in that case the request is sent with no
                // body.
                byte[] jsonobjectdata = null;
                try {
                    jsonobjectdata = productlistobject.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return jsonobjectdata;
            }
        };
        AppController.getInstance().addToRequestQueue(Productlistrequest);
        // Sets a 60-second timeout, Volley's default retry count and a backoff multiplier of 1.0,
        // so each retry waits the same 60 seconds.
        Productlistrequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
    }

    /**
     * Creates the edit dialog once, binds all its views into the fields and attaches the save and
     * quantity listeners. The dialog and those views are used by showProductEditDialog,
     * settaxvaluetospinner and getTaxvalues, so this must be called before any of them.
     */
    private void intEditProductDialog() {
        productEditDialog = new Dialog(ServiceActivity.this);
        productEditDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        productEditDialog.setContentView(R.layout.dialogue_saveneworder);

        tvproductname1 = productEditDialog.findViewById(R.id.tvproductname1);
        eddefaultprize1 = productEditDialog.findViewById(R.id.eddefaultprize1);
        edshortdescription1 = productEditDialog.findViewById(R.id.edshortdescription1);
        edlongdescription1 = productEditDialog.findViewById(R.id.edlongdescription1);

        tvinc1 = productEditDialog.findViewById(R.id.tvinc1);
        edquantity1 = productEditDialog.findViewById(R.id.edquantity1);
        tvtotalitemprize1 = productEditDialog.findViewById(R.id.tvtotalitemprize1);
        tvtotalitemprizehidden1 = productEditDialog.findViewById(R.id.tvhiddentotalitemprize1);
        tvtotalitems1 = productEditDialog.findViewById(R.id.tvtotalitems1);
        taxvaluespinner1 = productEditDialog.findViewById(R.id.sptaxspinner1);
        tvtaxamount1 = productEditDialog.findViewById(R.id.tvtaxamount1);
        tvtaxpercentage1 = productEditDialog.findViewById(R.id.tvtaxpercentage1);
        tvtaxexclusiveamount1 = productEditDialog.findViewById(R.id.tvtaxexclusiveamount1);
        swtaxincludeexcluded1 = productEditDialog.findViewById(R.id.taxswitch);
        tvgrandtotal1 = productEditDialog.findViewById(R.id.tvgrandtotal1);
        tvinc1 = productEditDialog.findViewById(R.id.tvinc1);
        tvdec1 = productEditDialog.findViewById(R.id.tvdec1);
        tvsave1 = productEditDialog.findViewById(R.id.tvsave);

        // Copies every dialog field into addItemList at intListPos, recomputes the net amount,
        // refreshes the list and closes the dialog. Any exception, such as non-numeric grand-total
        // text or a stale index, is logged, and because dismiss comes last the dialog then stays
        // open.
        tvsave1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String productname_string = tvproductname1.getText().toString();
                    String defaultprize_string = eddefaultprize1.getText().toString();
                    String quantity_string = edquantity1.getText().toString();
                    // The stored total is taken from the grand-total view, not from price ×
                    // quantity, so that view must hold a plain number.
                    float totalprize_string = Float.parseFloat(tvgrandtotal1.getText().toString());
                    String taxid_spinner_string = taxid_spinner;
                    String shortdescription = edshortdescription1.getText().toString();
                    String longdescription = edlongdescription1.getText().toString();
                    addItemList.get(intListPos).setProductname(productname_string);
                    addItemList.get(intListPos).setDefaultprize(defaultprize_string);
                    addItemList.get(intListPos).setQuantity(quantity_string);
                    addItemList.get(intListPos).setTotalprize(totalprize_string);
                    addItemList.get(intListPos).setTaxvalueid(taxid_spinner_string);
                    addItemList.get(intListPos).setShortdescription(shortdescription);
                    addItemList.get(intListPos).setLongdescription(longdescription);
                    Log.e("productEditDialog", "position1" + intListPos);
                    // A checked switch stores "1" and an unchecked one stores "0", the same codes
                    // showProductEditDialog reads back to set the switch.
                    if (swtaxincludeexcluded1.isChecked()) {
                        addItemList.get(intListPos).setTaxincludedexcluded("1");
                    } else {
                        addItemList.get(intListPos).setTaxincludedexcluded("0");
                    }
                    Log.e("productEditDialog", "position2" + intListPos);
                    // The placeholder entry "SELECT" at spinner index 0 is stored as a tax
                    // percentage of "0".
                    if(taxvaluespinner1.getSelectedItem().toString().equals("SELECT")){
                        addItemList.get(intListPos).setTaxpercentage("0");
                    }else{
                        addItemList.get(intListPos).setTaxpercentage(taxvaluespinner1.getSelectedItem().toString());
                    }
                    Log.e("productEditDialog", "position3" + intListPos);

                    String taxexclusiveamountstrinng = "0";
                    // A tax amount shown as "0" or "0.0" means no tax, so the whole grand total is
                    // stored as the tax-exclusive amount.
                    if (tvtaxamount1.getText().toString().equals("0") || tvtaxamount1.getText().toString().equals("0.0")) {
                        addItemList.get(intListPos).setTaxamount("0");
                        addItemList.get(intListPos).setTaxexclusiveamount(tvgrandtotal1.getText().toString());
                    } else {
                        taxexclusiveamountstrinng = String.valueOf(Float.parseFloat(tvgrandtotal1.getText().toString()) - Float.parseFloat(taxexclusiveamountstrinng));
                        addItemList.get(intListPos).setTaxamount(tvtaxamount1.getText().toString());
                        addItemList.get(intListPos).setTaxexclusiveamount(taxexclusiveamountstrinng);
                    }
                    Log.e("intEditProductDialog", "taxexclusiveamountstrinng "+taxexclusiveamountstrinng);
                    // The net amount is recomputed before the list refresh, so the total and the
                    // rows show the same saved values.
                    setNetamount();
                    additemAdapter.notifyDataSetChanged();
                    productEditDialog.dismiss();
                    Log.e("productEditDialog", "position" + intListPos);
                } catch (Exception e) {
                    Log.e("tvSave1", e.getMessage());
                }
            }
        });

        tvinc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt throws on empty or non-integer text; nothing here catches it.
                int quantity = Integer.parseInt(edquantity1.getText().toString());
                quantity = quantity + 1;
                edquantity1.setText("" + quantity);
            }
        });

        tvdec1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity cannot go below 1. At 1 the decrement button does nothing.
                if (Integer.parseInt(edquantity1.getText().toString()) > 1) {
                    int quantity = Integer.parseInt(edquantity1.getText().toString());
                    quantity = quantity - 1;
                    edquantity1.setText("" + quantity);
                }
            }
        });
    }

    /**
     * Opens the edit dialog for one row of addItemList and fills it from that row. It also starts
     * the two tax requests. Their responses arrive after this method returns and then overwrite
     * the spinner and the tax amount view.
     */
    private void showProductEditDialog(int position){
        try {
            // Stored first so the save handler writes back to the same row that is being shown.
            intListPos = position;
            productEditDialog.show();
            productEditDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            float DefaultPrize = Float.parseFloat(addItemList.get(position).getDefaultprize());
            float Quantity = Float.parseFloat(addItemList.get(position).getQuantity());
            // Used only for the item-price view. For example, price 50 and quantity 3 show
            // "150.00", while the grand total shows the row's stored total.
            float Totalprize = DefaultPrize * Quantity;

            // Replaces taxList and, once the response arrives, the spinner adapter, so the spinner
            // list comes from the server on every opening.
            getTaxvalues();

            tvproductname1.setText(addItemList.get(position).getProductname());
            eddefaultprize1.setText("" + setDecimalPoint(DefaultPrize));
            edquantity1.setText(addItemList.get(position).getQuantity());
            tvtotalitemprize1.setText("" + setDecimalPoint(Totalprize));
            tvtotalitemprizehidden1.setText("" + setDecimalPoint(addItemList.get(position).getTotalprize()));
            tvgrandtotal1.setText("" + setDecimalPoint(addItemList.get(position).getTotalprize()));
            tvtotalitems1.setText(addItemList.get(position).getQuantity());

            // Throws NumberFormatException on a non-numeric tax amount. The catch below then stops
            // filling the rest of the dialog.
            float taxamountfromjson = Float.parseFloat(addItemList.get(position).getTaxamount());

            tvtaxamount1.setText("" + setDecimalPoint(taxamountfromjson));
            tvtaxpercentage1.setText(addItemList.get(position).getTaxpercentage());
            tvtaxexclusiveamount1.setText(addItemList.get(position).getTaxexclusiveamount());

            Log.e("getEnquiryByID", "short - " + addItemList.get(position).getShortdescription());
            edshortdescription1.setText(addItemList.get(position).getShortdescription());
            Log.e("getEnquiryByID", "short - " + addItemList.get(position).getLongdescription());
            edlongdescription1.setText(addItemList.get(position).getLongdescription());

            taxincluedexcludedstring = addItemList.get(position).getTaxincludedexcluded();
            taxvalueidstring = addItemList.get(position).getTaxvalueid();

            if (taxincluedexcludedstring.equals("1")) {
                swtaxincludeexcluded1.setChecked(true);
            } else {
                swtaxincludeexcluded1.setChecked(false);
            }
            // A non-zero tax value id starts a request that selects the matching spinner entry.
            // Otherwise the tax amount view is reset to "0".
            if (!taxvalueidstring.equals("0")) {
                settaxvaluetospinner(taxvalueidstring);
            } else {
                tvtaxamount1.setText("0");
            }
        } catch (Exception e) {
            Log.e("showProductEditDialog", e.getMessage());
        }
    }

    /**
     * Fetches the tax list again from taxurl and looks for the row whose tax_value_id equals
     * TaxValueId. It selects that entry in the spinner and writes its tax_value into the tax
     * amount view. If nothing matches, the spinner and view stay unchanged. With duplicate ids the
     * last match wins, because the loop keeps running after a match.
     */
    private void settaxvaluetospinner(final String TaxValueId) {
        StringRequest TaxValuerequest = new StringRequest(Request.Method.GET, taxurl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            jarraytax = new JSONArray(response);

                            int len = jarraytax.length();
                            if (len > 0) {
                                for (int i = 0; i < len; i++) {
                                    String taxvalueid = jarraytax.getJSONObject(i).getString("tax_value_id");
                                    if (taxvalueid.equals(TaxValueId)) {
                                        // For example, a match at index 2 selects spinner position
                                        // 3.
                                        p = i;
                                        // first spinner entry is "SELECT"
                                        taxvaluespinner1.setSelection(p + 1);
                                        String s = jarraytax.getJSONObject(i).getString("tax_value");
                                        tvtaxamount1.setText("" + s);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            Log.e("settaxvaluetospinner", e.getMessage());
                        } catch (Exception e) {
                            Log.e("settaxvaluetospinner", e.getMessage());
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("error", String.valueOf(error.getMessage()));
                    }
                });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(TaxValuerequest, "req_login");

    }

    /**
     * Rebuilds taxList with "SELECT" at index 0, followed by each tax_value in response order. It
     * then sets a new spinner adapter over that list. Because of the leading placeholder, spinner
     * positions are the response index plus one, which settaxvaluetospinner relies on.
     */
    private void getTaxvalues() {
        taxList = new ArrayList<>();
        taxList.add("SELECT");
        StringRequest tittlerequest = new StringRequest(Request.Method.GET, taxurl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Shared with settaxvaluetospinner; whichever response arrives last
                            // leaves its array in jarraytax.
                            jarraytax = new JSONArray(response);

                            int len = jarraytax.length();
                            if (len > 0) {
                                for (int i = 0; i < len; i++) {

                                    String taxvaluevariation = jarraytax.getJSONObject(i).getString("tax_value");
                                    taxList.add(taxvaluevariation);
                                }
                            }
                            // Built only on a successful response. On a network error the spinner
                            // keeps its previous adapter, because the error listener does nothing.
                            taxadapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_customized_layout, taxList);
                            taxadapter.setDropDownViewResource(R.layout.spinner_item);
                            taxvaluespinner1.setAdapter(taxadapter);
                            taxadapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            Log.e("getTaxvalues", e.getMessage());
                        } catch (Exception e) {
                            Log.e("getTaxvalues", e.getMessage());
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(tittlerequest, "req_login");
    }

    /**
     * Sums getTotalprize over every row and shows it with two decimals. For example, totals of 150
     * and 49.5 show "199.50", and an empty list shows "0.00".
     */
    private void setNetamount(){
        float netamount = 0.0f;
        for (int i = 0; i < addItemList.size(); i++) {
            float totalprize = addItemList.get(i).getTotalprize();
            netamount = netamount + totalprize;
        }
        tvnetamount.setText(setDecimalPoint(netamount));
    }
}
