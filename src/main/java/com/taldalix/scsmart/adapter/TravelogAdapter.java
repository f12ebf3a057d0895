/*
 * Shows travel-log check entries from a list of TravelLogResp.TravelData as expandable cards.
 * onBindViewHolder fills each card from one entry: setDate splits the timestamp into year, day and
 * month-abbreviation views, and setTime turns its time part into a 12-hour label. The comment and
 * client sections are shown only when they contain text. TravelogViewholder toggles the card's sub
 * layout when the main layout is tapped, and passes taps on its other registered views to the
 * ItemClickListner set through setItemClickListner. The list is held by reference, so setList
 * needs a notify call before the rows change.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.TravelLog.TravelLogResp;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TravelogAdapter extends RecyclerView.Adapter<TravelogAdapter.TravelogViewholder>{

    public ItemClickListner itemClickListner;
    private Context context;
    private List<TravelLogResp.TravelData> list;
    /**
     * Holds the entry bound most recently; onBindViewHolder overwrites it on every call.
     */
    private TravelLogResp.TravelData add;
    public TravelogAdapter(Context context,List<TravelLogResp.TravelData> list)
    {
        this.context = context;
        this.list = list;
    }

    public void setList(List<TravelLogResp.TravelData> list)

    {
        this.list=list;
    }
    @Override
    public TravelogViewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.travelogdisplay,parent,false);

        return new TravelogViewholder(view);
    }

    @Override
    public void onBindViewHolder(TravelogViewholder viewholder, int i) {


        add = list.get(i);
        // setDate handles the all-zero placeholder timestamp, but the next line reads
        // actual_date_time directly, so that value still needs a space before its time part.
        setDate(add,viewholder);
        // The part after the first space is converted; a value with no space throws
        // ArrayIndexOutOfBoundsException. The placeholder's "00:00:00" comes out as 12.00 AM,
        // because hh shows hour 0 as 12.
        String time = setTime(add.actual_date_time.split(" ")[1]);
        viewholder.txtDate.setText(time);
        viewholder.checkname.setText( add.check_name);
        // A location of one character or less is shown as empty; longer ones are trimmed.
        if(add.location.length()>1)
        viewholder.location.setText( add.location.trim());
        else
            viewholder.location.setText("");
        // The distance is shown as its raw value with a Km suffix, so 3.5 becomes "3.5 Km".
        viewholder.distance.setText(add.distance+" Km");
        viewholder.txtFullName.setText(add.full_name);

        // The avatar letter comes from check_name, not full_name, and check_name must be non-empty
        // or charAt throws.
        char firstText = add.check_name.charAt(0);
        viewholder.txtUser.setText(String.valueOf(firstText));

        // Both branches set the text and the visibility, so a recycled card does not keep a
        // previous entry's comment.
        if(add.comments.length()>0)
        {
            viewholder.txtComments.setText(add.comments);
            viewholder.layoutComments.setVisibility(View.VISIBLE);
        }
        else {
            viewholder.txtComments.setText("");
            viewholder.layoutComments.setVisibility(View.GONE);
        }

        // A null client name is handled the same way as an empty one: the text is cleared and the
        // section hidden.
        if(add.client_name!=null)
        {
            if(add.client_name.length()>0)
            {
                viewholder.txtClientName.setText(add.client_name);
                viewholder.layoutClient.setVisibility(View.VISIBLE);
            }
            else {
                viewholder.txtClientName.setText("");
                viewholder.layoutClient.setVisibility(View.GONE);
            }
        }
        else {
            viewholder.txtClientName.setText("");
            viewholder.layoutClient.setVisibility(View.GONE);
        }
    }

    /**
     * Parses a 24-hour time such as "14:05:00" with the pattern H:mm:ss and formats it as hh.mm
     * aa, giving "02.05 PM" in an English locale. A parse failure is logged and an empty string is
     * returned.
     */
    private String setTime(String inputTime)
    {
        String output = "";
        try{
            SimpleDateFormat input = new SimpleDateFormat("H:mm:ss", Locale.getDefault());

            Date pTime = input. parse(inputTime);

            SimpleDateFormat output12HFormat = new SimpleDateFormat("hh.mm aa", Locale.getDefault());

            output = output12HFormat. format(pTime);

        }catch (ParseException e)
        {
            Log.e("setTime",e.toString());
        }


        return output;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    class TravelogViewholder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView txtLongitude,txtActualDistance,txtEidtedDistance,checkname,location,distance,txtFullName,txtUser,txtComments,txtClientName,txtDate,txtLatitude;
        LinearLayout layoutComments,layoutEditDistance,layoutClient;
        RelativeLayout layoutSub,layoutMain;

        TextView deliverydate_year;
        TextView deliverydate_day;
        TextView deliverydate_month;

        ImageView showRuteImageView;

        public TravelogViewholder(View itemView) {
            super(itemView);

            txtDate = itemView.findViewById(R.id.systemdatetime);

            checkname = itemView.findViewById(R.id.checkname);

            location = itemView.findViewById(R.id.location);
            distance = itemView.findViewById(R.id.txtdistanceid);
            txtFullName = itemView.findViewById(R.id.tvuser);
            txtUser = itemView.findViewById(R.id.id_user_txt);

            txtComments = itemView.findViewById(R.id.id_comments_txt);
            txtClientName = itemView.findViewById(R.id.id_client_name_txt);
            layoutComments = itemView.findViewById(R.id.id_comments_layout);

            txtActualDistance = itemView.findViewById(R.id.id_actual_distance_txt);
            txtEidtedDistance = itemView.findViewById(R.id.id_edited_distance_txt);
            layoutClient = itemView.findViewById(R.id.id_client_name_layout);
            layoutSub = itemView.findViewById(R.id.id_item_sub_layout);
            layoutMain = itemView.findViewById(R.id.id_item_main_layout);
            layoutEditDistance = itemView.findViewById(R.id.id_distance_edit_layout);
            txtLatitude = itemView.findViewById(R.id.id_latitude_txt);

            deliverydate_year =   (TextView) itemView.findViewById(R.id.deliverydateyearid);
            deliverydate_day =   (TextView) itemView.findViewById(R.id.deliverydatedayid);
            deliverydate_month =   (TextView) itemView.findViewById(R.id.deliverydatemonthid);

            showRuteImageView = (ImageView) itemView.findViewById(R.id.showRuteImageView);

            // The sub, main and edit-distance layouts and the route image all share this holder as
            // their click handler; onClick tells them apart by view id.
            layoutSub.setOnClickListener(this);
            layoutMain.setOnClickListener(this);
            layoutEditDistance.setOnClickListener(this);

            showRuteImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap on the main layout only toggles the sub layout and is never passed to the
            // listener.
            if(v.getId() == R.id.id_item_main_layout)
            {
                if (layoutSub.getVisibility() == View.VISIBLE)
                {
                    layoutSub.setVisibility(View.GONE);
                }else {
                    layoutSub.setVisibility(View.VISIBLE);
                }
            }else if(itemClickListner != null)
            {
                // Taps on any other registered view go to the listener with
                // getAbsoluteAdapterPosition, the position within the whole adapter. Without a
                // listener those taps are ignored.
                itemClickListner.onItemClick(v,getAbsoluteAdapterPosition());
            }

        }
    }

    public void setItemClickListner(ItemClickListner itemClickListner)
    {
        this.itemClickListner = itemClickListner;
    }


    /**
     * Turns a yyyy-MM-dd string into dd-MM-yyyy; an unparsable input prints the stack trace and
     * returns an empty string.
     */
    private String getReverseDate(String date) {
        String reverseDate = "";
        try {
            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            Date date1 = null;
            date1 = originalFormat.parse(date);
            reverseDate = targetFormat.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return reverseDate;
    }

    private void setDate(TravelLogResp.TravelData data, TravelogViewholder  viewHolder)
    {
        String date = "";
        // The all-zero placeholder is replaced with the current time, formatted as yyyy-MM-dd
        // HH:mm:ss, so the split and parse below get a real date in the expected shape.
        if(data.actual_date_time.trim().equals("0000-00-00 00:00:00"))
        {
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = df.format(c);
        }else {
            date = data.actual_date_time.trim();
        }
        // Splitting a "yyyy-MM-dd HH:mm:ss" value on dashes gives three parts: the year, the month
        // and "dd HH:mm:ss".
        String[] dateSplit = date.split("-");
        String dateFull = dateSplit[0];

        // A month part of "07" parses to 7, which the switch below maps to JUL.
        int month = Integer.parseInt(dateSplit[1].trim());

        // The variable year receives the day: the first two characters of the third part, such as
        // "05" from "05 14:05:00". That value goes to the day view, while dateFull, the year part,
        // goes to the year view.
        String year = dateSplit[2].substring(0,2);
        viewHolder.deliverydate_year.setText(dateFull);
        viewHolder.deliverydate_day.setText(year);

        String monthStr = "";
        // Numbers 1 to 12 give JAN to DEC; anything else, such as 0, gives N/A.
        switch (month){
            case 1:
                monthStr = "JAN";
                break;

            case 2:
                monthStr = "FEB";
                break;

            case 3:
                monthStr = "MAR";
                break;

            case 4:
                monthStr = "APR";
                break;

            case 5:
                monthStr = "MAY";
                break;

            case 6:
                monthStr = "JUN";
                break;

            case 7:
                monthStr = "JUL";
                break;

            case 8:
                monthStr = "AUG";
                break;

            case 9:
                monthStr = "SEP";
                break;

            case 10:
                monthStr = "OCT";
                break;

            case 11:
                monthStr = "NOV";
                break;
            case 12:
                monthStr = "DEC";
                break;

            default:
                monthStr = "N/A";
                break;


        }

        viewHolder.deliverydate_month.setText(monthStr);
    }
}
