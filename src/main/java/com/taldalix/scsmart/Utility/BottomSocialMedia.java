/*
 * Shows a bottom sheet with one tappable row, and each tap is reported to an ItemClicks listener
 * with an empty string. The dialog is built once in the constructor; the listener can be set
 * afterwards because it is checked on each tap.
 */
package com.taldalix.scsmart.Utility;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClicks;

public class BottomSocialMedia {

    private Context mCtx;
    /**
     * Public, so callers can reach the dialog directly as well as through showDialog and
     * hideDialog.
     */
    public BottomSheetDialog bottomList;
    private ItemClicks itemClickListner;

    public BottomSocialMedia(Context ctx) {
        mCtx = ctx;
        initBottomDialog();
    }

    private void initBottomDialog() {

        bottomList = new BottomSheetDialog(mCtx);
        bottomList.setContentView(R.layout.dlg_bottom_social_media);



        LinearLayout bottomLayout = bottomList.findViewById(R.id.id_bottom_layout_whats_app);


        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListner != null)
                    itemClickListner.onItemClicks(v, "");
            }
        });
    }

    public void setItemClickListner( ItemClicks listner){
        itemClickListner = listner;
    }

    public void showDialog(){
        bottomList.show();
    }

    public void hideDialog(){
        bottomList.dismiss();
    }

}
