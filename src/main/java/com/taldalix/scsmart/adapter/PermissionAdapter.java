/*
 * Lists permission rows, each with an On and an Off radio button whose checked state reflects
 * whether the app currently holds the permission for that row. The row position, not the bean,
 * decides which permission is checked: 0 camera, 1 contacts, 2 location, 3 phone state, 4 external
 * storage read; rows from 5 on get only their label. onBindViewHolder queries the grant state
 * through ContextCompat on each bind and attaches a click listener to On that asks for a missing
 * permission through ActivityCompat. The context given to the constructor must be an Activity,
 * since that request casts it.
 */
package com.taldalix.scsmart.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.bean.Permissionbean;

import java.util.List;

public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.ViewHolder> {
    private Context context;
    private List<Permissionbean> lists;
    /**
     * add and getposition record the most recently bound row and are overwritten on every bind;
     * the click listeners use the captured position parameter instead.
     */
    private Permissionbean add;
    int getposition;
    int PERMISSION_ALL = 1;

    /**
     * Indices matter: 0 fine location, 1 coarse location, 2 camera, 3 phone state, 4 external
     * storage read, 5 contacts. Row positions map onto these indices out of order, as laid out in
     * onBindViewHolder.
     */
    private String[] permissionlist = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS};



    public PermissionAdapter(Context context, List<Permissionbean> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem, parent, false);

        return new ViewHolder(v);
    }

    /**
     * Re-reads grant state on each bind, so the buttons show the system's current answer; the bean
     * supplies only the label text.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        add = lists.get(position);
        getposition = position;
        holder.txtpermission.setText(add.getPermission());
        // Position 0 checks index 2 (camera), position 1 index 5 (contacts), position 2 indices 0
        // or 1, position 3 index 3 and position 4 index 4.
        if (position == 0) {
            if (ContextCompat.checkSelfPermission(context, permissionlist[2]) == PackageManager.PERMISSION_GRANTED) {
                // Both buttons are set explicitly in every branch because a recycled holder may
                // still carry the previous row's checked state.
                holder.radiobuttonon.setChecked(true);
                holder.radiobuttonoff.setChecked(false);
            } else {
                holder.radiobuttonoff.setChecked(true);
                holder.radiobuttonon.setChecked(false);
            }
        } else if (position == 1) {
            if (ContextCompat.checkSelfPermission(context, permissionlist[5]) == PackageManager.PERMISSION_GRANTED) {
                holder.radiobuttonon.setChecked(true);
                holder.radiobuttonoff.setChecked(false);

            } else {
                holder.radiobuttonoff.setChecked(true);
                holder.radiobuttonon.setChecked(false);
            }
        } else if (position == 2) {
            // The location row counts as on if either fine or coarse location is granted.
            if (ContextCompat.checkSelfPermission(context, permissionlist[0]) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, permissionlist[1]) == PackageManager.PERMISSION_GRANTED) {
                holder.radiobuttonon.setChecked(true);
                holder.radiobuttonoff.setChecked(false);
            } else {
                holder.radiobuttonoff.setChecked(true);
                holder.radiobuttonon.setChecked(false);
            }
        } else if (position == 3) {
            if (ContextCompat.checkSelfPermission(context, permissionlist[3]) == PackageManager.PERMISSION_GRANTED) {
                holder.radiobuttonon.setChecked(true);
                holder.radiobuttonoff.setChecked(false);

            } else {
                holder.radiobuttonoff.setChecked(true);
                holder.radiobuttonon.setChecked(false);
            }
        } else if (position == 4) {
            if (ContextCompat.checkSelfPermission(context, permissionlist[4]) == PackageManager.PERMISSION_GRANTED) {
                holder.radiobuttonon.setChecked(true);
                holder.radiobuttonoff.setChecked(false);

            } else {
                holder.radiobuttonoff.setChecked(true);
                holder.radiobuttonon.setChecked(false);
            }
        }

        // A new listener replaces the old one on every bind and captures that bind's position.
        // Tapping On when the permission is already granted makes no request.
        holder.radiobuttonon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position == 0) {
                    if (ContextCompat.checkSelfPermission(context, permissionlist[2]) != PackageManager.PERMISSION_GRANTED) {

                        // The answer is delivered to that Activity with request code 0, the same
                        // code for every row; the buttons show a new grant only once the row is
                        // bound again.
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[]{Manifest.permission.CAMERA}, 0);
                        Log.d("permission", Manifest.permission.CAMERA);
                    }

                } else if (position == 1) {
                    if (ContextCompat.checkSelfPermission(context, permissionlist[5]) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[]{Manifest.permission.READ_CONTACTS}, 0);
                        Log.d("permission", Manifest.permission.READ_CONTACTS);
                    }

                } else if (position == 2) {
                    // Tests and requests fine location only, so with only coarse location granted
                    // the row already shows On yet a tap still asks for fine location.
                    if (ContextCompat.checkSelfPermission(context, permissionlist[0]) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                        Log.d("permission", Manifest.permission.CAMERA);
                    }

                } else if (position == 3) {
                    if (ContextCompat.checkSelfPermission(context, permissionlist[3]) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
                        Log.d("permission", Manifest.permission.READ_PHONE_STATE);
                    }

                } else if (position == 4) {
                    if (ContextCompat.checkSelfPermission(context, permissionlist[4]) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                        Log.d("permission", Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
            }
        });


        // An Off tap makes no permission call; the buttons return to the actual grant state on the
        // next bind.
        holder.radiobuttonoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


    }

    private void getPermission() {


        if (ContextCompat.checkSelfPermission(context, permissionlist[9]) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.BODY_SENSORS}, 0);
            Log.d("permission", Manifest.permission.READ_CALENDAR);
            Log.d("liiii", permissionlist[0]);
        }
        //permission for calendar
        else if (ContextCompat.checkSelfPermission(context, permissionlist[5]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_CALENDAR}, 0);
            Log.d("permission", Manifest.permission.READ_CALENDAR);
            Log.d("liiii", permissionlist[0]);
        }
        //permission for camera
        else if (ContextCompat.checkSelfPermission(context, permissionlist[2]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.CAMERA}, 0);
            Log.d("permission", Manifest.permission.READ_CALENDAR);
            Log.d("liiii", permissionlist[0]);
        }
        //permission for location
        else if (ContextCompat.checkSelfPermission(context, permissionlist[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            Log.d("permission", Manifest.permission.READ_CALENDAR);
            Log.d("liiii", permissionlist[0]);
        } else if (ContextCompat.checkSelfPermission(context, permissionlist[1]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        } else if (ContextCompat.checkSelfPermission(context, permissionlist[2]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.CAMERA}, 0);
        } else if (ContextCompat.checkSelfPermission(context, permissionlist[3]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.CALL_PHONE}, 0);
        } else if (ContextCompat.checkSelfPermission(context, permissionlist[4]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        } else if (ContextCompat.checkSelfPermission(context, permissionlist[5]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_CALENDAR}, 0);
        } else if (ContextCompat.checkSelfPermission(context, permissionlist[6]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_CONTACTS}, 0);
        } else if (ContextCompat.checkSelfPermission(context, permissionlist[7]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.RECEIVE_SMS}, 0);
            Log.d("permission", Manifest.permission.RECEIVE_SMS);
        } else if (ContextCompat.checkSelfPermission(context, permissionlist[8]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.RECORD_AUDIO}, 0);
        } else if (ContextCompat.checkSelfPermission(context, permissionlist[9]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.BODY_SENSORS}, 0);
        }

    }

    /**
     * One row per bean; rows past position 4 receive only their label.
     */
    @Override
    public int getItemCount() {
        return lists.size();
    }


    /**
     * Holds the label and the two radio buttons of one row, looked up once per inflated view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtpermission;
        public RadioButton radiobuttonon, radiobuttonoff;

        public ViewHolder(View itemView) {
            super(itemView);
            txtpermission = (TextView) itemView.findViewById(R.id.id_txt_permission);
            radiobuttonon = (RadioButton) itemView.findViewById(R.id.onradiobutton);
            radiobuttonoff = (RadioButton) itemView.findViewById(R.id.offradiobutton);
        }
    }
}
