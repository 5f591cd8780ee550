/*
 * Accepts an email only if the part after @ ends in a dot and two or more letters, so "ab@cd"
 * fails.
 */
package app.braretra;

import java.util.regex.Pattern;

public class Validator {
    private static final Pattern EMAIL = Pattern.compile(
            "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

    public static boolean isValidEmail(String email) {
        return EMAIL.matcher(email).matches();
    }
}
