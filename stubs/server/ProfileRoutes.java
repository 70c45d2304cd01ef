package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in server paths for the profile and KYC: updateuserprofile saves the profile (profiledetails
 * answers it), kycdetails answers the KYC record, and details?param=kyc&type=edit takes the
 * multipart upload of the PAN and Aadhaar numbers and documents, checks them and records them.
 */
final class ProfileRoutes {

    private static final Gson GSON = new Gson();
    private static final String KYC = "UserKycDetails[bi_user_kyc_";

    private ProfileRoutes() {
    }

    static void register(StandInServer server) {
        State state = server.state;

        server.on("updateuserprofile", req -> {
            State.User user = state.session(req);
            String name = req.param("UserAccount[bi_user_account_fullname]").trim();
            if (name.isEmpty()) {
                return AccountRoutes.failed("Please enter your full name");
            }
            synchronized (user) {
                user.fullName = name;
                user.email = req.param("UserAccount[bi_user_email]").trim();
                for (String field : new String[]{"address", "city", "state", "pincode"}) {
                    user.profile.put("bi_user_account_" + field, req.param("UserAccount[bi_user_account_" + field + "]").trim());
                }
            }
            return AccountRoutes.ok("Profile updated successfully");
        });

        server.on("kycdetails", req -> {
            State.User user = state.session(req);
            JsonObject answer = AccountRoutes.ok("");
            for (String key : new String[]{"bi_user_kyc_cardtype", "bi_user_kyc_idno", "bi_user_kyc_pancard_no",
                    "bi_user_kyc_aadharcard_no", "bi_user_kyc_aadharcard_attachments"}) {
                answer.addProperty(key, "");
            }
            answer.addProperty("bi_user_kyc_status", "0");
            answer.add("bi_user_kyc_attachments", new JsonArray());
            synchronized (user) {
                user.kyc.forEach((k, v) -> answer.add(k, GSON.toJsonTree(v)));
            }
            return answer;
        });

        server.on("details", req -> {
            if (!"kyc".equals(req.param("param")) || !"edit".equals(req.param("type"))) {
                throw new StandInServer.Refused(404, "No such details: " + req.param("param"));
            }
            State.User user = state.session(req);
            String pan = req.param(KYC + "idno]");
            String aadhaar = req.param(KYC + "aadharcard_no]");
            byte[] panFile = req.files.get(KYC + "attachments]");
            byte[] aadhaarFile = req.files.get(KYC + "aadharcard_attachments]");
            if (!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
                return AccountRoutes.failed("Invalid PAN number");
            }
            if (!aadhaar.isEmpty() && !aadhaar.matches("[0-9]{12}")) {
                return AccountRoutes.failed("Invalid Aadhaar number");
            }
            if ((panFile == null && aadhaarFile == null) || (panFile != null && panFile.length == 0)
                    || (aadhaarFile != null && aadhaarFile.length == 0)) {
                return AccountRoutes.failed("Please attach your KYC documents");
            }
            for (State.User other : state.usersByMobile.values()) {
                if (other != user && pan.equals(other.kyc.get("bi_user_kyc_idno"))) {
                    return AccountRoutes.failed("This PAN is already registered with another account");
                }
            }
            String files = "http://" + req.header("Host") + "/kyc/" + user.accountId + "/";
            synchronized (user) {
                user.kyc.put("bi_user_kyc_cardtype", req.param(KYC + "cardtype]"));
                user.kyc.put("bi_user_kyc_idno", pan);
                user.kyc.put("bi_user_kyc_pancard_no", pan);
                user.kyc.put("bi_user_kyc_aadharcard_no", aadhaar);
                user.kyc.put("bi_user_kyc_status", "0");
                if (panFile != null) {
                    String name = "pan-" + fileName(req, KYC + "attachments]");
                    user.kycFiles.put(name, panFile);
                    user.kyc.put("bi_user_kyc_attachments", new String[]{files + name});
                }
                if (aadhaarFile != null) {
                    String name = "aadhaar-" + fileName(req, KYC + "aadharcard_attachments]");
                    user.kycFiles.put(name, aadhaarFile);
                    user.kyc.put("bi_user_kyc_aadharcard_attachments", files + name);
                }
            }
            return AccountRoutes.ok("KYC details submitted for verification");
        });
    }

    /** The file name the multipart part named field carries. */
    private static String fileName(StandInServer.Req req, String field) {
        Matcher m = Pattern.compile("name=\"" + Pattern.quote(field) + "\"; filename=\"([^\"]*)\"").matcher(req.body);
        return m.find() ? m.group(1) : "document";
    }
}
