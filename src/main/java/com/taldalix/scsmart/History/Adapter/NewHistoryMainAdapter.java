/*
 * Binds a list of NewHistoryMainResponse entries into a RecyclerView and gives each entry one of
 * sixteen row layouts, or a fallback layout, based on its lower-cased history_type_name.
 * getItemViewType, hideViews and onBindViewHolder repeat the same string comparisons. The number
 * chosen for a name, the layout inflated for that number and the holder class cast while binding
 * must therefore stay in step. Binding first hides every optional key/value view of a recycled
 * row. It then walks the pairs in content.list.get(0) and reveals only the pairs whose value is
 * neither "NA" nor empty. Two row types share one MediaPlayer field and one Handler, which polls
 * the playback position into a seek bar every 50 ms; upload rows show documents in a WebView or
 * images through Glide.
 */
package com.taldalix.scsmart.History.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taldalix.scsmart.History.Model.NewHistoryMainResponse;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.session.SessionLite;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A raw RecyclerView.Adapter with no generic holder type. onBindViewHolder therefore receives the
 * base ViewHolder, and each branch casts it to the concrete class that onCreateViewHolder built
 * for the same view type number.
 */
public class NewHistoryMainAdapter extends RecyclerView.Adapter {

    private static final String TAG = NewHistoryMainAdapter.class.getSimpleName();
    /**
     * Backing list that every callback reads through get(position). It is stored as passed by the
     * constructor and by setList, so the adapter sees later changes the caller makes to the same
     * list.
     */
    private List<NewHistoryMainResponse> mHistoryList;
    private SessionLite sessionLite;
    /**
     * Context used for Glide requests, Toasts, the nested adapters and their layout managers; the
     * adapter keeps it for its whole lifetime.
     */
    private Context mContext;
    private MediaPlayer mediaPlayer_update_enq;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the adapter. Both seek-bar progress loops schedule their next tick through it.
     */
    private Handler handler = new Handler();
    /**
     * Holds only the most recently posted progress Runnable; each tick of either progress loop
     * overwrites it with a new one.
     */
    private Runnable runnable;
    /**
     * Upload prefix, read from Config once per adapter instance. A relative user_logo or uploaded
     * file name is appended to it by plain string concatenation.
     */
    private String UPLOAD_URL = Config.IMAGE_URL_UPLOADS;

//    new Client multiple contact
    private NewMultipleContactAdapter newMultipleContactAdapter;
    /**
     * Rows handed to NewMultipleContactAdapter, each a list of up to three Root contacts. It is
     * cleared and refilled on every New Client bind that takes the multiple-contact path.
     */
    private List<List<NewHistoryMainResponse.Root>> contactresult = new ArrayList<>();
    /**
     * The group currently being filled. As soon as it reaches three entries, or is flushed after
     * the loop, a fresh list replaces it, so a group already added to contactresult is never
     * appended to again.
     */
    private List<NewHistoryMainResponse.Root> contactgroup = new ArrayList<>(3);
//    product history
    private NewHistoryProductSubAdapter newProductSubAdapter;

//    time format date
    SimpleDateFormat JsonDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Pattern of Date.toString() output in English. Parsing that text yields the current time with
     * its milliseconds dropped. JsonDateFormat above reads call_date with the device's default
     * locale and time zone.
     */
    SimpleDateFormat SystemDateFormat = new SimpleDateFormat("EE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);

    /**
     * Stores the list reference and the context as given, without copying either one, and builds a
     * SessionLite from the same context.
     */
    public NewHistoryMainAdapter(List<NewHistoryMainResponse> mHistoryList, Context mContext) {
        // Any List implementation works here. getItemCount and every bind call size() or get() on
        // it, so it must not be null.
        this.mHistoryList = mHistoryList;
        this.mContext = mContext;
        sessionLite = new SessionLite(mContext);
    }

    /**
     * Maps each number returned by getItemViewType to one layout and one holder class. Any other
     * value, including the 0 that getItemViewType falls back to, inflates the not-defined layout
     * with an UnsupportedViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Numbers 1 to 16 must match the returns in getItemViewType. Changing only one side makes
        // onBindViewHolder cast to the wrong holder, and the resulting ClassCastException is only
        // logged, so the row stays blank.
        if (viewType == 1) {
            // The view is inflated against the parent with attachToRoot false, so the layout's own
            // LayoutParams apply and RecyclerView attaches the view itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_new_client_resource,
                            parent, false);
            return new NewClientViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_new_enquiry_resource, parent, false);
            return new NewEnquiryVieweHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_update_client_resource, parent, false);
            // Update client rows use their own layout. The hideViews and onBindViewHolder cases
            // for "update client" cast to this holder.
            return new UpdateClientViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_update_enquiry_resource, parent, false);
            // The update-enquiry layout also holds the audio container, the play and stop buttons
            // and the seek bar that playAudioFile drives.
            return new UpdateEnquiryViewHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_call_resource, parent, false);
            // Calls rows bind from content.call rather than from the key/value list, and hideViews
            // has no case for them.
            return new CallsViewHolder(view);
        } else if (viewType == 6) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_new_product_resource, parent, false);
            return new NewProductViewHolder(view);
        } else if (viewType == 7) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_update_product_resource, parent, false);
            // Update product rows use a separate layout but bind content.table exactly as new
            // product rows do.
            return new UpdateProductViewHolder(view);
        } else if (viewType == 8) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_update_payment_resource, parent, false);
            return new PaymentUpdateViewHolder(view);
        } else if (viewType == 9) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_new_todo_resource, parent, false);
            return new NewTodoViewHolder(view);
        } else if (viewType == 10) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_edit_todo_resource, parent, false);
            return new EditTodoViewHolder(view);
        } else if (viewType == 11) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_new_service_resource, parent, false);
            return new NewServiceViewHolder(view);
        } else if (viewType == 12) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_client_visit_resource, parent, false);
            return new ClientVisitViewHolder(view);
        } else if (viewType == 13) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_update_service_resource, parent, false);
            return new UpdateServiceViewHolder(view);
        } else if (viewType == 14) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_todo_upload_resource, parent, false);
            return new TodoUploadViewHolder(view);
        } else if (viewType == 15) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_pms_resource, parent, false);
            // Number 15 covers both PMS names, "changes made in pms" and "new pms added".
            return new PmsViewHolder(view);
        }else if (viewType == 16) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_audio_todo_resource, parent, false);
            return new AudioTodoViewHolder(view);
        }
        else {
            // Fallback for unknown names and for the 0 returned after a caught exception in
            // getItemViewType. The row then shows only its header.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_not_defined_services, parent, false);
            return new UnsupportedViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null history_type_name throws on the first toLowerCase below. hideViews has already
        // failed on the same value and only logged it, so the outer catch logs again and nothing
        // in the row is rebound.
        try {
            // reset the optional key/value views before binding
            hideViews(holder, position);
            // This branch compares lower-cased, like getItemViewType and hideViews, so any casing
            // of "New Client" gets viewType 1 and lands here.
            if (mHistoryList.get(position).history_type_name.toLowerCase().equals("new client")) {
                // This cast holds because getItemViewType returned 1 for the same name and
                // onCreateViewHolder built a NewClientViewHolder for 1.
                NewClientViewHolder newClientViewHolder = (NewClientViewHolder) holder;

                // Errors in this branch are logged here, so a malformed content object leaves only
                // the header fields that were already set before the failure.
                try {
                    // created_user_name, created_date and history_type_name are shown exactly as
                    // received, with no date formatting or trimming. Every other branch repeats
                    // this header step with its own view ids.
                    newClientViewHolder.history_new_client_created_by.setText(mHistoryList.get(position).created_user_name);
                    newClientViewHolder.history_new_client_created_date_id.setText(mHistoryList.get(position).created_date);
                    newClientViewHolder.history_new_client_history_type.setText(mHistoryList.get(position).history_type_name);
                    // user_logo is appended to the upload prefix by plain concatenation. Glide
                    // circle-crops the avatar, and DiskCacheStrategy.ALL keeps both the source
                    // image and the cropped image on disk.
                    String s = Config.IMAGE_URL_UPLOADS + mHistoryList.get(position).user_logo;
                    Glide.with(mContext)
                            .load(s)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(newClientViewHolder.history_new_client_user_image);
                    //User name key value
                    if (!mHistoryList.get(position).content.list.isEmpty() && mHistoryList.get(position).content.mul.isEmpty()) {
                        // Reads only the first inner list of content.list. Keys are matched
                        // exactly and case-sensitively. A pair whose value is "NA" or empty keeps
                        // the views that hideViews hid. String.valueOf turns a null key or value
                        // into the text "null", so nothing here throws on null; a null value would
                        // be displayed as that text.
                        for (NewHistoryMainResponse.Root temp : mHistoryList.get(position).content.list.get(0)) {
                            // When a key appears twice, the later pair wins, because each match
                            // calls setText again on the same view. Keys with no branch are
                            // skipped silently.
                            if ((String.valueOf(temp.key).equals("Name")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                                // The displayed text goes through String.valueOf as well, so it is
                                // exactly the text that passed the "NA" and empty checks.
                                newClientViewHolder.history_new_client_user_name_value.setText(String.valueOf(temp.value));
                                // Key label and value are made visible together. The label is a
                                // separate TextView that hideViews set to GONE at the start of
                                // this bind.
                                newClientViewHolder.history_new_client_user_name_key.setVisibility(View.VISIBLE);
                                newClientViewHolder.history_new_client_user_name_value.setVisibility(View.VISIBLE);
                            }
                            //User location key value
                            else if ((String.valueOf(temp.key).equals("Location")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                                newClientViewHolder.history_new_client_location_value.setText(String.valueOf(temp.value));
                                newClientViewHolder.history_new_client_location_value.setVisibility(View.VISIBLE);
                                newClientViewHolder.history_new_client_location_key.setVisibility(View.VISIBLE);
                            }
                            //User contact key value
                            else if ((String.valueOf(temp.key).equals("Contact")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                                newClientViewHolder.history_new_client_contact_value.setText(String.valueOf(temp.value));
                                newClientViewHolder.history_new_client_contact_value.setVisibility(View.VISIBLE);
                                newClientViewHolder.history_new_client_contact_key.setVisibility(View.VISIBLE);
                            }
                            //User email key value
                            else if ((String.valueOf(temp.key).equals("E-mail")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                                newClientViewHolder.history_new_client_email_value.setText(String.valueOf(temp.value));
                                newClientViewHolder.history_new_client_email_value.setVisibility(View.VISIBLE);
                                newClientViewHolder.history_new_client_email_key.setVisibility(View.VISIBLE);
                            }
                            // User Modified key Value
                            else if ((String.valueOf(temp.key).equals("Modified")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                                // The Modified value is shown as sent; no parsing or date
                                // formatting happens here.
                                newClientViewHolder.history_new_client_modified_value.setText(String.valueOf(temp.value));
                                newClientViewHolder.history_new_client_modified_value.setVisibility(View.VISIBLE);
                                newClientViewHolder.history_new_client_modified_key.setVisibility(View.VISIBLE);
                            }
                            // User Comment
                            else if ((String.valueOf(temp.key).equals("Comments")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                                // Comments have no key label in this holder, so only the value
                                // view is toggled.
                                newClientViewHolder.history_new_client_comment_value.setText(String.valueOf(temp.value));
                                newClientViewHolder.history_new_client_comment_value.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (!mHistoryList.get(position).content.mul.isEmpty() && mHistoryList.get(position).content.list.isEmpty()) {
                        // new client call the multiple contact
                        newClientViewHolder.multiple_contact_recycler_view_id.setVisibility(View.VISIBLE);
                        // This path needs mul to be filled and list to be empty. When both are
                        // filled or both are empty, neither path runs and the row shows only its
                        // header. The list is emptied first so that rows from an earlier New
                        // Client bind are not carried into this one.
                        contactresult.clear();
                        // Chunks the first mul group into rows of three. For 7 contacts the loop
                        // closes two full groups of 3 and leaves 1 in contactgroup; the check
                        // below flushes it, giving groups of sizes 3, 3 and 1.
                        for (NewHistoryMainResponse.Root temp : mHistoryList.get(position).content.mul.get(0)) {
                            contactgroup.add(temp);
                            // A full group is handed to contactresult and then replaced rather
                            // than cleared, because contactresult keeps a reference to that same
                            // list object.
                            if (contactgroup.size() == 3) {
                                contactresult.add(contactgroup);
                                contactgroup = new ArrayList<>(3);
                            }
                        }
                        // Flushes the remainder. With an exact multiple of three, such as 6
                        // contacts, contactgroup is already empty and no extra row is added.
                        // Resetting it afterwards means the next bind never starts with leftover
                        // entries.
                        if (!contactgroup.isEmpty()) {
                            contactresult.add(contactgroup);
                            contactgroup = new ArrayList<>(3);
                        }
                        // A new nested adapter is built on every bind. It replaces whatever
                        // adapter the recycled row's inner list had before.
                        newMultipleContactAdapter = new NewMultipleContactAdapter(contactresult, mContext);
                        // No layout manager is set on this inner RecyclerView here, unlike the
                        // product table branches below.
                        newClientViewHolder.multiple_contact_recycler_view_id.setAdapter(newMultipleContactAdapter);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "New Client NewHistoryAdapter: ", e);
                }

            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("new enquiry")) {
                // The cast matches the NewEnquiryVieweHolder that onCreateViewHolder built for
                // view type 2.
                NewEnquiryVieweHolder newEnquiryVieweHolder = (NewEnquiryVieweHolder) holder;
                try {
                    newEnquiryVieweHolder.new_enquiry_user_name_id.setText(mHistoryList.get(position).created_user_name);
                    newEnquiryVieweHolder.new_enquiry_date_id.setText(mHistoryList.get(position).created_date);
                    newEnquiryVieweHolder.new_enquiry_history_type_name_id.setText(mHistoryList.get(position).history_type_name);
                    // Same avatar request as the other rows, but it reads the prefix from the
                    // UPLOAD_URL field instead of from Config directly.
                    Glide.with(mContext)
                            .load(UPLOAD_URL + mHistoryList.get(position).user_logo)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(newEnquiryVieweHolder.new_enquiry_image_id);

                    // Unlike the New Client branch, keys and values are compared with direct
                    // equals calls. A null key or value therefore throws a NullPointerException,
                    // the catch below logs it, and the remaining pairs of that entry stay hidden.
                    // content.list must hold at least one inner list, or get(0) throws the same
                    // way.
                    for (NewHistoryMainResponse.Root temp : mHistoryList.get(position).content.list.get(0)) {
                        //Follow Up date value
                        if (temp.key.equals("Follow Up Date") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            // A pair is shown by setting its value text and making both the value
                            // view and its key label visible; hideViews hid both at the start of
                            // this bind.
                            newEnquiryVieweHolder.new_enquiry_followUp_date_value.setText(temp.value);
                            newEnquiryVieweHolder.new_enquiry_followUp_date_value.setVisibility(View.VISIBLE);
                            newEnquiryVieweHolder.new_enquiry_followUp_date_key.setVisibility(View.VISIBLE);
                        }
                        //budget value
                        else if (temp.key.equals("budget") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            // The key match is case-sensitive. "budget" and "priority" must arrive
                            // in lower case while most other keys are title case, so "Budget"
                            // would match nothing and stay hidden.
                            newEnquiryVieweHolder.new_enquiry_budget_value.setText(temp.value);
                            newEnquiryVieweHolder.new_enquiry_budget_key.setVisibility(View.VISIBLE);
                            newEnquiryVieweHolder.new_enquiry_budget_value.setVisibility(View.VISIBLE);
                        }
                        // priority value
                        else if (temp.key.equals("priority") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            newEnquiryVieweHolder.new_enquiry_priority_value.setText(temp.value);
                            newEnquiryVieweHolder.new_enquiry_priority_key.setVisibility(View.VISIBLE);
                            newEnquiryVieweHolder.new_enquiry_priority_value.setVisibility(View.VISIBLE);
                        }
                        //Enquiry Status value
                        else if (temp.key.equals("Enquiry Status") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            newEnquiryVieweHolder.new_enquiry_status_value.setText(temp.value);
                            newEnquiryVieweHolder.new_enquiry_status_key.setVisibility(View.VISIBLE);
                            newEnquiryVieweHolder.new_enquiry_status_value.setVisibility(View.VISIBLE);
                        }
                        //Order Date Value
                        else if (temp.key.equals("Order Date") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            newEnquiryVieweHolder.new_enquiry_order_date_value.setText(temp.value);
                            newEnquiryVieweHolder.new_enquiry_order_date_key.setVisibility(View.VISIBLE);
                            newEnquiryVieweHolder.new_enquiry_order_date_value.setVisibility(View.VISIBLE);
                        }
                        //Order Id Value
                        else if (temp.key.equals("Order Id") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            newEnquiryVieweHolder.new_enquiry_order_id_value.setText(temp.value);
                            newEnquiryVieweHolder.new_enquiry_order_id_key.setVisibility(View.VISIBLE);
                            newEnquiryVieweHolder.new_enquiry_order_id_value.setVisibility(View.VISIBLE);
                        }
                        //Assigned User Value
                        else if (temp.key.equals("Assigned User") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            newEnquiryVieweHolder.new_enquiry_assigned_user_value.setText(temp.value);
                            newEnquiryVieweHolder.new_enquiry_assigned_user_key.setVisibility(View.VISIBLE);
                            newEnquiryVieweHolder.new_enquiry_assigned_user_value.setVisibility(View.VISIBLE);
                        }
                        //Expected closure Value
                        else if (temp.key.equals("Expected closure") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            // The literal is "Expected closure" with a lower-case c; any other
                            // casing leaves the closure pair hidden.
                            newEnquiryVieweHolder.new_enquiry_expected_closure_value.setText(temp.value);
                            newEnquiryVieweHolder.new_enquiry_expected_closure_key.setVisibility(View.VISIBLE);
                            newEnquiryVieweHolder.new_enquiry_expected_closure_value.setVisibility(View.VISIBLE);
                        }
                        //Advance Value
                        else if (temp.key.equals("Advance") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            newEnquiryVieweHolder.new_enquiry_advance_value.setText(temp.value);
                            newEnquiryVieweHolder.new_enquiry_advance_key.setVisibility(View.VISIBLE);
                            newEnquiryVieweHolder.new_enquiry_advance_value.setVisibility(View.VISIBLE);
                        }
                        //Discount value
                        else if (temp.key.equals("Discount") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            newEnquiryVieweHolder.new_enquiry_discount_value.setText(temp.value);
                            newEnquiryVieweHolder.new_enquiry_discount_key.setVisibility(View.VISIBLE);
                            newEnquiryVieweHolder.new_enquiry_discount_value.setVisibility(View.VISIBLE);
                        } //Round of value
                        else if (temp.key.equals("Roundof") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            // The key literal is the single word "Roundof", matched exactly like
                            // every other key.
                            newEnquiryVieweHolder.new_enquiry_round_of_value.setText(temp.value);
                            newEnquiryVieweHolder.new_enquiry_round_of_key.setVisibility(View.VISIBLE);
                            newEnquiryVieweHolder.new_enquiry_round_of_value.setVisibility(View.VISIBLE);
                        } // Comment Value
                        else if (temp.key.equals("Comments") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            // The comment has no key label in this layout, so only its value view
                            // is toggled.
                            newEnquiryVieweHolder.new_enquiry_comment_value.setText(temp.value);
                            newEnquiryVieweHolder.new_enquiry_comment_value.setVisibility(View.VISIBLE);
                        } // Modified Value
                        else if (temp.key.equals("Modified") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            // Modified is the last branch. Any key that reaches here without
                            // matching is skipped with no log.
                            newEnquiryVieweHolder.new_enquiry_modified_value.setText(temp.value);
                            newEnquiryVieweHolder.new_enquiry_modified_value.setVisibility(View.VISIBLE);
                            newEnquiryVieweHolder.new_enquiry_modified_key.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "New Enquiry NewHistoryAdapter: ", e);
                }

            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("update client")) {
                // The cast matches the UpdateClientViewHolder that onCreateViewHolder built for
                // view type 3.
                UpdateClientViewHolder updateClientViewHolder = (UpdateClientViewHolder) holder;
                try {
                    updateClientViewHolder.user_name_client_update_id.setText(mHistoryList.get(position).created_user_name);
                    updateClientViewHolder.client_update_user_created_date_id.setText(mHistoryList.get(position).created_date);
                    updateClientViewHolder.history_type_update_client_name_id.setText(mHistoryList.get(position).history_type_name);
                    Glide.with(mContext)
                            .load(UPLOAD_URL + mHistoryList.get(position).user_logo)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(updateClientViewHolder.client_update_image_id);

                    // Reads only content.list.get(0). The first three checks call temp.key.equals
                    // directly, so a null key throws and the catch logs it. The value side is
                    // wrapped in String.valueOf, so a null value passes the filter; setText(null)
                    // then leaves the value view empty while its key label shows.
                    for (NewHistoryMainResponse.Root temp : mHistoryList.get(position).content.list.get(0)) {
                        //Name Key Value
                        if (temp.key.equals("Name") && !String.valueOf(temp.value).equals("NA") && !String.valueOf(temp.value).equals("")) {
                            // The value is set without String.valueOf here; TextView accepts the
                            // String as it is.
                            updateClientViewHolder.client_update_name_value.setText(temp.value);
                            updateClientViewHolder.client_update_name_value.setVisibility(View.VISIBLE);
                            updateClientViewHolder.client_update_name_key.setVisibility(View.VISIBLE);
                        }
                        // Modified Value
                        else if (temp.key.equals("Modified") && !String.valueOf(temp.value).equals("NA") && !String.valueOf(temp.value).equals("")) {
                            updateClientViewHolder.client_update_modified_value.setText(temp.value);
                            updateClientViewHolder.client_update_modified_value.setVisibility(View.VISIBLE);
                            updateClientViewHolder.client_update_modified_key.setVisibility(View.VISIBLE);
                        }
                        // Comments Value
                        else if (temp.key.equals("Comments") && !String.valueOf(temp.value).equals("NA") && !String.valueOf(temp.value).equals("")) {
                            updateClientViewHolder.history_update_client_comment_value.setText(temp.value);
                            updateClientViewHolder.history_update_client_comment_value.setVisibility(View.VISIBLE);
                        }
                        //User location key value
                        else if ((String.valueOf(temp.key).equals("Location")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            // Location and Contact reuse the labels and checks of the New Client
                            // row but write into this layout's update_client views.
                            updateClientViewHolder.update_client_location_value.setText(temp.value);
                            updateClientViewHolder.update_client_location_value.setVisibility(View.VISIBLE);
                            updateClientViewHolder.update_client_location_key.setVisibility(View.VISIBLE);
                        }
                        //User contact key value
                        else if ((String.valueOf(temp.key).equals("Contact")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            updateClientViewHolder.update_client_contact_value.setText(temp.value);
                            updateClientViewHolder.update_client_contact_value.setVisibility(View.VISIBLE);
                            updateClientViewHolder.update_client_contact_key.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Update Client NewHistoryAdapter: ", e);
                }

            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("update enquiry")) {
                // The cast matches the UpdateEnquiryViewHolder that onCreateViewHolder built for
                // view type 4.
                UpdateEnquiryViewHolder updateEnquiryViewHolder = (UpdateEnquiryViewHolder) holder;
                try {
                    updateEnquiryViewHolder.user_name.setText(mHistoryList.get(position).created_user_name);
                    updateEnquiryViewHolder.created_date.setText(mHistoryList.get(position).created_date);
                    updateEnquiryViewHolder.history_type_name_id.setText(mHistoryList.get(position).history_type_name);
                    Glide.with(mContext)
                            .load(UPLOAD_URL + mHistoryList.get(position).user_logo)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(updateEnquiryViewHolder.imageView);
                    // The audio block is optional. The container is shown only when content.audio
                    // has at least one group and is hidden explicitly otherwise, because hideViews
                    // does not reset it for a recycled row.
                    if (mHistoryList.get(position).content.audio.size() > 0) {
                        updateEnquiryViewHolder.history_update_enquiry_play_audio_container_constraint_layout_id.setVisibility(View.VISIBLE);
                        //dynamic audio url
                        String audioURL = Config.API_URL_MAIN + mHistoryList.get(position).content.audio.get(0).get(0).audio_id;
                        // The URL is the main API base plus the audio_id of the first entry in the
                        // first audio group; other entries are ignored. An empty first group
                        // throws at get(0) before the key/value loop runs, and the catch logs it.
                        // playAudioFile only wires the buttons, so nothing loads until play is
                        // tapped.
                        playAudioFile(audioURL, updateEnquiryViewHolder.history_update_enquiry_play_button_id, updateEnquiryViewHolder.history_update_enquiry_stop_button_id, updateEnquiryViewHolder);
                    } else {
                        // Hiding the container also hides the play and stop buttons and the seek
                        // bar inside it, so a recycled row cannot show stale controls.
                        updateEnquiryViewHolder.history_update_enquiry_play_audio_container_constraint_layout_id.setVisibility(View.GONE);
                    }
                    // Every comparison here goes through String.valueOf, so null keys or values do
                    // not throw. A null value would be shown as the text "null".
                    for (NewHistoryMainResponse.Root temp : mHistoryList.get(position).content.list.get(0)) {
                        //Follow Up Date
                        if ((String.valueOf(temp.key).equals("Follow Up Date")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            // Follow Up Date is displayed as the raw string; no date parsing
                            // happens in this branch.
                            updateEnquiryViewHolder.history_update_enquiry_followup_date_value.setText(String.valueOf(temp.value));
                            updateEnquiryViewHolder.history_update_enquiry_followup_date_key.setVisibility(View.VISIBLE);
                            updateEnquiryViewHolder.history_update_enquiry_followup_date_value.setVisibility(View.VISIBLE);
                        }
                        //Modified data
                        else if ((String.valueOf(temp.key).equals("Modified")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            updateEnquiryViewHolder.modified_value.setText(String.valueOf(temp.value));
                            updateEnquiryViewHolder.modified_key.setVisibility(View.VISIBLE);
                            updateEnquiryViewHolder.modified_value.setVisibility(View.VISIBLE);
                        }
                        //Comments
                        else if ((String.valueOf(temp.key).equals("Comments")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            // Only the comment value view is toggled; like the other comment
                            // fields it has no key label.
                            updateEnquiryViewHolder.comment_id.setText(String.valueOf(temp.value));
                            updateEnquiryViewHolder.comment_id.setVisibility(View.VISIBLE);
                        }
                        //Order Date
                        else if ((String.valueOf(temp.key).equals("Order Date")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            updateEnquiryViewHolder.order_date_value.setText(String.valueOf(temp.value));
                            updateEnquiryViewHolder.order_date_key.setVisibility(View.VISIBLE);
                            updateEnquiryViewHolder.order_date_value.setVisibility(View.VISIBLE);
                        }
                        //Order Id
                        else if ((String.valueOf(temp.key).equals("Order Id")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            updateEnquiryViewHolder.order_id_value.setText(String.valueOf(temp.value));
                            updateEnquiryViewHolder.order_id_key.setVisibility(View.VISIBLE);
                            updateEnquiryViewHolder.order_id_value.setVisibility(View.VISIBLE);
                        }
                        //Assigned User
                        else if ((String.valueOf(temp.key).equals("Assigned User")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            // Assigned User is shown as the name string from the pair, not looked
                            // up anywhere.
                            updateEnquiryViewHolder.assigned_user_value.setText(String.valueOf(temp.value));
                            updateEnquiryViewHolder.assigned_user_key.setVisibility(View.VISIBLE);
                            updateEnquiryViewHolder.assigned_user_value.setVisibility(View.VISIBLE);
                        }
                        // budget value key
                        else if (String.valueOf(temp.key).equals("budget") && !String.valueOf(temp.value).equals("NA") && !String.valueOf(temp.value).equals("")) {
                            // Budget, discount, priority and enquiry status each have their own
                            // key and value views in this layout, and hideViews resets each of
                            // them.
                            updateEnquiryViewHolder.update_enquiry_budget_value.setText(String.valueOf(temp.value));
                            updateEnquiryViewHolder.update_enquiry_budget_value.setVisibility(View.VISIBLE);
                            updateEnquiryViewHolder.update_enquiry_budget_key.setVisibility(View.VISIBLE);
                        }
                        // discount value key
                        else if (String.valueOf(temp.key).equals("Discount") && !String.valueOf(temp.value).equals("NA") && !String.valueOf(temp.value).equals("")) {
                            updateEnquiryViewHolder.update_enquiry_discount_value.setText(String.valueOf(temp.value));
                            updateEnquiryViewHolder.update_enquiry_discount_value.setVisibility(View.VISIBLE);
                            updateEnquiryViewHolder.update_enquiry_discount_key.setVisibility(View.VISIBLE);
                        }
                        // priority value key
                        else if (String.valueOf(temp.key).equals("priority") && !String.valueOf(temp.value).equals("NA") && !String.valueOf(temp.value).equals("")) {
                            updateEnquiryViewHolder.update_enquiry_priority_value.setText(String.valueOf(temp.value));
                            updateEnquiryViewHolder.update_enquiry_priority_value.setVisibility(View.VISIBLE);
                            updateEnquiryViewHolder.update_enquiry_priority_key.setVisibility(View.VISIBLE);
                        }
                        // enquiry status value key
                        else if (String.valueOf(temp.key).equals("Enquiry Status") && !String.valueOf(temp.value).equals("NA") && !String.valueOf(temp.value).equals("")) {
                            updateEnquiryViewHolder.update_enquiry_enquiry_status_value.setText(String.valueOf(temp.value));
                            updateEnquiryViewHolder.update_enquiry_enquiry_status_value.setVisibility(View.VISIBLE);
                            updateEnquiryViewHolder.update_enquiry_enquiry_status_key.setVisibility(View.VISIBLE);
                        }
                        // enqury order date value key
                        else if (String.valueOf(temp.key).equals("Order Date") && !String.valueOf(temp.value).equals("NA") && !String.valueOf(temp.value).equals("")) {
                            updateEnquiryViewHolder.update_enquiry_enquiry_order_date_value.setText(String.valueOf(temp.value));
                            updateEnquiryViewHolder.update_enquiry_enquiry_order_date_value.setVisibility(View.VISIBLE);
                            updateEnquiryViewHolder.update_enquiry_order_date_key.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Update Enquiry NewHistoryAdapter: ", e);
                }
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("calls")) {
                // The cast matches the CallsViewHolder built for view type 5. The header here
                // comes from content.call instead of created_user_name and user_logo, and this row
                // has no avatar.
                CallsViewHolder callsViewHolder = (CallsViewHolder) holder;
                try {
                    // Reads content.call.get(0). An empty call list throws here, and the catch
                    // below logs it without rewriting any field of the row.
                    callsViewHolder.history_call_user_name_id.setText(mHistoryList.get(position).content.call.get(0).User);
                    callsViewHolder.history_call_client_name_id.setText(mHistoryList.get(position).content.call.get(0).Contact);
                    callsViewHolder.history_call_call_duration_id.setText(mHistoryList.get(position).content.call.get(0).Duration);
                    callsViewHolder.history_call_call_call_type_id.setText(mHistoryList.get(position).content.call.get(0).Type);
                    // The raw call_date is shown as received, and the same string is parsed below
                    // to compute the elapsed time.
                    callsViewHolder.history_call_call_date_time__id.setText(mHistoryList.get(position).content.call.get(0).call_date);
                    // Parse errors are caught separately, so the call fields set above still show
                    // and only the elapsed-time text is skipped.
                    try {
                        // call_date must match yyyy-MM-dd HH:mm:ss and is read in the device's
                        // default time zone. SimpleDateFormat is lenient by default, so
                        // out-of-range fields roll over rather than fail.
                        Date past = JsonDateFormat.parse(mHistoryList.get(position).content.call.get(0).call_date);
                        // Round-trips the current time through Date.toString() and
                        // SystemDateFormat, which gives the present moment with milliseconds
                        // dropped. The English pattern must match toString's output, or a
                        // ParseException lands in the catch below.
                        Date date = SystemDateFormat.parse(Calendar.getInstance().getTime().toString());
                        // For a call 90,061,000 ms before now, getDifference returns "1 Days 1
                        // Hours 1 Min 1 Seconds ago".
                        String difference = getDifference(past, date);
                        callsViewHolder.history_call_called_before_id.setText(difference);
                    } catch (ParseException e) {
                        Log.i(TAG, "Calls date format: " + e.getMessage());
                    }

                } catch (Exception e) {
                    Log.e(TAG, "Calls NewHistoryAdapter: ", e);
                }
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("new product")) {

                // The cast matches the NewProductViewHolder built for view type 6; this row shows
                // a table instead of key/value pairs.
                NewProductViewHolder newProductViewHolder = (NewProductViewHolder) holder;
                try {
                    newProductViewHolder.history_new_product_created_by.setText(mHistoryList.get(position).created_user_name);
                    newProductViewHolder.history_new_product_created_date.setText(mHistoryList.get(position).created_date);
                    newProductViewHolder.history_new_product_history_type.setText(mHistoryList.get(position).history_type_name);
                    Glide.with(mContext)
                            .load(UPLOAD_URL + mHistoryList.get(position).user_logo)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(newProductViewHolder.history_new_product_user_image);
                    // content.table is passed straight to NewHistoryProductSubAdapter. A new
                    // sub-adapter and a new LinearLayoutManager are created on every bind and
                    // replace the ones on the recycled inner list; the field keeps only the most
                    // recent adapter.
                    newProductSubAdapter = new NewHistoryProductSubAdapter(mHistoryList.get(position).content.table, mContext);
                    //Set recyclerview as Linear layout
                    newProductViewHolder.Recyclerview_table_view_id.setLayoutManager(new LinearLayoutManager(mContext));
                    // The layout manager is set just before the adapter, so the inner list has one
                    // when RecyclerView first lays out the table rows.
                    newProductViewHolder.Recyclerview_table_view_id.setAdapter(newProductSubAdapter);
                } catch (Exception e) {
                    Log.e(TAG, "New product NewHistoryAdapter: ", e);
                }
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("update product")) {
                // The cast matches the UpdateProductViewHolder built for view type 7.
                UpdateProductViewHolder updateProductViewHolder = (UpdateProductViewHolder) holder;
                try {
                    updateProductViewHolder.product_update_user_name.setText(mHistoryList.get(position).created_user_name);
                    updateProductViewHolder.created_date_id.setText(mHistoryList.get(position).created_date);
                    updateProductViewHolder.history_type_update_product_id.setText(mHistoryList.get(position).history_type_name);
                    // This avatar request sets no disk cache strategy, so Glide's default caching
                    // applies to it.
                    Glide.with(mContext)
                            .load(UPLOAD_URL + mHistoryList.get(position).user_logo)
                            .circleCrop()
                            .into(updateProductViewHolder.image_update_product);
                    // product table adaper
                    newProductSubAdapter = new NewHistoryProductSubAdapter(mHistoryList.get(position).content.table, mContext);
                    //Set recyclerview as Linear layout
                    updateProductViewHolder.history_update_product_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                    // Uses the same table binding as the new product row, into this layout's own
                    // inner RecyclerView.
                    updateProductViewHolder.history_update_product_recyclerview.setAdapter(newProductSubAdapter);
                } catch (Exception e) {
                    Log.e(TAG, "Update product NewHistoryAdapter: ", e);
                }
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("payment update")) {
                // The cast matches the PaymentUpdateViewHolder built for view type 8.
                PaymentUpdateViewHolder paymentUpdateViewHolder = (PaymentUpdateViewHolder) holder;
                try {
                    paymentUpdateViewHolder.history_payment_update_created_user.setText(mHistoryList.get(position).created_user_name);
                    paymentUpdateViewHolder.history_payment_update_payment_date_id.setText(mHistoryList.get(position).created_date);
                    paymentUpdateViewHolder.history_payment_update_history_type.setText(mHistoryList.get(position).history_type_name);
                    Glide.with(mContext)
                            .load(UPLOAD_URL + mHistoryList.get(position).user_logo)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(paymentUpdateViewHolder.history_payment_update_payment_user_image_id);
                    // All comparisons go through String.valueOf, so null keys or values cannot
                    // throw. "Invoiced Date" and "Invoice Number" are distinct keys and each is
                    // matched exactly.
                    for (NewHistoryMainResponse.Root temp : mHistoryList.get(position).content.list.get(0)) {
                        //Amount data
                        if (String.valueOf(temp.key).equals("Amount") && !String.valueOf(temp.value).equals("NA") && !String.valueOf(temp.value).equals("")) {
                            // Amounts are shown as the strings sent by the server; no number
                            // formatting or currency handling happens here.
                            paymentUpdateViewHolder.history_payment_update_payment_amount_value.setText(String.valueOf(temp.value));
                            paymentUpdateViewHolder.history_payment_update_payment_amount_value.setVisibility(View.VISIBLE);
                            paymentUpdateViewHolder.history_payment_update_payment_amount_key.setVisibility(View.VISIBLE);
                        }
                        //Invoiced date
                        else if (String.valueOf(temp.key).equals("Invoiced Date") && !String.valueOf(temp.value).equals("NA") && !String.valueOf(temp.value).equals("")) {
                            paymentUpdateViewHolder.history_payment_update_payment_invoiced_date_value.setText(String.valueOf(temp.value));
                            paymentUpdateViewHolder.history_payment_update_payment_invoiced_date_value.setVisibility(View.VISIBLE);
                            paymentUpdateViewHolder.history_payment_update_payment_invoiced_date_key.setVisibility(View.VISIBLE);
                        }
                        //Invoiced Number
                        else if (String.valueOf(temp.key).equals("Invoice Number") && !String.valueOf(temp.value).equals("NA") && !String.valueOf(temp.value).equals("")) {
                            paymentUpdateViewHolder.history_payment_update_payment_invoice_number_value.setText(String.valueOf(temp.value));
                            paymentUpdateViewHolder.history_payment_update_payment_invoice_number_value.setVisibility(View.VISIBLE);
                            paymentUpdateViewHolder.history_payment_update_payment_invoice_number_key.setVisibility(View.VISIBLE);
                        }
                        //Collected data
                        else if (String.valueOf(temp.key).equals("Collected") && !String.valueOf(temp.value).equals("NA") && !String.valueOf(temp.value).equals("")) {
                            paymentUpdateViewHolder.history_payment_update_payment_collected_value.setText(String.valueOf(temp.value));
                            paymentUpdateViewHolder.history_payment_update_payment_collected_value.setVisibility(View.VISIBLE);
                            paymentUpdateViewHolder.history_payment_update_payment_collected_key.setVisibility(View.VISIBLE);
                        }
                        //Balance data
                        else if (String.valueOf(temp.key).equals("Balance") && !String.valueOf(temp.value).equals("NA") && !String.valueOf(temp.value).equals("")) {
                            paymentUpdateViewHolder.history_payment_update_payment_balance_value.setText(String.valueOf(temp.value));
                            paymentUpdateViewHolder.history_payment_update_payment_balance_value.setVisibility(View.VISIBLE);
                            paymentUpdateViewHolder.history_payment_update_payment_balance_key.setVisibility(View.VISIBLE);
                        }
                        // Sale Value
                        else if (String.valueOf(temp.key).equals("Sale Value") && !String.valueOf(temp.value).equals("NA") && !String.valueOf(temp.value).equals("")) {
                            // The key literal is "Sale Value", and it fills the sale_value key and
                            // value views of this layout.
                            paymentUpdateViewHolder.history_payment_update_payment_sale_value_value.setText(String.valueOf(temp.value));
                            paymentUpdateViewHolder.history_payment_update_payment_sale_value_value.setVisibility(View.VISIBLE);
                            paymentUpdateViewHolder.history_payment_update_payment_sale_value_key.setVisibility(View.VISIBLE);
                        }
                        //Modified Date value
                        else if (String.valueOf(temp.key).equals("Modified") && !String.valueOf(temp.value).equals("NA") && !String.valueOf(temp.value).equals("")) {
                            paymentUpdateViewHolder.history_payment_update_payment_modified_value.setText(String.valueOf(temp.value));
                            paymentUpdateViewHolder.history_payment_update_payment_modified_value.setVisibility(View.VISIBLE);
                            paymentUpdateViewHolder.history_payment_update_payment_modified_key.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Update Update Payment NewHistoryAdapter: ", e);
                }
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("new todo")) {
                // The cast matches the NewTodoViewHolder built for view type 9.
                NewTodoViewHolder newTodoViewHolder = (NewTodoViewHolder) holder;
                try {
                    newTodoViewHolder.history_new_todo_created_user.setText(mHistoryList.get(position).created_user_name);
                    newTodoViewHolder.history_new_todo_created_date.setText(mHistoryList.get(position).created_date);
                    newTodoViewHolder.history_new_todo_history_type.setText(mHistoryList.get(position).history_type_name);
                    Glide.with(mContext)
                            .load(UPLOAD_URL + mHistoryList.get(position).user_logo)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(newTodoViewHolder.history_new_todo_user_image);

                    // Keys here are title case, such as "Priority" and the singular "Comment". The
                    // enquiry and client rows use "priority" and "Comments", so each branch's
                    // literals must match what the server sends for that history type. Direct
                    // equals calls mean a null key or value throws and the catch logs it.
                    for (NewHistoryMainResponse.Root temp : mHistoryList.get(position).content.list.get(0)) {
                        //Type data
                        if (temp.key.equals("Type") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            newTodoViewHolder.history_new_todo_type_value.setText(temp.value);
                            newTodoViewHolder.history_new_todo_type_value.setVisibility(View.VISIBLE);
                            newTodoViewHolder.history_new_todo_type_key.setVisibility(View.VISIBLE);
                        }
                        //priority
                        else if (temp.key.equals("Priority") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            newTodoViewHolder.history_new_todo_priority_value.setText(temp.value);
                            newTodoViewHolder.history_new_todo_priority_value.setVisibility(View.VISIBLE);
                            newTodoViewHolder.history_new_todo_priority_key.setVisibility(View.VISIBLE);
                        }
                        //Title
                        else if (temp.key.equals("Title") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            newTodoViewHolder.history_new_todo_title_value.setText(temp.value);
                            newTodoViewHolder.history_new_todo_title_value.setVisibility(View.VISIBLE);
                            newTodoViewHolder.history_new_todo_title_key.setVisibility(View.VISIBLE);
                        }
                        //CompleteData
                        else if (temp.key.equals("Completion Date") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            // "Completion Date" fills the completion date views; the value is the
                            // raw string from the pair.
                            newTodoViewHolder.history_new_todo_completion_date_value.setText(temp.value);
                            newTodoViewHolder.history_new_todo_completion_date_value.setVisibility(View.VISIBLE);
                            newTodoViewHolder.history_new_todo_completion_date_key.setVisibility(View.VISIBLE);
                        }
                        //Mode
                        else if (temp.key.equals("Mode") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            newTodoViewHolder.history_new_todo_mode_value.setText(temp.value);
                            newTodoViewHolder.history_new_todo_mode_value.setVisibility(View.VISIBLE);
                            newTodoViewHolder.history_new_todo_mode_key.setVisibility(View.VISIBLE);
                        }
                        //User
                        else if (temp.key.equals("User") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            newTodoViewHolder.history_new_todo_user_value.setText(temp.value);
                            newTodoViewHolder.history_new_todo_user_value.setVisibility(View.VISIBLE);
                            newTodoViewHolder.history_new_todo_user_key.setVisibility(View.VISIBLE);
                        }
                        //Status
                        else if (temp.key.equals("Status") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            newTodoViewHolder.history_new_todo_status_value.setText(temp.value);
                            newTodoViewHolder.history_new_todo_status_key.setVisibility(View.VISIBLE);
                            newTodoViewHolder.history_new_todo_status_value.setVisibility(View.VISIBLE);
                        }
                        //Modified
                        else if (temp.key.equals("Modified") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            newTodoViewHolder.history_new_todo_modified_value.setText(temp.value);
                            newTodoViewHolder.history_new_todo_modified_value.setVisibility(View.VISIBLE);
                            newTodoViewHolder.history_new_todo_modified_key.setVisibility(View.VISIBLE);
                        }
                        //Comments
                        else if (temp.key.equals("Comment") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            newTodoViewHolder.history_new_todo_comments.setText(temp.value);
                            newTodoViewHolder.history_new_todo_comments.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "New Todo NewHistoryAdapter: ", e);
                }
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("edit todo")) {
                // The cast matches the EditTodoViewHolder built for view type 10.
                EditTodoViewHolder editTodoViewHolder = (EditTodoViewHolder) holder;
                try {
                    editTodoViewHolder.history_edit_todo_created_user.setText(mHistoryList.get(position).created_user_name);
                    editTodoViewHolder.history_edit_todo_created_date.setText(mHistoryList.get(position).created_date);
                    editTodoViewHolder.history_edit_todo_history_type.setText(mHistoryList.get(position).history_type_name);
                    Glide.with(mContext)
                            .load(UPLOAD_URL + mHistoryList.get(position).user_logo)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(editTodoViewHolder.history_edit_todo_user_image);

                    // Only Status, Modified and Comment are read; any other key in the list is
                    // skipped silently.
                    for (NewHistoryMainResponse.Root temp : mHistoryList.get(position).content.list.get(0)) {
                        //Status value change
                        if (temp.key.equals("Status") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            editTodoViewHolder.history_edit_todo_status_value.setText(temp.value);
                            editTodoViewHolder.history_edit_todo_status_value.setVisibility(View.VISIBLE);
                            editTodoViewHolder.history_edit_todo_status_key.setVisibility(View.VISIBLE);
                        }
                        //Modified value change
                        else if (temp.key.equals("Modified") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            editTodoViewHolder.history_edit_todo_modified_value.setText(temp.value);
                            editTodoViewHolder.history_edit_todo_modified_value.setVisibility(View.VISIBLE);
                            editTodoViewHolder.history_edit_todo_modified_key.setVisibility(View.VISIBLE);
                        }
                        //Comment data change
                        else if (temp.key.equals("Comment") && !temp.value.equals("NA") && !temp.value.equals("")) {
                            editTodoViewHolder.history_edit_todo_comment.setText(temp.value);
                            editTodoViewHolder.history_edit_todo_comment.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Edit Todo NewHistoryAdapter: ", e);
                }

            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("new service")) {
                // The cast matches the NewServiceViewHolder built for view type 11.
                NewServiceViewHolder newServiceViewHolder = (NewServiceViewHolder) holder;
                try {
                    newServiceViewHolder.history_new_service_created_by.setText(mHistoryList.get(position).created_user_name);
                    newServiceViewHolder.history_new_service_created_date.setText(mHistoryList.get(position).created_date);
                    newServiceViewHolder.history_new_service_history_type.setText(mHistoryList.get(position).history_type_name);
                    String s = Config.IMAGE_URL_UPLOADS + mHistoryList.get(position).user_logo;
                    Glide.with(mContext)
                            .load(s)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(newServiceViewHolder.history_new_service_user_image);

                    // The filter pattern is the same as in the other rows, and String.valueOf
                    // guards every comparison against null.
                    for (NewHistoryMainResponse.Root temp : mHistoryList.get(position).content.list.get(0)) {
                        //Follow Up date data
                        if ((String.valueOf(temp.key).equals("Follow Up Date")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            newServiceViewHolder.history_new_service_follow_up_date_value.setText(String.valueOf(temp.value));
                            newServiceViewHolder.history_new_service_follow_up_date_value.setVisibility(View.VISIBLE);
                            newServiceViewHolder.history_new_service_follow_up_date_key.setVisibility(View.VISIBLE);
                        }
                        //Budget value
                        else if ((String.valueOf(temp.key).equals("budget")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            newServiceViewHolder.history_new_service_budget_value.setText(String.valueOf(temp.value));
                            newServiceViewHolder.history_new_service_budget_value.setVisibility(View.VISIBLE);
                            newServiceViewHolder.history_new_service_budget_key.setVisibility(View.VISIBLE);
                        }
                        //priority key value change
                        else if ((String.valueOf(temp.key).equals("priority")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            newServiceViewHolder.history_new_service_priority_value.setText(String.valueOf(temp.value));
                            newServiceViewHolder.history_new_service_priority_value.setVisibility(View.VISIBLE);
                            newServiceViewHolder.history_new_service_priority_key.setVisibility(View.VISIBLE);
                        }
                        //Enquiry status key value change
                        else if ((String.valueOf(temp.key).equals("Enquiry Status")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            newServiceViewHolder.history_new_service_enquiry_status_value.setText(String.valueOf(temp.value));
                            newServiceViewHolder.history_new_service_enquiry_status_value.setVisibility(View.VISIBLE);
                            newServiceViewHolder.history_new_service_enquiry_status_key.setVisibility(View.VISIBLE);
                        }
                        //Invoiceed Date with Invoice_id
                        else if ((String.valueOf(temp.key).equals("Invoiced Date")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            newServiceViewHolder.history_new_service_invoice_id_value.setText(String.valueOf(temp.value));
                            newServiceViewHolder.history_new_service_invoice_id_value.setVisibility(View.VISIBLE);
                            newServiceViewHolder.history_new_service_invoice_id_key.setVisibility(View.VISIBLE);
                        }
                        // invoiceId key value
                        else if ((String.valueOf(temp.key).equals("Invoice Id")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            // Invoice Id fills the invoice id key and value views of this layout.
                            newServiceViewHolder.history_new_service_invoice_id_value.setText(String.valueOf(temp.value));
                            newServiceViewHolder.history_new_service_invoice_id_key.setVisibility(View.VISIBLE);
                            newServiceViewHolder.history_new_service_invoice_id_value.setVisibility(View.VISIBLE);
                        }
                        //Assigned User key value
                        else if ((String.valueOf(temp.key).equals("Assigned User")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            newServiceViewHolder.history_new_service_assigned_user_value.setText(String.valueOf(temp.value));
                            newServiceViewHolder.history_new_service_assigned_user_key.setVisibility(View.VISIBLE);
                            newServiceViewHolder.history_new_service_assigned_user_value.setVisibility(View.VISIBLE);
                        }
                        //Expected closure value
                        else if ((String.valueOf(temp.key).equals("Expected closure")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            newServiceViewHolder.history_new_service_expected_closure_value.setText(String.valueOf(temp.value));
                            newServiceViewHolder.history_new_service_expected_closure_value.setVisibility(View.VISIBLE);
                            newServiceViewHolder.history_new_service_expected_closure_key.setVisibility(View.VISIBLE);
                        }
                        //Advance value
                        else if ((String.valueOf(temp.key).equals("Advance")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            // The key label view for this pair is the one named advanced_key in
                            // the holder.
                            newServiceViewHolder.history_new_service_advance_value.setText(String.valueOf(temp.value));
                            newServiceViewHolder.history_new_service_advanced_key.setVisibility(View.VISIBLE);
                            newServiceViewHolder.history_new_service_advance_value.setVisibility(View.VISIBLE);
                        }
                        //Discount value
                        else if ((String.valueOf(temp.key).equals("Discount")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            newServiceViewHolder.history_new_service_discount_value.setText(String.valueOf(temp.value));
                            newServiceViewHolder.history_new_service_discount_key.setVisibility(View.VISIBLE);
                            newServiceViewHolder.history_new_service_discount_value.setVisibility(View.VISIBLE);
                        }
                        //Roundof value
                        else if ((String.valueOf(temp.key).equals("Roundof")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            newServiceViewHolder.history_new_service_round_of_value.setText(String.valueOf(temp.value));
                            newServiceViewHolder.history_new_service_round_of_key.setVisibility(View.VISIBLE);
                            newServiceViewHolder.history_new_service_round_of_value.setVisibility(View.VISIBLE);
                        }
                        // Comments value
                        else if ((String.valueOf(temp.key).equals("Comments")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            // The service comment has no key label, so only the value view is
                            // toggled.
                            newServiceViewHolder.history_new_service_comment.setText(String.valueOf(temp.value));
                            newServiceViewHolder.history_new_service_comment.setVisibility(View.VISIBLE);
                        }

                        //Modified data change value
                        else if ((String.valueOf(temp.key).equals("Modified")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            newServiceViewHolder.history_new_service_modified_value.setText(String.valueOf(temp.value));
                            newServiceViewHolder.history_new_service_modified_key.setVisibility(View.VISIBLE);
                            newServiceViewHolder.history_new_service_modified_value.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "New Service NewHistoryAdapter: ", e);
                }
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("client visit")) {
                // The cast matches the ClientVisitViewHolder built for view type 12; this branch
                // sets the type name before the user and date.
                ClientVisitViewHolder clientVisitViewHolder = (ClientVisitViewHolder) holder;
                try {
                    clientVisitViewHolder.history_client_visit_history_type.setText(mHistoryList.get(position).history_type_name);
                    clientVisitViewHolder.history_client_visit_created_by.setText(mHistoryList.get(position).created_user_name);
                    clientVisitViewHolder.history_client_visit_created_date.setText(mHistoryList.get(position).created_date);
                    Glide.with(mContext)
                            .load(UPLOAD_URL + mHistoryList.get(position).user_logo)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(clientVisitViewHolder.history_client_visit_user_image);

                    // The key literals are "Checkin Time", "Checkin Location", "Checkout Time" and
                    // "Checkout Location"; the two location keys fill the place views.
                    for (NewHistoryMainResponse.Root temp : mHistoryList.get(position).content.list.get(0)) {
                        //CheckIn Time
                        if ((String.valueOf(temp.key).equals("Checkin Time")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            clientVisitViewHolder.client_visit_checkin_time_value.setText(String.valueOf(temp.value));
                            clientVisitViewHolder.client_visit_checkin_time_value.setVisibility(View.VISIBLE);
                            clientVisitViewHolder.client_visit_checkin_time_key.setVisibility(View.VISIBLE);
                        }
                        //CheckIn Place
                        else if ((String.valueOf(temp.key).equals("Checkin Location")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            clientVisitViewHolder.client_visit_checkin_place_value.setText(String.valueOf(temp.value));
                            clientVisitViewHolder.client_visit_checkin_place_value.setVisibility(View.VISIBLE);
                            clientVisitViewHolder.client_visit_checkin_place_key.setVisibility(View.VISIBLE);
                        }
                        //Checkout Time
                        else if ((String.valueOf(temp.key).equals("Checkout Time")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            clientVisitViewHolder.client_visit_check_out_time_value.setText(String.valueOf(temp.value));
                            clientVisitViewHolder.client_visit_check_out_time_value.setVisibility(View.VISIBLE);
                            clientVisitViewHolder.client_visit_checkout_time_key.setVisibility(View.VISIBLE);
                        }
                        //Checkout place
                        else if ((String.valueOf(temp.key).equals("Checkout Location")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            clientVisitViewHolder.client_visit_checkout_place_value.setText(String.valueOf(temp.value));
                            clientVisitViewHolder.client_visit_checkout_place_value.setVisibility(View.VISIBLE);
                            clientVisitViewHolder.client_visit_checkout_place_key.setVisibility(View.VISIBLE);
                        }

                        //Comment
                        else if ((String.valueOf(temp.key).equals("Comments")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            // The visit comment has no key label, so only its value view is shown.
                            clientVisitViewHolder.client_visit_comment_value.setText(String.valueOf(temp.value));
                            clientVisitViewHolder.client_visit_comment_value.setVisibility(View.VISIBLE);
                        }

                    }
                } catch (Exception e) {
                    Log.e(TAG, "Client Visit NewHistoryAdapter: ", e);
                }
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("update service")) {
                // The cast matches the UpdateServiceViewHolder built for view type 13.
                UpdateServiceViewHolder updateServiceViewHolder = (UpdateServiceViewHolder) holder;
                try {
                    updateServiceViewHolder.history_update_service_created_by.setText(mHistoryList.get(position).created_user_name);
                    updateServiceViewHolder.history_update_service_created_date.setText(mHistoryList.get(position).created_date);
                    updateServiceViewHolder.history_update_service_history_type.setText(mHistoryList.get(position).history_type_name);
                    String s = Config.IMAGE_URL_UPLOADS + mHistoryList.get(position).user_logo;
                    Glide.with(mContext)
                            .load(s)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(updateServiceViewHolder.history_update_service_user_image);
                    // Only Invoice Id, Modified, priority and Expected closure are read. The key
                    // "priority" is lower case, as in the enquiry rows.
                    for (NewHistoryMainResponse.Root temp : mHistoryList.get(position).content.list.get(0)) {
                        //Invoice ID
                        if ((String.valueOf(temp.key).equals("Invoice Id")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            updateServiceViewHolder.history_update_service_invoice_id_value.setText(String.valueOf(temp.value));
                            updateServiceViewHolder.history_update_service_invoice_id_key.setVisibility(View.VISIBLE);
                            updateServiceViewHolder.history_update_service_invoice_id_value.setVisibility(View.VISIBLE);
                        }
                        //Modified data
                        else if ((String.valueOf(temp.key).equals("Modified")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            updateServiceViewHolder.history_update_service_modified_value.setText(String.valueOf(temp.value));
                            updateServiceViewHolder.history_update_service_modified_value.setVisibility(View.VISIBLE);
                            updateServiceViewHolder.history_update_service_modified_key.setVisibility(View.VISIBLE);
                        }
                        //Priority data change value
                        else if ((String.valueOf(temp.key).equals("priority")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            updateServiceViewHolder.update_service_priority_value.setText(String.valueOf(temp.value));
                            updateServiceViewHolder.update_service_priority_value.setVisibility(View.VISIBLE);
                            updateServiceViewHolder.update_service_priority_key.setVisibility(View.VISIBLE);
                        }
                        //Expected closure date data change
                        else if ((String.valueOf(temp.key).equals("Expected closure")) && !(String.valueOf(temp.value).equals("NA")) && !(String.valueOf(temp.value).equals(""))) {
                            updateServiceViewHolder.update_service_expected_closure_value.setText(String.valueOf(temp.value));
                            updateServiceViewHolder.update_service_expected_closure_value.setVisibility(View.VISIBLE);
                            updateServiceViewHolder.update_service_expected_closure_key.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Update Service NewHistoryAdapter: ", e);
                }
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("enquery upload")
                    || mHistoryList.get(position).history_type_name.toLowerCase().equals("todo upload")) {
                TodoUploadViewHolder todoUploadViewHolder = (TodoUploadViewHolder) holder;
                try {
                    todoUploadViewHolder.todo_upload_user_name.setText(mHistoryList.get(position).created_user_name);
                    todoUploadViewHolder.todo_upload_created_date.setText(mHistoryList.get(position).created_date);
                    todoUploadViewHolder.todo_upload__history_type_name.setText(mHistoryList.get(position).history_type_name);
                    Glide.with(mContext)
                            .load(UPLOAD_URL + mHistoryList.get(position).user_logo)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(todoUploadViewHolder.todo_upload_history_user_image);
                    // Only content.file.get(0) is read. upload_file_type is lower-cased first, so
                    // "PDF" and "pdf" both take the document path. doc, pdf and docx go to the
                    // WebView, jpg and png go to the ImageView. Any other type, for example
                    // "jpeg", leaves both hidden, because hideViews already set them GONE.
                    if (mHistoryList.get(position).content.file.get(0).upload_file_type.toLowerCase().equals("doc") ||
                            mHistoryList.get(position).content.file.get(0).upload_file_type.toLowerCase().equals("pdf") ||
                            mHistoryList.get(position).content.file.get(0).upload_file_type.toLowerCase().equals("docx")) {
                        String file_name_string = mHistoryList.get(position).content.file.get(0).name;
                        // showAttachments starts the WebView load before the view is made visible;
                        // visibility only affects whether the page is drawn.
                        showAttachments(file_name_string, todoUploadViewHolder);
                        todoUploadViewHolder.todo_upload_type_pdf_docx_upload.setVisibility(View.VISIBLE);
                    } else if (mHistoryList.get(position).content.file.get(0).upload_file_type.toLowerCase().equals("jpg") ||
                            mHistoryList.get(position).content.file.get(0).upload_file_type.toLowerCase().equals("png")) {
                        // Attachment images load the file name appended to the upload prefix, with
                        // no circle crop and no explicit cache strategy.
                        Glide.with(mContext)
                                .load(UPLOAD_URL + mHistoryList.get(position).content.file.get(0).name)
                                .into(todoUploadViewHolder.todo_upload_type_image_upload);
                        // At most one of the two attachment views becomes visible for a row.
                        todoUploadViewHolder.todo_upload_type_image_upload.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Enquery/Todo Upload NewHistoryAdapter: ", e);
                }


            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("changes made in pms")
                    || mHistoryList.get(position).history_type_name.toLowerCase().equals("new pms added")) {
                // This branch has no inner try, so a failure reaches the outer catch. Only the
                // header is bound from the entry.
                PmsViewHolder pmsViewHolder = (PmsViewHolder) holder;
                pmsViewHolder.pms_history_type_name.setText(mHistoryList.get(position).history_type_name);
                pmsViewHolder.pms_created_date.setText(mHistoryList.get(position).created_date);
                pmsViewHolder.pms_user_name.setText(mHistoryList.get(position).created_user_name);
                Glide.with(mContext)
                        .load(UPLOAD_URL + mHistoryList.get(position).user_logo)
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(pmsViewHolder.pms_user_image);

            }else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("audio todo")){
                // This branch has no inner try either. An empty audio list throws
                // IndexOutOfBoundsException at get(0), and the outer catch logs it after the
                // header has been set.
                AudioTodoViewHolder audioTodoViewHolder = (AudioTodoViewHolder) holder;
                audioTodoViewHolder.audio_todo_history_type_id.setText(mHistoryList.get(position).history_type_name);
                audioTodoViewHolder.audio_todo_date_id.setText(mHistoryList.get(position).created_date);
                audioTodoViewHolder.audio_todo_user_name_id.setText(mHistoryList.get(position).created_user_name);
                Glide.with(mContext)
                        .load(UPLOAD_URL + mHistoryList.get(position).user_logo)
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(audioTodoViewHolder.audio_todo_imageView_id);
                // type is compared case-sensitively with "Audio". The URL is the main API base
                // plus audio_id, built the same way as in the update-enquiry row. These buttons
                // drive the same shared player as the update-enquiry rows.
                if (mHistoryList.get(position).content.audio.get(0).get(0).type.equals("Audio")){
                    String s = Config.API_URL_MAIN+mHistoryList.get(position).content.audio.get(0).get(0).audio_id;
                    playAudioFileTodoAudio(s,
                            audioTodoViewHolder.audio_todo_play_button_id,
                            audioTodoViewHolder.audio_todo_stop_button_id,
                            audioTodoViewHolder);
                }
            }else {
                // Reached for any type name that none of the branches above match; getItemViewType
                // returned 0 for it and onCreateViewHolder chose the not-defined layout. Showing
                // the header keeps entries of unknown types visible in the list.
                UnsupportedViewHolder unsupportedViewHolder = (UnsupportedViewHolder) holder;
                try {
                    unsupportedViewHolder.unsupported_userName_id.setText(mHistoryList.get(position).created_user_name);
                    unsupportedViewHolder.unsupported_date_id.setText(mHistoryList.get(position).created_date);
                    unsupportedViewHolder.unsupported_history_type_id.setText(mHistoryList.get(position).history_type_name);
                    Glide.with(mContext)
                            .load(UPLOAD_URL + mHistoryList.get(position).user_logo)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(unsupportedViewHolder.unsupported_imageView_id);
                } catch (Exception e) {
                    Log.e(TAG, "Enquery/Todo Upload NewHistoryAdapter: ", e);
                }

            }
        } catch (Exception e) {
            Log.e(TAG, "onBindViewHolder: ", e);
        }
    }


    /**
     * Sets every optional key/value view of the row's type to GONE, so a recycled holder does not
     * keep labels revealed for a different entry; binding then reveals only what the new entry
     * has. Only types with optional fields have a case, and rows of other types are left
     * untouched. Its own catch logs a null type name or a failed cast without stopping the bind
     * that follows.
     */
    private void hideViews(RecyclerView.ViewHolder holder, int position) {

        try {
            // These type checks mirror getItemViewType, so each cast below matches the holder that
            // onCreateViewHolder built.
            if (mHistoryList.get(position).history_type_name.toLowerCase().equals("new client")) {
                NewClientViewHolder newClientViewHolder = (NewClientViewHolder) holder;
                newClientViewHolder.history_new_client_user_name_key.setVisibility(View.GONE);
                newClientViewHolder.history_new_client_user_name_value.setVisibility(View.GONE);
                newClientViewHolder.history_new_client_location_value.setVisibility(View.GONE);
                newClientViewHolder.history_new_client_location_key.setVisibility(View.GONE);
                newClientViewHolder.history_new_client_contact_value.setVisibility(View.GONE);
                newClientViewHolder.history_new_client_contact_key.setVisibility(View.GONE);
                newClientViewHolder.history_new_client_email_value.setVisibility(View.GONE);
                newClientViewHolder.history_new_client_email_key.setVisibility(View.GONE);
                newClientViewHolder.history_new_client_modified_value.setVisibility(View.GONE);
                newClientViewHolder.history_new_client_modified_key.setVisibility(View.GONE);
                newClientViewHolder.history_new_client_comment_value.setVisibility(View.GONE);
                // The nested contact list is hidden too; only the multiple-contact path in
                // onBindViewHolder shows it again.
                newClientViewHolder.multiple_contact_recycler_view_id.setVisibility(View.GONE);
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("update enquiry")) {
                // The audio container is not reset here; onBindViewHolder sets it visible or GONE
                // explicitly on every update-enquiry bind.
                UpdateEnquiryViewHolder updateEnquiryViewHolder = (UpdateEnquiryViewHolder) holder;
                updateEnquiryViewHolder.history_update_enquiry_followup_date_value.setVisibility(View.GONE);
                updateEnquiryViewHolder.history_update_enquiry_followup_date_key.setVisibility(View.GONE);
                updateEnquiryViewHolder.order_date_key.setVisibility(View.GONE);
                updateEnquiryViewHolder.order_date_value.setVisibility(View.GONE);
                updateEnquiryViewHolder.assigned_user_key.setVisibility(View.GONE);
                updateEnquiryViewHolder.assigned_user_value.setVisibility(View.GONE);
                updateEnquiryViewHolder.order_id_key.setVisibility(View.GONE);
                updateEnquiryViewHolder.order_id_value.setVisibility(View.GONE);
                updateEnquiryViewHolder.modified_key.setVisibility(View.GONE);
                updateEnquiryViewHolder.modified_value.setVisibility(View.GONE);
                updateEnquiryViewHolder.comment_id.setVisibility(View.GONE);
                updateEnquiryViewHolder.update_enquiry_budget_key.setVisibility(View.GONE);
                updateEnquiryViewHolder.update_enquiry_budget_value.setVisibility(View.GONE);
                updateEnquiryViewHolder.update_enquiry_discount_key.setVisibility(View.GONE);
                updateEnquiryViewHolder.update_enquiry_discount_value.setVisibility(View.GONE);
                updateEnquiryViewHolder.update_enquiry_priority_value.setVisibility(View.GONE);
                updateEnquiryViewHolder.update_enquiry_priority_key.setVisibility(View.GONE);
                updateEnquiryViewHolder.update_enquiry_enquiry_status_value.setVisibility(View.GONE);
                updateEnquiryViewHolder.update_enquiry_enquiry_status_key.setVisibility(View.GONE);
                updateEnquiryViewHolder.update_enquiry_enquiry_order_date_value.setVisibility(View.GONE);
                updateEnquiryViewHolder.update_enquiry_order_date_key.setVisibility(View.GONE);
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("update client")) {
                // Resets all nine optional views of the update client layout: name, modified,
                // comment, contact and location.
                UpdateClientViewHolder updateClientViewHolder = (UpdateClientViewHolder) holder;
                updateClientViewHolder.client_update_name_value.setVisibility(View.GONE);
                updateClientViewHolder.client_update_name_key.setVisibility(View.GONE);
                updateClientViewHolder.client_update_modified_value.setVisibility(View.GONE);
                updateClientViewHolder.client_update_modified_key.setVisibility(View.GONE);
                updateClientViewHolder.history_update_client_comment_value.setVisibility(View.GONE);
                updateClientViewHolder.update_client_contact_value.setVisibility(View.GONE);
                updateClientViewHolder.update_client_contact_key.setVisibility(View.GONE);
                updateClientViewHolder.update_client_location_value.setVisibility(View.GONE);
                updateClientViewHolder.update_client_location_key.setVisibility(View.GONE);
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("new enquiry")) {
                // Resets every key and value of the new enquiry layout, including the comment
                // value, which has no key.
                NewEnquiryVieweHolder newEnquiryVieweHolder = (NewEnquiryVieweHolder) holder;
                newEnquiryVieweHolder.new_enquiry_followUp_date_value.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_followUp_date_key.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_budget_key.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_budget_value.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_priority_key.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_priority_value.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_status_key.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_status_value.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_order_date_key.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_order_date_value.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_order_id_key.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_order_id_value.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_assigned_user_key.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_assigned_user_value.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_expected_closure_key.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_expected_closure_value.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_advance_key.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_advance_value.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_modified_key.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_modified_value.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_round_of_key.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_round_of_value.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_discount_key.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_discount_value.setVisibility(View.GONE);
                newEnquiryVieweHolder.new_enquiry_comment_value.setVisibility(View.GONE);
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("payment update")) {
                // Resets all seven payment pairs, each with a key and a value view.
                PaymentUpdateViewHolder paymentUpdateViewHolder = (PaymentUpdateViewHolder) holder;
                paymentUpdateViewHolder.history_payment_update_payment_amount_value.setVisibility(View.GONE);
                paymentUpdateViewHolder.history_payment_update_payment_amount_key.setVisibility(View.GONE);
                paymentUpdateViewHolder.history_payment_update_payment_invoiced_date_value.setVisibility(View.GONE);
                paymentUpdateViewHolder.history_payment_update_payment_invoiced_date_key.setVisibility(View.GONE);
                paymentUpdateViewHolder.history_payment_update_payment_invoice_number_key.setVisibility(View.GONE);
                paymentUpdateViewHolder.history_payment_update_payment_invoice_number_value.setVisibility(View.GONE);
                paymentUpdateViewHolder.history_payment_update_payment_collected_value.setVisibility(View.GONE);
                paymentUpdateViewHolder.history_payment_update_payment_collected_key.setVisibility(View.GONE);
                paymentUpdateViewHolder.history_payment_update_payment_balance_value.setVisibility(View.GONE);
                paymentUpdateViewHolder.history_payment_update_payment_balance_key.setVisibility(View.GONE);
                paymentUpdateViewHolder.history_payment_update_payment_sale_value_value.setVisibility(View.GONE);
                paymentUpdateViewHolder.history_payment_update_payment_sale_value_key.setVisibility(View.GONE);
                paymentUpdateViewHolder.history_payment_update_payment_modified_value.setVisibility(View.GONE);
                paymentUpdateViewHolder.history_payment_update_payment_modified_key.setVisibility(View.GONE);
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("new todo")) {
                NewTodoViewHolder newTodoViewHolder = (NewTodoViewHolder) holder;
                newTodoViewHolder.history_new_todo_type_value.setVisibility(View.GONE);
                newTodoViewHolder.history_new_todo_type_key.setVisibility(View.GONE);
                newTodoViewHolder.history_new_todo_priority_value.setVisibility(View.GONE);
                newTodoViewHolder.history_new_todo_priority_key.setVisibility(View.GONE);
                newTodoViewHolder.history_new_todo_title_value.setVisibility(View.GONE);
                newTodoViewHolder.history_new_todo_title_key.setVisibility(View.GONE);
                newTodoViewHolder.history_new_todo_completion_date_key.setVisibility(View.GONE);
                newTodoViewHolder.history_new_todo_completion_date_value.setVisibility(View.GONE);
                newTodoViewHolder.history_new_todo_mode_key.setVisibility(View.GONE);
                newTodoViewHolder.history_new_todo_mode_value.setVisibility(View.GONE);
                newTodoViewHolder.history_new_todo_user_key.setVisibility(View.GONE);
                newTodoViewHolder.history_new_todo_user_value.setVisibility(View.GONE);
                newTodoViewHolder.history_new_todo_status_key.setVisibility(View.GONE);
                newTodoViewHolder.history_new_todo_status_value.setVisibility(View.GONE);
                newTodoViewHolder.history_new_todo_modified_key.setVisibility(View.GONE);
                newTodoViewHolder.history_new_todo_modified_value.setVisibility(View.GONE);
                newTodoViewHolder.history_new_todo_comments.setVisibility(View.GONE);
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("edit todo")) {
                EditTodoViewHolder editTodoViewHolder = (EditTodoViewHolder) holder;
                editTodoViewHolder.history_edit_todo_status_value.setVisibility(View.GONE);
                editTodoViewHolder.history_edit_todo_status_key.setVisibility(View.GONE);
                editTodoViewHolder.history_edit_todo_modified_value.setVisibility(View.GONE);
                editTodoViewHolder.history_edit_todo_modified_key.setVisibility(View.GONE);
                editTodoViewHolder.history_edit_todo_comment.setVisibility(View.GONE);
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("new service")) {
                // Resets every value view and then every key view of the new service layout. The
                // order does not matter, because these are plain visibility changes.
                NewServiceViewHolder newServiceViewHolder = (NewServiceViewHolder) holder;
                newServiceViewHolder.history_new_service_follow_up_date_value.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_budget_value.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_priority_value.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_enquiry_status_value.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_invoice_date_value.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_invoice_id_value.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_assigned_user_value.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_expected_closure_value.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_advance_value.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_discount_value.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_round_of_value.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_modified_value.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_comment.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_follow_up_date_key.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_budget_key.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_priority_key.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_enquiry_status_key.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_invoice_date_key.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_invoice_id_key.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_assigned_user_key.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_expected_closure_key.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_advanced_key.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_discount_key.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_round_of_key.setVisibility(View.GONE);
                newServiceViewHolder.history_new_service_modified_key.setVisibility(View.GONE);
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("client visit")) {
                // Resets the four check-in and check-out pairs and the visit comment.
                ClientVisitViewHolder clientVisitViewHolder = (ClientVisitViewHolder) holder;
                clientVisitViewHolder.client_visit_checkin_time_value.setVisibility(View.GONE);
                clientVisitViewHolder.client_visit_checkin_place_value.setVisibility(View.GONE);
                clientVisitViewHolder.client_visit_check_out_time_value.setVisibility(View.GONE);
                clientVisitViewHolder.client_visit_checkout_place_value.setVisibility(View.GONE);
                clientVisitViewHolder.client_visit_comment_value.setVisibility(View.GONE);
                clientVisitViewHolder.client_visit_checkin_time_key.setVisibility(View.GONE);
                clientVisitViewHolder.client_visit_checkin_place_key.setVisibility(View.GONE);
                clientVisitViewHolder.client_visit_checkout_time_key.setVisibility(View.GONE);
                clientVisitViewHolder.client_visit_checkout_place_key.setVisibility(View.GONE);
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("update service")) {
                // Resets the invoice id, modified, expected closure and priority pairs of the
                // update service layout.
                UpdateServiceViewHolder updateServiceViewHolder = (UpdateServiceViewHolder) holder;
                updateServiceViewHolder.history_update_service_invoice_id_key.setVisibility(View.GONE);
                updateServiceViewHolder.history_update_service_invoice_id_value.setVisibility(View.GONE);
                updateServiceViewHolder.history_update_service_modified_value.setVisibility(View.GONE);
                updateServiceViewHolder.history_update_service_modified_key.setVisibility(View.GONE);
                updateServiceViewHolder.update_service_expected_closure_value.setVisibility(View.GONE);
                updateServiceViewHolder.update_service_expected_closure_key.setVisibility(View.GONE);
                updateServiceViewHolder.update_service_priority_value.setVisibility(View.GONE);
                updateServiceViewHolder.update_service_priority_key.setVisibility(View.GONE);
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("enquery upload")
                    || mHistoryList.get(position).history_type_name.toLowerCase().equals("todo upload")) {
                TodoUploadViewHolder todoUploadViewHolder = (TodoUploadViewHolder) holder;
                // Both attachment views start hidden, and onBindViewHolder reveals at most one of
                // them depending on upload_file_type.
                todoUploadViewHolder.todo_upload_type_image_upload.setVisibility(View.GONE);
                todoUploadViewHolder.todo_upload_type_pdf_docx_upload.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // Logs a null type name or a cast failure; onBindViewHolder still runs its own branch
            // afterwards.
            Log.e(TAG, "hideViews: ",e );
        }
    }

    /**
     * Returns 1 to 16 for known lower-cased type names, the same mapping that onCreateViewHolder
     * and onBindViewHolder rely on. toLowerCase uses the default locale. Unknown names, a null
     * name and an out-of-range position all reach super.getItemViewType, which
     * RecyclerView.Adapter defines as 0, so the unsupported layout is chosen. For a null name or
     * an out-of-range position the exception is logged first.
     */
    @Override
    public int getItemViewType(int position) {
        try {

            // For example, "Payment Update" lower-cases to "payment update" and matches the branch
            // that returns 8, which inflates history_update_payment_resource.
            if (mHistoryList.get(position).history_type_name.toLowerCase().equals("new client")) {
                return 1;
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("new enquiry")) {
                return 2;
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("update client")) {
                return 3;
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("update enquiry")) {
                return 4;
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("calls")) {
                return 5;
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("new product")) {
                return 6;
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("update product")) {
                return 7;
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("payment update")) {
                return 8;
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("new todo")) {
                return 9;
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("edit todo")) {
                return 10;
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("new service")) {
                return 11;
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("client visit")) {
                return 12;
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("update service")) {
                return 13;
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("enquery upload")
                    || mHistoryList.get(position).history_type_name.toLowerCase().equals("todo upload")) {
                // Two names share 14 here and two share 15 below, so each pair uses one layout and
                // one holder class.
                return 14;
            } else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("changes made in pms")
                    || mHistoryList.get(position).history_type_name.toLowerCase().equals("new pms added")) {
                return 15;
            }else if (mHistoryList.get(position).history_type_name.toLowerCase().equals("audio todo")){
                return 16;
            }

        } catch (Exception e) {
            Log.e(TAG, "getItemViewType: ", e);
        }
        // Reached for unknown names and after a caught exception.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The count is the list size as it is now. After setList, RecyclerView uses the new size
        // only once a notify method has been called.
        return mHistoryList.size();
    }

    /**
     * Holds the New Client header views, the name, location, contact, email and modified key/value
     * pairs, a comment value and the nested contact list. The views are looked up once here, so
     * binding does not search the view tree again.
     */
    public static class NewClientViewHolder extends RecyclerView.ViewHolder {
        ImageView history_new_client_user_image;
        TextView
                history_new_client_history_type,
                history_new_client_created_by,
                history_new_client_created_date_id,
                history_new_client_user_name_value,
                history_new_client_user_name_key,
                history_new_client_location_value,
                history_new_client_location_key,
                history_new_client_contact_value,
                history_new_client_contact_key,
                history_new_client_email_value,
                history_new_client_email_key,
                history_new_client_modified_value,
                history_new_client_modified_key,
                history_new_client_comment_value
                ;
        /**
         * Nested list of contact groups. hideViews hides it, and only the multiple-contact path
         * shows it.
         */
        RecyclerView multiple_contact_recycler_view_id;

        public NewClientViewHolder(@NonNull View itemView) {
            // findViewById returns null for an id missing from the inflated layout. A later
            // setText or setVisibility on that field then throws inside a caught bind.
            super(itemView);
            history_new_client_user_image = itemView.findViewById(R.id.history_new_client_user_image);
            history_new_client_history_type = itemView.findViewById(R.id.history_new_client_history_type);
            history_new_client_created_by = itemView.findViewById(R.id.history_new_client_created_by);
            history_new_client_created_date_id = itemView.findViewById(R.id.history_new_client_created_date_id);
            history_new_client_user_name_value = itemView.findViewById(R.id.history_new_client_user_name_value);
            history_new_client_user_name_key = itemView.findViewById(R.id.history_new_client_user_name_key);
            history_new_client_location_value = itemView.findViewById(R.id.history_new_client_location_value);
            history_new_client_location_key = itemView.findViewById(R.id.history_new_client_location_key);
            history_new_client_contact_value = itemView.findViewById(R.id.history_new_client_contact_value);
            history_new_client_contact_key = itemView.findViewById(R.id.history_new_client_contact_key);
            history_new_client_email_value = itemView.findViewById(R.id.history_new_client_email_value);
            history_new_client_email_key = itemView.findViewById(R.id.history_new_client_email_key);
            history_new_client_modified_value = itemView.findViewById(R.id.history_new_client_modified_value);
            history_new_client_modified_key = itemView.findViewById(R.id.history_new_client_modified_key);
            history_new_client_comment_value = itemView.findViewById(R.id.history_new_client_comment_value);
            multiple_contact_recycler_view_id = itemView.findViewById(R.id.multiple_contact_recycler_view_id);
        }
    }

    /**
     * Holds the new enquiry header and twelve key/value pairs plus a comment value, all declared
     * as separate fields.
     */
    public static class NewEnquiryVieweHolder extends RecyclerView.ViewHolder {
        ImageView new_enquiry_image_id;
        TextView new_enquiry_history_type_name_id;
        TextView new_enquiry_user_name_id;
        TextView new_enquiry_date_id;
        TextView new_enquiry_followUp_date_value;
        TextView new_enquiry_budget_value;
        TextView new_enquiry_priority_value;
        TextView new_enquiry_status_value;
        TextView new_enquiry_order_date_value;
        TextView new_enquiry_order_id_value;
        TextView new_enquiry_assigned_user_value;
        TextView new_enquiry_expected_closure_value;
        TextView new_enquiry_advance_value;
        TextView new_enquiry_discount_value;
        TextView new_enquiry_round_of_value;
        TextView new_enquiry_modified_value;
        TextView new_enquiry_comment_value;

        /**
         * The key label views are listed separately from their values. hideViews and
         * onBindViewHolder toggle each label together with its value.
         */
        TextView new_enquiry_followUp_date_key;
        TextView new_enquiry_budget_key;
        TextView new_enquiry_priority_key;
        TextView new_enquiry_status_key;
        TextView new_enquiry_order_date_key;
        TextView new_enquiry_order_id_key;
        TextView new_enquiry_assigned_user_key;
        TextView new_enquiry_expected_closure_key;
        TextView new_enquiry_advance_key;
        TextView new_enquiry_discount_key;
        TextView new_enquiry_round_of_key;
        TextView new_enquiry_modified_key;


        public NewEnquiryVieweHolder(@NonNull View itemView) {
            super(itemView);
            new_enquiry_image_id = itemView.findViewById(R.id.new_enquiry_image_id);
            new_enquiry_history_type_name_id = itemView.findViewById(R.id.new_enquiry_history_type_name_id);
            new_enquiry_user_name_id = itemView.findViewById(R.id.new_enquiry_user_name_id);
            new_enquiry_date_id = itemView.findViewById(R.id.new_enquiry_date_id);
            new_enquiry_followUp_date_value = itemView.findViewById(R.id.new_enquiry_followUp_date_value);
            new_enquiry_budget_value = itemView.findViewById(R.id.new_enquiry_budget_value);
            new_enquiry_priority_value = itemView.findViewById(R.id.new_enquiry_priority_value);
            new_enquiry_status_value = itemView.findViewById(R.id.new_enquiry_status_value);
            new_enquiry_order_date_value = itemView.findViewById(R.id.new_enquiry_order_date_value);
            new_enquiry_order_id_value = itemView.findViewById(R.id.new_enquiry_order_id_value);
            new_enquiry_assigned_user_value = itemView.findViewById(R.id.new_enquiry_assigned_user_value);
            new_enquiry_expected_closure_value = itemView.findViewById(R.id.new_enquiry_expected_closure_value);
            new_enquiry_advance_value = itemView.findViewById(R.id.new_enquiry_advance_value);
            new_enquiry_discount_value = itemView.findViewById(R.id.new_enquiry_discount_value);
            new_enquiry_round_of_value = itemView.findViewById(R.id.new_enquiry_round_of_value);
            new_enquiry_modified_value = itemView.findViewById(R.id.new_enquiry_modified_value);
            new_enquiry_comment_value = itemView.findViewById(R.id.new_enquiry_comment_value);

            new_enquiry_followUp_date_key = itemView.findViewById(R.id.new_enquiry_followUp_date_key);
            new_enquiry_budget_key = itemView.findViewById(R.id.new_enquiry_budget_key);
            new_enquiry_priority_key = itemView.findViewById(R.id.new_enquiry_priority_key);
            new_enquiry_status_key = itemView.findViewById(R.id.new_enquiry_status_key);
            new_enquiry_order_date_key = itemView.findViewById(R.id.new_enquiry_order_date_key);
            new_enquiry_order_id_key = itemView.findViewById(R.id.new_enquiry_order_id_key);
            new_enquiry_assigned_user_key = itemView.findViewById(R.id.new_enquiry_assigned_user_key);
            new_enquiry_expected_closure_key = itemView.findViewById(R.id.new_enquiry_expected_closure_key);
            new_enquiry_advance_key = itemView.findViewById(R.id.new_enquiry_advance_key);
            new_enquiry_discount_key = itemView.findViewById(R.id.new_enquiry_discount_key);
            new_enquiry_round_of_key = itemView.findViewById(R.id.new_enquiry_round_of_key);
            new_enquiry_modified_key = itemView.findViewById(R.id.new_enquiry_modified_key);
        }
    }

    /**
     * Holds the update client header and the name, modified, contact and location pairs plus a
     * comment value.
     */
    public static class UpdateClientViewHolder extends RecyclerView.ViewHolder {
        ImageView client_update_image_id;
        TextView history_type_update_client_name_id,
                user_name_client_update_id,
                client_update_user_created_date_id,
                client_update_name_value,
                client_update_name_key,
                client_update_modified_key,
                client_update_modified_value,
                history_update_client_comment_value,
                update_client_contact_value,
                update_client_contact_key,
                update_client_location_value,
                update_client_location_key;

        public UpdateClientViewHolder(@NonNull View itemView) {
            super(itemView);
            client_update_image_id = itemView.findViewById(R.id.client_update_image_id);
            history_type_update_client_name_id = itemView.findViewById(R.id.history_type_update_client_name_id);
            user_name_client_update_id = itemView.findViewById(R.id.user_name_client_update_id);
            client_update_user_created_date_id = itemView.findViewById(R.id.client_update_user_created_date_id);
            client_update_name_value = itemView.findViewById(R.id.client_update_name_value);
            client_update_name_key = itemView.findViewById(R.id.client_update_name_key);
            client_update_modified_key = itemView.findViewById(R.id.client_update_modified_key);
            client_update_modified_value = itemView.findViewById(R.id.client_update_modified_value);
            history_update_client_comment_value = itemView.findViewById(R.id.history_update_client_comment_value);
            update_client_contact_value = itemView.findViewById(R.id.update_client_contact_value);
            update_client_contact_key = itemView.findViewById(R.id.update_client_contact_key);
            update_client_location_value = itemView.findViewById(R.id.update_client_location_value);
            update_client_location_key = itemView.findViewById(R.id.update_client_location_key);
        }
    }

    /**
     * Holds the update enquiry header, the audio controls, and the key/value pairs that hideViews
     * resets.
     */
    public static class UpdateEnquiryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView user_name,
                history_type_name_id,
                created_date;
        /**
         * playAudioFile gives these buttons new click listeners on every bind that has audio.
         */
        Button history_update_enquiry_play_button_id, history_update_enquiry_stop_button_id;
        /**
         * Progress is set in milliseconds of playback; the max is set to the clip duration once
         * the clip is prepared.
         */
        SeekBar history_update_enquiry_seek_bar_id;
        /**
         * Container for the audio controls; onBindViewHolder shows or hides it depending on
         * content.audio.
         */
        ConstraintLayout history_update_enquiry_play_audio_container_constraint_layout_id;
        TextView history_update_enquiry_followup_date_value,
                history_update_enquiry_followup_date_key,
                order_date_key,
                order_date_value,
                assigned_user_key,
                assigned_user_value,
                order_id_key,
                order_id_value,
                modified_key,
                modified_value,
                update_enquiry_budget_key,
                update_enquiry_budget_value,
                update_enquiry_discount_key,
                update_enquiry_discount_value,
                update_enquiry_priority_value,
                update_enquiry_priority_key,
                update_enquiry_enquiry_status_value,
                update_enquiry_enquiry_status_key,
                update_enquiry_enquiry_order_date_value,
                update_enquiry_order_date_key,
                comment_id;


        public UpdateEnquiryViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            user_name = itemView.findViewById(R.id.user_name);
            history_type_name_id = itemView.findViewById(R.id.history_type_name_id);
            created_date = itemView.findViewById(R.id.created_date);
            history_update_enquiry_play_button_id = itemView.findViewById(R.id.history_update_enquiry_play_button_id);
            history_update_enquiry_stop_button_id = itemView.findViewById(R.id.history_update_enquiry_stop_button_id);
            history_update_enquiry_seek_bar_id = itemView.findViewById(R.id.history_update_enquiry_seek_bar_id);
            history_update_enquiry_play_audio_container_constraint_layout_id = itemView.findViewById(R.id.history_update_enquiry_play_audio_container_constraint_layout_id);
            history_update_enquiry_followup_date_value = itemView.findViewById(R.id.history_update_enquiry_followup_date_value);
            history_update_enquiry_followup_date_key = itemView.findViewById(R.id.history_update_enquiry_followup_date_key);
            order_date_key = itemView.findViewById(R.id.order_date_key);
            order_date_value = itemView.findViewById(R.id.order_date_value);
            assigned_user_key = itemView.findViewById(R.id.assigned_user_key);
            assigned_user_value = itemView.findViewById(R.id.assigned_user_value);
            order_id_key = itemView.findViewById(R.id.order_id_key);
            order_id_value = itemView.findViewById(R.id.order_id_value);
            modified_key = itemView.findViewById(R.id.modified_key);
            modified_value = itemView.findViewById(R.id.modified_value);
            update_enquiry_budget_key = itemView.findViewById(R.id.update_enquiry_budget_key);
            update_enquiry_budget_value = itemView.findViewById(R.id.update_enquiry_budget_value);
            update_enquiry_discount_key = itemView.findViewById(R.id.update_enquiry_discount_key);
            update_enquiry_discount_value = itemView.findViewById(R.id.update_enquiry_discount_value);
            update_enquiry_priority_value = itemView.findViewById(R.id.update_enquiry_priority_value);
            update_enquiry_priority_key = itemView.findViewById(R.id.update_enquiry_priority_key);

            update_enquiry_enquiry_status_value = itemView.findViewById(R.id.update_enquiry_enquiry_status_value);
            update_enquiry_enquiry_status_key = itemView.findViewById(R.id.update_enquiry_enquiry_status_key);
            update_enquiry_enquiry_order_date_value = itemView.findViewById(R.id.update_enquiry_enquiry_order_date_value);
            update_enquiry_order_date_key = itemView.findViewById(R.id.update_enquiry_order_date_key);
            comment_id = itemView.findViewById(R.id.comment_id);

        }
    }

    /**
     * Calls rows have only text fields, with no avatar and no optional pairs, so hideViews has no
     * case for this holder.
     */
    public static class CallsViewHolder extends RecyclerView.ViewHolder {
        TextView history_call_user_name_id;
        TextView history_call_client_name_id;
        TextView history_call_call_duration_id;
        TextView history_call_call_call_type_id;
        /**
         * Holds the "ago" text computed by getDifference from call_date and the current time.
         */
        TextView history_call_called_before_id;
        TextView history_call_call_date_time__id;

        public CallsViewHolder(@NonNull View itemView) {
            super(itemView);
            history_call_user_name_id = itemView.findViewById(R.id.history_call_user_name_id);
            history_call_client_name_id = itemView.findViewById(R.id.history_call_client_name_id);
            history_call_call_duration_id = itemView.findViewById(R.id.history_call_call_duration_id);
            history_call_call_call_type_id = itemView.findViewById(R.id.history_call_call_call_type_id);
            history_call_called_before_id = itemView.findViewById(R.id.history_call_called_before_id);
            history_call_call_date_time__id = itemView.findViewById(R.id.history_call_call_date_time__id);
        }
    }

    /**
     * Holds the new product header and the inner table list.
     */
    public static class NewProductViewHolder extends RecyclerView.ViewHolder {
        ImageView history_new_product_user_image;
        TextView
                history_new_product_history_type,
                history_new_product_created_by,
                history_new_product_created_date;

        /**
         * Nested list for content.table; binding sets its layout manager and adapter each time.
         */
        RecyclerView Recyclerview_table_view_id;

        public NewProductViewHolder(@NonNull View itemView) {
            super(itemView);
            history_new_product_user_image = itemView.findViewById(R.id.history_new_product_user_image);
            history_new_product_history_type = itemView.findViewById(R.id.history_new_product_history_type);
            history_new_product_created_by = itemView.findViewById(R.id.history_new_product_created_by);
            history_new_product_created_date = itemView.findViewById(R.id.history_new_product_created_date);
            Recyclerview_table_view_id = itemView.findViewById(R.id.Recyclerview_table_view_id);
        }
    }

    /**
     * Holds the update product header and its own inner table list.
     */
    public static class UpdateProductViewHolder extends RecyclerView.ViewHolder {
        TextView history_type_update_product_id;
        TextView product_update_user_name;
        TextView created_date_id;
        ImageView image_update_product;
        RecyclerView history_update_product_recyclerview;

        public UpdateProductViewHolder(@NonNull View itemView) {
            super(itemView);
            history_type_update_product_id = itemView.findViewById(R.id.history_type_update_product_id);
            product_update_user_name = itemView.findViewById(R.id.product_update_user_name);
            created_date_id = itemView.findViewById(R.id.created_date_id);
            image_update_product = itemView.findViewById(R.id.image_update_product);
            history_update_product_recyclerview = itemView.findViewById(R.id.history_update_product_recyclerview);
        }
    }

    /**
     * Holds the payment update header and seven key/value pairs.
     */
    public static class PaymentUpdateViewHolder extends RecyclerView.ViewHolder {
        ImageView history_payment_update_payment_user_image_id;
        TextView history_payment_update_history_type,
                history_payment_update_payment_date_id,
                history_payment_update_created_user,
                history_payment_update_payment_amount_value,
                history_payment_update_payment_amount_key,
                history_payment_update_payment_invoiced_date_value,
                history_payment_update_payment_invoiced_date_key,
                history_payment_update_payment_invoice_number_value,
                history_payment_update_payment_invoice_number_key,
                history_payment_update_payment_collected_value,
                history_payment_update_payment_collected_key,
                history_payment_update_payment_balance_value,
                history_payment_update_payment_balance_key,
                history_payment_update_payment_sale_value_value,
                history_payment_update_payment_sale_value_key,
                history_payment_update_payment_modified_value,
                history_payment_update_payment_modified_key;

        public PaymentUpdateViewHolder(@NonNull View itemView) {
            super(itemView);
            history_payment_update_payment_user_image_id = itemView.findViewById(R.id.history_payment_update_payment_user_image_id);
            history_payment_update_history_type = itemView.findViewById(R.id.history_payment_update_history_type);
            history_payment_update_payment_date_id = itemView.findViewById(R.id.history_payment_update_payment_date_id);
            history_payment_update_created_user = itemView.findViewById(R.id.history_payment_update_created_user);
            history_payment_update_payment_amount_value = itemView.findViewById(R.id.history_payment_update_payment_amount_value);
            history_payment_update_payment_amount_key = itemView.findViewById(R.id.history_payment_update_payment_amount_key);
            history_payment_update_payment_invoiced_date_value = itemView.findViewById(R.id.history_payment_update_payment_invoiced_date_value);
            history_payment_update_payment_invoiced_date_key = itemView.findViewById(R.id.history_payment_update_payment_invoiced_date_key);
            history_payment_update_payment_invoice_number_value = itemView.findViewById(R.id.history_payment_update_payment_invoice_number_value);
            history_payment_update_payment_invoice_number_key = itemView.findViewById(R.id.history_payment_update_payment_invoice_number_key);
            history_payment_update_payment_collected_value = itemView.findViewById(R.id.history_payment_update_payment_collected_value);
            history_payment_update_payment_collected_key = itemView.findViewById(R.id.history_payment_update_payment_collected_key);
            history_payment_update_payment_balance_value = itemView.findViewById(R.id.history_payment_update_payment_balance_value);
            history_payment_update_payment_balance_key = itemView.findViewById(R.id.history_payment_update_payment_balance_key);
            history_payment_update_payment_sale_value_value = itemView.findViewById(R.id.history_payment_update_payment_sale_value_value);
            history_payment_update_payment_sale_value_key = itemView.findViewById(R.id.history_payment_update_payment_sale_value_key);
            history_payment_update_payment_modified_value = itemView.findViewById(R.id.history_payment_update_payment_modified_value);
            history_payment_update_payment_modified_key = itemView.findViewById(R.id.history_payment_update_payment_modified_key);
        }
    }

    public static class NewTodoViewHolder extends RecyclerView.ViewHolder {
        ImageView history_new_todo_user_image;
        TextView history_new_todo_history_type,
                history_new_todo_created_user,
                history_new_todo_created_date,
                history_new_todo_type_value,
                history_new_todo_type_key,
                history_new_todo_priority_value,
                history_new_todo_priority_key,
                history_new_todo_title_value,
                history_new_todo_title_key,
                history_new_todo_completion_date_key,
                history_new_todo_completion_date_value,
                history_new_todo_mode_key,
                history_new_todo_mode_value,
                history_new_todo_user_key,
                history_new_todo_user_value,
                history_new_todo_status_key,
                history_new_todo_status_value,
                history_new_todo_modified_key,
                history_new_todo_modified_value,
                history_new_todo_comments;

        public NewTodoViewHolder(@NonNull View itemView) {
            super(itemView);
            history_new_todo_user_image = itemView.findViewById(R.id.history_new_todo_user_image);
            history_new_todo_history_type = itemView.findViewById(R.id.history_new_todo_history_type);
            history_new_todo_created_user = itemView.findViewById(R.id.history_new_todo_created_user);
            history_new_todo_created_date = itemView.findViewById(R.id.history_new_todo_created_date);
            history_new_todo_type_value = itemView.findViewById(R.id.history_new_todo_type_value);
            history_new_todo_type_key = itemView.findViewById(R.id.history_new_todo_type_key);
            history_new_todo_priority_value = itemView.findViewById(R.id.history_new_todo_priority_value);
            history_new_todo_priority_key = itemView.findViewById(R.id.history_new_todo_priority_key);
            history_new_todo_title_value = itemView.findViewById(R.id.history_new_todo_title_value);
            history_new_todo_title_key = itemView.findViewById(R.id.history_new_todo_title_key);
            history_new_todo_completion_date_key = itemView.findViewById(R.id.history_new_todo_completion_date_key);
            history_new_todo_completion_date_value = itemView.findViewById(R.id.history_new_todo_completion_date_value);
            history_new_todo_mode_key = itemView.findViewById(R.id.history_new_todo_mode_key);
            history_new_todo_mode_value = itemView.findViewById(R.id.history_new_todo_mode_value);
            history_new_todo_user_key = itemView.findViewById(R.id.history_new_todo_user_key);
            history_new_todo_user_value = itemView.findViewById(R.id.history_new_todo_user_value);
            history_new_todo_status_key = itemView.findViewById(R.id.history_new_todo_status_key);
            history_new_todo_status_value = itemView.findViewById(R.id.history_new_todo_status_value);
            history_new_todo_modified_key = itemView.findViewById(R.id.history_new_todo_modified_key);
            history_new_todo_modified_value = itemView.findViewById(R.id.history_new_todo_modified_value);
            history_new_todo_comments = itemView.findViewById(R.id.history_new_todo_comments);
        }
    }

    public static class EditTodoViewHolder extends RecyclerView.ViewHolder {
        ImageView history_edit_todo_user_image;
        TextView history_edit_todo_history_type,
                history_edit_todo_created_user,
                history_edit_todo_created_date,
                history_edit_todo_status_value,
                history_edit_todo_status_key,
                history_edit_todo_modified_value,
                history_edit_todo_modified_key,
                history_edit_todo_comment;

        public EditTodoViewHolder(@NonNull View itemView) {
            super(itemView);
            history_edit_todo_user_image = itemView.findViewById(R.id.history_edit_todo_user_image);
            history_edit_todo_history_type = itemView.findViewById(R.id.history_edit_todo_history_type);
            history_edit_todo_created_user = itemView.findViewById(R.id.history_edit_todo_created_user);
            history_edit_todo_created_date = itemView.findViewById(R.id.history_edit_todo_created_date);
            history_edit_todo_status_value = itemView.findViewById(R.id.history_edit_todo_status_value);
            history_edit_todo_status_key = itemView.findViewById(R.id.history_edit_todo_status_key);
            history_edit_todo_modified_value = itemView.findViewById(R.id.history_edit_todo_modified_value);
            history_edit_todo_modified_key = itemView.findViewById(R.id.history_edit_todo_modified_key);
            history_edit_todo_comment = itemView.findViewById(R.id.history_edit_todo_comment);
        }
    }

    /**
     * Holds the new service header and the service key/value pairs: values first, then the
     * comment, then the keys.
     */
    public static class NewServiceViewHolder extends RecyclerView.ViewHolder {
        ImageView history_new_service_user_image;
        TextView
                history_new_service_history_type,
                history_new_service_created_by,
                history_new_service_created_date,
                history_new_service_follow_up_date_value,
                history_new_service_budget_value,
                history_new_service_priority_value,
                history_new_service_enquiry_status_value,
                history_new_service_invoice_date_value,
                history_new_service_invoice_id_value,
                history_new_service_assigned_user_value,
                history_new_service_expected_closure_value,
                history_new_service_advance_value,
                history_new_service_discount_value,
                history_new_service_round_of_value,
                history_new_service_modified_value,
                history_new_service_comment,
                history_new_service_follow_up_date_key,
                history_new_service_budget_key,
                history_new_service_priority_key,
                history_new_service_enquiry_status_key,
                history_new_service_invoice_date_key,
                history_new_service_invoice_id_key,
                history_new_service_assigned_user_key,
                history_new_service_expected_closure_key,
                history_new_service_advanced_key,
                history_new_service_discount_key,
                history_new_service_round_of_key,
                history_new_service_modified_key;

        public NewServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            history_new_service_user_image = itemView.findViewById(R.id.history_new_service_user_image);
            history_new_service_history_type = itemView.findViewById(R.id.history_new_service_history_type);
            history_new_service_created_by = itemView.findViewById(R.id.history_new_service_created_by);
            history_new_service_created_date = itemView.findViewById(R.id.history_new_service_created_date);
            history_new_service_follow_up_date_value = itemView.findViewById(R.id.history_new_service_follow_up_date_value);
            history_new_service_budget_value = itemView.findViewById(R.id.history_new_service_budget_value);
            history_new_service_priority_value = itemView.findViewById(R.id.history_new_service_priority_value);
            history_new_service_enquiry_status_value = itemView.findViewById(R.id.history_new_service_enquiry_status_value);
            history_new_service_invoice_date_value = itemView.findViewById(R.id.history_new_service_invoice_date_value);
            history_new_service_invoice_id_value = itemView.findViewById(R.id.history_new_service_invoice_id_value);
            history_new_service_assigned_user_value = itemView.findViewById(R.id.history_new_service_assigned_user_value);
            history_new_service_expected_closure_value = itemView.findViewById(R.id.history_new_service_expected_closure_value);
            history_new_service_advance_value = itemView.findViewById(R.id.history_new_service_advance_value);
            history_new_service_discount_value = itemView.findViewById(R.id.history_new_service_discount_value);
            history_new_service_round_of_value = itemView.findViewById(R.id.history_new_service_round_of_value);
            history_new_service_modified_value = itemView.findViewById(R.id.history_new_service_modified_value);
            history_new_service_comment = itemView.findViewById(R.id.history_new_service_comment);
            history_new_service_follow_up_date_key = itemView.findViewById(R.id.history_new_service_follow_up_date_key);
            history_new_service_budget_key = itemView.findViewById(R.id.history_new_service_budget_key);
            history_new_service_priority_key = itemView.findViewById(R.id.history_new_service_priority_key);
            history_new_service_enquiry_status_key = itemView.findViewById(R.id.history_new_service_enquiry_status_key);
            history_new_service_invoice_date_key = itemView.findViewById(R.id.history_new_service_invoice_date_key);
            history_new_service_invoice_id_key = itemView.findViewById(R.id.history_new_service_invoice_id_key);
            history_new_service_assigned_user_key = itemView.findViewById(R.id.history_new_service_assigned_user_key);
            history_new_service_expected_closure_key = itemView.findViewById(R.id.history_new_service_expected_closure_key);
            history_new_service_advanced_key = itemView.findViewById(R.id.history_new_service_advanced_key);
            history_new_service_discount_key = itemView.findViewById(R.id.history_new_service_discount_key);
            history_new_service_round_of_key = itemView.findViewById(R.id.history_new_service_round_of_key);
            history_new_service_modified_key = itemView.findViewById(R.id.history_new_service_modified_key);
        }
    }

    /**
     * Holds the client visit header, four value views with their four key views, and a comment
     * value.
     */
    public static class ClientVisitViewHolder extends RecyclerView.ViewHolder {
        TextView history_client_visit_history_type,
                history_client_visit_created_by,
                history_client_visit_created_date;
        ImageView history_client_visit_user_image;

        TextView client_visit_checkin_time_value,
                client_visit_checkin_place_value,
                client_visit_check_out_time_value,
                client_visit_checkout_place_value,
                client_visit_comment_value,
                client_visit_checkin_time_key,
                client_visit_checkin_place_key,
                client_visit_checkout_time_key,
                client_visit_checkout_place_key;

        public ClientVisitViewHolder(@NonNull View itemView) {
            super(itemView);
            history_client_visit_history_type = itemView.findViewById(R.id.history_client_visit_history_type);
            history_client_visit_created_by = itemView.findViewById(R.id.history_client_visit_created_by);
            history_client_visit_created_date = itemView.findViewById(R.id.history_client_visit_created_date);
            history_client_visit_user_image = itemView.findViewById(R.id.history_client_visit_user_image);

            client_visit_checkin_time_value = itemView.findViewById(R.id.client_visit_checkin_time_value);
            client_visit_checkin_place_value = itemView.findViewById(R.id.client_visit_checkin_place_value);
            client_visit_check_out_time_value = itemView.findViewById(R.id.client_visit_check_out_time_value);
            client_visit_checkout_place_value = itemView.findViewById(R.id.client_visit_checkout_place_value);
            client_visit_comment_value = itemView.findViewById(R.id.client_visit_comment_value);
            client_visit_checkin_time_key = itemView.findViewById(R.id.client_visit_checkin_time_key);
            client_visit_checkin_place_key = itemView.findViewById(R.id.client_visit_checkin_place_key);
            client_visit_checkout_time_key = itemView.findViewById(R.id.client_visit_checkout_time_key);
            client_visit_checkout_place_key = itemView.findViewById(R.id.client_visit_checkout_place_key);

        }
    }

    /**
     * Holds the upload row header, an image view for jpg and png files and a WebView for doc, pdf
     * and docx files.
     */
    public static class TodoUploadViewHolder extends RecyclerView.ViewHolder {
        ImageView todo_upload_history_user_image,
                todo_upload_type_image_upload;
        TextView todo_upload__history_type_name,
                todo_upload_user_name,
                todo_upload_created_date;
        /**
         * Shows document uploads through the viewer page that showAttachments loads.
         */
        WebView todo_upload_type_pdf_docx_upload;
        Group enquiry_upload_group;

        public TodoUploadViewHolder(@NonNull View itemView) {
            super(itemView);
            todo_upload_history_user_image = itemView.findViewById(R.id.todo_upload_history_user_image);
            todo_upload__history_type_name = itemView.findViewById(R.id.todo_upload__history_type_name);
            todo_upload_user_name = itemView.findViewById(R.id.todo_upload_user_name);
            todo_upload_created_date = itemView.findViewById(R.id.todo_upload_created_date);
            todo_upload_type_image_upload = itemView.findViewById(R.id.todo_upload_type_image_upload);
            todo_upload_type_pdf_docx_upload = itemView.findViewById(R.id.todo_upload_type_pdf_docx_upload);
            enquiry_upload_group = itemView.findViewById(R.id.enquiry_upload_group);
        }
    }

    /**
     * Fallback holder with header fields only, used for any view type outside 1 to 16.
     */
    public static class UnsupportedViewHolder extends RecyclerView.ViewHolder {
        ImageView unsupported_imageView_id;
        TextView unsupported_history_type_id,
                unsupported_userName_id,
                unsupported_date_id;

        public UnsupportedViewHolder(@NonNull View itemView) {
            super(itemView);
            unsupported_imageView_id = itemView.findViewById(R.id.unsupported_imageView_id);
            unsupported_history_type_id = itemView.findViewById(R.id.unsupported_history_type_id);
            unsupported_userName_id = itemView.findViewById(R.id.unsupported_userName_id);
            unsupported_date_id = itemView.findViewById(R.id.unsupported_date_id);
        }
    }

    /**
     * Holds the PMS header views and three further value views.
     */
    public static class PmsViewHolder extends RecyclerView.ViewHolder {
        ImageView pms_user_image;
        TextView pms_history_type_name,
                pms_user_name,
                pms_created_date,
                pms_action_date_value_id,
                pms_end_date_value_id,
                pms_status_value_id;

        public PmsViewHolder(@NonNull View itemView) {
            super(itemView);
            pms_user_image = itemView.findViewById(R.id.pms_user_image);
            pms_history_type_name = itemView.findViewById(R.id.pms_history_type_name);
            pms_user_name = itemView.findViewById(R.id.pms_user_name);
            pms_created_date = itemView.findViewById(R.id.pms_created_date);
            pms_action_date_value_id = itemView.findViewById(R.id.pms_action_date_value_id);
            pms_end_date_value_id = itemView.findViewById(R.id.pms_end_date_value_id);
            pms_status_value_id = itemView.findViewById(R.id.pms_status_value_id);

        }
    }

    public static class AudioTodoViewHolder extends RecyclerView.ViewHolder{
        ImageView audio_todo_imageView_id;
        TextView audio_todo_history_type_id,
                audio_todo_user_name_id,
                audio_todo_date_id;
        /**
         * playAudioFileTodoAudio gives these buttons new listeners when the first audio entry's
         * type is "Audio".
         */
        Button audio_todo_play_button_id,audio_todo_stop_button_id;
        /**
         * Filled in milliseconds by mediaPlayProgressThreadAudioTodo while the shared player is
         * playing.
         */
        SeekBar audio_todo_seek_bar_id;

        public AudioTodoViewHolder(@NonNull View itemView) {
            super(itemView);
            audio_todo_imageView_id = itemView.findViewById(R.id.audio_todo_imageView_id);
            audio_todo_history_type_id = itemView.findViewById(R.id.audio_todo_history_type_id);
            audio_todo_user_name_id = itemView.findViewById(R.id.audio_todo_user_name_id);
            audio_todo_date_id = itemView.findViewById(R.id.audio_todo_date_id);
            audio_todo_play_button_id = itemView.findViewById(R.id.audio_todo_play_button_id);
            audio_todo_stop_button_id = itemView.findViewById(R.id.audio_todo_stop_button_id);
            audio_todo_seek_bar_id = itemView.findViewById(R.id.audio_todo_seek_bar_id);
        }
    }
    //--------- Audio ----------------
    private void playAudioFile(final String audioSource, Button playButton, Button stopButton, final UpdateEnquiryViewHolder holder) {

        // Wires the play and stop buttons of an update-enquiry row to the shared player; nothing
        // is fetched until play is tapped. Each call replaces the listeners that a recycled row's
        // buttons had, so the buttons always act on the entry bound most recently.
        try {
            // Only the first bind creates the player in the single shared field; later binds
            // reuse it, so every play and stop button controls the one player that plays.
            if (mediaPlayer_update_enq == null) {
                mediaPlayer_update_enq = new MediaPlayer();
            }


            // The listener captures audioSource and holder. Each row's play button therefore plays
            // that row's clip and moves that row's seek bar, while every row shares one player.
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Play acts as a toggle. If any clip is playing, including one started from
                    // another row, this tap only stops it, and a second tap then loads this row's
                    // clip.
                    if (mediaPlayer_update_enq.isPlaying()) {
                        mediaPlayer_update_enq.stop();
                    } else {
                        try {
                            // reset returns the player to the idle state that setDataSource
                            // requires. After a stop or a finished clip the player is not idle, so
                            // setDataSource would throw IllegalStateException without this call.
                            mediaPlayer_update_enq.reset();
                            // The source is the full URL string, so MediaPlayer streams it over
                            // the network.
                            mediaPlayer_update_enq.setDataSource(audioSource);
                            // prepareAsync() loads from the network off the calling thread; playback
                            // and the seek bar start once the player reports it is prepared.
                            mediaPlayer_update_enq.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.start();
                                    // The seek bar range is the clip length in ms. A 30 s clip
                                    // gives a max of 30000, and progress then moves from 0 to
                                    // 30000.
                                    holder.history_update_enquiry_seek_bar_id.setMax(mp.getDuration());
                                    // Starts the 50 ms polling loop only after start(), so its
                                    // first isPlaying check sees true and the loop keeps running.
                                    mediaPlayProgressThread(holder);
                                }
                            });
                            // Returning true marks the error as handled, so MediaPlayer does not
                            // go on to call an OnCompletionListener. The user gets a toast
                            // instead.
                            mediaPlayer_update_enq.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    Toast.makeText(mContext, "Unable to play audio", Toast.LENGTH_SHORT).show();
                                    return true;
                                }
                            });
                            // Returns at once. Failures during loading arrive later through the
                            // error listener above, not through the catch below.
                            mediaPlayer_update_enq.prepareAsync();
                        } catch (IOException e) {
                            // Catches the checked IOException from setDataSource and shows the
                            // same toast as the error listener.
                            e.printStackTrace();
                            Toast.makeText(mContext, "Unable to play audio", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            });

            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stop resets the bar to 0 straight away; the polling loop ends on its next
                    // tick because isPlaying turns false.
                    // reset() is valid in every state and also cancels a prepare still loading.
                    mediaPlayer_update_enq.reset();
                    holder.history_update_enquiry_seek_bar_id.setProgress(0);
                }
            });
        } catch (Exception e) {
            // Logs failures while creating the player or attaching the listeners.
            Log.e(TAG, "playAudioFile: ",e );
        }
    }

    private void playAudioFileTodoAudio(final String audioSource, Button playButton, Button stopButton, final AudioTodoViewHolder holder) {

        try {
            // Shares the lazy creation check with playAudioFile, so at most one player object
            // exists per adapter.
            if (mediaPlayer_update_enq == null) {
                mediaPlayer_update_enq = new MediaPlayer();
            }


            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the shared player is busy with any row's clip, this tap stops it instead
                    // of starting this row's audio.
                    if (mediaPlayer_update_enq.isPlaying()) {
                        mediaPlayer_update_enq.stop();
                    } else {
                        try {
                            // This reset is needed for the same reason as in playAudioFile:
                            // setDataSource is only valid from the idle state.
                            mediaPlayer_update_enq.reset();
                            mediaPlayer_update_enq.setDataSource(audioSource);
                            mediaPlayer_update_enq.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.start();
                                    // The max is the clip duration in ms, matching the units that
                                    // getCurrentPosition reports to the progress loop.
                                    holder.audio_todo_seek_bar_id.setMax(mp.getDuration());
                                    // Begins polling only after playback has started, so the
                                    // loop's first isPlaying check sees true.
                                    mediaPlayProgressThreadAudioTodo(holder);
                                }
                            });
                            mediaPlayer_update_enq.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    // Playback errors show a toast; returning true keeps
                                    // MediaPlayer from reporting completion afterwards.
                                    Toast.makeText(mContext, "Unable to play audio", Toast.LENGTH_SHORT).show();
                                    return true;
                                }
                            });
                            // Loading runs asynchronously, and onPrepared above starts playback
                            // when it completes.
                            mediaPlayer_update_enq.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "Unable to play audio", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            });

            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // reset() is valid in every state and also cancels a prepare still loading.
                    mediaPlayer_update_enq.reset();
                    // Returns only this row's bar to 0; another row's bar keeps its last position.
                    holder.audio_todo_seek_bar_id.setProgress(0);
                }
            });
        } catch (Exception e) {
            // Logs with the same message text as playAudioFile, so only the stack trace shows
            // which method failed.
            Log.e(TAG, "playAudioFile: ",e );
        }
    }

    /**
     * Copies the player's position into the seek bar and, while the player is playing, reposts
     * itself every 50 ms through the handler. Despite the name, the loop runs on the handler's
     * looper, not on a separate thread. That is about 20 updates a second, so 12.5 s into a clip
     * the bar reads 12500.
     */
    private void mediaPlayProgressThread(UpdateEnquiryViewHolder holder) {

        try {
            holder.history_update_enquiry_seek_bar_id.setProgress(mediaPlayer_update_enq.getCurrentPosition());

            // Once isPlaying turns false, after a stop, a reset or the end of the clip, no further
            // tick is posted and the loop ends.
            if (mediaPlayer_update_enq.isPlaying()) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayProgressThread(holder);
                    }
                };
                // Each tick posts a new Runnable, and the field keeps only the latest one.
                handler.postDelayed(runnable, 50);
            } else {
                // Final write when playback has ended or been stopped, so the bar rests on the
                // last position the player reports.
                holder.history_update_enquiry_seek_bar_id.setProgress(mediaPlayer_update_enq.getCurrentPosition());
            }
        } catch (Exception e) {
            // Any exception ends the loop, because the next tick is posted only after the calls
            // above succeed.
            Log.e(TAG, "mediaPlayProgressThread: ",e );
        }

    }
    private void mediaPlayProgressThreadAudioTodo(AudioTodoViewHolder holder) {

        try {
            holder.audio_todo_seek_bar_id.setProgress(mediaPlayer_update_enq.getCurrentPosition());

            if (mediaPlayer_update_enq.isPlaying()) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayProgressThreadAudioTodo(holder);
                    }
                };
                // Reposts on the shared handler. If both loops were ever running, each would post
                // its own ticks, and the runnable field would hold whichever was posted last.
                handler.postDelayed(runnable, 50);
            } else {
                holder.audio_todo_seek_bar_id.setProgress(mediaPlayer_update_enq.getCurrentPosition());
            }
        } catch (Exception e) {
            Log.e(TAG, "mediaPlayProgressThread: ",e );
        }

    }
    //    ------ Difference minutes -------------
    private String getDifference(Date startDate, Date endDate) {
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();
        // Splits the gap between the two dates into days, hours, minutes and seconds by successive
        // division and remainder. A gap of 90,061,000 ms gives 1 day with 3,661,000 left, then 1
        // hour with 61,000 left, then 1 minute with 1,000 left, then 1 second. The text is "1 Days
        // 1 Hours 1 Min 1 Seconds ago", and the units keep their plural form even for 1.
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Java division truncates toward zero, so a start date in the future gives negative or
        // zero parts. A gap of -61,000 ms reads "0 Days 0 Hours -1 Min -1 Seconds ago".
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;
        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        // Milliseconds below one second are dropped, so a gap of 1,999 ms shows as 1 second.
        long elapsedSeconds = different / secondsInMilli;
        // The concatenation already builds a String, which becomes the elapsed-time text of the
        // Calls row.
        String called_before_time = String.valueOf(elapsedDays+" Days "+
                elapsedHours+" Hours "+
                elapsedMinutes+" Min "+
                elapsedSeconds+" Seconds ago");
        return called_before_time;

    }

    /// ---------- Doc /Pdf Attachments ------------
    private void showAttachments(String ItemStringUrl, TodoUploadViewHolder holder) {
        // Loads the uploaded file into the row's WebView through a hosted document viewer page,
        // built from the upload prefix and the file name, with JavaScript and built-in zoom turned
        // on. When a page finishes after it started, a javascript: URL removes the viewer's
        // toolbar element. If a page finishes without onPageStarted having fired, the whole load
        // is retried by calling this method again.
        try {
            // invalidate only schedules a redraw of the recycled WebView; the new content comes
            // from loadUrl below.
            holder.todo_upload_type_pdf_docx_upload.invalidate();
            // JavaScript must be on for the javascript: URL in onPageFinished to run.
            holder.todo_upload_type_pdf_docx_upload.getSettings().setJavaScriptEnabled(true);
            holder.todo_upload_type_pdf_docx_upload.getSettings().setBuiltInZoomControls(true);
            // The viewer receives the upload prefix plus the file name as its url query parameter.
            holder.todo_upload_type_pdf_docx_upload.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Config.IMAGE_URL_UPLOADS + ItemStringUrl);
            // The client is attached right after loadUrl, and every retry attaches a new one.
            holder.todo_upload_type_pdf_docx_upload.setWebViewClient(new WebViewClient() {
                // The flag belongs to this client only. A retry creates a new client, so the flag
                // starts false again.
                boolean checkOnPageStartedCalled = false;

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    checkOnPageStartedCalled = true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (checkOnPageStartedCalled) {
                        // Runs inside the loaded viewer page. If no element with role toolbar
                        // exists, querySelector returns null, the script throws inside the page,
                        // and nothing is removed.
                        holder.todo_upload_type_pdf_docx_upload.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");

                    } else {
                        // Retries the whole load, and this repeats for as long as pages finish
                        // without a start callback.
                        showAttachments(ItemStringUrl, holder);
                    }
                }
            });
        } catch (Exception e) {
            // Logs failures while configuring the WebView or starting the load.
            Log.e(TAG, "showAttachments: ",e );
        }
    }


    /**
     * Only swaps the list reference. No notify method is called here, so the caller must call one,
     * such as notifyDataSetChanged, before the RecyclerView shows the new entries.
     */
    public void setList(List<NewHistoryMainResponse> newHistoryMainResponseList) {
        mHistoryList = newHistoryMainResponseList;
    }


}
