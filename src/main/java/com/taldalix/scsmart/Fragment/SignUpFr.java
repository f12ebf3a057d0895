/*
 * Collects a company's sign-up details from a six-field form, checks that each field has text, and
 * posts them as a SignUpBody through the shared BaseActivity.apiInterface. A tap on the sign-up
 * button runs ValidateFields first and calls registerUser only when it returns true. The
 * asynchronous callback goes back a screen when the server's result is positive, and otherwise
 * shows the server's message. The loading indicator becomes visible when the request starts and is
 * hidden in both callbacks. The fragment also toggles password masking and goes back when the
 * sign-in text is tapped.
 */
package com.taldalix.scsmart.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.taldalix.scsmart.Model.SignUpBody;
import com.taldalix.scsmart.Model.SignUpResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.activity.BaseActivity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpFr extends Fragment {

    private View view;
    /**
     * These are bound in onCreateView; txtUserName holds the email address, which is sent as
     * primary_email.
     */
    private TextView txtCompanyName, txtLocation, txtContactUser, txtMobileNumber , txtUserName , txtPassword;
    private AVLoadingIndicatorView avlProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fr_sign_up, container, false);

        avlProgress = view.findViewById(R.id.id_avi_progressbar);

        txtCompanyName = view.findViewById(R.id.id_sign_up_company_txt);
        txtLocation = view.findViewById(R.id.id_sign_up_location_txt);
        txtContactUser = view.findViewById(R.id.id_sign_up_user_txt);
        txtMobileNumber = view.findViewById(R.id.id_sign_up_mob_txt);
        txtUserName = view.findViewById(R.id.id_sign_up_email_txt);
        txtPassword = view.findViewById(R.id.id_sign_up_password_txt);

        Button btnSignUp = view.findViewById(R.id.id_sign_up_btn);
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ValidateFields flags only the first empty field, so the user fixes the fields
                // one at a time before any request is sent.
                if (ValidateFields()){

                    registerUser();

                }

            }
        });

        TextView btnSignIn = view.findViewById(R.id.id_sign_in_txt);
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Leaves through the activity's back handling instead of starting a new screen, so
                // the fragment is popped rather than stacked.
                getActivity().onBackPressed();

            }
        });

        ImageView imgShowPassword = view.findViewById(R.id.id_show_password_img);
        imgShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null transformation means the password is shown as plain text. With the text
                // masked, a first tap sets null and shows it, and a second tap masks it again.
                if (txtPassword.getTransformationMethod() == null) {

                    txtPassword.setTransformationMethod(new PasswordTransformationMethod());

                } else {
                    txtPassword.setTransformationMethod(null);
                }
            }
        });

        return view;
    }

    /**
     * Returns true only when every field has text. Fields are checked in form order: company,
     * location, contact, mobile, email, password. For example, if company is filled and location
     * is empty, only location gets the error, false is returned, and the later fields are not
     * looked at.
     */
    private boolean ValidateFields(){

        try{

            // Hides the keyboard using the window of the view that has focus, so the error popups
            // are not covered.
            hideKeyboardFrom(Objects.requireNonNull(getActivity()), getActivity().getCurrentFocus());


            // Clears the errors from the previous attempt so that only the current first empty
            // field stays marked.
            txtCompanyName.setError(null);
            txtLocation.setError(null);
            txtContactUser.setError(null);
            txtMobileNumber.setError(null);
            txtUserName.setError(null);
            txtPassword.setError(null);


            if (txtCompanyName.getText().length()==0){
                txtCompanyName.setError("Empty");
                return false;
            }

            if (txtLocation.getText().length()==0){
                txtLocation.setError("Empty");
                return false;
            }

            if (txtContactUser.getText().length()==0){
                txtContactUser.setError("Empty");
                return false;
            }

            if (txtMobileNumber.getText().length()==0){
                txtMobileNumber.setError("Empty");

                return false;
            }

            if (txtUserName.getText().length()==0){
                txtUserName.setError("Empty");
                return false;
            }

            if (txtPassword.getText().length()==0){
                txtPassword.setError("Empty");
                return false;
            }

        }catch (Exception e){
            Log.e("ValidateFields",e.getMessage());
        }

        return true;
    }

    /**
     * Builds the request body from the current field text and sends it asynchronously; the
     * indicator stays visible until one of the callbacks runs.
     */
    private void registerUser(){
        avlProgress.setVisibility(View.VISIBLE);

        SignUpBody signUpBody = new SignUpBody();

        // The contact person's name goes to contact_name, while the mobile number is sent as
        // primary_contact.
        signUpBody.company_full_name = txtCompanyName.getText().toString();
        signUpBody.location_details = txtLocation.getText().toString();
        signUpBody.primary_contact = txtMobileNumber.getText().toString();
        signUpBody.primary_email = txtUserName.getText().toString();
        signUpBody.Password = txtPassword.getText().toString();
        signUpBody.contact_name = txtContactUser.getText().toString();

        // Retrofit runs the call off the main thread and delivers the callbacks on Android's main
        // thread, so they can touch views directly.
        Call<SignUpResp> call = BaseActivity.apiInterface.signUp(signUpBody);
        call.enqueue(new Callback<SignUpResp>() {
            @Override
            public void onResponse(Call<SignUpResp> call, Response<SignUpResp> signUpResp) {

                // result arrives as a string and is parsed as an integer; for example "1" counts
                // as success, while "0" takes the else branch and shows the server's message.
                if (signUpResp.body() != null && Integer.parseInt(signUpResp.body().result)>0){
                    // The fragment is only left on success; on a refusal the server's message shows and
                    // the form stays filled in so the user can try again.
                    if (getActivity() != null) getActivity().onBackPressed();
                    Log.e("registerUser", "Register Success");
                }else {
                    Log.e("registerUser", "Register Failed");
                    if (signUpResp.body() != null && getActivity() != null) Toast.makeText(getActivity(), signUpResp.body().message, Toast.LENGTH_LONG).show();
                }

                // Reached after either branch, so the indicator hides whatever the server
                // answered.
                avlProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<SignUpResp> call, Throwable t) {
                // A transport failure only hides the indicator, which leaves the form as it was
                // with no message.
                avlProgress.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The static helper can be called from any Context; it does nothing when there is no input
     * service or no view to take a window token from.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no keyboard to hide
        if (inputMethodManager != null && view != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    view.getWindowToken(), 0);
        }
    }

}
