/*
 * Shows a grid or list of MainMenuItems, each with an icon, a background and a title. callType
 * picks one of two looks when a row is bound. Clicks on a card go to the listener given to
 * setItemClickListner, if one has been set. setList swaps in a new list but does not refresh the
 * view by itself.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.MainMenuItems;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.MainMenuViewHolder> {

    private Context mCtx;
    private List<MainMenuItems> menuItemsList;
    private ItemClickListner itemClickListner;
    /**
     * 1 selects the dark style with white text; any other value keeps the default style.
     */
    int callType;

    public MainMenuAdapter(Context mCtx, List<MainMenuItems> menuItemsList, int callType) {
        this.mCtx = mCtx;
        this.menuItemsList = menuItemsList;
        this.callType = callType;
    }

    @NonNull
    @Override
    public MainMenuAdapter.MainMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_menu_list, parent, false);
        return new MainMenuAdapter.MainMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainMenuAdapter.MainMenuViewHolder holder, int position) {
        // Each item supplies its own background drawable and image drawable.
        holder.imgIcon.setBackground(menuItemsList.get(position).bg);
        holder.imgIcon.setImageDrawable(menuItemsList.get(position).img);
        holder.txtName.setText(menuItemsList.get(position).link_title);

        // In the dark style every icon gets 30px padding, so menuPos is not checked in this
        // branch.
        if (callType == 1) {
            holder.bgLayout.setBackgroundResource(R.color.colorPrimaryDark);
            holder.txtName.setTextColor(mCtx.getResources().getColor(R.color.White));
            holder.imgIcon.setPadding(30, 30, 30, 30);
        } else {
            // Item with menuPos 6 keeps its layout padding in the default style; recycled holders
            // get that padding restored.
            if (menuItemsList.get(position).menuPos != 6)
                holder.imgIcon.setPadding(20, 20, 20, 20);
            else
                holder.imgIcon.setPadding(holder.imgPadLeft, holder.imgPadTop, holder.imgPadRight, holder.imgPadBottom);
        }
    }

    @Override
    public int getItemCount() {
        return menuItemsList.size();
    }

    class MainMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtName;
        ImageView imgIcon;
        CardView crdLayout;
        LinearLayout bgLayout;
        /**
         * The icon padding from the layout is stored when the holder is created, so a recycled
         * holder can get it back after another row set 20px.
         */
        int imgPadLeft, imgPadTop, imgPadRight, imgPadBottom;

        public MainMenuViewHolder(@NonNull View view) {
            super(view);
            txtName = view.findViewById(R.id.id_main_menu_name_txt);
            imgIcon = view.findViewById(R.id.id_main_menu_name_img);
            imgPadLeft = imgIcon.getPaddingLeft();
            imgPadTop = imgIcon.getPaddingTop();
            imgPadRight = imgIcon.getPaddingRight();
            imgPadBottom = imgIcon.getPaddingBottom();
            crdLayout = view.findViewById(R.id.id_main_menu_name_card);
            bgLayout = view.findViewById(R.id.id_menu_layout);
            // The listener is attached to the card, so a tap on the card reports that row's
            // current adapter position.
            crdLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps made before setItemClickListner is called are ignored.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setItemClickListner(ItemClickListner itemClickListner1) {
        this.itemClickListner = itemClickListner1;
    }

    /**
     * Only replaces the reference; the caller needs a notify call before the new rows are drawn.
     */
    public void setList(List<MainMenuItems> menuItemsList){
        this.menuItemsList=menuItemsList;
    }
}
