/*
 * Lists document names in a RecyclerView, picks an icon for each from the text of its name, and
 * opens the chosen document when its button is pressed. A press first checks for a local copy
 * under the app's external files folder "slsmart_files". If the copy is there, it opens through a
 * FileProvider content URI in a view intent. If not, an AsyncTask downloads it from the server's
 * uploads path and opens it when the download succeeds. The fields filename, filetypetoopen and
 * filecreated are written by the click handler and read later by showfile and the task's
 * callbacks, so they hold the values from the most recent press.
 */
package com.taldalix.scsmart.adapter;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.bean.Documentlistbean;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.IOUtils;

/**
 * Rows come straight from the list passed in, so the adapter's contents change whenever that list
 * does.
 */
public class Documentlist_Adapter extends RecyclerView.Adapter<Documentlist_Adapter.Viewholder> {

    private Context context;
    private List<Documentlistbean> list;
    /**
     * Holds only the row being bound; it has no meaning outside onBindViewHolder.
     */
    Documentlistbean add;
    /**
     * filename is the row's displayed text and filetypetoopen is the part after its last dot. Both
     * are set on click and read again by showfile after a download.
     */
    String fileurl, filename,filetypetoopen;
    /**
     * The file the download task writes into. It is set only on the path where no local copy
     * exists.
     */
    File filecreated;

