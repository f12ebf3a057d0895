/*
 * Turns the service and product rows held by the activity into JSON arrays for adding or editing a
 * service, and converts dates between day-month-year and year-month-day text. The service builders
 * pick their source list by service type id: types "1" and "2" read serviceListResp, and other
 * types read list. Both builders write into the shared fields serviceobject and servicearray, and
 * getadapterdata fills productarray from addItemList and deletedItemList. Every date field is
 * passed through reverseDate, so rows must hold dates as dd-MM-yyyy before a builder runs. An
 * inner touch listener turns taps and long presses on RecyclerView rows into ClickListener calls
 * with the row's adapter position.
 */
package com.taldalix.scsmart.services.activity;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.taldalix.scsmart.adapter.AdditemAdapter;
import com.taldalix.scsmart.bean.AdditemBean;
import com.taldalix.scsmart.services.bean.ServiceListClass;
import com.taldalix.scsmart.services.bean.ServicePrecallBean;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemSelectedListener
{
    /**
     * Copied into every service row and, when adding, into every product row as company_id.
     */
    private String CompanyId;

    /**
     * "0" is the no-client marker: the builders then send the number 0 for client_id, and
     * otherwise send this string as it stands.
     */
    String Clientid = "0";

    /**
     * Scratch object that is rebuilt for each service row before it is appended to servicearray.
     */
    private JSONObject serviceobject;

    /**
     * Row source for service types other than "1" and "2".
     */
    List<ServicePrecallBean> list;
    Spinner statusspinner;
    /**
     * getadapterdata appends deletedItemList onto addItemList and serializes the combined list, so
     * deleted items are sent along with the added ones.
     */
    private List<AdditemBean> adapterdatalist, addItemList, deletedItemList;
    private AdditemBean a;
    private AdditemAdapter additemAdapter;
    int i;
    private JSONObject productobject;
    /**
     * Output arrays of the builders; each builder replaces its array with a new one when it
     * starts.
     */
    private JSONArray productarray,servicearray;

    /**
     * Chooses the edit layout of each product row in getadapterdata.
     */
    boolean isEdit = false;

    /**
     * adaptercount is the next index written into productarray, and flagvalue 5 makes the edit
     * builder send service_slave_id "0" for types "1" and "2".
     */
    int adaptercount=0,flagvalue=0;

    /**
     * Used as the loop counter, and the array index, by the add builder for types "1" and "2".
     */
    int getposition;

    /**
     * Row source for service types "1" and "2".
     */
    List<ServiceListClass>serviceListResp;
    String getservicetypeid,getenquiryid,gettingperiodfrom,servicetypemasterid="";
    String getfilename = "";



    /*Builds the service JSON array used when adding a service.*/
    private void getserviceaddobjectmethod()
    {
        // Types "1" and "2" build from serviceListResp; any other type id, including an unknown
        // one, falls through to the list branch.
        if(getservicetypeid.equals("1")||getservicetypeid.equals("2"))
        {
            servicearray = new JSONArray();
            for ( getposition= 0; getposition<serviceListResp.size(); getposition++)
            {
                try
                {
                    // A new object for each row keeps the entries in servicearray independent of
                    // one another.
                    serviceobject = new JSONObject();
                    serviceobject.put("service_slave_id", 0);
                    serviceobject.put("company_id", CompanyId);
                    if(!Clientid.equals("0"))
                        serviceobject.put("client_id", Clientid);
                    else
                        serviceobject.put("client_id", 0);
                    serviceobject.put("enquiry_id", 0);
                    // reverseDate returns "" for a date it cannot parse, so a badly formatted date
                    // is sent as an empty string instead of stopping the build.
                    serviceobject.put("pms_date", reverseDate(serviceListResp.get(getposition).getPmsdate()));
                    serviceobject.put("pms_action_date", reverseDate(serviceListResp.get(getposition).getPmsactiondate()));
                    serviceobject.put("pms_close_date", reverseDate(serviceListResp.get(getposition).getPmsclosuredate()));
                    statusspinner.getSelectedItem().toString();
                    serviceobject.put("status_services_id", serviceListResp.get(getposition).getPmsstatusid());
                    serviceobject.put("pms_assigned_user_id", serviceListResp.get(getposition).getPmassigneduserid());
                    serviceobject.put("pscomments", serviceListResp.get(getposition).getPmscomments());
                    serviceobject.put("status_id", serviceListResp.get(getposition).getDetstatus());
                    // On this path enquiry_id is always 0, and created_date comes from
                    // gettingperiodfrom instead of being left empty.
                    serviceobject.put("created_date", gettingperiodfrom);
                    serviceobject.put("uploads", "");
                    serviceobject.put("attachments", 0);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                 try {

                // Indexed put with the loop counter, so the row lands at the same position it has
                // in serviceListResp.
                servicearray.put(getposition,serviceobject);
                Log.d("servicearrayaading", servicearray.toString());
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }
        else
        {
            // Rows from list are sent as new records: master and slave ids are "0", status_id is
            // fixed at 1 and no upload is attached.
            servicearray = new JSONArray();
            for (int i = 0; i<list.size(); i++)
            {
                try
                {
                    serviceobject = new JSONObject();
                    serviceobject.put("service_master_id", "0");
                    serviceobject.put("updated_date","");
                    serviceobject.put("service_slave_id", "0");
                    serviceobject.put("company_id", CompanyId);
                    if(!Clientid.equals("0"))
                        serviceobject.put("client_id", Clientid);
                    else
                        serviceobject.put("client_id", 0);
                    serviceobject.put("enquiry_id", getenquiryid);
                    serviceobject.put("pms_date", reverseDate(list.get(i).getPmsdate()));
                    serviceobject.put("pms_action_date", reverseDate(list.get(i).getActiondate()));
                    serviceobject.put("pms_close_date", reverseDate(list.get(i).getClosuredate()));
                    serviceobject.put("status_services_id", list.get(i).getStatusid());
                    serviceobject.put("pms_assigned_user_id", list.get(i).getAssigneduserid());
                    serviceobject.put("pscomments", list.get(i).getComments());
                    serviceobject.put("status_id", 1);
                    serviceobject.put("created_date","");
                    serviceobject.put("uploads","");
                    serviceobject.put("attachments", 0);
                } catch (JSONException e)
                {
                }
                try {

                    servicearray.put(serviceobject);
                    Log.d("serviceaarrrayadd", servicearray.toString());
                }
                catch(Exception e){
                }
            }
        }
    }

    /*Builds the service JSON array used when editing a service.*/
    private void getserviceeditobjectmethod()
    {
        // getservicetypeid must be non-null before this call, since Log.e and the equals checks
        // below both use it.
        Log.e("getttttservicetypeid*",getservicetypeid);

        if(getservicetypeid.equals("1")||getservicetypeid.equals("2"))
        {
            servicearray = new JSONArray();
            for (int i = 0; i<serviceListResp.size(); i++)
            {
                try
                {

                    serviceobject = new JSONObject();
                    serviceobject.put("service_master_id",  "0");
                    serviceobject.put("updated_date", "");
                    serviceobject.put("company_id", CompanyId);
                    // With flagvalue 5 every row is sent with slave id "0", as if new; otherwise
                    // each row keeps the slave id held in serviceListResp.
                    if(flagvalue==5)
                        serviceobject.put("service_slave_id", "0");
                    else{
                        serviceobject.put("service_slave_id", serviceListResp.get(i).getServiceslaveid());
                    }
                    if(!Clientid.equals("0"))
                        serviceobject.put("client_id", Clientid);
                    else
                        serviceobject.put("client_id", 0);
                    serviceobject.put("enquiry_id", getenquiryid);
                    serviceobject.put("pms_date",reverseDate(serviceListResp.get(i).getPmsdate()));
                    serviceobject.put("pms_action_date",reverseDate(serviceListResp.get(i).getPmsactiondate()));
                    serviceobject.put("pms_close_date",reverseDate(serviceListResp.get(i).getPmsclosuredate()));
                    serviceobject.put("status_services_id", serviceListResp.get(i).getPmsstatusid());
                    serviceobject.put("pms_assigned_user_id",serviceListResp.get(i).getPmassigneduserid());
                    serviceobject.put("pscomments",serviceListResp.get(i).getPmscomments());
                    serviceobject.put("status_id", serviceListResp.get(i).getDetstatus());
                    serviceobject.put("created_date", gettingperiodfrom);
                    // A non-empty file name marks the row as having an attachment: uploads carries
                    // the name and attachments is 1, and an empty name sends "" and 0.
                    if(serviceListResp.get(i).getFilename().length()>0){
                        serviceobject.put("uploads", serviceListResp.get(i).getFilename());
                        serviceobject.put("attachments",1);}
                    else{
                        serviceobject.put("uploads", "");
                        serviceobject.put("attachments", 0);}
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                try {

                    servicearray.put(i,serviceobject);
                    Log.d("servicearrayeditaaa", servicearray.toString());
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        }

        else if(getservicetypeid.equals("3"))
        {
            Log.d("serviceslaveid",servicetypemasterid);
            servicearray = new JSONArray();
            for (int i = 0; i<list.size(); i++) {
                try {
                    Log.d("list",list.toString());
                    serviceobject = new JSONObject();
                    serviceobject.put("service_master_id", "0");
                    serviceobject.put("updated_date", "");
                    // For type "3" the slave id, detail status and file name are read from fields
                    // of the list bean, with no getter call.
                    serviceobject.put("service_slave_id", list.get(i).getservicesslaveid);
                    serviceobject.put("company_id", CompanyId);
                    Log.d("companyid",CompanyId);
                    if(!Clientid.equals("0"))
                        serviceobject.put("client_id", Clientid);
                    else
                        serviceobject.put("client_id", 0);
                    serviceobject.put("enquiry_id", getenquiryid);
                    serviceobject.put("pms_date", reverseDate(list.get(i).getPmsdate()));
                    serviceobject.put("pms_action_date", reverseDate(list.get(i).getActiondate()));
                    serviceobject.put("pms_close_date", reverseDate(list.get(i).getClosuredate()));
                    serviceobject.put("status_services_id", list.get(i).getStatusid());
                    serviceobject.put("pms_assigned_user_id", list.get(i).getAssigneduserid());
                    serviceobject.put("pscomments", list.get(i).getComments());
                    serviceobject.put("status_id",list.get(i).getdetstatus);
                    serviceobject.put("created_date", "");
                    if(list.get(i).getfilename.length()>0)
                    {
                        Log.d("filename",list.get(i).getfilename);
                        serviceobject.put("uploads",list.get(i).getfilename);
                        serviceobject.put("attachments",1);
                    }

                    else
                    {
                        serviceobject.put("uploads","");
                        serviceobject.put("attachments",0);
                    }
                } catch (JSONException e)
                {
                }
                try {

                    servicearray.put(serviceobject);
                    Log.d("serviceaarrrayedit", servicearray.toString());
                }
                catch(Exception e)
                {
                    Log.d("serviceaarrrayedit", servicearray.toString());
                }
            }
        }




    }



    /*Builds the product JSON array from the added and deleted items.*/
    private void getadapterdata() {
        productarray = new JSONArray();
        Log.e("getadapterdata","getadapterdata");
        productobject = new JSONObject();
        adapterdatalist = new ArrayList<AdditemBean>();
        adapterdatalist = additemAdapter.getClist();
        // This mutates addItemList itself, so deleted items stay in it after the method returns.
        addItemList.addAll(deletedItemList);
        for (int i = 0; i < addItemList.size(); i++) {
            a = addItemList.get(i);
            // Quantity is parsed as an integer outside the try, so a value such as "1.5" or ""
            // throws NumberFormatException out of the method, while "0" or a negative value just
            // skips the item.
            if (Integer.parseInt(a.getQuantity()) > 0) {
                try {

                    // Edit rows carry the item's existing enquiry_products_id; add rows get id 0,
                    // enquiry id 0, the company id and the tax-exclusive rate.
                    if (isEdit) {
                        productobject.put("enquiry_products_id", a.getEnquiryproductsid());
                        productobject.put("primary_unit_id", "0");
                        productobject.put("unit_name", "");
                    } else {
                        productobject.put("enquiry_products_id", 0);
                        productobject.put("enquiry_id", 0);
                        productobject.put("company_id", CompanyId);
                        productobject.put("tax_exclusive_rateamount", Float.parseFloat(a.getTaxexclusiveamount()));

                    }
                    productobject.put("product", a.getProductname());
                    productobject.put("product_id", a.getProductid());
                    productobject.put("quantity", Float.valueOf(a.getQuantity()));
                    productobject.put("rate", Float.parseFloat(a.getDefaultprize()));
                    float qty = Float.valueOf(a.getQuantity());
                    float rate = Float.valueOf(a.getDefaultprize());
                    // Price is quantity times rate as floats, for example quantity 2 at rate 50
                    // gives 100.0.
                    float price = qty * rate;
                    productobject.put("price", price);
                    productobject.put("tax", Integer.parseInt(a.getTaxvalueid()));
                    productobject.put("tax_mode", Integer.parseInt(a.getTaxincludedexcluded()));
                    productobject.put("taxamountvalue", Float.parseFloat(a.getTaxpercentage()));
                    // Worked numbers with price 100 and tax percentage 18: exclusive mode gives
                    // 100 * 18 / 100 = 18.0, and inclusive mode gives 100 / 1.18, about 84.75.
                    float price1 = qty * rate;
                    // Tax exclusive: tax is added on top of the price; tax inclusive: price is divided by (1 + rate)
                    if (a.getTaxincludedexcluded().equals("0") || a.getTaxincludedexcluded().equals("false")) {
                        float taxamount = price1 * Float.parseFloat(a.getTaxpercentage()) / 100;
                        productobject.put("TaxAmount", taxamount);
                    } else if (a.getTaxincludedexcluded().equals("1") || a.getTaxincludedexcluded().equals("true")) {
                        float taxamount = price1 / ((Float.valueOf(a.getTaxpercentage()) / 100) + 1);
                        productobject.put("TaxAmount", taxamount);
                    }
                    // Written again in both modes, so this value replaces the one put in the add
                    // branch above.
                    productobject.put("tax_exclusive_rateamount", Float.parseFloat(a.getTaxexclusiveamount()));
                    productobject.put("sale_value", a.getTotalprize());
                    productobject.put("status_id", a.getStatus_id());
                    productobject.put("returned", 0);
                    productobject.put("serial_num", a.getShortdescription());
                    // These later puts replace the primary_unit_id and unit_name values set in the
                    // edit branch, so every row ends with 0 and "".
                    productobject.put("primary_unit_id", 0);
                    productobject.put("unit_name", "");
                    productobject.put("long_description", a.getLongdescription());
                    productobject.put("split_enq_prdt", 0);
                } catch (JSONException e) {
                    Log.e("error", e.getMessage());
                }
                try {
                    // JSONArray fills any skipped indexes below adaptercount with null, and
                    // adaptercount is only ever incremented in this method.
                    productarray.put(adaptercount, productobject);

                } catch (JSONException e) {
                }
                // A fresh object after each put stops the next item from writing over the one just
                // stored.
                productobject = new JSONObject();
                adaptercount = adaptercount + 1;
            }
        }


    }

    /*Converting Date format from "dd-MM-yyyy" to "yyyy-MM-dd"*/
    private String reverseDate(String inputDate) {
        Date date = null;
        String output = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            // Null or unparseable input throws here, and both catch blocks leave output as "", so
            // the caller always gets a string back.
            date = sdf.parse(inputDate);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            output = sdf1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("reverseDate ", e.getMessage());
        }
        return output;

    }

    /*Converting Date format from "yyyy-MM-dd" to "dd-MM-yyyy"*/
    private String getDate(String inputDate) {
        Date date = null;
        String output = "";
        try {
            SimpleDateFormat df_input = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            date = df_input.parse(inputDate);
            df_input = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            output = df_input.format(date);
            Log.d("outdate",output);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Logged under the same tag as reverseDate, so failures from both conversions appear
            // together in the log.
            Log.e("reverseDate ", e.getMessage());
        }
        return output;

    }

    private void getEditData() {
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /*Touch listener that forwards taps and long presses on recycler items.*/
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener
    {

        private ClickListener clicklistener;
        private GestureDetector gestureDetector;

        /**
         * The gesture detector must be created here, before any touch arrives, since both
         * callbacks below rely on it.
         */
        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clicklistener) {

            this.clicklistener = clicklistener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true here makes gestureDetector.onTouchEvent report true for the
                    // finger-up event of a single tap, which is what triggers onClick in
                    // onInterceptTouchEvent.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are reported from the detector callback, using the row under
                    // the press point at that moment.
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clicklistener != null) {
                        // RecyclerView gives RecyclerView.NO_POSITION for a child no longer bound
                        // to an adapter position, and that value is passed on unchanged.
                        clicklistener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The row lookup happens on every event, but onClick fires only when the detector
            // confirms a single tap and both the row and the listener exist.
            if (child != null && clicklistener != null && gestureDetector.onTouchEvent(e)) {
                clicklistener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false lets the RecyclerView and its rows keep handling every event, so
            // scrolling and the rows' own clicks still work.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
    /**
     * Callback that the caller supplies to RecyclerTouchListener to receive the tapped or
     * long-pressed row view and its adapter position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

}
