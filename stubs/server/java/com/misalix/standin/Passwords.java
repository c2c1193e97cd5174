package com.misalix.standin;

import com.google.gson.JsonObject;

/**
 * Stand-in server (test side only): checks passwords the way each request sends them. The app
 * sends the login password plainly when logging in, and salted MD5 forms elsewhere, each with the
 * salt its presenter names: md5(SALT + md5(password) + SALT). A user record keeps "password"
 * (plain, seeds), "pwMd5" (md5 of the plain password, once known) and "pwSalted" (the
 * registration form, when only that was sent), or "pwAppKeyForm" (the change-password form); the
 * pay password likewise as "payPassword" / "payMd5".
 */
final class Passwords {

    /** RegisterPresenter, PhpForgetPWPresenter. */
    static final String REGISTER_SALT = "PASSWORD_SALT_PLACEHOLDER";
    /** VerifyLoginPassPresenter. */
    static final String SIGN_SALT = "YOUR_SIGN_SALT";
    /** ModifyPayPresenter. */
    static final String PAY_SALT = "YOUR_PASSWORD_SALT";
    /** ModifyPassWordPresenter (MD5_APP_KEY). */
    static final String APP_KEY = "MD5_SALT_PLACEHOLDER";

    private Passwords() {
    }

    static String salted(String salt, String inner) {
        return Crypto.md5(salt + inner + salt);
    }

    /** md5 of the login password, or null when only the registration form is known. */
    static String md5Of(JsonObject u) {
        if (J.has(u, "pwMd5")) {
            return J.s(u, "pwMd5");
        }
        if (J.has(u, "password")) {
            return Crypto.md5(J.s(u, "password"));
        }
        return null;
    }

    static boolean checkPlain(JsonObject u, String plain) {
        if (plain == null) {
            return false;
        }
        String m = md5Of(u);
        if (m != null) {
            return m.equals(Crypto.md5(plain)) || m.equals(plain.toLowerCase());
        }
        if (J.has(u, "pwAppKeyForm")) {
            return J.s(u, "pwAppKeyForm").equals(salted(APP_KEY, Crypto.md5(plain)));
        }
        return J.s(u, "pwSalted").equals(salted(REGISTER_SALT, Crypto.md5(plain)));
    }

    /** A login password sent as md5(salt + md5(password) + salt). */
    static boolean checkSalted(JsonObject u, String salt, String given) {
        String m = md5Of(u);
        if (m != null) {
            return salted(salt, m).equalsIgnoreCase(given);
        }
        return REGISTER_SALT.equals(salt) && J.s(u, "pwSalted").equalsIgnoreCase(given);
    }

    /** The plain password became known (a login): keep its md5. */
    static void learnPlain(JsonObject u, String plain) {
        u.remove("password");
        u.remove("pwAppKeyForm");
        u.addProperty("pwMd5", Crypto.md5(plain));
        u.addProperty("pwSalted", salted(REGISTER_SALT, Crypto.md5(plain)));
    }

    /** A new password given as its md5. */
    static void setMd5(JsonObject u, String md5) {
        u.remove("password");
        u.addProperty("pwMd5", md5.toLowerCase());
        u.addProperty("pwSalted", salted(REGISTER_SALT, md5.toLowerCase()));
    }

    /** A new password given only in the registration form. */
    static void setSalted(JsonObject u, String registerSalted) {
        u.remove("password");
        u.remove("pwMd5");
        u.addProperty("pwSalted", registerSalted.toLowerCase());
    }

    static String payMd5Of(JsonObject u) {
        if (J.has(u, "payMd5")) {
            return J.s(u, "payMd5");
        }
        if (J.has(u, "payPassword")) {
            return Crypto.md5(J.s(u, "payPassword"));
        }
        return null;
    }

    static boolean hasPay(JsonObject u) {
        return payMd5Of(u) != null;
    }

    /** A pay password sent plainly, as its md5, or salted with the given salt. */
    static boolean checkPay(JsonObject u, String given, String salt) {
        String m = payMd5Of(u);
        if (m == null || given == null) {
            return false;
        }
        return m.equals(Crypto.md5(given)) || m.equalsIgnoreCase(given)
                || (salt != null && salted(salt, m).equalsIgnoreCase(given));
    }

    static void setPayMd5(JsonObject u, String md5) {
        u.remove("payPassword");
        u.addProperty("payMd5", md5.toLowerCase());
    }
}
