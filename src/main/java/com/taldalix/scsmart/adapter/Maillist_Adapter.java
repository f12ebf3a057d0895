/*
 * Shows one row per EmaillistBean, with the sender name, subject, date and a badge holding the
 * sender's first letter. There is no footer or paging, so the item count is exactly the list size.
 * The adapter keeps the caller's list object, so the caller's changes show after a notify call.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.bean.EmaillistBean;

import java.util.List;

import org.json.JSONObject;

public class Maillist_Adapter extends RecyclerView.Adapter<Maillist_Adapter.MailViewHolder> {


    private List<EmaillistBean> elist;
    private Context context;
    /**
     * Overwritten on every bind, so it holds the row bound most recently, which is not always the
     * row on screen or the one selected.
     */
    private EmaillistBean currentEmail;
    JSONObject jsonObject;
    String CLIENTCOMPANYUSERID, COMPANYID, CLIENTCOMPANYID, NO, CONTACTNO, CONTACTNAME,
            Contactnofromserver, Contactnamefromserver, updateurl;
    Button addcontact;

    /**
     * Keeps the caller's list rather than a copy.
     */
    public Maillist_Adapter(Context context, List<EmaillistBean> elist) {
        this.context = context;
        this.elist = elist;
    }

    @NonNull
    @Override

    public MailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, not the context stored in the field.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_email_list_row, parent, false);
        return new MailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MailViewHolder holder, int position) {
        currentEmail = elist.get(position);
        holder.txtemailsendername.setText(currentEmail.getEmailsendername());
        holder.txtemailsubject.setText(currentEmail.getEmailsubject());
        holder.txtemaildate.setText(currentEmail.getEmaildate());
        // The badge is the sender's first character upper-cased; an empty sender name leaves the
        // badge blank.
        holder.txtfirstletterid.setText(currentEmail.getEmailsendername().isEmpty() ? ""
                : currentEmail.getEmailsendername().substring(0, 1).toUpperCase());

    }

    @Override
    public int getItemCount() {
        // One position per email, with no footer.
        return elist.size();
    }

    /**
     * Finds the four TextViews once per inflated row, so a recycled row only needs new text.
     */
    public class MailViewHolder extends RecyclerView.ViewHolder {
        TextView txtemailsendername, txtemailsubject, txtemaildate, txtfirstletterid;

        public MailViewHolder(@NonNull View itemView) {
            super(itemView);
            txtemailsendername = itemView.findViewById(R.id.txtsendernameid);
            txtemailsubject = itemView.findViewById(R.id.txtemailsubjectid);
            txtemaildate = itemView.findViewById(R.id.txtemaildateid);
            txtfirstletterid = itemView.findViewById(R.id.txtfirstletterid);

        }
    }
}
