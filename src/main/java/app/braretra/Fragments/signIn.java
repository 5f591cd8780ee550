/*
 * Login screen. It reads one identifier and a password, treats an all-digit identifier as a phone
 * number and anything else as an email, and posts a login request; an active account is saved to
 * the session and the app restarts at SplashScreen. If the session already holds an email, the
 * screen is replaced by home at once. A two-dialog reset flow shares state through fields: the
 * first dialog builds expectedCode and forgetEmail and sends them, and the second compares the
 * typed code against expectedCode before sending the new password. showChangePasswordDialog must
 * run before changePasswordDialog is shown, because that method creates the dialog.
 */
package app.braretra.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.braretra.AppHelper;
import app.braretra.R;
import app.braretra.Activities.SplashScreen;
import app.braretra.CustomLayouts.CustomButton;
import app.braretra.CustomLayouts.CustomEditText;
import app.braretra.api.ApiClient;
import app.braretra.api.SessionManager;
import app.braretra.models.CheckUserRequest;
import app.braretra.models.ForgetPasswordRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.firebase.iid.FirebaseInstanceId;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class signIn extends Fragment {
    @BindView(R.id.et_sign_in_email)
    CustomEditText etEmail;
    @BindView(R.id.et_sign_in_password)
    CustomEditText etPassword;
    @BindView(R.id.ll_sign_in_create_acc)
    LinearLayout createAccount;
    @BindView(R.id.ll_sign_in_forget_password)
    LinearLayout forgetPassword;
    @BindView(R.id.btn_sign_in)
    CustomButton login;

    View rootView;
    /**
     * Both dialogs are rebuilt on every use: this one on each click of the forget-password link,
     * and the next one on each valid email submission.
     */
    Dialog forgetPasswordDialog;
    Dialog changePasswordDialog;
    String loginEmail;
    String loginPassword;
    String fcmToken;
    SessionManager sessionManager;
    String savedEmail;
    /**
     * Holds only the first random half of the reset code; expectedCode holds the full string that
     * the second dialog checks against.
     */
    int generatedCode;
    String expectedCode;
    /**
     * The code typed in the change-password dialog, saved so updatePassword can send it after the
     * dialog check passes.
     */
    String enteredCode;
    EditText forgetEmailInput;
    EditText codeInput;
    EditText newPasswordInput;
    EditText confirmPasswordInput;
    String forgetEmail;
    CustomButton forgetButton;
    CustomButton confirmButton;
    View forgetPasswordView;
    View changePasswordView;
    AlertDialog.Builder forgetPasswordBuilder;
    AlertDialog.Builder changePasswordBuilder;
    String loginPhone;
    /**
     * Trimmed text of the email field, which may hold either an email or a digits-only phone
     * number; attemptLogin splits it into loginEmail or loginPhone.
     */
    String inputIdentifier;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_sign_in, container, false);
        ButterKnife.bind(this, rootView);
        sessionManager = new SessionManager(h());
        setupViews();
        // The menu button belongs to the host layout and is hidden on this screen; the result is
        // used without a null check, so the host must contain a view with this id.
        FloatingActionButton btnMenu = (FloatingActionButton) h().findViewById(R.id.btn_menu);
        btnMenu.setVisibility(View.GONE);

        savedEmail = (String) sessionManager.getUserDetails().get("email");
        // A non-empty stored email means a session already exists, so home replaces this fragment;
        // the rest of this method still runs and returns the inflated view.
        if (!savedEmail.equals("")) {
            h().getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new home()).commit();
        }
        ImageView bgImg = (ImageView) rootView.findViewById(R.id.bg);
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(bgImg);
        Glide.with(this).load(R.raw.bg).into(imageViewTarget);
        return rootView;
    }

    public void attemptLogin() {
        readInputs();
        if (!validateInput()) {
            Toast.makeText(h(), i().getString(R.string.LoginFaild), Toast.LENGTH_SHORT).show();
        } else {
            if (isNumeric(inputIdentifier)) {
                loginPhone = inputIdentifier;
                loginEmail = null;
            } else {
                loginEmail = inputIdentifier;
                loginPhone = null;
            }
            loginUser();
        }
    }

    public void setupViews() {
        TextView title = (TextView) h().findViewById(R.id.fragment_name);
        title.setText(i().getString(R.string.login));

        // The dialog is inflated again on each click, so the dialog fields always point at the
        // newest instance before show() is called.
        forgetPassword.setOnClickListener(v -> {
            showForgetPasswordDialog();
            forgetPasswordDialog.show();
        });

        // Swaps frame_container to the sign-up fragment through this fragment's own manager, with
        // no back-stack entry added.
        createAccount.setOnClickListener(view -> {
            signUp fragment = new signUp();
            FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
            fragmentManager.replace(R.id.frame_container, fragment);
            fragmentManager.commit();
        });
        login.setOnClickListener(view -> {
           attemptLogin();
        });
    }

    /**
     * The only rule is a non-empty identifier; the error appears on the email field, and the
     * caller shows the login-failed toast.
     */
    public boolean validateInput() {
        boolean result = true;

        if (inputIdentifier.isEmpty() ) {
            etEmail.setError(i().getString(R.string.please_enter_valid_emailOrPhone));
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
        inputIdentifier = etEmail.getText().toString().trim();
        // The password is trimmed as well, so leading and trailing spaces are never sent to the
        // server.
        loginPassword = etPassword.getText().toString().trim();
    }

    public void showForgetPasswordDialog(){
        forgetPasswordView = LayoutInflater.from(h()).inflate(R.layout.forget_password_popup, null);
        forgetButton = (CustomButton) forgetPasswordView.findViewById(R.id.btn_forget_password_popup);
        forgetEmailInput = (CustomEditText) forgetPasswordView.findViewById(R.id.et_register_email);
        forgetPasswordBuilder = new AlertDialog.Builder(h(),R.style.CustomDialog);
        forgetPasswordBuilder.setCancelable(true);
        forgetPasswordBuilder.setView(forgetPasswordView);
        forgetPasswordDialog = forgetPasswordBuilder.create();

        // A new code is drawn on every click, including clicks that fail the email check below.
        forgetButton.setOnClickListener(view -> {
                // the reset code is made of two random parts joined together
                Random rand = new SecureRandom();
                generatedCode = rand.nextInt((10000)) ;
                int second_part =  rand.nextInt((10000)) ;
                // Each half is 0 to 9999, and the halves are joined as unpadded decimals: 1234 and
                // 5678 give "12345678", while 42 and 7 give "427". The code is therefore 2 to 8
                // digits long.
                expectedCode = String.valueOf(generatedCode) + String.valueOf(second_part);
                forgetEmail = forgetEmailInput.getText().toString();

                // The email is not trimmed here, so a trailing space makes the pattern fail.
                if (forgetEmail.isEmpty() || !isValidEmail(forgetEmail)) {
                    Toast.makeText(h(), "" + i().getString(R.string.please_enter_valid_email),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The send is asynchronous, so the second dialog opens before the server
                    // answers. The callback shows the code-sent toast a second time when a body
                    // arrives.
                    sendVerificationCode(expectedCode);
                    showChangePasswordDialog();
                    forgetPasswordDialog.dismiss();
                    Toast.makeText(h(), i().getString(R.string.CodeSent), Toast.LENGTH_LONG).show();
                    changePasswordDialog.show();
                }
        });
    }

    public void showChangePasswordDialog() {
        changePasswordView = LayoutInflater.from(h()).inflate(R.layout.change_password_popup, null);
        confirmButton = (CustomButton) changePasswordView.findViewById(R.id.btn_confirm_password_change_password);
        codeInput = (EditText) changePasswordView.findViewById(R.id.et_code_change_password);
        newPasswordInput = (EditText) changePasswordView.findViewById(R.id.et_password_change_password);
        confirmPasswordInput = (EditText) changePasswordView.findViewById(R.id.et_confirm_password_change_password);
        changePasswordBuilder = new AlertDialog.Builder(h(),R.style.CustomDialog);
        changePasswordBuilder.setCancelable(true);
        changePasswordBuilder.setView(changePasswordView);
        changePasswordDialog = changePasswordBuilder.create();
        confirmButton.setOnClickListener(view -> {
                enteredCode = codeInput.getText().toString();
                String password = newPasswordInput.getText().toString();
                String confirmPassword = confirmPasswordInput.getText().toString();
                // An empty code only shows a prompt; the dialog stays open.
                if (enteredCode.equals("")) {
                    Toast.makeText(h(), i().getString(R.string.Code), Toast.LENGTH_SHORT).show();
                } else {
                    // The match must be exact, as strings, against the unpadded code built
                    // earlier. The new password and its confirmation are compared untrimmed.
                    if (!expectedCode.equals(enteredCode) || (!password.equals(confirmPassword))) {
                        Toast.makeText(h(),i().getString(R.string.Code_Correctly), Toast.LENGTH_SHORT).show();
                    } else {
                        updatePassword();
                        changePasswordDialog.dismiss();
                    }
                }
        });
    }

    /**
     * Reads the forgetEmail field, so forgetEmail must be set before this call; a toast appears
     * only when the response has a body.
     */
    private void sendVerificationCode(String code) {
        ForgetPasswordRequest forgetPasswordRequest = new ForgetPasswordRequest();
        forgetPasswordRequest.action = "forget_password";
        forgetPasswordRequest.email = forgetEmail;
        forgetPasswordRequest.code = code;
        ApiClient.getInstance().getService().sendPasswordRequest(forgetPasswordRequest).enqueue(new Callback<ForgetPasswordRequest>() {
            @Override
            public void onResponse(Call<ForgetPasswordRequest> call, Response<ForgetPasswordRequest> response) {
                if (h() == null) return; // the screen was left
                if (response.body() != null) {
                    Toast.makeText(h(), i().getString(R.string.CodeSent), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ForgetPasswordRequest> call, Throwable t) {
                if (h() == null) return;
                Toast.makeText(h(), i().getString(R.string.somethingWentWrong),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Reads the new password from the dialog at send time, together with forgetEmail and
     * enteredCode saved by the two dialogs.
     */
    private void updatePassword() {
        ForgetPasswordRequest forgetPasswordRequest = new ForgetPasswordRequest();
        forgetPasswordRequest.action = "update_user_password";
        forgetPasswordRequest.password = newPasswordInput.getText().toString();
        forgetPasswordRequest.email = forgetEmail;
        forgetPasswordRequest.code = enteredCode;
        ApiClient.getInstance().getService().sendPasswordRequest(forgetPasswordRequest).enqueue(new Callback<ForgetPasswordRequest>() {
            @Override
            public void onResponse(Call<ForgetPasswordRequest> call, Response<ForgetPasswordRequest> response) {
                if (h() == null) return; // the screen was left
                if (response.body() != null) {
                    Toast.makeText(h(), i().getString(R.string.passwordChanged), Toast.LENGTH_SHORT).show();
                    // The click handler has already dismissed this dialog.
                    changePasswordDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ForgetPasswordRequest> call, Throwable t) {
                if (h() == null) return;
                Toast.makeText(h(), i().getString(R.string.somethingWentWrong),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }


    //normal login
    public void loginUser() {
        // The session is created again here, so the callback uses this instance for
        // createLoginSession.
        sessionManager = new SessionManager(h());
        fcmToken = FirebaseInstanceId.getInstance().getToken();
        CheckUserRequest checkUserRequest= new CheckUserRequest();
        checkUserRequest.action="login_users";
        checkUserRequest.phone=loginPhone;
        checkUserRequest.email=loginEmail;
        checkUserRequest.password=loginPassword;
        checkUserRequest.token=fcmToken;
        // The same device id is sent with the request and later stored in the session.
        checkUserRequest.uuid= AppHelper.getDeviceUuid(h());
        ApiClient.getInstance().getService().checkUser(checkUserRequest).enqueue(new Callback<List<CheckUserRequest>>() {
            @Override
            public void onResponse(Call<List<CheckUserRequest>> call, Response<List<CheckUserRequest>> response) {
                if (h() == null) return; // the screen was left
                // A null body concatenates to the string "null", so this test catches a missing
                // body.
                String data = "" + response.body();
                if (!data.equals("null")) {
                    // Only status "1" logs the user in; any other status shows the banned-user
                    // message.
                    if (response.body().get(0).status.equals("1")) {
                        // The name is split on single spaces: "Ann Marie Lee" gives first "Ann"
                        // and last "Marie", and "Ann" alone gives an empty last name.
                        String [] userName =  response.body().get(0).name.split(" ");
                        String firstName = userName[0];
                        String lastName = userName.length > 1 ? userName[1] : "";
                        // Stores the password, email and phone returned by the server rather than
                        // the typed values.
                        sessionManager.createLoginSession(response.body().get(0).password,
                                response.body().get(0).email, AppHelper.getDeviceUuid(h()), firstName ,lastName
                                , response.body().get(0).phone
                        );
                        Intent intent = new Intent(h(), SplashScreen.class);
                        // Finishes the activities of this task before starting a fresh
                        // SplashScreen.
                        h().finishAffinity();
                        signIn.this.startActivity(intent);
                    } else {
                        Toast.makeText(h(), i().getString(R.string.bannedUser), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(h(), i().getString(R.string.LoginFaild), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<CheckUserRequest>> call, Throwable t) {
                if (h() == null) return;
                Toast.makeText(h(), i().getString(R.string.somethingWentWrong),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Returns true only when every character is one of the ASCII digits 0 to 9. "12a" gives false;
     * an empty string gives true because the loop never runs, but validateInput has already
     * rejected empty input.
     */
    public boolean isNumeric(String str)
    {
        boolean result = false;
        String num = "0123456789";
        for(int i=0; i<str.length(); i++)
            if(!(num.contains("" + str.charAt(i))))
                return result;
        result = true;
        return result;
    }
}
