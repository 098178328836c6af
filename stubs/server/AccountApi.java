// Stand-in for the app's backend: the account, profile and subscription endpoints that
// com.quamerel.api.Service calls from the boarding, profile and premium screens (register,
// change and remember password, profile CRUD, POST Subscription with a store receipt).
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Locale;

final class AccountApi {
    private AccountApi() { }

    /** The SKU PremiumFragment buys; a receipt for anything else leaves the account free. */
    static final String BASIC_SKU = "prueba_quamerel";

    static void install(BackendServer s) {
        // Register and RememberPassword come from a logged-out screen with whatever token is stored.
        s.on("main", "POST", "Account/Register", BackendServer.Auth.NONE, AccountApi::register);
        s.on("main", "POST", "Account/RememberPassword", BackendServer.Auth.NONE, AccountApi::rememberPassword);
        s.on("main", "POST", "Account/ChangePassword", BackendServer.Auth.REQUIRED, AccountApi::changePassword);
        s.on("main,boxing", "GET", "Profile/GetById", BackendServer.Auth.REQUIRED,
                c -> c.store().profileJson(c.profile(c.need("profileId")), c.now));
        s.on("main", "POST", "Profile/Create", BackendServer.Auth.REQUIRED, AccountApi::createProfile);
        s.on("main", "POST", "Profile/Update", BackendServer.Auth.REQUIRED, AccountApi::updateProfile);
        s.on("main", "DELETE", "Profile/Delete", BackendServer.Auth.REQUIRED, AccountApi::deleteProfile);
        s.on("main", "POST", "Subscription", BackendServer.Auth.REQUIRED, AccountApi::subscription);
    }

    /** RegisterRequest {fullName, email, password} -> {result}; an e-mail already in use is refused. */
    static Object register(BackendServer.Call c) throws BackendServer.ApiError {
        String email = Store.str(c.body, "email").trim(), password = Store.str(c.body, "password");
        if (email.indexOf('@') < 1 || password.isEmpty())
            throw new BackendServer.ApiError(BackendServer.ApiError.SERVER, "email and password are required");
        if (c.store().byEmail.containsKey(email.toLowerCase(Locale.ROOT)))
            throw new BackendServer.ApiError(BackendServer.ApiError.SERVER, "email already registered");
        c.store().addAccount(null, email, password, Store.str(c.body, "fullName"));
        return Store.map("result", true);
    }

    /** RememberPasswordRequest {email} -> {result}: false when no account has that e-mail. */
    static Object rememberPassword(BackendServer.Call c) {
        String email = Store.str(c.body, "email").trim().toLowerCase(Locale.ROOT);
        return Store.map("result", c.store().byEmail.containsKey(email));
    }

    /** ChangePasswordRequest {oldPassword, newPassword} -> {result}: false when the old one differs. */
    static Object changePassword(BackendServer.Call c) {
        Store store = c.store();
        String newPassword = Store.str(c.body, "newPassword");
        if (newPassword.isEmpty() || !store.passwordMatches(c.account, Store.str(c.body, "oldPassword")))
            return Store.map("result", false);
        store.setPassword(c.account, newPassword);
        return Store.map("result", true);
    }

    static Object createProfile(BackendServer.Call c) {
        return c.store().profileJson(c.store().addProfile(null, c.account, profileFields(c.body)), c.now);
    }

    static Object updateProfile(BackendServer.Call c) throws BackendServer.ApiError {
        Store.Profile p = c.profile(c.need("id"));
        Store.applyProfile(p, profileFields(c.body));
        return c.store().profileJson(p, c.now);
    }

    static Object deleteProfile(BackendServer.Call c) throws BackendServer.ApiError {
        c.store().removeProfile(c.profile(c.need("profileId")));
        return Store.map("result", true);
    }

    /**
     * PremiumReceipt {receipt, platform} -> PremiumResponse {renewalDate}. The receipt is the store
     * purchase's JSON; one for the basic SKU with a purchase token makes the account basic (type 1)
     * for a month; anything else leaves it free (1002).
     */
    static Object subscription(BackendServer.Call c) throws BackendServer.ApiError {
        String receipt = Store.str(c.body, "receipt");
        JsonObject purchase;
        try {
            purchase = JsonParser.parseString(receipt).getAsJsonObject();
        } catch (RuntimeException e) {
            purchase = new JsonObject();
        }
        if (!BASIC_SKU.equals(Store.str(purchase, "productId")) || Store.str(purchase, "purchaseToken").isEmpty())
            throw new BackendServer.ApiError(BackendServer.ApiError.NO_PREMIUM, "no paid subscription in the receipt");
        return Store.map("renewalDate", c.store().addPremium(c.account, receipt, c.now));
    }

    /** The profile body with the app's "yyyy/MM/dd" birthday in the store's "yyyy-MM-dd" form. */
    static JsonObject profileFields(JsonObject body) {
        JsonObject f = body.deepCopy();
        if (f.has("dateBirth")) f.addProperty("dateBirth", Store.str(f, "dateBirth").replace('/', '-'));
        return f;
    }
}