    public Documentlist_Adapter(Context mContext, List<Documentlistbean> lists){
        this.context=mContext;
        this.list=lists;
    }

    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate= LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_documents,parent,false);
        return new Viewholder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull Documentlist_Adapter.Viewholder holder, int position) {

        add=list.get(position);
        // The name shown here is read back from this TextView on click, so the text is also the
        // file key.
        holder.textviewurlid.setText(add.getAttachpodocuuid());

        String tempname=add.getAttachpodocuuid();

        // The icon is chosen by substring, not by extension, and the image test runs first. For
        // example, "png_notes.pdf" gets the image icon, and any name that matches none of the
        // tests gets the word icon.
        if(tempname.contains("png")||tempname.contains("jpg")||tempname.contains("jpeg"))
        {
            holder.imgfiletypeid.setImageResource(R.drawable.imagefile_vector_icon);

        }
        else if(tempname.contains("pdf"))
        {
            holder.imgfiletypeid.setImageResource(R.drawable.pdffile_vector_icon);
        }
         else
        {
            holder.imgfiletypeid.setImageResource(R.drawable.wordfile_vector_icon);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {

        Button buttonviewfileid;
        TextView textviewurlid;
        ImageView imgfiletypeid;

        public Viewholder(View itemView) {
            super(itemView);

            // Views are looked up once per holder. The listener reads the current text at click
            // time, so it follows whatever row the holder was last bound to.
            buttonviewfileid=itemView.findViewById(R.id.buttonviewfileid);
            textviewurlid=itemView.findViewById(R.id.textviewurlid);
            imgfiletypeid=itemView.findViewById(R.id.imgfiletypeid);

        buttonviewfileid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    filename=textviewurlid.getText().toString();
                    Log.d("hjhh",filename);
                    // This splits on a literal dot, and the last part is taken as the type. For
                    // example, "a.b.pdf" yields "pdf". A name with no dot throws here, and the
                    // outer catch logs it.
                    String[] splitname=filename.split("\\.");
                    Log.d("splitname",splitname[1]);
                    filetypetoopen=splitname[splitname.length-1];

                    // Both paths hang off getExternalFilesDir(null). If that returns null, the
                    // outer catch logs the exception.
                    File file = new File(context.getExternalFilesDir(null).getAbsolutePath()+"/slsmart_files/"+filename);
                    File baseFolder = new File(context.getExternalFilesDir(null).getAbsolutePath(), "slsmart_files");
                    // Canonical paths resolve ".." and links. A name like "../x.pdf" resolves to
                    // the parent of slsmart_files, so it is refused before any file is created or
                    // downloaded.
                    if (!isInsideFolder(baseFolder, file)) {
                        Log.e("OnClick", "Invalid file name: " + filename);
                        return;
                    }
                    // An existing local copy is opened without contacting the server.
                    if(file.exists()) {
                        showfile(filetypetoopen);
                    }
                    else {
                        // no local copy yet: download it from the server first
                        String pathid=context.getExternalFilesDir(null).getAbsolutePath();
                        String folderName = "slsmart_files";
                        File direct = new File(pathid, folderName);
                        // mkdir creates only this one folder level and returns false if it already
                        // exists; the result is ignored.
                        direct.mkdir();

                        filecreated = new File(direct, filename);
                        // The displayed name is appended to the uploads path as it stands.
                        fileurl= Config.API_URL_MAIN+"uploads/"+filename;

                        try {
                            // A failure here is only printed. The download still starts, and its
                            // FileOutputStream creates the file anyway.
                            filecreated.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The download runs off the main thread, and the result comes back through
                        // onPostExecute on the main thread.
                        new downloadfile().execute(fileurl);
                    }


                }catch (Exception e){
                    Log.e("OnClick",e.getMessage());
                }

            }
        });

        }
    }


    /**
     * The trailing separator stops a sibling such as "slsmart_files2/x" from matching the prefix
     * "slsmart_files". A failure to resolve the path throws IOException, which the caller's outer
     * catch logs.
     */
    private boolean isInsideFolder(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * The path is built from the filename field, not from the argument. The type match ignores
     * case, and any other type uses the platform MIME map or a generic type. The
     * authority must match a FileProvider declared for this package.
     */
    public void showfile(String filetype)
    {
        try {
            // Locale.ROOT keeps the lowering independent of the device language, so "PDF" always
            // becomes "pdf".
            filetype = filetype.toLowerCase(Locale.ROOT);
            String pathid=context.getExternalFilesDir(null).getAbsolutePath()+"/slsmart_files/"+filename;
            Log.d("openthisfile",pathid);

            File file=new File(pathid);
            // getUriForFile throws if the file is outside the paths the provider exposes; the
            // outer catch logs that.
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",file);
            Log.d("urifromfilepath", contentUri.toString());

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Without this grant the receiving app could not read the content URI.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (filetype.equals("pdf"))
            {
                i.setDataAndType(contentUri, "application/pdf");

            }
            else if(filetype.equals("doc")||filetype.equals("docx"))
            {
                i.setDataAndType(contentUri, "application/msword");

            }
            else if(filetype.equals("jpg")||filetype.equals("jpeg")||filetype.equals("png"))
            {

                // All three image extensions, png included, are labelled image/jpeg.
                i.setDataAndType(contentUri, "image/jpeg");

            }
            else
            {
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(filetype);
                i.setDataAndType(contentUri, mime != null ? mime : "*/*");
            }
            try {
                // If no installed app accepts the type, a toast is shown instead of an error.
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No app found to open this file", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            Log.e("showfile",e.getMessage());
        }

    }

    /**
     * The parameter is the URL, progress values are percent strings, and the result is "yes" on
     * success or "No" on failure.
     */
    private class downloadfile extends AsyncTask<String,String,String> {
        private ProgressDialog  progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by the user. The horizontal style shows the percents
            // published from doInBackground.
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
            Toast.makeText(context, "Downloading", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected String doInBackground(String... params) {

            OutputStream out = null;
            InputStream in = null;
            try {
                int count;

                // Opening the stream truncates filecreated, so any earlier content is replaced.
                out = new FileOutputStream(filecreated);
                URL url = new URL(params[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // The length comes from the first connection, and the body is read through a
                // second one opened by openStream.
                int lengthOfFile = conexion.getContentLength();

                in = new BufferedInputStream(url.openStream(), 8192);
                byte[] data = new byte[1024];
                long total = 0;

                // The loop ends when read returns -1 at end of stream.
                while ((count = in.read(data)) > 0) {
                    total += count;
                    out.write(data, 0, count);
                    // total is a long so total*100 cannot overflow an int. For example, 51200
                    // bytes of 102400 publishes "50".
                    publishProgress(""+(int)((total*100)/lengthOfFile));
                }

                out.close();
                in.close();
                out.flush();
                return "yes";

            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.d("whattype", "malformed :" + e.toString());
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("whattype", "IOexce :" + e.toString());
            } finally {
                // The finally block closes both streams on the error paths as well; closing again
                // after a normal close has no effect.
                IOUtils.closeQuietly(out);
                IOUtils.closeQuietly(in);
            }

            // Reached only after one of the caught exceptions.
            return "No";
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // The percent string is parsed back into the int the dialog expects.
            progressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // On success the file is opened with the type saved at click time.
            if(s.equals("yes")){
                progressDialog.dismiss();
                Toast.makeText(context, "download completed", Toast.LENGTH_SHORT).show();
                showfile(filetypetoopen);
            }else {
                progressDialog.dismiss();
                Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show();
                // A failed download deletes the partial or empty file, so the next press downloads
                // again instead of opening it.
                File file = new File( context.getExternalFilesDir(null).getAbsolutePath()+"/slsmart_files/" + filename);

                if (file.exists())
                    file.delete();
            }
        }
    }
}
