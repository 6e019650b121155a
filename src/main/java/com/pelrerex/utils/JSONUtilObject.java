/*
 * Builds the Gson JsonObject bodies the app sends for sign-up, login, OTP, password change,
 * student lookup, feedback, fee payment, gateway success results, email verification and
 * notification settings. Each static method starts a fresh object, writes fixed keys from its
 * arguments, and returns it; no state is shared, so the methods can be called in any order. Many
 * of them add the same device fields: requestMode fixed to "android", plus mobileID, mobileTime
 * and mobileVersion. Every method wraps its work in a catch-all that prints the stack trace and
 * returns whatever keys were written before the failure, so bad input yields a partial object
 * rather than an exception. The two fee-payment builders split installment entries into a
 * "components" array and a separate "fine" object.
 */
package com.pelrerex.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrerex.models.HostelInfoEntityPayment;
import com.pelrerex.models.InstallmentInfoEntityPayment;
import com.pelrerex.models.TransportInfoEntityPayment;
import com.paynimo.android.payment.model.response.ResponsePayload;

import java.util.ArrayList;

public class JSONUtilObject {

    /**
     * Builds the social sign-up body. Only the key for socialId depends on type: "mobileFacebook",
     * in any case, files it under "id", and every other value files it under "sub". A null type
     * throws at the comparison after the six other keys are already in place, so the caller gets
     * an object with neither "id" nor "sub".
     */
    public static JsonObject registerSocialData(String name, String email, String socialId, String mobileID, String mobileTime, String mobileVersion, String type) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("name", name);
            jsonObject.addProperty("email", email);
            jsonObject.addProperty("requestMode", "android");
            jsonObject.addProperty("mobileVersion", mobileVersion);
            jsonObject.addProperty("mobileTime", mobileTime);
            jsonObject.addProperty("mobileID", mobileID);
            if (type.equalsIgnoreCase("mobileFacebook"))
                jsonObject.addProperty("id", socialId);
            else
                jsonObject.addProperty("sub", socialId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds the OTP request body: the phone plus the four device fields. There is no branching,
     * so each argument always lands under the same key.
     */
    public static JsonObject requestOtp(String phone, String mobileID, String mobileTime, String mobileVersion) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("phone", phone);
            jsonObject.addProperty("requestMode", "android");
            jsonObject.addProperty("mobileVersion", mobileVersion);
            jsonObject.addProperty("mobileTime", mobileTime);
            jsonObject.addProperty("mobileID", mobileID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds a body holding only phone and otp; unlike requestOtp it carries no device fields.
     */
    public static JsonObject requestVerifyOtp(String phone, String otp) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("phone", phone);
            jsonObject.addProperty("otp", otp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * One builder serves several screens, chosen by requestType without regard to case. The four
     * device fields are always written first, so even an unknown type or "check Data" yields an
     * object holding just those four keys. Each type reads only some of the parameters; the rest
     * are ignored. For example, userName is sent as "username" for Login but as "email" for every
     * other type.
     */
    public static JsonObject setRequestData(String id, String name, String userName, String mobile, String password, String confirmPassword, String deviceId, String mobileTime, String appVersion, String referralId, String requestType, String userType, String status, String sub) {
        JsonObject jsonObject = new JsonObject();
        try {

            jsonObject.addProperty("mobileID", deviceId);
            jsonObject.addProperty("mobileTime", mobileTime);
            jsonObject.addProperty("mobileVersion", appVersion);
            jsonObject.addProperty("requestMode", "android");
            // A null requestType throws here, after the device fields have already been added, so
            // the caller receives only those four keys.
            if (requestType.equalsIgnoreCase("Login")) {
                jsonObject.addProperty("password", password);
                jsonObject.addProperty("username", userName);
            } else if (requestType.equalsIgnoreCase("Registration")) {
                jsonObject.addProperty("name", name);
                jsonObject.addProperty("phone", mobile);
                jsonObject.addProperty("password", password);
                jsonObject.addProperty("confirmPassword", confirmPassword);
                // Registration is the only branch that reads confirmPassword and referralId. Both
                // are sent as given, with no comparison between password and confirmPassword.
                jsonObject.addProperty("referral", referralId);
                jsonObject.addProperty("email", userName);
            } else if (requestType.equalsIgnoreCase("Forgot Password")) {
                jsonObject.addProperty("email", userName);
            } else if (requestType.equalsIgnoreCase("Mobile Update")) {
                // Mobile Update sends the same id under both "_id" and "id". It is also the only
                // branch that reads userType and status.
                jsonObject.addProperty("_id", id);
                jsonObject.addProperty("id", id);
                jsonObject.addProperty("email", userName);
                jsonObject.addProperty("name", name);
                jsonObject.addProperty("phone", mobile);
                jsonObject.addProperty("userType", userType);
                jsonObject.addProperty("status", status);


            } else if (requestType.equalsIgnoreCase("help")) {
                // The help branch reuses the sub parameter as the message text; for example, sub
                // "Need receipt" is sent as "message":"Need receipt".
                jsonObject.addProperty("name", name);
                jsonObject.addProperty("phone", mobile);
                jsonObject.addProperty("message", sub);
                jsonObject.addProperty("email", userName);
            } else if (requestType.equalsIgnoreCase("check Data")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds a change-password body. The new password goes under the key "pass" and the current
     * one under "oldPassword".
     */
    public static JsonObject toChangePassword(String id, String currentPassword, String pass, String confirmPassword, String deviceId, String mobileTime, String appVersion) {
        JsonObject jsonObject = new JsonObject();
        try {

            // Both new-password fields are passed through untouched; nothing here checks that pass
            // and confirmPassword match.
            jsonObject.addProperty("id", id);
            jsonObject.addProperty("oldPassword", currentPassword);
            jsonObject.addProperty("pass", pass);
            jsonObject.addProperty("confirmPassword", confirmPassword);
            jsonObject.addProperty("requestMode", "android");
            jsonObject.addProperty("mobileID", deviceId);
            jsonObject.addProperty("mobileVersion", appVersion);
            jsonObject.addProperty("mobileTime", mobileTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds the student search body: the institute's entity id and the enrollment number, with the
     * usual device fields.
     */
    public static JsonObject toStudent(String entity, String enrollmentNumber, String mobileID,  String mobileTime, String appVersion) {
        JsonObject jsonObject = new JsonObject();
        try {
            // entity and enrollmentNumber are sent untrimmed here, whereas toPaymentInfo trims the
            // same values.
            jsonObject.addProperty("entity", entity);
            jsonObject.addProperty("enrollmentNumber", enrollmentNumber);

            jsonObject.addProperty("requestMode", "android");
            jsonObject.addProperty("mobileID",mobileID);
            jsonObject.addProperty("mobileVersion",appVersion);
            jsonObject.addProperty("mobileTime",mobileTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds the feedback body. rating stays numeric, so 4 is sent as the number 4. The caller's
     * name goes under "user", and the app version goes under "appVersion" rather than the
     * "mobileVersion" key the other builders use.
     */
    public static JsonObject toFeedBack(String msg, int rating, String receipt, String device, String osVersion, String name, String deviceId, String mobileTime, String appVersion) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("msg", msg);
            jsonObject.addProperty("rating", rating);
            jsonObject.addProperty("receipt", receipt);
            jsonObject.addProperty("device", device);
            jsonObject.addProperty("osVersion", osVersion);
            jsonObject.addProperty("user", name);

            jsonObject.addProperty("requestMode", "android");
            jsonObject.addProperty("appVersion",appVersion);
            jsonObject.addProperty("mobileTime",mobileTime);
            jsonObject.addProperty("mobileID",deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds the payment metadata body. Several numbers are turned into strings by concatenation
     * while others stay numeric; for example, amount 1500.0 is sent as "1500.0" but totalAmount
     * 1500.0 as the number 1500.0. A null course, enroll, entity or hostel throws at trim, and the
     * exception is swallowed, so every key after that point is missing. extraCharges is never
     * read.
     */
    public static JsonObject paymentMetaData(String userId, String userMobile, double amount, String course, String enroll, String entity, String hostel, String installment, int lateFine, String name, String paymentGateway, double total, double totalAmount, String transport, String extraCharges, ArrayList<InstallmentInfoEntityPayment> list, HostelInfoEntityPayment hostelInfoEntity, TransportInfoEntityPayment transportInfoEntity, String mobileID, String mobileTime, String mobileVersion, String metaInstallment, String metaCourse, String metaHostel, String metaTransport, double installmentAmount, String couponName, String couponAmount, String couponCode, String userName, String paymentMode, String remark) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("userId", userId);
            jsonObject.addProperty("userMobile", userMobile);
            jsonObject.addProperty("user", userName);
            jsonObject.addProperty("requestMode", "android");
            jsonObject.addProperty("mobileVersion", mobileVersion);
            jsonObject.addProperty("mobileTime", mobileTime);
            jsonObject.addProperty("mobileID", mobileID);
            // The concatenation uses Java's double-to-text rule, so values of ten million or more
            // take exponent form; for example, 12000000.0 is sent as "1.2E7".
            jsonObject.addProperty("amount", amount + "");
            // These concatenations also turn a null coupon field into the four-letter text "null",
            // so an absent coupon is sent as that string rather than being left out.
            jsonObject.addProperty("couponCode", couponCode + "");
            jsonObject.addProperty("couponAmount", couponAmount + "");
            jsonObject.addProperty("coupon", couponName + "");
            jsonObject.addProperty("course", course.trim());
            jsonObject.addProperty("enrollmentNumber", enroll.trim());
            jsonObject.addProperty("entity", entity.trim());
            jsonObject.addProperty("hostel", hostel.trim());
            // "hostelData" appears only when a hostel entity is supplied, while the plain "hostel"
            // string is always written once this point is reached.
            if (hostelInfoEntity != null) {
                JsonObject jsonObjectHostel = new JsonObject();
                jsonObjectHostel.addProperty("amount", hostelInfoEntity.getHostelAmount());
                jsonObjectHostel.addProperty("mul", hostelInfoEntity.getHostelMul());
                jsonObject.add("hostelData", jsonObjectHostel);
            }
            jsonObject.addProperty("installment", installment);
            // installmentAmount and lateFine stay numeric, unlike amount and total.
            jsonObject.addProperty("installmentAmount", installmentAmount);
            jsonObject.addProperty("lateFine", lateFine);
            jsonObject.addProperty("name", name);
            jsonObject.addProperty("paymentGateway", paymentGateway);
            jsonObject.addProperty("paymentMode", paymentMode);
            jsonObject.addProperty("total", total + "");
            jsonObject.addProperty("totalAmount", totalAmount);
            jsonObject.addProperty("transport", transport);
            if (transportInfoEntity != null) {
                JsonObject jsonObjectTransport = new JsonObject();
                jsonObjectTransport.addProperty("amount", transportInfoEntity.getTransportAmount());
                jsonObjectTransport.addProperty("mul", transportInfoEntity.getTransportMul());
                jsonObject.add("transportData", jsonObjectTransport);
            }
            // The "meta" block carries the meta* arguments and remark. It is written before the
            // component list, so it is present even when the list is null.
            JsonObject jsonObjectMeta = new JsonObject();
            jsonObjectMeta.addProperty("installment", metaInstallment);
            jsonObjectMeta.addProperty("course", metaCourse);
            jsonObjectMeta.addProperty("hostel", metaHostel);
            jsonObjectMeta.addProperty("transport", metaTransport);
            jsonObjectMeta.addProperty("remark", remark);
            jsonObject.add("meta", jsonObjectMeta);
            JsonArray jsonArray = new JsonArray();
            // A null list still yields an empty "components" array, and the method returns early
            // with meta already attached.
            if (list == null) {
                jsonObject.add("components", jsonArray);
                return jsonObject;
            }
            // The inner try keeps one bad entry from losing the whole array. If entry 2 of 3 has a
            // null name, entry 1 stays, the loop stops, and "components" is still attached below
            // without a third entry.
            try {
                // Each entry named "Fine" becomes the separate "fine" object and all others go
                // into the array. For example, [Tuition, Fine, Library] gives two components plus
                // "fine". If two Fine entries occur, the later one replaces the earlier.
                for (int i = 0; i < list.size(); i++) {

                    if (list.get(i).getName().equalsIgnoreCase("Fine")) {
                        JsonObject jsonObject1 = new JsonObject();
                        // For the fine, the entry's value is sent as "days" and its mul as
                        // "value", whereas components send value as "amount" and mul as "mul".
                        jsonObject1.addProperty("days", list.get(i).getValue());
                        jsonObject1.addProperty("value", list.get(i).getMul());
                        jsonObject.add("fine", jsonObject1);
                    } else {
                        JsonObject jsonObject1 = new JsonObject();
                        jsonObject1.addProperty("name", list.get(i).getName());
                        jsonObject1.addProperty("amount", list.get(i).getValue());
                        jsonObject1.addProperty("type", list.get(i).getType());
                        jsonObject1.addProperty("mul", list.get(i).getMul());
                        jsonArray.add(jsonObject1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                jsonObject.add("components", jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds the order-creation body with the same keys, and the same mix of text and numeric
     * values, as paymentMetaData, but without any "meta" block. Null course, enroll, entity or
     * hostel throws at trim, and every later key is then missing.
     */
    public static JsonObject toPaymentGenerateOrder(String userId, String userMobile, double amount, String course, String enroll, String entity, String hostel, String installment, int lateFine, String name, String paymentGateway, double total, double totalAmount, String transport, String extraCharge,
                                                    ArrayList<InstallmentInfoEntityPayment> installmentInfo,
                                                    HostelInfoEntityPayment hostelInfoEntity, TransportInfoEntityPayment transportInfoEntity, String mobileID, String mobileTime, String mobileVersion, double installmentValue, String couponName, String couponAmount, String couponCode, String userName, String paymentMode, String extraInfo) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("userId", userId);
            jsonObject.addProperty("userMobile", userMobile);
            jsonObject.addProperty("requestMode", "android");
            jsonObject.addProperty("mobileVersion", mobileVersion);
            jsonObject.addProperty("mobileTime", mobileTime);
            jsonObject.addProperty("mobileID", mobileID);
            jsonObject.addProperty("couponCode", couponCode + "");
            jsonObject.addProperty("couponAmount", couponAmount + "");
            jsonObject.addProperty("coupon", couponName + "");
            // amount is sent as text; for example, 2750.5 becomes "2750.5".
            jsonObject.addProperty("amount", amount + "");
            jsonObject.addProperty("course", course.trim());
            jsonObject.addProperty("enrollmentNumber", enroll.trim());
            jsonObject.addProperty("entity", entity.trim());
            jsonObject.addProperty("hostel", hostel.trim());
            if (hostelInfoEntity != null) {
                JsonObject jsonObjectHostel = new JsonObject();
                jsonObjectHostel.addProperty("amount", hostelInfoEntity.getHostelAmount());
                jsonObjectHostel.addProperty("mul", hostelInfoEntity.getHostelMul());
                jsonObject.add("hostelData", jsonObjectHostel);
            }
            jsonObject.addProperty("installment", installment);
            jsonObject.addProperty("installmentAmount", installmentValue);
            jsonObject.addProperty("lateFine", lateFine);
            jsonObject.addProperty("name", name);
            jsonObject.addProperty("paymentGateway", paymentGateway);
            jsonObject.addProperty("paymentMode", paymentMode);
            // "total" goes as text while "totalAmount" stays a number; for example, 2750.5 gives
            // "2750.5" and 2750.5.
            jsonObject.addProperty("total", total + "");
            jsonObject.addProperty("totalAmount", totalAmount);
            jsonObject.addProperty("transport", transport);
            jsonObject.addProperty("user", userName);
            if (transportInfoEntity != null) {
                JsonObject jsonObjectTransport = new JsonObject();
                jsonObjectTransport.addProperty("amount", transportInfoEntity.getTransportAmount());
                jsonObjectTransport.addProperty("mul", transportInfoEntity.getTransportMul());
                jsonObject.add("transportData", jsonObjectTransport);
            }
            JsonArray jsonArray = new JsonArray();
            // Both a null list and an empty list take this early return with an empty "components"
            // array. The resulting object is the same as an empty loop would give.
            if (!(installmentInfo != null && installmentInfo.size() > 0)) {
                jsonObject.add("components", jsonArray);
                return jsonObject;
            }
            // As in paymentMetaData, this inner try keeps the entries collected before a failing
            // one, and the array is still attached below.
            try {
                for (int i = 0; i < installmentInfo.size(); i++) {

                    // "Fine" entries go to the "fine" object as days = value and value = mul, and
                    // a later Fine replaces an earlier one; every other entry becomes a component.
                    if (installmentInfo.get(i).getName().equalsIgnoreCase("Fine")) {
                        JsonObject jsonObject1 = new JsonObject();
                        jsonObject1.addProperty("days", installmentInfo.get(i).getValue());
                        jsonObject1.addProperty("value", installmentInfo.get(i).getMul());
                        jsonObject.add("fine", jsonObject1);
                    } else {
                        JsonObject jsonObject1 = new JsonObject();
                        jsonObject1.addProperty("name", installmentInfo.get(i).getName());
                        jsonObject1.addProperty("amount", installmentInfo.get(i).getValue());
                        jsonObject1.addProperty("type", installmentInfo.get(i).getType());
                        jsonObject1.addProperty("mul", installmentInfo.get(i).getMul());
                        jsonArray.add(jsonObject1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                jsonObject.add("components", jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * amount stays numeric.
     */
    public static JsonObject toChargesRequest(String paymentGateway, String paymentMode, String entity, double amount) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("paymentGateway", paymentGateway);
            jsonObject.addProperty("paymentMode", paymentMode);
            jsonObject.addProperty("entity", entity);
            jsonObject.addProperty("amount", amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds the coupon check body: the code is sent under "code", and amount stays numeric, so
     * 500.0 is sent as the number 500.0.
     */
    public static JsonObject toPaymentCoupon(String entity, String couponcode, double amount, String mobileID, String mobileTime, String mobileVsn) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("entity", entity);
            jsonObject.addProperty("code", couponcode);
            jsonObject.addProperty("amount", amount);
            jsonObject.addProperty("requestMode", "android");
            jsonObject.addProperty("mobileVersion", mobileVsn);
            jsonObject.addProperty("mobileTime", mobileTime);
            jsonObject.addProperty("mobileID", mobileID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Trims each of the first seven arguments. Because the device fields come last, a null in any
     * of them cuts the object short. For example, a null transport leaves only entity through
     * installment, with no hostel and no device fields.
     */
    public static JsonObject toPaymentInfo(String institution, String enroll, String name, String course, String installment, String transport, String hostel, String mobileID, String mobileTime, String mobileVsn) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("entity", institution.trim());
            jsonObject.addProperty("enrollmentNumber", enroll.trim());
            jsonObject.addProperty("name", name.trim());
            jsonObject.addProperty("course", course.trim());
            jsonObject.addProperty("installment", installment.trim());
            jsonObject.addProperty("transport", transport.trim());
            jsonObject.addProperty("hostel", hostel.trim());
            jsonObject.addProperty("requestMode", "android");
            jsonObject.addProperty("mobileVersion", mobileVsn);
            jsonObject.addProperty("mobileTime", mobileTime);
            jsonObject.addProperty("mobileID", mobileID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds a payment-history lookup keyed by receipt and gateway, with the device fields written
     * first.
     */
    public static JsonObject paymentHistory(String receipt, String gateway, String mobileID, String mobileTime, String mobileVsn) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("requestMode", "android");
            jsonObject.addProperty("mobileVersion", mobileVsn);
            jsonObject.addProperty("mobileTime", mobileTime);
            jsonObject.addProperty("mobileID", mobileID);
            jsonObject.addProperty("receipt", receipt);
            jsonObject.addProperty("paymentGateway", gateway);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The gateway name, in any case, picks which of the many arguments are sent, and under which
     * keys. An unrecognised gateway yields only the four device fields and no "paymentGateway"
     * key. A null gateway throws after those fields and gives the same result.
     */
    public static JsonObject paymentOnSuccess(String data, String gateway, String paymentId, String mobileID, String mobileTime, String mobileVsn, String status, String hash, String name, String orderid, String amount, String date, String mid, String txnId, String resp_code, String mode, String banktxnId, String currency, String gatewayName, String message, String ap_transactionId, String statusParam, String messageParam, String modeParam) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("requestMode", "android");
            jsonObject.addProperty("mobileVersion", mobileVsn);
            jsonObject.addProperty("mobileTime", mobileTime);
            jsonObject.addProperty("mobileID", mobileID);
            // For razorpay, data carries the order id and paymentId the payment id.
            if (gateway.equalsIgnoreCase("razorpay")) {
                jsonObject.addProperty("razorpay_order_id", data);
                jsonObject.addProperty("paymentGateway", gateway);
                jsonObject.addProperty("razorpay_payment_id", paymentId);
            } else if (gateway.equalsIgnoreCase("phonepe")) {
                // For phonepe, data is reused as the receipt, and paymentId is not sent.
                jsonObject.addProperty("receipt", data);
                jsonObject.addProperty("paymentGateway", gateway);
            } else if (gateway.equalsIgnoreCase("paytm")) {
                // For paytm, fourteen upper-case fields are copied from separate arguments; note
                // that the name argument goes under "BANKNAME".
                jsonObject.addProperty("STATUS", status);
                jsonObject.addProperty("CHECKSUMHASH", hash);
                jsonObject.addProperty("BANKNAME", name);
                jsonObject.addProperty("ORDERID", orderid);
                jsonObject.addProperty("TXNAMOUNT", amount);
                jsonObject.addProperty("TXNDATE", date);
                jsonObject.addProperty("MID", mid);
                jsonObject.addProperty("TXNID", txnId);
                jsonObject.addProperty("RESPCODE", resp_code);
                jsonObject.addProperty("PAYMENTMODE", mode);
                jsonObject.addProperty("BANKTXNID", banktxnId);
                jsonObject.addProperty("CURRENCY", currency);
                jsonObject.addProperty("GATEWAYNAME", gatewayName);
                jsonObject.addProperty("RESPMSG", message);
                jsonObject.addProperty("paymentGateway", gateway);
            } else if (gateway.equalsIgnoreCase("airpay")) {
                // For airpay, amount, txnId and mode are reused under other key names. Status,
                // message and mode come from the *Param arguments, not from status or message.
                jsonObject.addProperty("AMOUNT", amount);
                jsonObject.addProperty("TRANSACTIONID", txnId);
                jsonObject.addProperty("PaymentMode", mode);
                jsonObject.addProperty("APTRANSACTIONID", ap_transactionId);
                jsonObject.addProperty("TRANSACTIONSTATUS", statusParam);
                jsonObject.addProperty("MESSAGE", messageParam);
                jsonObject.addProperty("CHMOD", modeParam);
                jsonObject.addProperty("paymentGateway", gateway);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Maps the paynimo response tree into nested objects. The top level holds only
     * "paymentGateway" and "paynimoResp". A null anywhere along the getter chains throws; since
     * "paynimoResp" is attached last, the caller then gets an object holding just
     * "paymentGateway".
     */
    public static JsonObject toPaynimoSuccess(ResponsePayload responsePayload, String user, String id, String mobile,
                                              String mobileID, String mobileTime, String mobileVsn, String gateway) {
        JsonObject jsonObject = new JsonObject();
        JsonObject jsonObjectPayo = new JsonObject();
        try {
            jsonObject.addProperty("paymentGateway", gateway);

            jsonObjectPayo.addProperty("merchantCode", responsePayload.getMerchantCode());
            jsonObjectPayo.addProperty("merchantTransactionIdentifier", responsePayload.getMerchantTransactionIdentifier());
            jsonObjectPayo.addProperty("merchantTransactionRequestType", responsePayload.getMerchantTransactionRequestType());
            jsonObjectPayo.addProperty("responseType", responsePayload.getResponseType());
            jsonObjectPayo.addProperty("transactionState ", responsePayload.getTransactionState());
            // merchantAdditionalDetails, like reference and accountNo below, is always sent as an
            // empty string rather than read from the response.
            jsonObjectPayo.addProperty("merchantAdditionalDetails", "");

            // paymentMethod gathers five sub-objects: aCS, oTP, paymentTransaction with its nested
            // instruction, authentication and error.
            JsonObject paymentMethod = new JsonObject();
            paymentMethod.addProperty("token", responsePayload.getPaymentMethod().getToken());
            paymentMethod.addProperty("instrumentAliasName", responsePayload.getPaymentMethod().getInstrumentAliasName());
            paymentMethod.addProperty("instrumentToken", responsePayload.getPaymentMethod().getInstrumentToken());
            paymentMethod.addProperty("bankSelectionCode", responsePayload.getPaymentMethod().getBankSelectionCode());

            JsonObject acs = new JsonObject();
            acs.addProperty("bankAcsFormName", responsePayload.getPaymentMethod().getACS().getBankAcsFormName());
            acs.addProperty("bankAcsHttpMethod", responsePayload.getPaymentMethod().getACS().getBankAcsHttpMethod());
            acs.addProperty("bankAcsUrl", responsePayload.getPaymentMethod().getACS().getBankAcsUrl());

            paymentMethod.add("aCS", acs);

            JsonObject otp = new JsonObject();
            otp.addProperty("initiator", responsePayload.getPaymentMethod().getOTP().getInitiator());
            otp.addProperty("message", responsePayload.getPaymentMethod().getOTP().getMessage());
            otp.addProperty("numberOfDigit", responsePayload.getPaymentMethod().getOTP().getNumberOfDigit());
            otp.addProperty("target", responsePayload.getPaymentMethod().getOTP().getTarget());
            otp.addProperty("type", responsePayload.getPaymentMethod().getOTP().getType());

            paymentMethod.add("oTP", otp);


            JsonObject paymentTransaction = new JsonObject();
            paymentTransaction.addProperty("amount", responsePayload.getPaymentMethod().getPaymentTransaction().getAmount());
            paymentTransaction.addProperty("balanceAmount", responsePayload.getPaymentMethod().getPaymentTransaction().getBalanceAmount());
            paymentTransaction.addProperty("bankReferenceIdentifier", responsePayload.getPaymentMethod().getPaymentTransaction().getBankReferenceIdentifier());
            paymentTransaction.addProperty("dateTime", responsePayload.getPaymentMethod().getPaymentTransaction().getDateTime());
            paymentTransaction.addProperty("errorMessage", responsePayload.getPaymentMethod().getPaymentTransaction().getErrorMessage());
            paymentTransaction.addProperty("identifier", responsePayload.getPaymentMethod().getPaymentTransaction().getIdentifier());
            paymentTransaction.addProperty("refundIdentifier", responsePayload.getPaymentMethod().getPaymentTransaction().getRefundIdentifier());
            paymentTransaction.addProperty("statusCode", responsePayload.getPaymentMethod().getPaymentTransaction().getStatusCode());
            paymentTransaction.addProperty("statusMessage", responsePayload.getPaymentMethod().getPaymentTransaction().getStatusMessage());
            paymentTransaction.addProperty("reference", "");
            paymentTransaction.addProperty("accountNo", "");

            JsonObject instruction = new JsonObject();
            instruction.addProperty("id", responsePayload.getPaymentMethod().getPaymentTransaction().getInstruction().getId());
            instruction.addProperty("statusCode", responsePayload.getPaymentMethod().getPaymentTransaction().getInstruction().getStatusCode());
            instruction.addProperty("errorcode", responsePayload.getPaymentMethod().getPaymentTransaction().getInstruction().getErrorcode());
            instruction.addProperty("errordesc", responsePayload.getPaymentMethod().getPaymentTransaction().getInstruction().getErrordesc());

            paymentTransaction.add("instruction", instruction);
            paymentMethod.add("paymentTransaction", paymentTransaction);


            JsonObject authentication = new JsonObject();
            authentication.addProperty("type", responsePayload.getPaymentMethod().getAuthentication().getType());
            authentication.addProperty("subType", responsePayload.getPaymentMethod().getAuthentication().getSubType());
            paymentMethod.add("authentication", authentication);

            JsonObject error = new JsonObject();
            error.addProperty("code", responsePayload.getPaymentMethod().getError().getCode());
            error.addProperty("desc", responsePayload.getPaymentMethod().getError().getDesc());

            paymentMethod.add("error", error);

            jsonObjectPayo.add("paymentMethod", paymentMethod);

            // User and device fields sit inside "paynimoResp", not at the top level as in the
            // other payment builders.
            jsonObjectPayo.addProperty("requestMode", "android");
            jsonObjectPayo.addProperty("user", user);
            jsonObjectPayo.addProperty("userId", id);
            jsonObjectPayo.addProperty("userMobile", mobile);
            jsonObjectPayo.addProperty("mobileVersion", mobileVsn);
            jsonObjectPayo.addProperty("mobileTime", mobileTime);
            jsonObjectPayo.addProperty("mobileID", mobileID);
            jsonObject.add("paynimoResp", jsonObjectPayo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds the verification body: the id goes under "_id", with name and email and no device
     * fields.
     */
    public static JsonObject sendVerificationData(String id, String name, String email) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("_id", id);
            jsonObject.addProperty("name", name);
            jsonObject.addProperty("email", email);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds the recent-payment check body. val is sent as text, so 999.0 becomes "999.0"; the
     * keys user, userMobile and total match those in the payment bodies.
     */
    public static JsonObject setRecentPaymentCheckData(String id, String entity, String enroll, String name, String mobile, double val) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("userId", id);
            jsonObject.addProperty("entity", entity);
            jsonObject.addProperty("enrollmentNumber", enroll);
            jsonObject.addProperty("user", name);
            jsonObject.addProperty("userMobile", mobile);
            jsonObject.addProperty("total", val + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * whatsapp is "true" or "false", whether the user wants payment updates there.
     */
    public static JsonObject requestNotification(String subscribedEntity, String whatsapp, String id) {
        JsonObject jsonObject = new JsonObject();
        try {
            // whatsapp is written as a JSON string, so "true" stays the text "true" rather than a
            // boolean.
            jsonObject.addProperty("whatsapp", whatsapp);
            jsonObject.addProperty("subscribedEntity", subscribedEntity);
            jsonObject.addProperty("userId", id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
