/*
 * Drives sign-up, sign-in and password reset through MainActivity's real screens: it types into
 * fields, clicks buttons, then checks field errors, toasts, the saved session and the rows the
 * test backend keeps. Users are seeded straight into backend.users, and each test builds its email
 * and phone from unique() so rows left by earlier tests do not match. click reads only the toast a
 * click shows at once, while awaitToast and await poll for results that wait on a backend answer.
 * A successful account step ends with the app restarting through SplashScreen, which
 * assertRestarted checks.
 */
package app.braretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.braretra.Activities.MainActivity;
import app.braretra.Activities.SplashScreen;
import app.braretra.Fragments.home;
import app.braretra.Fragments.signIn;
import app.braretra.Fragments.signUp;
import app.braretra.api.SessionManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3, 4 and 5: sign up, sign in and the forgotten-password dialogs. */
public class AccountsTest extends AppTestBase {
    /**
     * The counter is shared by every test in the run, so it keeps rising.
     */
    static int next;

    static String unique() {
        // Joins the last six digits of nanoTime with the counter: 1042517 % 1000000 is 42517, and
        // with next at 3 the result is "425173". Without the "", the long and the int would be
        // added as numbers.
        return System.nanoTime() % 1000000 + "" + next++;
    }

    static String str(int id) {
        // Expected texts come from the same resources the app displays.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * fill pairs values in this order: first name, last name, email, password, confirmation,
     * phone.
     */
    static final int[] SIGN_UP = {R.id.et_register_frag_first_name, R.id.et_register_frag_last_name,
            R.id.et_register_frag_email, R.id.et_register_frag_password, R.id.et_register_frag_password_confirm,
            R.id.et_register_frag_phone};
    static final int[] SIGN_IN = {R.id.et_sign_in_email, R.id.et_sign_in_password};
    /**
     * The order is code, new password, confirmation.
     */
    static final int[] CHANGE = {R.id.et_code_change_password, R.id.et_password_change_password,
            R.id.et_confirm_password_change_password};

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void fill(View root, int[] ids, String... values) {
        // ids drives the loop, so extra values are ignored and too few throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ids.length; i++) type(root, ids[i], values[i]);
    }

    static void assertError(View root, int id, int message) {
        // String.valueOf turns a missing error into "null", so a field without an error fails as a
        // plain mismatch rather than a NullPointerException.
        assertEquals(str(message), String.valueOf(((EditText) root.findViewById(id)).getError()));
    }

    /** The toast a click shows at once (null when none). */
    static String click(View root, int id) {
        // Clearing old toasts first means null can only mean that this click showed none.
        ShadowToast.reset();
        root.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    static void awaitToast(int message) {
        // It polls without resetting, so an equal toast shown earlier would satisfy it at once.
        await(() -> str(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A field of the stand-in's row for this email. */
    static String stored(List<JsonObject> rows, String email, String field) {
        // Takes the same lock used around every change the tests make to the backend while
        // scanning the rows.
        synchronized (backend) {
            // The email must match exactly, case included; the first matching row wins.
            for (JsonObject r : rows) if (r.get("email").getAsString().equals(email)) return r.get(field).getAsString();
        }
        // Returns null until a row exists, which lets sendCode poll the outbox until a code lands.
        return null;
    }

    static void addUser(String name, String email, String phone, String password, String status) {
        // Map.of rejects nulls, so every argument must be non-null; token and uuid start empty so
        // tests can see sign-up or sign-in fill them.
        JsonObject u = new Gson().toJsonTree(Map.of("name", name, "email", email, "phone", phone,
                "password", password, "status", status, "token", "", "uuid", "")).getAsJsonObject();
        synchronized (backend) {
            backend.users.add(u);
        }
    }

    static Map<String, String> session() {
        // A new SessionManager reads what the app saved; email is "" when nobody is signed in.
        return new SessionManager(RuntimeEnvironment.getApplication()).getUserDetails();
    }

    static View signInScreen(MainActivity main) {
        // Sign-in is the first screen for any launch that is not a notification.
        shown(main, signIn.class);
        return main.getWindow().getDecorView();
    }

    /** The restart at SplashScreen; a new MainActivity then opens home. */
    static void assertRestarted(MainActivity main) {
        // The restart follows a backend answer, so this waits until the app requests an activity.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // This pops the request, so a later getNextStartedActivity sees only newer ones.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), intent.getComponent().getClassName());
        // The old MainActivity must finish itself, not just put SplashScreen on top.
        assertTrue(main.isFinishing());
        // With the session now saved, a new MainActivity's sign-in screen moves on to home.
        shown(startMain(), home.class);
    }

    static View signUpScreen(MainActivity main, String... values) {
        signInScreen(main).findViewById(R.id.ll_sign_in_create_acc).performClick();
        View v = shown(main, signUp.class).h().getWindow().getDecorView();
        fill(v, SIGN_UP, values);
        return v;
    }

    @Test
    public void signUpSavesSessionAndRestarts() {
        String id = unique(), email = "new" + id + "@mail.example", phone = "07" + id;
        MainActivity main = startMain();
        View v = signUpScreen(main, "Hala", "Nasser", email, "abc12", "abc12", phone);
        // A five-character password is refused by the click itself, with no backend answer needed;
        // six characters then pass.
        assertEquals(str(R.string.Registeration_Failed), click(v, R.id.btn_register_frag_sign_up));
        assertError(v, R.id.et_register_frag_password, R.string.please_enter_valid_password);

        fill(v, SIGN_UP, "Hala", "Nasser", email, "abc123", "abc123", phone);
        click(v, R.id.btn_register_frag_sign_up);
        assertRestarted(main);
        // The backend stores the first and last name joined by one space.
        assertEquals("Hala Nasser", stored(backend.users, email, "name"));
        // Sign-up sends this device's FCM token and install id along with the account.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), stored(backend.users, email, "token"));
        assertEquals(AppHelper.getDeviceUuid(main), stored(backend.users, email, "uuid"));
        assertEquals(email, session().get("email"));
        assertTrue(ShadowToast.showedToast(str(R.string.welcome) + ": Hala Nasser"));
    }

    @Test
    public void signUpRefusesBadFieldsAndTakenEmailOrPhone() {
        String id = unique(), email = "taken" + id + "@mail.example", phone = "06" + id;
        addUser("Old User", email, phone, "secret9", "1");
        MainActivity main = startMain();
        // One click flags every field: empty names, an email with no dotted suffix, empty password
        // against confirmation "x", and empty phone.
        View v = signUpScreen(main, "", "", "ab@cd", "", "x", "");
        assertEquals(str(R.string.Registeration_Failed), click(v, R.id.btn_register_frag_sign_up));
        assertError(v, R.id.et_register_frag_first_name, R.string.please_enter_valid_name);
        assertError(v, R.id.et_register_frag_last_name, R.string.please_enter_valid_name);
        assertError(v, R.id.et_register_frag_email, R.string.please_enter_valid_email);
        // With an empty password and a differing confirmation, the mismatch message is the one on
        // the password field.
        assertError(v, R.id.et_register_frag_password, R.string.password_donot_match);
        assertError(v, R.id.et_register_frag_phone, R.string.please_enter_valid_phone_number);

        // The email is still reported taken in upper case.
        fill(v, SIGN_UP, "Ali", "Omar", email.toUpperCase(), "abc123", "abc123", "05" + id);
        click(v, R.id.btn_register_frag_sign_up);
        awaitToast(R.string.emailAlreadyRegisterd);
        fill(v, SIGN_UP, "Ali", "Omar", "other" + id + "@mail.example", "abc123", "abc123", phone);
        click(v, R.id.btn_register_frag_sign_up);
        awaitToast(R.string.phoneAlreadyRegisterd);
        // insert_users now answers with a bare JSON string, and the app must answer that with
        // somethingWentWrong.
        answer("insert_users", new JsonPrimitive("broken"));
        fill(v, SIGN_UP, "Ali", "Omar", "other" + id + "@mail.example", "abc123", "abc123", "05" + id);
        click(v, R.id.btn_register_frag_sign_up);
        awaitToast(R.string.somethingWentWrong);
        // None of the failed tries saved a session.
        assertEquals("", session().get("email"));
    }

    @Test
    public void signInByPhoneSavesSessionAndRestarts() {
        String id = unique(), email = "nora" + id + "@mail.example", phone = "05" + id;
        addUser("Nora Saleh", email, phone, "pass123", "1");
        MainActivity main = startMain();
        View v = signInScreen(main);
        // Empty fields fail at once and flag the email-or-phone field.
        assertEquals(str(R.string.LoginFaild), click(v, R.id.btn_sign_in));
        assertError(v, R.id.et_sign_in_email, R.string.please_enter_valid_emailOrPhone);

        // The first field takes a phone number as well as an email.
        fill(v, SIGN_IN, phone, "pass123");
        click(v, R.id.btn_sign_in);
        assertRestarted(main);
        assertEquals(email, session().get("email"));
        assertEquals("Nora", session().get("first_name"));
        // The stored full name is split at the space into first and last name.
        assertEquals("Saleh", session().get("last_name"));
        assertEquals(AppHelper.getDeviceUuid(main), stored(backend.users, email, "uuid"));
    }

    @Test
    public void signInRefusesBannedUserAndWrongPassword() throws Exception {
        String id = unique(), email = "banned" + id + "@mail.example";
        // Status "0" gets bannedUser even with the right password.
        addUser("Bad Actor", email, "04" + id, "pass123", "0");
        MainActivity main = startMain();
        View v = signInScreen(main);
        fill(v, SIGN_IN, email, "pass123");
        click(v, R.id.btn_sign_in);
        awaitToast(R.string.bannedUser);
        type(v, R.id.et_sign_in_password, "pass124");
        click(v, R.id.btn_sign_in);
        awaitToast(R.string.LoginFaild);
        // Neither refused try started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("", session().get("email"));
        // Sends a third try and leaves for sign-up before its answer lands; settle then runs that
        // late answer while sign-in is no longer shown.
        click(v, R.id.btn_sign_in);
        v.findViewById(R.id.ll_sign_in_create_acc).performClick(); // left before the answer
        shown(main, signUp.class);
        settle();
    }

    @Test
    public void signInByEmailAfterAPhoneTryTakesThatAccountEvenWithAOneWordName() {
        String id = unique(), phone = "01" + id, email = "mona" + id + "@mail.example";
        addUser("Other Person", "other" + id + "@mail.example", phone, "pass123", "1");
        addUser("Mona", email, "09" + id, "pass123", "1");
        MainActivity main = startMain();
        View v = signInScreen(main);
        // First a wrong password for the account that owns this phone.
        fill(v, SIGN_IN, phone, "wrong12");
        click(v, R.id.btn_sign_in);
        awaitToast(R.string.LoginFaild);
        // Then the right email and password of a different user; the session must hold that user,
        // not the one the phone matched.
        fill(v, SIGN_IN, email, "pass123");
        click(v, R.id.btn_sign_in);
        assertRestarted(main);
        assertEquals(email, session().get("email"));
        // A one-word name leaves last_name as "".
        assertEquals("", session().get("last_name"));
    }

    static View forgetDialog(MainActivity main) {
        signInScreen(main).findViewById(R.id.ll_sign_in_forget_password).performClick();
        // The latest dialog is the one the forget link just opened.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Sends the email from the first dialog; gives the code the stand-in mailed. */
    static String sendCode(View dialog, String email) {
        // Kept so the test can check it closes once the code is sent.
        Dialog first = ShadowDialog.getLatestDialog();
        type(dialog, R.id.et_register_email, email);
        // CodeSent shows as soon as the button is clicked, before the code reaches the outbox.
        assertEquals(str(R.string.CodeSent), click(dialog, R.id.btn_forget_password_popup));
        await(() -> stored(backend.outbox, email, "code") != null);
        // The email dialog has closed and the change dialog is now the latest one showing.
        assertFalse(first.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return stored(backend.outbox, email, "code");
    }

    /** Fills and confirms the change dialog; gives the toast. */
    static String change(String... values) {
        // Whatever dialog is latest gets used, so callers must already be at the change dialog.
        View v = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        fill(v, CHANGE, values);
        return click(v, R.id.btn_confirm_password_change_password);
    }

    @Test
    public void forgottenPasswordChangesItAndSignInWorks() {
        String id = unique(), email = "lost" + id + "@mail.example";
        addUser("Lina Fares", email, "03" + id, "oldpass1", "1");
        MainActivity main = startMain();
        View dialog = forgetDialog(main);
        // An address ending in "@mail" with no dotted suffix is refused at once and the dialog
        // stays open.
        type(dialog, R.id.et_register_email, "lost" + id + "@mail");
        assertEquals(str(R.string.please_enter_valid_email), click(dialog, R.id.btn_forget_password_popup));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        String code = sendCode(dialog, email);
        Dialog change = ShadowDialog.getLatestDialog();
        // A valid change shows no toast at once; passwordChanged arrives with the answer and
        // closes the dialog.
        assertNull(change(code, "newpass1", "newpass1"));
        awaitToast(R.string.passwordChanged);
        assertEquals("newpass1", stored(backend.users, email, "password"));
        assertFalse(change.isShowing());

        View v = signInScreen(main);
        fill(v, SIGN_IN, email, "newpass1");
        click(v, R.id.btn_sign_in);
        assertRestarted(main);
        assertEquals(email, session().get("email"));
    }

    @Test
    public void forgottenPasswordRefusesEmptyOrWrongCodeAndDifferingPasswords() {
        String id = unique(), email = "lost" + id + "@mail.example";
        addUser("Lina Fares", email, "02" + id, "oldpass1", "1");
        String code = sendCode(forgetDialog(startMain()), email);
        // An empty code gives the Code message.
        assertEquals(str(R.string.Code), change("", "newpass1", "newpass1"));
        // A code with an extra digit, and a right code with differing passwords, are both refused
        // at once with Code_Correctly.
        assertEquals(str(R.string.Code_Correctly), change(code + "0", "newpass1", "newpass1"));
        assertEquals(str(R.string.Code_Correctly), change(code, "newpass1", "newpass2"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // update_user_password now answers with a bare string, so the click shows nothing at once,
        // then somethingWentWrong, and the old password stays.
        answer("update_user_password", new JsonPrimitive("broken"));
        assertNull(change(code, "newpass1", "newpass1"));
        awaitToast(R.string.somethingWentWrong);
        assertEquals("oldpass1", stored(backend.users, email, "password"));
    }
}
