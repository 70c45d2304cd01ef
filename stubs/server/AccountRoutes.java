package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in server paths for the bank list, the app's settings, login with OTP and the user's session.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StandInServer server) {
        State state = server.state;

        server.on("banklist", req -> {
            JsonObject answer = ok("");
            JsonArray banks = new JsonArray();
            state.banks.forEach(banks::add);
            answer.add("bank_list", banks);
            return answer;
        });

        server.on("appconfig", req -> {
            JsonObject config = new JsonObject();
            config.addProperty("sell_bank_minimum_amount", state.sellBankMinimum);
            config.addProperty("sell_augmont_minimum_amount", state.sellWalletMinimum);
            config.addProperty("withdraw_bank_minimum_amount", state.withdrawMinimum);
            config.addProperty("home_header_note", state.headerNote);
            JsonObject sellLock = new JsonObject();
            sellLock.addProperty("enabled", state.sellLock);
            sellLock.addProperty("message", state.sellLockMessage);
            JsonObject messages = new JsonObject();
            messages.addProperty("payment_charges", state.paymentCharges);
            JsonObject criteria = new JsonObject();
            criteria.add("payment_options", BuyRoutes.paymentOptions());
            JsonObject answer = new JsonObject();
            answer.add("config", config);
            answer.add("sell_lock", sellLock);
            answer.add("remote_messages", messages);
            answer.add("payment_gateway_selection_criteria", criteria);
            return answer;
        });

        server.on("login", req -> {
            String mobile = req.param("LoginForm[mobile]");
            if (!mobile.matches("[0-9]{10}")) {
                return failed("Please enter a valid mobile number");
            }
            State.User user = state.userFor(mobile);
            user.deviceId = req.param("LoginForm[device_id]");
            state.newOtp(mobile);
            JsonObject answer = ok("OTP has been sent to " + mobile);
            answer.addProperty("role", user.registered ? "existing user" : "new_user");
            answer.addProperty("bi_user_id", user.userId);
            answer.addProperty("bi_user_account_id", user.accountId);
            return answer;
        });

        server.on("loginverifyotp", req -> {
            String mobile = req.param("mobile");
            String sent = state.otps.get(mobile);
            if (sent == null || !sent.equals(req.param("otp"))) {
                return failed("Invalid OTP");
            }
            if (!GiftRoutes.referred(state, state.userFor(mobile), req.param("referral_code"))) {
                return failed("Invalid Referral Code");
            }
            state.otps.remove(mobile);
            State.User user = state.userFor(mobile);
            user.token = state.newToken();
            boolean existing = user.registered;
            user.registered = true;
            JsonObject answer = ok(existing ? "Logged in successfully" : "Registered successfully");
            answer.addProperty("role", existing ? "existing user" : "new_user");
            answer.addProperty("bi_user_id", user.userId);
            answer.addProperty("bi_user_account_id", user.accountId);
            answer.addProperty("bi_user_account_fullname", user.fullName);
            answer.addProperty("bi_user_email", user.email);
            answer.addProperty("access_token_no", user.token);
            answer.addProperty("blocked_status", user.blocked ? "yes" : "no");
            answer.addProperty("isJewellerStore", state.jewellers.storeOf(mobile) != null);
            return answer;
        });

        server.on("profiledetails", req -> {
            State.User user = state.session(req);
            JsonObject answer = new JsonObject();
            answer.addProperty("bi_user_account_id", user.accountId);
            answer.addProperty("bi_user_account_mobile", user.mobile);
            answer.addProperty("bi_user_account_fullname", user.fullName);
            answer.addProperty("bi_user_email", user.email);
            user.profile.forEach(answer::addProperty);
            answer.addProperty("bi_user_magento_id", user.userId);
            return answer;
        });
    }

    static JsonObject ok(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "true");
        answer.addProperty("message", message);
        return answer;
    }

    static JsonObject failed(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "false");
        answer.addProperty("message", message);
        return answer;
    }
}
