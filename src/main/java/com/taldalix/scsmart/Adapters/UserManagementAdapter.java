/*
 * Displays user records from Userslistbean as rows that show the first letter of the user's role,
 * then name, contact, organisation and user-code fields. The list is supplied only through the
 * constructor. onBindViewHolder reads each bean into the shared user field and copies its getters
 * into the text views. The view holder looks up the same ids as the shared user-list layout and
 * attaches a click handler with an empty body to the row layout, so taps on a row have no effect.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.bean.Userslistbean;

import java.util.List;

public class UserManagementAdapter extends RecyclerView.Adapter<UserManagementAdapter.Viewholder> {

    Context context;
    List<Userslistbean> list;

    /**
     * The user field holds whichever bean was bound most recently, because each bind overwrites
     * it.
     */
    Userslistbean user;

    public UserManagementAdapter(Context context, List<Userslistbean> list)
    {
        this.context=context;
        this.list=list;
    }


    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The row layout is the one the other user-list adapter also uses, so the view ids below
        // must exist in it.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_dispalyuserslist,viewGroup,false);


        return new UserManagementAdapter.Viewholder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int i) {

        user=list.get(i);
       // The role must be non-null and non-empty; charAt(0) throws on an empty string. For
       // example, a role of "Manager" shows "M" in the circle text.
       char getrole=user.getRole().charAt(0) ;
        viewholder.usertext.setText(String.valueOf(getrole));
        viewholder.txtfullname.setText(user.getFullname());
        viewholder.txtemail.setText((user.getEmail()));
        viewholder.txtcontact.setText((user.getContact()));
        viewholder.txtrole.setText((user.getRole()));
        viewholder.txtreportinguser.setText((user.getReportinguser()));
        viewholder.txtbranch.setText((user.getBranch()));
        viewholder.txtregion.setText((user.getRegion()));

        // The literal string "null" is shown as blank; equals needs getUsercode() to be non-null,
        // or the call throws.
        if (user.getUsercode().equals("null")){
            viewholder.txtucode.setText("");
        }else{
            viewholder.txtucode.setText((user.getUsercode()));
        }

    }

    @Override
    public int getItemCount() {
        // The count is the size of the list passed to the constructor, which must be non-null.
        return list.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder  {

        TextView txtfullname,txtemail,txtcontact,txtrole,txtreportinguser,txtucode,txtbranch,txtregion,
                usertext;
        RelativeLayout expandeduserlist,layoutuserlist;

        ImageView userlistexpand,imgedituserlist;

        public Viewholder(@NonNull View itemView) {
            super(itemView);

            txtfullname=itemView.findViewById(R.id.id_txt_fullname);
            txtemail=itemView.findViewById(R.id.id_txt_email);
            txtcontact=itemView.findViewById(R.id.id_txt_contact);
            // The role text goes into the view with the designation id, so that field shows
            // getRole() in this layout.
            txtrole=itemView.findViewById(R.id.id_txt_designation);
            txtreportinguser=itemView.findViewById(R.id.id_txt_reportinguser);
            txtucode=itemView.findViewById(R.id.id_txt_usercode);
            txtbranch=itemView.findViewById(R.id.id_txt_branch);
            txtregion=itemView.findViewById(R.id.id_txt_region);
            usertext=itemView.findViewById(R.id.id_user_txt);
            expandeduserlist=itemView.findViewById(R.id.id_item_user_sub_layout);
            layoutuserlist=itemView.findViewById(R.id.id_layout_userlist);

            imgedituserlist=itemView.findViewById(R.id.img_edit_userlist);




            layoutuserlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


        }
    }


}
