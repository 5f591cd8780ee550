/*
 * A contact form. Tapping send reads and trims the email, title and message fields and checks
 * them. Only when all checks pass does it post them as a contact_us request. The email, title and
 * message fields are shared between these steps, so readInputs must run before validateInputs or
 * sendMessage. A reply with status 1 shows a confirmation, calls finishAffinity through h() and
 * starts MainActivity again, and a failed request shows an error toast.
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

import app.braretra.Activities.MainActivity;
import app.braretra.CustomLayouts.CustomButton;
import app.braretra.CustomLayouts.CustomEditText;
import app.braretra.R;
import app.braretra.api.ApiClient;
import app.braretra.models.ContactRequest;
import app.braretra.models.StatusResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class contactUs extends Fragment {
    View rootView;
    /**
     * Filled by readInputs, so they are null until the first tap.
     */
    String email, title, message;
    @BindView(R.id.et_contact_us_email)
    CustomEditText etEmail;
    @BindView(R.id.et_contact_us_message_title)
    CustomEditText etTitle;
    @BindView(R.id.et_contact_us_message)
    CustomEditText etMessage;
    @BindView(R.id.btn_cotact_us_frag)
    CustomButton send;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact_us, container, false);
        ButterKnife.bind(this, rootView);
        setupSendButton();
        TextView tv = (TextView) h().findViewById(R.id.fragment_name);
        tv.setText(i().getString(R.string.frag_contactUs));
        FloatingActionButton b = (FloatingActionButton) h().findViewById(R.id.btn_menu);
        b.setVisibility(View.VISIBLE);
        return rootView;
    }

    public void setupSendButton() {
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClicked();
            }
        });
    }

    /**
     * Runs every check instead of stopping at the first failure, so each bad field shows its own
     * error at once. For example, an empty title with a valid email and message marks only etTitle
     * and returns false.
     */
    public boolean validateInputs() {
        boolean valid = true;
        if (email.isEmpty() || !isValidEmail(email)) {
            etEmail.setError(i().getString(R.string.please_enter_valid_email));
            valid = false;
        }
        if (title.isEmpty()) {
            etTitle.setError(i().getString(R.string.please_enter_valid_title));
            valid = false;
        }
        if (message.isEmpty()) {
            etMessage.setError(i().getString(R.string.please_enter_valid_content));
            valid = false;
        }
        return valid;
    }

    /**
     * The part before the @ accepts letters, digits, underscores, hyphens and plus signs, with
     * dot-separated parts after it. The domain must end in a dot followed by two or more letters,
     * so a domain with no dot fails, and so does empty input.
     */
    private boolean isValidEmail(String target) {
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcher = pattern.matcher(target);
        return matcher.matches();
    }

    public void readInputs() {
        // Trimming means a field holding only spaces counts as empty.
        email = etEmail.getText().toString().trim();
        title = etTitle.getText().toString().trim();
        message = etMessage.getText().toString().trim();
    }

    public void onSendClicked() {
        readInputs();
        boolean inputValid = validateInputs();
        if (!inputValid) {
            // Invalid input sends nothing; this line sets the email error again when the address
            // fails the pattern.
            if (!isValidEmail(email)) etEmail.setError(i().getString(R.string.please_enter_valid_email));
        } else {
            sendMessage();
        }
    }

    public void sendMessage() {
        ContactRequest contactRequest = new ContactRequest();
        contactRequest.title = title;
        contactRequest.message = message;
        contactRequest.email = email;
        contactRequest.action = "contact_us";
        ApiClient.getInstance().getService().sendContact(contactRequest).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (h() == null) return; // the screen was left
                // A null body becomes "null" through String.valueOf, so only a non-null reply is
                // read.
                if (!("" + String.valueOf(response.body())).equals("null")) {
                    // Any status other than 1 falls through with no message to the user.
                    if (response.body().status == 1) {
                        Toast.makeText(h(), i().getString(R.string.MessageSend), Toast.LENGTH_LONG).show();
                        h().finishAffinity();
                        Intent intent = new Intent(h(), MainActivity.class);
                        // contactUs.this is needed because inside the anonymous Callback, this
                        // refers to the callback and not the fragment.
                        contactUs.this.startActivity(intent);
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
