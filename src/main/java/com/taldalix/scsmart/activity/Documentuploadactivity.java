package com.taldalix.scsmart.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.taldalix.scsmart.Model.EnqByIdResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ApiClient;
import com.taldalix.scsmart.Retrofit.ApiInterface;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.adapter.Documentlist_Adapter;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.bean.Documentlistbean;
import com.taldalix.scsmart.session.SessionLite;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Documents of an enquiry or order: lists the enquiry_docs the server holds for it, and uploads a picked file, then
 * links it to the enquiry by saving the enquiry with the file added to its enquiry_docs (clientserviceadd).
 */
public class Documentuploadactivity extends DocumentsActivity {

    private static final int PICK_FILE = 1;
    private final List<Documentlistbean> documentList = new ArrayList<>();
    private Documentlist_Adapter documentAdapter;
    private SessionLite sessionLite;
    private EnqByIdResp enquiry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionLite = new SessionLite(this);
        documentAdapter = new Documentlist_Adapter(this, documentList);
        recyclerView.setAdapter(documentAdapter);
        loadDocuments();
    }

    private void loadDocuments() {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getDetailsbyID(getIntent().getStringExtra("enquiry_id")).enqueue(new Callback<EnqByIdResp>() {
            @Override
            public void onResponse(Call<EnqByIdResp> call, retrofit2.Response<EnqByIdResp> response) {
                EnqByIdResp resp = response.body();
                if (resp == null || resp.enquiry_docs == null) {
                    return;
                }
                enquiry = resp;
                documentList.clear();
                for (Object doc : resp.enquiry_docs) {
                    Map row = (Map) doc;
                    documentList.add(new Documentlistbean(String.valueOf(row.get("attach_po_doc_id")),
                            String.valueOf(row.get("attach_po_doc_uuid")), String.valueOf(row.get("uploaded_date"))));
                }
                documentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<EnqByIdResp> call, Throwable t) {
                Log.e("getDetailsbyID", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.cameramenuitemid) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, PICK_FILE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_FILE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            Uri uri = data.getData();
            String name = uri.getLastPathSegment();
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
                cursor.close();
            }
            InputStream in = getContentResolver().openInputStream(uri);
            byte[] bytes = IOUtils.toByteArray(in);
            in.close();
            final String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            JSONObject upload = new JSONObject();
            upload.put("attach_po_doc_id", "0");
            upload.put("company_id", String.valueOf(sessionLite.getliteCompanyid()));
            upload.put("attach_po_doc_uuid", name);
            upload.put("uploaded_date", date);
            upload.put("status_id", "1");
            upload.put("type_id", "1");
            upload.put("orginal_name", name + "_" + sessionLite.getliteUsername() + "_" + date);
            upload.put("document_size", String.valueOf(bytes.length));
            upload.put("type", name.substring(name.lastIndexOf('.') + 1));
            upload.put("data", Base64.encodeToString(bytes, 0));
            String url = Config.LITE_URL_DEFAULT + "base64uploading_common_for_mob/" + sessionLite.getliteCompanyid() + "/" + sessionLite.getliteUserid() + "/2";
            AppController.put(url, new JSONArray().put(upload).toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        linkDocument(new JSONObject(response).getString("filename"), date);
                    } catch (Exception e) {
                        Log.e("upload", String.valueOf(e.getMessage()));
                    }
                }
            });
        } catch (Exception e) {
            Log.e("onActivityResult", String.valueOf(e.getMessage()));
        }
    }

    private void linkDocument(String filename, String date) {
        HashMap<String, String> doc = new HashMap<>();
        doc.put("attach_po_doc_id", "0");
        doc.put("attach_po_doc_uuid", filename);
        doc.put("uploaded_date", date);
        enquiry.enquiry_docs.add(doc);
        AppController.put(Config.LITE_URL_DEFAULT + "clientserviceadd", new Gson().toJson(enquiry), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadDocuments();
            }
        });
    }
}
