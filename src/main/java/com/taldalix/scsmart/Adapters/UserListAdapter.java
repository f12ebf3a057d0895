/*
 * Renders a list of user profiles, each with a logo image, contact and organisation fields, and a
 * detail section that a tap on the row expands or collapses. onBindViewHolder loads the logo with
 * Picasso from Config.IMAGE_URL_UPLOADS followed by the item's logo_uuid, fills the text fields,
 * and shows the detail section only for users in expandedItems. The view holder reports taps on
 * the row layout and on the edit icon to the optional listener. A row-layout tap also flips the
 * detail section and records the new state in expandedItems, so the state follows the user and not
 * the recycled view.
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

import com.taldalix.scsmart.Model.UserListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.Utility.Config;
import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserListViewHolder> {
    Context mCtx;

    ItemClickListner itemClickListner;


    List<UserListResp> userListRespList;

    /**
     * expandedItems holds the users whose detail section is open. Membership is decided by
     * UserListResp's equals and hashCode, and the set is never cleared when setList swaps the
     * list.
     */
    Set<UserListResp> expandedItems = new HashSet<>();



    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    /**
     * The list reference is replaced without a redraw; expanded entries from the old list stay in
     * expandedItems.
     */
    public void setList(List<UserListResp> userListRespList) {
        this.userListRespList = userListRespList;
    }

    public UserListAdapter(Context mCtx, List<UserListResp> userListRespList) {
        this.mCtx = mCtx;
        this.userListRespList = userListRespList;
    }

    @NonNull
    @Override
    public UserListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The layout is inflated with the parent's context, while Picasso later uses the stored
        // mCtx.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_dispalyuserslist,viewGroup,false);


        return new UserListViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull UserListViewHolder viewholder, int i) {

        // The URL is plain string concatenation, so a null logo_uuid yields a URL ending in
        // "null".
        String logo_name= Config.IMAGE_URL_UPLOADS+userListRespList.get(i).logo_uuid;
        // Picasso loads the image asynchronously into the row's image view, and each bind targets
        // this holder's view again.
        Picasso.with(mCtx).load(logo_name).into(viewholder.imgusertext);
        viewholder.txtfullname.setText(userListRespList.get(i).full_name);
        viewholder.txtemail.setText((userListRespList.get(i).email));
        viewholder.txtcontact.setText((userListRespList.get(i).contact));
        viewholder.txtdesignation.setText((userListRespList.get(i).designation_name));
        viewholder.txtreportinguser.setText((userListRespList.get(i).reporting_user_name));
        viewholder.txtbranch.setText((userListRespList.get(i).branch_name));
        viewholder.txtregion.setText((userListRespList.get(i).region_name));
        viewholder.txtucode.setText((userListRespList.get(i).user_code));
        // Visibility is set on every bind, so a recycled row never shows the open or closed state
        // of the user it showed before.
        viewholder.expandeduserlist.setVisibility(expandedItems.contains(userListRespList.get(i)) ? View.VISIBLE : View.GONE);


    }

    @Override
    public int getItemCount() {

        // The list must be non-null; an empty list shows no rows.
        return userListRespList.size();

    }

    class UserListViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {

        ImageView imgusertext;
        TextView txtfullname,txtemail,txtcontact,txtdesignation,txtreportinguser,txtucode,txtbranch,txtregion;
        RelativeLayout expandeduserlist,layoutuserlist;
        ImageView imgedituserlist;

        public UserListViewHolder(@NonNull View itemView) {
            super(itemView);

            imgusertext=itemView.findViewById(R.id.id_user_txt);
            txtfullname=itemView.findViewById(R.id.id_txt_fullname);
            txtemail=itemView.findViewById(R.id.id_txt_email);
            txtcontact=itemView.findViewById(R.id.id_txt_contact);
            txtdesignation=itemView.findViewById(R.id.id_txt_designation);
            txtreportinguser=itemView.findViewById(R.id.id_txt_reportinguser);
            txtucode=itemView.findViewById(R.id.id_txt_usercode);
            txtbranch=itemView.findViewById(R.id.id_txt_branch);
            txtregion=itemView.findViewById(R.id.id_txt_region);



            expandeduserlist=itemView.findViewById(R.id.id_item_user_sub_layout);
            layoutuserlist=itemView.findViewById(R.id.id_layout_userlist);

            imgedituserlist=itemView.findViewById(R.id.img_edit_userlist);

            // Both the row layout and the edit icon use this holder as their click handler, and
            // onClick tells them apart by view id.
            layoutuserlist.setOnClickListener(this);
            imgedituserlist.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (itemClickListner != null  ){
                // The listener receives getAdapterPosition() as returned and is called for both
                // clickable views before the expand handling below.
                itemClickListner.onItemClick(v,getAdapterPosition());

            }

            // Only a tap on the row layout toggles the detail section; a tap on the edit icon goes
            // only to the listener.
            if(v.getId() == R.id.id_layout_userlist)
            {
                // The expanded state is kept per item, so a recycled row shows the state of the
                // user it is bound to.
                int pos = getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an item, for example after a
                // removal that has not yet been laid out, so there is no user to toggle.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                UserListResp item = userListRespList.get(pos);
                // The current visibility decides the direction: a visible section is hidden and
                // its user removed from the set, otherwise it is shown and the user added. This
                // keeps the view and expandedItems in step.
                if(expandeduserlist.getVisibility()==View.VISIBLE) {

                    expandeduserlist.setVisibility(View.GONE);
                    expandedItems.remove(item);


                } else {
                    expandeduserlist.setVisibility(View.VISIBLE);
                    expandedItems.add(item);


                }
            }



        }




    }
}
