/*
 * Feeds a drawer's ExpandableListView from a list of group titles and a map from each title to its
 * child titles. Each child lookup goes through the group's title, so every title must be a key in
 * the map, or getChildrenCount and getChild throw a NullPointerException. Group rows show an up or
 * down arrow for the expanded state and an icon chosen by position. A tap on a child's text goes
 * to the listener given at construction, with the group position, child position and child text.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.recyclerview.ClickListenerExpandableListView;

import java.util.HashMap;
import java.util.List;

public class ExpandableDrawerAdapter extends BaseExpandableListAdapter {

    private List<String> mExpandableMainList;

    /**
     * Keys must equal the entries of the main list exactly, because lookups use the title string.
     */
    private HashMap<String, List<String>> mExpandableSubListMap;

    private Context mContext;

    public ClickListenerExpandableListView mClickListenerExpandableListView;

    public ExpandableDrawerAdapter(List<String> mExpandableMainList, HashMap<String, List<String>> mExpandableSubListMap, Context mContext, ClickListenerExpandableListView mClickListenerExpandableListView) {
        this.mExpandableMainList = mExpandableMainList;
        this.mExpandableSubListMap = mExpandableSubListMap;
        this.mContext = mContext;
        this.mClickListenerExpandableListView = mClickListenerExpandableListView;
    }

    @Override
    public int getGroupCount() {
        return mExpandableMainList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mExpandableSubListMap.get(mExpandableMainList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mExpandableMainList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mExpandableSubListMap.get(mExpandableMainList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds returns false, so the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String groupName = (String) getGroup(groupPosition);

        // The view is reused when given one, and inflated otherwise.
        if(convertView == null) {

            LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

            convertView = inflater.inflate(R.layout.expandable_list_view_main_list_resource,parent,false);

        }

        ConstraintLayout groupConstraintLayout = (ConstraintLayout)convertView.findViewById(R.id.group_constraint_layout_id);
        TextView textView = (TextView)convertView.findViewById(R.id.group_name_id);
        ImageView imageView = (ImageView)convertView.findViewById(R.id.group_imageView);
        ImageView imageViewDrawer = (ImageView)convertView.findViewById(R.id.group_drawer_image_view);
        textView.setText(groupName);
        if(isExpanded){
            imageView.setImageResource(R.drawable.ic_arrow_up);
        }else{
            imageView.setImageResource(R.drawable.ic_arrow_down);
        }
        // Icons follow position, not title, so reordering the main list moves the icons. A
        // position above 8 sets no icon, and a reused view then keeps whatever icon it showed
        // before.
        if (groupPosition==0){
            imageViewDrawer.setImageResource(R.drawable.client_icon_black);
        }
        if (groupPosition==1){
            imageViewDrawer.setImageResource(R.drawable.ic_thumb_up_black_24dp);
        }
        if (groupPosition==2){
            imageViewDrawer.setImageResource(R.drawable.ic_pending_black_24dp);
        }
        if (groupPosition==3){
            imageViewDrawer.setImageResource(R.drawable.phonelog_vector_icon);
        }
        if (groupPosition==4){
            imageViewDrawer.setImageResource(R.drawable.report_black_icon);
        }
        if (groupPosition==5){
            imageViewDrawer.setImageResource(R.drawable.services_black_icon);
        }
        if (groupPosition==6){
            imageViewDrawer.setImageResource(R.drawable.settings_icon_black);
        }
        if (groupPosition==7){
            imageViewDrawer.setImageResource(R.drawable.ic_notifications_black_24dp);
        }

        if (groupPosition==8){
            imageViewDrawer.setImageResource(R.drawable.ic_globe_black);
            // Only this branch changes the group layout's visibility.
            groupConstraintLayout.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final String subListItem = (String) getChild(groupPosition, childPosition);


        if(convertView == null) {

            LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

            convertView = inflater.inflate(R.layout.expandable_list_view_sub_list_resource,parent,false);

        }

        TextView textView = (TextView)convertView.findViewById(R.id.child_name_id);

        textView.setText(subListItem);

        // A new listener is attached on every bind and captures this bind's positions and text, so
        // a reused view reports the child it now shows.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mClickListenerExpandableListView.onClick(v,groupPosition,childPosition,subListItem);

            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable by the list, so taps reach them only through the TextView
        // listener above.
        return false;
    }

}
