/*
 * Registration screen. A button click reads six trimmed fields, runs every validation, and posts
 * an insert_users request carrying the full name, contact data, password, messaging token and
 * device id. The server's numeric status picks the outcome: 0 and 4 report a duplicate email or
 * phone, and 1 saves a login session from the typed values and restarts the app at SplashScreen.
 * The callback reads the fields that readInputs filled, so they must not change between submit and
 * reply.
 */
package app.braretra.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.braretra.AppHelper;
import app.braretra.R;
import app.braretra.Activities.SplashScreen;
import app.braretra.CustomLayouts.CustomButton;
import app.braretra.CustomLayouts.CustomEditText;
import app.braretra.api.ApiClient;
import app.braretra.api.SessionManager;
import app.braretra.models.SignUpRequest;
import app.braretra.models.StatusResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class signUp extends Fragment {
    @BindView(R.id.et_register_frag_first_name)
    CustomEditText etFirstName;
    @BindView(R.id.et_register_frag_last_name)
    CustomEditText etLastName;
    @BindView(R.id.et_register_frag_email)
    CustomEditText etEmail;
    @BindView(R.id.et_register_frag_password)
    CustomEditText etPassword;
    @BindView(R.id.et_register_frag_password_confirm)
    CustomEditText etConfirmPassword;
    @BindView(R.id.et_register_frag_phone)
    CustomEditText etPhone;
    @BindView(R.id.btn_register_frag_sign_up)
    CustomButton signUp;

    View rootView;
    String fcmToken;
    String firstName;
    String lastName;
    String email;
    String password;
    String confirmPassword;
    String phone;
    /**
     * Used only in the success branch of the registration callback to save the new login.
     */
    SessionManager session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_sign_up, container, false);
        ButterKnife.bind(this, rootView);
        TextView title = (TextView) h().findViewById(R.id.fragment_name);
        title.setText(i().getString(R.string.frag_create_acc));

        FloatingActionButton btnMenu = (FloatingActionButton) h().findViewById(R.id.btn_menu);
        btnMenu.setVisibility(View.GONE);

        session = new SessionManager(h());
        signUp.setOnClickListener(view->{
            register();
        });

        return rootView;
    }

    /**
     * readInputs must run first, because validateFields and submitRegistration read the fields it
     * sets.
     */
    public void register() {
        readInputs();
        if (!validateFields()) {
            Toast.makeText(h().getApplicationContext(), i().getString(R.string.Registeration_Failed), Toast.LENGTH_SHORT).show();
        } else {
            submitRegistration();
        }
    }

    /**
     * Every check runs, even after a failure, so several fields can show errors at once.
     */
    public boolean validateFields() {
        boolean result = true;

        if (firstName.isEmpty()) {
            etFirstName.setError(i().getString(R.string.please_enter_valid_name));
            result = false;
        }

        if (lastName.isEmpty()) {
            etLastName.setError(i().getString(R.string.please_enter_valid_name));
            result = false;
        }

        if (email.isEmpty() || !isValidEmail(email)) {
            etEmail.setError(i().getString(R.string.please_enter_valid_email));
            result = false;
        }
        // Length is counted after trimming: "abc12" fails and "abc123" passes.
        if (password.isEmpty() || (password.length() < 6)) {
            etPassword.setError(i().getString(R.string.please_enter_valid_password));
            result = false;
        }
        // The mismatch error is set on the password field, not the confirmation field, and
        // replaces any length error set just above.
        if (!(confirmPassword.equals(password))) {
            etPassword.setError(i().getString(R.string.password_donot_match));
            result = false;
        }
        // The phone number is only checked for being non-empty; its format is not checked.
        if (phone.isEmpty()) {
            etPhone.setError(i().getString(R.string.please_enter_valid_phone_number));
            result = false;
        }

        return result;
    }

    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public void readInputs() {
        firstName = etFirstName.getText().toString().trim();
        lastName = etLastName.getText().toString().trim();
        email = etEmail.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        confirmPassword = etConfirmPassword.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
    }

    public void submitRegistration() {
        fcmToken = FirebaseInstanceId.getInstance().getToken();
        SignUpRequest signUpRequest= new SignUpRequest();
        signUpRequest.action="insert_users";
        // First and last name are joined with one space. signIn later splits on spaces, so a first
        // name "Mary Ann" with last name "Lee" comes back as first "Mary" and last "Ann".
        signUpRequest.name=firstName+" "+lastName;
        signUpRequest.email=email;
        signUpRequest.phone=phone;
        // Every new account is sent with status "1", the same value signIn's login treats as
        // active.
        signUpRequest.status="1";
        signUpRequest.password=password;
        signUpRequest.token=fcmToken;
        signUpRequest.uuid= AppHelper.getDeviceUuid(h());
        ApiClient.getInstance().getService().insertUser(signUpRequest).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (h() == null) return; // the screen was left
                // A null body becomes the string "null", so a missing body shows no message.
                String data = "" + response.body();
                if (!data.equals("null")) {
                    // Status values other than 0, 1 and 4 fall through with no feedback.
                    if (response.body().status==0) {
                        Toast.makeText(h(), i().getString(R.string.emailAlreadyRegisterd), Toast.LENGTH_LONG).show();
                    } else if (response.body().status==4) {
                        Toast.makeText(h(), i().getString(R.string.phoneAlreadyRegisterd), Toast.LENGTH_LONG).show();
                    } else if (response.body().status==1){
                        // Saves the password and names the user typed, not values returned by the
                        // server.
                        session.createLoginSession( password
                                , email, AppHelper.getDeviceUuid(h()) , firstName ,lastName , phone
                        );
                        Intent intent = new Intent(h(), SplashScreen.class);
                        // The task is finished and SplashScreen is started before the two toasts
                        // are shown.
                        h().finishAffinity();
                        signUp.this.startActivity(intent);
                        Toast.makeText(h(), i().getString(R.string.Registeration_success), Toast.LENGTH_SHORT).show();
                        Toast.makeText(h(), i().getString(R.string.welcome)
                                + ": " + firstName +" "+ lastName, Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                if (h() == null) return;
                Toast.makeText(h(), i().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
