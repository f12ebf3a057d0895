/*
 * Renders ClientHistoryBean entries as rows showing the creating user, a reformatted creation
 * time, the history type name, and the history text converted from HTML to styled text. Each bind
 * stores the bean and its history id in adapter fields, so those fields reflect only the most
 * recently bound row, not a selected one. Any exception during binding is caught and logged, so a
 * bad entry leaves its row partly filled instead of crashing the list.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.bean.ClientHistoryBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ClientHistoryAdapter extends RecyclerView.Adapter<ClientHistoryAdapter.MyViewHolder> {
    ClientHistoryBean clientHistoryBean;
    String historyid;
    private ArrayList<ClientHistoryBean> clinethistorylist;



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView historydatatextview,createduser,createddate,orderorclient,hiddenhistoryid,txthistorytype;
        ImageView imgHistory;

        public MyViewHolder(View view) {
            super(view);
            historydatatextview=(TextView)view.findViewById(R.id.txthistorydataid);
            createduser=(TextView)view.findViewById(R.id.createdusernameid);
            createddate=(TextView)view.findViewById(R.id.createduserdateid);
            orderorclient=(TextView)view.findViewById(R.id.orderorclientid);
            hiddenhistoryid=(TextView)view.findViewById(R.id.historyidid);
            txthistorytype=(TextView)view.findViewById(R.id.textView26);
            imgHistory=(ImageView)view.findViewById(R.id.id_client_history_img);
        }
    }


    /**
     * Only the list is kept, by reference; inflation uses the parent's context instead.
     */
    public ClientHistoryAdapter(Context ctx, ArrayList<ClientHistoryBean> clinethistorylist) {
        this.clinethistorylist = clinethistorylist;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.singleclienthistory_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            clientHistoryBean = clinethistorylist.get(position);
            holder.createduser.setText(clientHistoryBean.getcreatedusername());


            try{

               // The value must hold a date part and a time part separated by a space, for example
               // "<date> 14:07:09"; only the first two pieces are used.
               String dateoriginal=clientHistoryBean.getcreateduserdate();

                String splitdate[]=dateoriginal.split(" ");

                String datepart=splitdate[0];
                // A value without a space throws ArrayIndexOutOfBoundsException here, which the
                // inner ParseException catch does not handle. The outer catch takes it, so this
                // row's history text and type are left unset or keep a recycled row's values.
                String timepart=splitdate[1];


                final  String dateReferredFromApi = timepart;

                // The 24-hour time is parsed, then formatted as 12-hour time with an AM/PM marker
                // and no seconds, so "14:07:09" becomes "02:07 PM". The default locale decides the
                // marker text.
                SimpleDateFormat sdf = new SimpleDateFormat("H:mm:ss", Locale.getDefault());
                Date dt = sdf.parse(dateReferredFromApi);

                SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a", Locale.getDefault());

                String newdate=sdfs.format(dt);


                holder.createddate.setText(datepart+" "+newdate);

            }catch (ParseException e){
                e.printStackTrace();
            }

            holder.historydatatextview.setText(clientHistoryBean.getHistoryjson());
            holder.txthistorytype.setText(clientHistoryBean.getHistory_type_name());
            // On API 24 and above the flags overload of Html.fromHtml is used, and older versions
            // fall back to the single-argument form. Either way, the styled result replaces the
            // raw text set just above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.historydatatextview.setText(Html.fromHtml(clientHistoryBean.getHistoryjson(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.historydatatextview.setText(Html.fromHtml(clientHistoryBean.getHistoryjson()));
            }

            historyid=clientHistoryBean.getHistory_id();

        } catch (Exception e){
            Log.e("onBindViewHolder",e.getMessage());
        }
    }


    @Override
    public int getItemCount() {
        return clinethistorylist.size();

    }
}
