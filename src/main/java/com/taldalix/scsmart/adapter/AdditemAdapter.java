/*
 * Shows editable product lines for an item list, each with its name, a two-decimal unit price, a
 * quantity, a total and tax details. Identifiers and tax values are also written into row text
 * views. All interaction goes through one optional ItemClickListner. Taps on the name, minus or
 * plus controls and every change to the quantity field call it with the view and the adapter
 * position, so the listener must tell the sources apart by view. The list passed in is held and
 * changed in place by the remove, restore and update helpers.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.bean.AdditemBean;

import java.util.List;

public class AdditemAdapter extends RecyclerView.Adapter<AdditemAdapter.MyViewHolder> {

    private List<AdditemBean> list;
    private Context mcontext;
    /**
     * Set after construction through setItemClickListner; while it is null, clicks and quantity
     * edits are ignored.
     */
    private ItemClickListner itemClickListner;




      public AdditemAdapter(Context mcontext, List<AdditemBean> addToCart_bean_list) {

        this.mcontext = mcontext;
        this.list = addToCart_bean_list;
    }

    /**
     * Returns the same list the adapter holds, so changes made through it affect the rows
     * directly.
     */
    public List<AdditemBean> getClist() {
        return list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.additem_singlerow, parent, false);
        return new MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Any failure during binding, such as a non-numeric default price, is only logged, and the
        // row is left partly bound.
        try {

            final AdditemBean dvb = list.get(position);
            holder.produtname.setText(dvb.getProductname());

            // For example, "12.5" displays as "12.50". String.format uses the default locale, so
            // the decimal separator can be a comma.
            double prize = Double.parseDouble(dvb.getDefaultprize());
            String value = String.format("%.2f", prize);

            holder.defaultprize.setText(value);
            holder.quantity.setText(dvb.getQuantity());

            float fmttotalprize =  dvb.getTotalprize();
            String fmttotalprize1 = String.format("%.2f", fmttotalprize);

            holder.totalprize.setText(fmttotalprize1);

            // These identifiers and tax values go into the row's text views. hiddenquantity keeps
            // the bound quantity next to the editable field.
            holder.productid.setText(String.valueOf(dvb.getProductid()));
            holder.enquiryproductid.setText(String.valueOf(dvb.getEnquiryproductsid()));
            holder.hiddenquantity.setText(String.valueOf(dvb.getQuantity()));
            holder.taxvalueid.setText(String.valueOf(dvb.getTaxvalueid()));
            holder.taxincludedexcluded.setText(String.valueOf(dvb.getTaxincludedexcluded()));
            holder.shortdescription.setText(String.valueOf(dvb.getShortdescription()));
            holder.longdescription.setText(String.valueOf(dvb.getLongdescription()));

            holder.taxpercentage.setText(String.valueOf(dvb.getTaxpercentage()));
            holder.taxamount.setText(String.valueOf(dvb.getTaxamount()));
            holder.taxexclusiveamount.setText(String.valueOf(dvb.getTaxexclusiveamount()));

            // The label appears only when the percentage is non-null and not exactly "0". For
            // example, "18" shows "(18% )", while "0.0" still shows a label.
            if (dvb.getTaxpercentage() != null ){

                holder.taxpercentage.setText(dvb.getTaxpercentage());

                if (!dvb.getTaxpercentage().equals("0")){
                    holder.taxvaluepercentageshown.setVisibility(View.VISIBLE);
                    String taxpercentage = "("+dvb.getTaxpercentage()+"% )";
                    holder.taxvaluepercentageshown.setText(taxpercentage);
                }else {
                    holder.taxvaluepercentageshown.setVisibility(View.GONE);
                }

             }


            // restore the previous quantity when the field is left empty
            holder.quantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Leaving the field empty when focus is lost puts back the bean's quantity;
                    // the bean itself is not changed here.
                    if (!b && holder.quantity.getText().toString().isEmpty()){
                        holder.quantity.setText(dvb.getQuantity());
                    }
                }

            });

            // Every text change reports the quantity field and current position, including the
            // setText during bind and the focus restore above, so the listener reads the new value
            // from the view.
            holder.quantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }
                @Override
                public void afterTextChanged(Editable editable) {
                    if (itemClickListner != null) {
                        itemClickListner.onItemClick(holder.quantity, holder.getAdapterPosition());
                    }
                }
            });

        } catch (Exception e) {
            Log.e("onBindViewHolder", e.getLocalizedMessage());
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    /**
     * Changes the shared list in place and notifies only that position. Calling restoreItem with
     * the same item and position puts a removed row back.
     */
    public void removeItem(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void restoreItem(AdditemBean item, int position) {
        list.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }

    /**
     * Replaces the item in place but redraws the whole list.
     */
    public void updateProduct(int position, AdditemBean item) {
        list.set(position, item);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView totalprize, produtname, defaultprize, productid, enquiryproductid,hiddenquantity, taxvalueid, taxincludedexcluded, taxpercentage, taxamount, taxexclusiveamount, taxvaluepercentageshown,longdescription, shortdescription;
        EditText quantity;
        ImageView decrement, increment;
        LinearLayout productnamelinear;

        /**
         * Public so that code outside the adapter can reach the row's two stacked layouts.
         */
        public RelativeLayout viewBackground, viewForeground;

        MyViewHolder(View view) {
            super(view);

            produtname = view.findViewById(R.id.tvproductname);
            defaultprize = view.findViewById(R.id.tvdefaultprize);
            decrement = view.findViewById(R.id.tvdec);
            increment = view.findViewById(R.id.tvinc);
            quantity = view.findViewById(R.id.tvquantity);
            totalprize = view.findViewById(R.id.tvtotalprize);
            productid = view.findViewById(R.id.tv_productid);
            taxvalueid = view.findViewById(R.id.tv_taxvalueid);
            taxincludedexcluded = view.findViewById(R.id.tv_taxincludedexcluded);

            taxvaluepercentageshown = view.findViewById(R.id.tv_taxvaluepercentageshown);

            enquiryproductid = view.findViewById(R.id.tv_enquiryproductid);
            hiddenquantity = view.findViewById(R.id.hiddencount);

            taxpercentage = view.findViewById(R.id.tv_taxpercentage);
            taxamount = view.findViewById(R.id.tv_taxamount);
            taxexclusiveamount = view.findViewById(R.id.tv_taxexclusiveamount);
            longdescription = view.findViewById(R.id.tvlongdescription);
            shortdescription = view.findViewById(R.id.tvshortdescription);


            viewBackground = view.findViewById(R.id.view_background);
            viewForeground = view.findViewById(R.id.view_foreground);

            productnamelinear = view.findViewById(R.id.productnamelinearid);


            // The name area, minus and plus controls all route to one onClick, and the listener
            // distinguishes them by the view passed.
            productnamelinear.setOnClickListener(this::onClick);
            decrement.setOnClickListener(this::onClick);
            increment.setOnClickListener(this::onClick);

        }

        @Override
        public void onClick(View view) {
            if (itemClickListner != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the layout is
                // changing, and that value is passed on as is.
                itemClickListner.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
