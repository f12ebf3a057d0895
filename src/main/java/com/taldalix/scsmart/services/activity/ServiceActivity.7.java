/*
 * Builds a service-request screen with eight server-filled dropdowns and one file attachment that
 * is uploaded as Base64 inside JSON. Each getDropdownfields method fetches the same company-wide
 * dropdown response through Retrofit, takes its own list, shows the first entry's name, stores
 * that entry's id and hands the whole list to its adapter. A file is picked through
 * showFileChooser, and its result reaches onActivityResult, which fills shared fields (encoded
 * bytes, size, extension, timestamp, names) and previews the image. The two upload methods later
 * read those fields to build a Volley PUT body, so a file must be chosen before either upload
 * runs.
 */
package com.taldalix.scsmart.services.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.Utility.FilePath;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.services.adapter.Servicedd1adapter;
import com.taldalix.scsmart.services.adapter.Servicedd2adapter;
import com.taldalix.scsmart.services.adapter.Servicedd3adapter;
import com.taldalix.scsmart.services.adapter.Servicedd4adapter;
import com.taldalix.scsmart.services.adapter.Servicedd5adapter;
import com.taldalix.scsmart.services.adapter.Servicedd6adapter;
import com.taldalix.scsmart.services.adapter.Servicedd7adapter;
import com.taldalix.scsmart.services.adapter.Servicedd8adapter;
import com.taldalix.scsmart.services.bean.Dropdownlistresp;
import com.taldalix.scsmart.session.SessionLite;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemSelectedListener {



    /**
     * CompanyId goes into the dropdown query and both upload URLs, while UserId appears only in
     * the upload URLs; both must be set before any request is built.
     */
    private String CompanyId, UserId;
    /**
     * Supplies the username that onActivityResult puts into originalname, so it must be set before
     * a file result arrives.
     */
    private SessionLite sessionLite;

    String get;
    int i;

    /**
     * Each list holds one section of the latest dropdown response and stays null until its own
     * fetch succeeds.
     */
    List<Dropdownlistresp.DD1> dd1list;
    List<Dropdownlistresp.DD2> dd2list;
    List<Dropdownlistresp.DD3> dd3list;
    List<Dropdownlistresp.DD4> dd4list;
    List<Dropdownlistresp.DD5> dd5list;
    List<Dropdownlistresp.DD6> dd6list;
    List<Dropdownlistresp.DD7> dd7list;
    List<Dropdownlistresp.DD8> dd8list;


    /**
     * Each adapter receives its list through setList followed by notifyDataSetChanged inside the
     * response callback. It must exist before that response arrives, because a null adapter throws
     * inside the try and the update is only logged.
     */
    Servicedd1adapter servicedd1adapter;
    Servicedd2adapter servicedd2adapter;
    Servicedd3adapter servicedd3adapter;
    Servicedd4adapter servicedd4adapter;
    Servicedd5adapter servicedd5adapter;
    Servicedd6adapter servicedd6adapter;
    Servicedd7adapter servicedd7adapter;
    Servicedd8adapter servicedd8adapter;

    /**
     * Each text view shows the name of the first entry of its list once that list has loaded.
     */
    TextView txtdd1;
    TextView txtdd2;
    TextView txtdd3;
    TextView txtdd4;
    TextView txtdd5;
    TextView txtdd6;
    TextView txtdd7;
    TextView txtdd8;


    /**
     * Each id starts as "0" and is replaced by the first entry's dynamic_dd_service id when its
     * fetch succeeds. Until then, or if the fetch fails, "0" is the value that remains.
     */
    String dd1id = "0";
    String dd2id = "0";
    String dd3id = "0";
    String dd4id = "0";
    String dd5id = "0";
    String dd6id = "0";
    String dd7id = "0";
    String dd8id = "0";


    /**
     * Requests the company's dropdown data and uses only the dd1 section of the response.
     */
    private void getDropdownfields() {

        // enqueue runs the call off the main thread, and Retrofit on Android delivers the callback
        // on the main thread, so the views can be touched directly inside it.
        BaseActivity.apiInterface.getDropdownfields(CompanyId).enqueue(new Callback<Dropdownlistresp>() {
            @Override
            public void onResponse(Call<Dropdownlistresp> call, Response<Dropdownlistresp> response) {
                try {

                    // A non-2xx response skips every assignment, leaving the list, text, id and
                    // adapter as they were.
                    if (response.isSuccessful()) {
                        // A null body makes the next line throw a NullPointerException, which the
                        // catch below logs.
                        Dropdownlistresp dropdownlistresp = response.body();
                        dd1list = dropdownlistresp.dd1;
                        for (int i = 0; i < dd1list.size(); i++) {

                        }
                        // With an empty dd1 list, get(0) throws IndexOutOfBoundsException after
                        // dd1list has already been replaced, so the text, id and adapter keep
                        // their earlier values.
                        String dd1 = dd1list.get(0).name;
                        txtdd1.setText(dd1);
                        dd1id = dd1list.get(0).dynamic_dd_service1_id;
                        servicedd1adapter.setList(dd1list);
                        servicedd1adapter.notifyDataSetChanged();

                    }

                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            // A transport failure changes nothing, so the dropdown keeps its defaults and the id
            // stays "0".
            @Override
            public void onFailure(Call<Dropdownlistresp> call, Throwable t) {

            }
        });

    }


    /**
     * Repeats the dd1 flow for the dd2 section. It issues its own request, so the same endpoint is
     * called once for each dropdown that is loaded.
     */
    private void getDropdownfieldsdd2() {

        BaseActivity.apiInterface.getDropdownfields(CompanyId).enqueue(new Callback<Dropdownlistresp>() {
            @Override
            public void onResponse(Call<Dropdownlistresp> call, Response<Dropdownlistresp> response) {
                try {

                    if (response.isSuccessful()) {
                        Dropdownlistresp dropdownlistresp = response.body();
                        // Only dd2 is read from this response, even though the body carries the
                        // other sections as well.
                        dd2list = dropdownlistresp.dd2;
                        for (int i = 0; i < dd2list.size(); i++) {

                        }
                        // Assumes a non-empty dd2 list, because an empty one throws here and the
                        // error is only logged.
                        String dd2 = dd2list.get(0).name;
                        txtdd2.setText(dd2);
                        dd2id = dd2list.get(0).dynamic_dd_service2_id;
                        servicedd2adapter.setList(dd2list);
                        servicedd2adapter.notifyDataSetChanged();

                    }

                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Dropdownlistresp> call, Throwable t) {

            }
        });

    }

    /**
     * Same flow for dd3: fetch, show the first name, store dynamic_dd_service3_id as dd3id, then
     * refresh servicedd3adapter.
     */
    private void getDropdownfieldsdd3() {

        BaseActivity.apiInterface.getDropdownfields(CompanyId).enqueue(new Callback<Dropdownlistresp>() {
            @Override
            public void onResponse(Call<Dropdownlistresp> call, Response<Dropdownlistresp> response) {
                try {

                    if (response.isSuccessful()) {
                        Dropdownlistresp dropdownlistresp = response.body();
                        dd3list = dropdownlistresp.dd3;
                        for (int i = 0; i < dd3list.size(); i++) {

                        }
                        String dd3 = dd3list.get(0).name;
                        txtdd3.setText(dd3);
                        // dd3id tracks the first entry until something else reassigns it.
                        dd3id = dd3list.get(0).dynamic_dd_service3_id;
                        servicedd3adapter.setList(dd3list);
                        servicedd3adapter.notifyDataSetChanged();

                    }

                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Dropdownlistresp> call, Throwable t) {

            }
        });

    }

    /**
     * Same flow for dd4, writing txtdd4, dd4id and servicedd4adapter.
     */
    private void getDropdownfieldsdd4() {

        BaseActivity.apiInterface.getDropdownfields(CompanyId).enqueue(new Callback<Dropdownlistresp>() {
            @Override
            public void onResponse(Call<Dropdownlistresp> call, Response<Dropdownlistresp> response) {
                try {

                    if (response.isSuccessful()) {
                        Dropdownlistresp dropdownlistresp = response.body();
                        dd4list = dropdownlistresp.dd4;
                        for (int i = 0; i < dd4list.size(); i++) {

                        }
                        String dd4 = dd4list.get(0).name;
                        txtdd4.setText(dd4);
                        dd4id = dd4list.get(0).dynamic_dd_service4_id;
                        servicedd4adapter.setList(dd4list);
                        servicedd4adapter.notifyDataSetChanged();

                    }

                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Dropdownlistresp> call, Throwable t) {

            }
        });

    }

    /**
     * Same flow for dd5, writing txtdd5, dd5id and servicedd5adapter.
     */
    private void getDropdownfieldsdd5() {

        BaseActivity.apiInterface.getDropdownfields(CompanyId).enqueue(new Callback<Dropdownlistresp>() {
            @Override
            public void onResponse(Call<Dropdownlistresp> call, Response<Dropdownlistresp> response) {
                try {

                    if (response.isSuccessful()) {
                        Dropdownlistresp dropdownlistresp = response.body();
                        dd5list = dropdownlistresp.dd5;
                        for (int i = 0; i < dd5list.size(); i++) {

                        }
                        String dd5 = dd5list.get(0).name;
                        txtdd5.setText(dd5);
                        dd5id = dd5list.get(0).dynamic_dd_service5_id;
                        servicedd5adapter.setList(dd5list);
                        servicedd5adapter.notifyDataSetChanged();

                    }

                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Dropdownlistresp> call, Throwable t) {

            }
        });

    }

    /**
     * Same flow for dd6, writing txtdd6, dd6id and servicedd6adapter.
     */
    private void getDropdownfieldsdd6() {

        BaseActivity.apiInterface.getDropdownfields(CompanyId).enqueue(new Callback<Dropdownlistresp>() {
            @Override
            public void onResponse(Call<Dropdownlistresp> call, Response<Dropdownlistresp> response) {
                try {

                    if (response.isSuccessful()) {
                        Dropdownlistresp dropdownlistresp = response.body();
                        dd6list = dropdownlistresp.dd6;
                        for (int i = 0; i < dd6list.size(); i++) {

                        }
                        String dd6 = dd6list.get(0).name;
                        txtdd6.setText(dd6);
                        dd6id = dd6list.get(0).dynamic_dd_service6_id;
                        servicedd6adapter.setList(dd6list);
                        servicedd6adapter.notifyDataSetChanged();

                    }

                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Dropdownlistresp> call, Throwable t) {

            }
        });

    }

    /**
     * Same flow for dd7, writing txtdd7, dd7id and servicedd7adapter.
     */
    private void getDropdownfieldsdd7() {

        BaseActivity.apiInterface.getDropdownfields(CompanyId).enqueue(new Callback<Dropdownlistresp>() {
            @Override
            public void onResponse(Call<Dropdownlistresp> call, Response<Dropdownlistresp> response) {
                try {

                    if (response.isSuccessful()) {
                        Dropdownlistresp dropdownlistresp = response.body();
                        dd7list = dropdownlistresp.dd7;
                        for (int i = 0; i < dd7list.size(); i++) {

                        }
                        String dd7 = dd7list.get(0).name;
                        txtdd7.setText(dd7);
                        dd7id = dd7list.get(0).dynamic_dd_service7_id;
                        servicedd7adapter.setList(dd7list);
                        servicedd7adapter.notifyDataSetChanged();

                    }

                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Dropdownlistresp> call, Throwable t) {

            }
        });

    }

    /**
     * Same flow for dd8, writing txtdd8, dd8id and servicedd8adapter. The empty-list and error
     * handling is identical to dd1.
     */
    private void getDropdownfieldsdd8() {

        BaseActivity.apiInterface.getDropdownfields(CompanyId).enqueue(new Callback<Dropdownlistresp>() {
            @Override
            public void onResponse(Call<Dropdownlistresp> call, Response<Dropdownlistresp> response) {
                try {

                    if (response.isSuccessful()) {
                        Dropdownlistresp dropdownlistresp = response.body();
                        dd8list = dropdownlistresp.dd8;
                        for (int i = 0; i < dd8list.size(); i++) {

                        }
                        String dd8 = dd8list.get(0).name;
                        txtdd8.setText(dd8);
                        dd8id = dd8list.get(0).dynamic_dd_service8_id;
                        servicedd8adapter.setList(dd8list);
                        servicedd8adapter.notifyDataSetChanged();

                    }

                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Dropdownlistresp> call, Throwable t) {

            }
        });

    }


    String activity;

    /**
     * Handles two result codes: 1000 only shows a toast when the user turns on location, and 1 is
     * the file picked through showFileChooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000: location settings request, 1: file chooser request
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    Toast.makeText(this, "Location Service Enabled", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // The super call comes after the switch but before the file handling, so the toast for
        // code 1000 appears before any other processing.
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick fails RESULT_OK, which leaves every attachment field untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                Uri uri = data.getData();
                new File(uri.toString());



                // Keeps the part of the URI path after the first colon. For example,
                // "/document/primary:a.png" gives "primary" split off and leaves "a.png". A path
                // with no colon throws here and is caught below.
                selectedfilename = data.getData().getPath().split(":")[1];

                String path = null;
                // The path is resolved to a file path through FilePath only on API 19 and above.
                if (Build.VERSION.SDK_INT >= 19) {
                    path = FilePath.getPath(this, uri);
                }

                File file = new File(path);
                // decodeFile reads the whole image at full size, and the preview below is then
                // scaled from that bitmap.
                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());


                // Both preview views get the same image, so the screen shows it in whichever
                // section is visible.
                imguploadfilepms.setVisibility(View.VISIBLE);
                imguploadfilepercall.setVisibility(View.VISIBLE);


                // The preview is forced to 150x150 pixels without filtering, whatever the image's
                // aspect ratio.
                imguploadfilepms.setImageBitmap(Bitmap.createScaledBitmap(myBitmap, 150, 150, false));
                imguploadfilepercall.setImageBitmap(Bitmap.createScaledBitmap(myBitmap, 150, 150, false));

                // The size is sent as a string holding the byte count, for example "20480" for a
                // 20 KiB file.
                filesizestring = String.valueOf(file.length());
                // Reads and encodes the whole file in memory, so very large files enlarge the
                // request body by about a third.
                fileencodedstring = encodetobase64(file);

                // Matches by substring, so the first hit wins in this order: a name such as
                // "x.png.jpg" yields "png". Mixed-case suffixes like ".Png" fall to the else
                // branch.
                if (path.contains(".png") || path.contains(".PNG")) {
                    extstring = "png";
                } else if (path.contains(".jpeg") || path.contains(".JPEG")) {
                    extstring = "jpeg";
                } else if (path.contains(".jpg") || path.contains(".JPG")) {
                    extstring = "jpg";
                } else {
                    // In this branch extstring keeps whatever it held before, which is null if no
                    // earlier file set it, and the fields below are still filled in.
                    Toast.makeText(this, "file format is not supported", Toast.LENGTH_SHORT).show();

                }

                // The timestamp uses the device's default locale and time zone and is sent as
                // uploaded_date.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                currentdateandtime = formatter.format(Calendar.getInstance().getTime());
                // attach_uiid is the trimmed name plus a dot and the extension, for example "a"
                // and "png" give "a.png".
                attach_uiid = selectedfilename + "." + extstring;
                // originalname joins the trimmed name, the session username and the timestamp with
                // underscores.
                originalname = selectedfilename + "_" + sessionLite.getliteUsername() + "_" + currentdateandtime;


            } catch (Exception e) {
                Log.e("onActivityResult", e.getMessage());
            }
        }
    }

    /**
     * Opens the system document picker with request code 1, the code that onActivityResult matches
     * for attachments.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // The wildcard type lets EXTRA_MIME_TYPES narrow the choice to several types at once. A
        // single setType call can name only one.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // Word, PDF and image types can be picked here, but onActivityResult only sets an
        // extension for png, jpeg and jpg paths.
        String[] mimeTypes =
                {
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/msword",
                        "application/pdf",
                        "image/jpg",
                        "image/jpeg",
                        "image/png"
                };

        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

        try {
            // Wrapping the intent in a chooser still throws ActivityNotFoundException when no app
            // handles it, which the catch turns into a toast.
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 1);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These fields are written by onActivityResult and read by both upload bodies, so they carry
     * the most recently picked file. selectedfilename and getfilename start empty, and the rest
     * start null.
     */
    String fileencodedstring, extstring, filesizestring, currentdateandtime, attach_uiid, originalname, selectedfilename = "", getfilename = "";
    /**
     * The two preview views are assigned elsewhere and must be non-null before a file result
     * arrives, or the preview throws and the rest of the fields stay unset.
     */
    ImageView imguploadfilepms, imguploadfilepercall;

    /**
     * Returns the file's bytes as Base64 text, or "" when reading fails.
     */
    private String encodetobase64(File fileuri) {
        String encodedstring;
        try {
            // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output, so the server
            // must accept wrapped Base64.
            encodedstring = Base64.encodeToString(FileUtils.readFileToByteArray(fileuri), 0);
        } catch (IOException e) {
            e.printStackTrace();
            encodedstring = "";
        }
        // Logs the whole encoded file, which can be very long for images.
        Log.d("Encoded String: ", encodedstring);

        return encodedstring;
    }

    /**
     * Shared scratch objects that getBody rebuilds each time it is called, so the last built body
     * is what remains in them.
     */
    JSONArray uploadaaray;
    JSONObject uploadobject, uploadresponseobject;

    /**
     * Uploads the current attachment and, on a response with a filename, continues with
     * getAddMethod.
     */
    private void getUploadingMethod() {

        // The URL ends with company id, user id and a fixed 2. An unset CompanyId or UserId would
        // put "null" into the path.
        String api = Config.LITE_URL_DEFAULT + "base64uploading_common_for_mob/" + CompanyId + "/" + UserId + "/2";
        Log.d("uploadapi", api);
        // PUT with a body built in getBody, where the listener receives the raw response text.
        StringRequest postRequest = new StringRequest(Request.Method.PUT, api,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Non-JSON text throws JSONException, which is logged, and
                            // getAddMethod is not called.
                            uploadresponseobject = new JSONObject(response);
                            // An empty object "{}" stops the chain silently.
                            if (uploadresponseobject.length() > 0) {
                                    // Stores the server's filename before getAddMethod runs, so
                                    // that method can read getfilename. A missing key throws and
                                    // skips the call.
                                    getfilename = uploadresponseobject.getString("filename");
                                    getAddMethod();

                            }
                        } catch (JSONException e) {
                            Log.e("Save Enquiry", "JSONException :   " + e.getMessage());
                        } catch (Exception e) {
                            Log.e("Save Enquiry", "Exception :   " + e.getMessage());
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Save Enquiry", "Exception :   " + error.getMessage());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                return null;
            }

            // Volley calls getBody when it sends the request, so the fields are read at send time
            // rather than when the request is created.
            @Override
            public byte[] getBody() {

                try {
                    // Builds an array holding a single object that describes the attachment.
                    uploadaaray = new JSONArray();
                    uploadobject = new JSONObject();

                    // Sends id "0", status "1" and type "1" as constant strings, while the rest
                    // comes from the fields set by onActivityResult.
                    uploadobject.put("attach_po_doc_id", "0");
                    uploadobject.put("company_id", CompanyId);
                    uploadobject.put("attach_po_doc_uuid", attach_uiid);
                    uploadobject.put("uploaded_date", currentdateandtime);
                    uploadobject.put("status_id", "1");
                    uploadobject.put("type_id", "1");
                    uploadobject.put("orginal_name", originalname);
                    uploadobject.put("document_size", filesizestring);
                    uploadobject.put("type", extstring);
                    // The data field carries the full Base64 text, so the body is roughly the file
                    // size times four thirds.
                    uploadobject.put("data", fileencodedstring);
                    uploadaaray.put(uploadobject);

                } catch (JSONException je) {
                    Log.d("JSONException", je.getMessage());

                } catch (Exception e) {
                    Log.d("Exception", e.getMessage());

                }

                // body stays null only if UTF-8 encoding is unsupported, and Volley then sends no
                // body.
                byte[] body = null;
                try {
                    Log.e("New Enquiry", "Body:   " + uploadaaray.toString());
                    Log.d("body", uploadaaray.toString());
                    // UTF-8 bytes are needed because the JSON text can include non-ASCII filenames
                    // or usernames.
                    body = uploadaaray.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException uce) {
                    Log.e("eeeee", uce.getMessage());
                }

                return body;
            }
        };
        // Adding the request to the shared queue starts it asynchronously, and the method returns
        // at once.
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Same upload as getUploadingMethod to the same URL, but after a successful response it
     * continues with getAddpercallMethod instead.
     */
    private void getPercallUploadingMethod() {

        // Uses the same endpoint and trailing 2 as the other upload, so the server cannot tell the
        // two calls apart by URL.
        String api = Config.LITE_URL_DEFAULT + "base64uploading_common_for_mob/" + CompanyId + "/" + UserId + "/2";

        StringRequest postRequest = new StringRequest(Request.Method.PUT, api,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            uploadresponseobject = new JSONObject(response);
                            // As in the other upload, an empty object or a missing filename stops
                            // the chain before getAddpercallMethod.
                            if (uploadresponseobject.length() > 0) {
                                    getfilename = uploadresponseobject.getString("filename");
                                    getAddpercallMethod();

                            }
                        } catch (JSONException e) {
                            Log.e("Save Enquiry", "JSONException :   " + e.getMessage());
                        } catch (Exception e) {
                            Log.e("Save Enquiry", "Exception :   " + e.getMessage());
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Save Enquiry", "Exception :   " + error.getMessage());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                return null;
            }

            // Builds the same single-object array as the other upload. Key order differs, but a
            // JSON object's key order carries no meaning.
            @Override
            public byte[] getBody() {
                try {

                    uploadaaray = new JSONArray();
                    uploadobject = new JSONObject();
                    uploadobject.put("attach_po_doc_id", "0");
                    uploadobject.put("company_id", CompanyId);
                    uploadobject.put("attach_po_doc_uuid", attach_uiid);
                    uploadobject.put("uploaded_date", currentdateandtime);
                    uploadobject.put("status_id", "1");
                    uploadobject.put("type_id", "1");
                    uploadobject.put("orginal_name", originalname);
                    uploadobject.put("document_size", filesizestring);
                    // Reads fileencodedstring and extstring from the last pick, so switching
                    // sections without picking again re-sends the earlier file.
                    uploadobject.put("data", fileencodedstring);
                    uploadobject.put("type", extstring);
                    uploadaaray.put(uploadobject);


                } catch (JSONException je) {
                    Log.d("JSONException", je.getMessage());

                } catch (Exception e) {
                    Log.d("Exception", e.getMessage());

                }

                byte[] body = null;
                try {
                    Log.e("New Enquiry", "Body:   " + uploadaaray.toString());
                    Log.d("body", uploadaaray.toString());
                    body = uploadaaray.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException uce) {
                    Log.e("eeeee", uce.getMessage());
                }

                return body;
            }
        };
        // Queued on the same shared request queue, so it runs alongside any other pending request.
        AppController.getInstance().addToRequestQueue(postRequest);
    }

}
