/*
 * Stand-in for the fee-portal backend that the app reaches through com.pelrerex.api.ApiService (the
 * real server can't be had here). A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver +
 * Gson) that keeps users, institutes, students, fees, orders and receipts in memory, loaded from
 * stubs/feeportal/seed.json. It also plays the payment gateways' server side: it creates their
 * orders and settles them from the results the app posts back. OTP SMS and mails go to stdout.
 * Start: mvn -q compile exec:java -Dexec.mainClass=feeportal.FeePortalServer -Dexec.arguments=8080
 * and point the app at it with -Dpelrerex.api.url=http://127.0.0.1:8080/
 */
package feeportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The backend stand-in. Every path of ApiService is answered from the in-memory store; failures
 * answer 4xx with {"message": ...}. Every api/* call but api/open/entity needs the raw token of a
 * login in the Authorization header.
 */
public class FeePortalServer {

    private final JsonObject db;
    private final JsonObject merchant;
    /** token -> user _id */
    private final Map<String, String> tokens = new HashMap<>();
    /** phone -> OTP sent and not used yet */
    private final Map<String, String> otps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private String baseUrl;

    /** Loads stubs/feeportal/seed.json from the working directory (the project root). */
    public FeePortalServer() {
        this(new File("stubs/feeportal/seed.json"));
    }

    public FeePortalServer(File seed) {
        try (Reader reader = new InputStreamReader(Files.newInputStream(seed.toPath()), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + seed, e);
        }
        merchant = db.getAsJsonObject("merchant");
    }

    /** Starts on 127.0.0.1 at the given port (0 = a free one) and returns the base URL. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** The OTP last sent to this phone and not used yet, or null: what the SMS carried. */
    public synchronized String otpFor(String phone) {
        return otps.get(phone);
    }

    /** A copy of one stored collection, such as "users", "payments", "feedback" or "contacts". */
    public synchronized JsonArray records(String collection) {
        return db.getAsJsonArray(collection).deepCopy();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println("Fee-portal stand-in listening at " + new FeePortalServer().start(port));
    }

    /** A failure answered with its HTTP code and {"message": ...}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject out;
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            out = route(path, query(exchange.getRequestURI().getRawQuery()), body,
                    exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (Fail f) {
            code = f.code;
            out = message(f.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            out = message("Bad request: " + e.getMessage());
        }
        System.out.println(exchange.getRequestMethod() + " /" + path + " -> " + code);
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private JsonObject route(String path, Map<String, String> q, JsonObject b, String auth) {
        switch (path) {
            case "login": return login(b);
            case "register": return register(b);
            case "forgot": return forgot(b);
            case "mobileGoogle": return social(b, "googleId", str(b, "sub"));
            case "mobileFacebook": return social(b, "facebookId", str(b, "id"));
            case "sendLoginOTP": return sendOtp(b, false);
            case "resendLoginOTP": return sendOtp(b, true);
            case "loginWithOTP": return loginWithOtp(b);
            case "api/open/entity": return data(listEntities());
            default:
        }
        if (!path.startsWith("api/")) throw new Fail(404, "Not found: /" + path);
        String userId = auth == null ? null : tokens.get(auth);
        if (userId == null) throw new Fail(401, "Your session has expired. Please log in again.");
        JsonObject user = find("users", "_id", userId);
        switch (path) {
            case "api/edit/user": return editUser(user, b);
            case "api/change-password/user": return changePassword(user, b);
            case "api/view/user": return data(publicUser(own(user, q.get("id"))));
            case "api/sendVerificationEmail/verification": return sendVerification(own(user, str(b, "_id")));
            case "api/checkMobileUpdate": return checkMobile(user);
            case "api/openEntityView/entity": return data(entityView(entity(q.get("id"))));
            case "api/search/student": return data(searchStudent(b));
            case "api/list/mobileSlider": return data(slider());
            case "api/list/event": return data(events(q.get("entity")));
            case "api/view/event": return data(eventView(q.get("id")));
            case "api/list/eventFormData": return data(listEventForms(own(user, q.get("event"))));
            case "api/view/eventFormData": return data(eventFormView(user, q.get("id")));
            case "api/list/course": return data(courses(q.get("entity")));
            case "api/list/installment": return data(installments(q.get("course")));
            case "api/list/transport": return data(transports(q.get("entity")));
            case "api/info/payment": return paymentInfo(b);
            case "api/apply/coupon": return data(applyCoupon(b));
            case "api/apply/chargesCategory": return b.has("whatsapp") ? notification(user, b) : data(charges(b));
            case "api/recentPaymentCheck/payment": return recentPayments(user, b);
            case "api/initiateTxn/payment": return initiateTxn(user, b);
            case "api/process/payment": return processPayment(user, b);
            case "api/checkTxnStatus/payment": return data(checkTxnStatus(user, b));
            case "api/list/payment": return data(listPayments(own(user, q.get("id"))));
            case "api/view/payment": return data(paymentView(user, q.get("id")));
            case "api/add/feedback": return store("feedback", user, b, "msg", "Thank you for your feedback.");
            case "api/add/contact": return store("contacts", user, b, "message", "Thank you, we will get back to you soon.");
            default: throw new Fail(404, "Not found: /" + path);
        }
    }

    // ----- accounts

    private JsonObject login(JsonObject b) {
        JsonObject user = find("users", "email", str(b, "username"));
        if (user == null || !str(user, "password").equals(str(b, "password")))
            throw new Fail(401, "Invalid email or password.");
        return session(user);
    }

    private JsonObject register(JsonObject b) {
        String name = required(b, "name"), email = required(b, "email"), phone = required(b, "phone");
        String password = required(b, "password");
        if (password.length() < 6) throw new Fail(400, "Password should have at least 6 characters");
        if (!password.equals(str(b, "confirmPassword"))) throw new Fail(400, "Password and confirm password do not match.");
        checkFree("email", email, null);
        checkFree("phone", phone, null);
        JsonObject user = newUser(name, email, phone, false);
        user.addProperty("password", password);
        user.addProperty("referral", str(b, "referral"));
        return session(user);
    }

    private JsonObject forgot(JsonObject b) {
        JsonObject user = find("users", "email", str(b, "email"));
        if (user == null) throw new Fail(404, "No account found with this email.");
        System.out.println("MAIL to " + str(user, "email") + ": password reset requested for " + str(user, "name"));
        return message("Password reset instructions sent to " + str(user, "email"));
    }

    /** Google (sub) or Facebook (id) sign-in: finds the user by that id, else by email, else creates one. */
    private JsonObject social(JsonObject b, String idKey, String socialId) {
        if (socialId.isEmpty()) throw new Fail(400, "Sign-in failed: no account id.");
        // The provider's token (Google ID token, Facebook access token) must come along; the
        // stand-in cannot ask the provider, so it only checks that one came.
        if (str(b, "token").isEmpty()) throw new Fail(401, "Sign-in failed: no provider token.");
        JsonObject user = find("users", idKey, socialId);
        if (user == null && !str(b, "email").isEmpty()) user = find("users", "email", str(b, "email"));
        if (user == null) user = newUser(str(b, "name"), str(b, "email"), "", false);
        user.addProperty(idKey, socialId);
        user.addProperty("emailVerified", true);
        return session(user);
    }

    private JsonObject sendOtp(JsonObject b, boolean resend) {
        String phone = str(b, "phone");
        if (!phone.matches("\\d{10}")) throw new Fail(400, "Enter a valid 10 digit mobile number.");
        String otp = resend && otps.containsKey(phone) ? otps.get(phone) : String.format("%06d", random.nextInt(1000000));
        otps.put(phone, otp);
        System.out.println("SMS to " + phone + ": Your OTP for verification is " + otp);
        return message("OTP sent to " + phone);
    }

    /** A phone without an account gets a guest user, whose email says "guest". */
    private JsonObject loginWithOtp(JsonObject b) {
        String phone = str(b, "phone");
        if (!otps.containsKey(phone) || !otps.get(phone).equals(str(b, "otp"))) throw new Fail(400, "Invalid OTP.");
        otps.remove(phone);
        JsonObject user = find("users", "phone", phone);
        if (user == null) user = newUser("Guest", "guest." + phone + "@guest.feeportal.example", phone, true);
        user.addProperty("phoneVerified", true);
        return data(session(user));
    }

    private JsonObject editUser(JsonObject user, JsonObject b) {
        own(user, str(b, "_id").isEmpty() ? str(b, "id") : str(b, "_id"));
        String email = str(b, "email"), phone = str(b, "phone");
        if (!str(b, "name").isEmpty()) user.addProperty("name", str(b, "name"));
        if (!email.isEmpty() && !email.equalsIgnoreCase(str(user, "email"))) {
            checkFree("email", email, user);
            user.addProperty("email", email);
            user.addProperty("emailVerified", false);
        }
        if (!phone.isEmpty() && !phone.equals(str(user, "phone"))) {
            if (!phone.matches("\\d{10}")) throw new Fail(400, "Enter a valid 10 digit mobile number.");
            checkFree("phone", phone, user);
            user.addProperty("phone", phone);
            user.addProperty("phoneVerified", false);
        }
        JsonObject out = data(publicUser(user));
        out.addProperty("message", "Profile updated.");
        return out;
    }

    private JsonObject changePassword(JsonObject user, JsonObject b) {
        own(user, str(b, "id"));
        if (!str(user, "password").equals(str(b, "oldPassword"))) throw new Fail(400, "Old password does not match.");
        String pass = str(b, "pass");
        if (pass.length() < 6) throw new Fail(400, "Password should have at least 6 characters");
        if (!pass.equals(str(b, "confirmPassword"))) throw new Fail(400, "Password and confirm password do not match.");
        user.addProperty("password", pass);
        return message("Password changed successfully.");
    }

    private JsonObject sendVerification(JsonObject user) {
        System.out.println("MAIL to " + str(user, "email") + ": please verify your email address, " + str(user, "name"));
        return message("Verification link has been sent to " + str(user, "email"));
    }

    private JsonObject checkMobile(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("phone", str(user, "phone"));
        o.add("phoneVerified", user.get("phoneVerified"));
        return data(o);
    }

    private JsonObject newUser(String name, String email, String phone, boolean phoneVerified) {
        JsonObject user = new JsonObject();
        user.addProperty("_id", newId("usr-"));
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("phone", phone);
        user.addProperty("password", "");
        user.addProperty("whatsapp", false);
        user.addProperty("userType", "user");
        user.addProperty("status", true);
        user.addProperty("phoneVerified", phoneVerified);
        user.addProperty("emailVerified", false);
        db.getAsJsonArray("users").add(user);
        return user;
    }

    private void checkFree(String key, String value, JsonObject self) {
        JsonObject other = find("users", key, value);
        if (other != null && other != self)
            throw new Fail(409, "An account with this " + ("phone".equals(key) ? "mobile number" : key) + " already exists.");
    }

    /** The user's fields as the app reads them, with a new token. */
    private JsonObject session(JsonObject user) {
        String token = randomHex(16);
        tokens.put(token, str(user, "_id"));
        JsonObject o = publicUser(user);
        o.addProperty("token", token);
        return o;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"_id", "name", "email", "phone", "whatsapp", "userType", "status", "phoneVerified", "emailVerified"})
            o.add(key, user.get(key));
        return o;
    }

    /** The user itself when id names it; else 403. */
    private static JsonObject own(JsonObject user, String id) {
        if (!str(user, "_id").equals(id)) throw new Fail(403, "This belongs to another account.");
        return user;
    }

    // ----- institutes, students, events

    private JsonArray listEntities() {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("entities")) out.add(pick(e.getAsJsonObject(), "_id", "name", "qac", "logo"));
        return out;
    }

    private JsonObject entity(String id) {
        JsonObject entity = find("entities", "_id", id);
        if (entity == null) throw new Fail(404, "Institute not found.");
        return entity;
    }

    private static JsonObject entityView(JsonObject entity) {
        return pick(entity, "_id", "name", "qac", "logo", "location");
    }

    private JsonArray searchStudent(JsonObject b) {
        JsonObject entity = entity(str(b, "entity"));
        String number = required(b, "enrollmentNumber").trim();
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("students")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "entity").equals(str(entity, "_id")) && str(s, "enrollmentNumber").equalsIgnoreCase(number))
                out.add(studentView(entity, s));
        }
        return out;
    }

    /** A student as StudentResponse reads it; numbers as text, which it parses itself. */
    private JsonObject studentView(JsonObject entity, JsonObject s) {
        JsonObject o = pick(s, "_id", "name", "enrollmentNumber", "fatherName", "mobile", "gender");
        double due = 0;
        LocalDate overdue = null;
        JsonObject course = course(entity, str(s, "course"));
        if (course != null) {
            JsonObject c = pick(course, "_id", "name");
            JsonArray list = new JsonArray();
            for (JsonElement e : course.getAsJsonArray("installments")) {
                JsonObject inst = e.getAsJsonObject();
                JsonObject i = pick(inst, "_id", "name");
                i.addProperty("totalFee", money(fee(inst)));
                list.add(i);
                if (!paid(s, str(inst, "_id"))) {
                    due += fee(inst);
                    if (overdue == null) overdue = LocalDate.parse(str(inst, "dueDate"));
                }
            }
            c.add("installments", list);
            o.add("course", c);
        }
        if (s.has("meta")) {
            JsonObject meta = s.getAsJsonObject("meta");
            o.add("meta", meta.deepCopy());
            if (!paid(s, str(meta, "installment"))) {
                due = num(s, "amountDue");
                overdue = LocalDate.parse(str(meta, "lastDate"));
            }
        }
        long days = fineDays(entity, overdue);
        double perDay = num(entity.getAsJsonObject("fine"), "perDay");
        o.addProperty("amountDue", money(due + days * perDay));
        o.addProperty("lateFine", money(days * perDay));
        JsonObject fine = new JsonObject();
        fine.addProperty("days", String.valueOf(days));
        fine.addProperty("value", money(perDay));
        o.add("fine", fine);
        JsonObject e = pick(entity, "_id", "name", "logo", "paymentGateway", "chargesCategory");
        for (String key : new String[]{"minAmt", "flexibilityType", "studentDataType"}) e.addProperty(key, money(num(entity, key)));
        o.add("entity", e);
        JsonObject transport = item(entity, "transport", str(s, "transport"));
        if (transport != null) o.add("transport", pick(transport, "_id", "route"));
        JsonObject hostel = item(entity, "hostels", str(s, "hostel"));
        if (hostel != null) o.add("hostel", pick(hostel, "_id", "category"));
        return o;
    }

    /** Featured events, as slider cards. */
    private JsonArray slider() {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("events")) {
            JsonObject ev = e.getAsJsonObject();
            if (!ev.has("featured") || !ev.get("featured").getAsBoolean()) continue;
            JsonObject o = pick(ev, "_id", "name", "url");
            o.addProperty("text", str(ev, "description"));
            o.addProperty("imageUrl", str(ev, "poster"));
            out.add(o);
        }
        return out;
    }

    private JsonArray events(String entityId) {
        entity(entityId);
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("events"))
            if (str(e.getAsJsonObject(), "entity").equals(entityId)) out.add(pick(e.getAsJsonObject(), "_id", "name", "poster"));
        return out;
    }

    private JsonObject eventView(String id) {
        JsonObject ev = find("events", "_id", id);
        if (ev == null) throw new Fail(404, "Event not found.");
        JsonObject o = pick(ev, "_id", "name", "form", "description", "poster", "FAQ");
        o.add("entity", pick(entity(str(ev, "entity")), "_id", "name"));
        return o;
    }

    private JsonArray listEventForms(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("eventFormData")) {
            JsonObject f = e.getAsJsonObject();
            if (!str(f, "user").equals(str(user, "_id"))) continue;
            JsonObject o = pick(f, "_id", "receipt", "date", "studentEnrollmentNumber", "status");
            o.addProperty("amount", money(num(f, "amount")));
            o.addProperty("module", str(find("events", "_id", str(f, "event")), "name"));
            o.add("entity", pick(entity(str(f, "entity")), "_id", "name", "logo"));
            out.add(o);
        }
        return out;
    }

    private JsonObject eventFormView(JsonObject user, String id) {
        JsonObject f = record("eventFormData", "receipt", user, id);
        JsonObject o = pick(f, "_id", "receipt", "orderId", "date", "status", "chargesBearer", "form", "studentName",
                "studentEnrollmentNumber", "meta");
        o.addProperty("amount", money(num(f, "amount")));
        JsonObject p = f.getAsJsonObject("eventPayment");
        JsonObject ep = new JsonObject();
        ep.addProperty("paidAmount", num(p, "paidAmount"));
        ep.addProperty("convenienceCharge", money(num(p, "convenienceCharge")));
        ep.addProperty("gst", money(num(p, "gst")));
        o.add("eventPayment", ep);
        o.add("event", pick(find("events", "_id", str(f, "event")), "_id", "name"));
        o.add("entity", pick(entity(str(f, "entity")), "_id", "name", "logo"));
        return o;
    }

    // ----- fees

    private JsonArray courses(String entityId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : entity(entityId).getAsJsonArray("courses")) out.add(pick(e.getAsJsonObject(), "_id", "name"));
        return out;
    }

    private JsonArray installments(String courseId) {
        for (JsonElement e : db.getAsJsonArray("entities")) {
            JsonObject course = course(e.getAsJsonObject(), courseId);
            if (course == null) continue;
            JsonArray out = new JsonArray();
            for (JsonElement i : course.getAsJsonArray("installments")) {
                JsonObject o = pick(i.getAsJsonObject(), "_id", "name", "dueDate");
                o.addProperty("totalFee", fee(i.getAsJsonObject()));
                out.add(o);
            }
            return out;
        }
        throw new Fail(404, "Course not found.");
    }

    private JsonArray transports(String entityId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : entity(entityId).getAsJsonArray("transport")) {
            JsonObject o = pick(e.getAsJsonObject(), "_id", "route");
            o.addProperty("amount", money(num(e.getAsJsonObject(), "amount")));
            out.add(o);
        }
        return out;
    }

    /**
     * The fee of one installment: its components, the late fine if it is unpaid and overdue, and
     * the monthly transport and hostel fees times its months; total is their sum.
     */
    private JsonObject paymentInfo(JsonObject b) {
        JsonObject entity = entity(str(b, "entity"));
        JsonObject student = student(entity, str(b, "enrollmentNumber"));
        JsonObject inst = null;
        if (!str(b, "installment").isEmpty()) {
            for (JsonElement c : entity.getAsJsonArray("courses"))
                if (inst == null) inst = item(c.getAsJsonObject(), "installments", str(b, "installment"));
            if (inst == null) throw new Fail(404, "Installment not found.");
        }
        JsonObject out = new JsonObject();
        JsonArray components = inst == null ? new JsonArray() : inst.getAsJsonArray("components").deepCopy();
        double total = inst == null ? 0 : fee(inst);
        out.add("components", components);
        long days = inst == null || paid(student, str(inst, "_id")) ? 0 : fineDays(entity, LocalDate.parse(str(inst, "dueDate")));
        double perDay = num(entity.getAsJsonObject("fine"), "perDay");
        if (days > 0) {
            JsonObject fine = new JsonObject();
            fine.addProperty("days", days);
            fine.addProperty("value", perDay);
            out.add("fine", fine);
        } else {
            out.addProperty("fine", "No Data");
        }
        out.addProperty("lateFine", days * perDay);
        total += days * perDay;
        double months = inst == null ? 1 : num(inst, "months");
        for (String[] kind : new String[][]{{"transport", "transport"}, {"hostel", "hostels"}}) {
            if (str(b, kind[0]).isEmpty()) continue;
            JsonObject item = item(entity, kind[1], str(b, kind[0]));
            if (item == null) throw new Fail(404, "No such " + kind[0] + ".");
            JsonObject o = new JsonObject();
            o.addProperty("amount", num(item, "amount"));
            o.addProperty("mul", months);
            out.add(kind[0], o);
            total += num(item, "amount") * months;
        }
        out.addProperty("total", total);
        return out;
    }

    private JsonObject applyCoupon(JsonObject b) {
        JsonObject entity = entity(str(b, "entity"));
        JsonObject coupon = item(entity, "coupons", str(b, "code").trim(), "code");
        if (coupon == null) throw new Fail(400, "Invalid coupon code.");
        double amount = num(b, "amount");
        double discount = "percent".equals(str(coupon, "type")) ? round(amount * num(coupon, "value") / 100) : num(coupon, "value");
        if (discount >= amount) throw new Fail(400, "This coupon needs an amount above Rs. " + money(discount) + ".");
        JsonObject o = pick(coupon, "_id", "code", "type");
        o.addProperty("value", money(discount));
        o.addProperty("finalAmount", round(amount - discount));
        return o;
    }

    /** Convenience charges and their tax for a gateway and mode, and who bears them ("1" the payer, "0" the institute). */
    private JsonObject charges(JsonObject b) {
        JsonObject entity = entity(str(b, "entity"));
        JsonObject mode = chargesMode(entity, str(b, "paymentGateway"), str(b, "paymentMode"));
        if (mode == null) throw new Fail(400, "This payment method is not available for the institute.");
        double amount = num(b, "amount");
        if (amount <= 0) throw new Fail(400, "Please enter amount greater than 0");
        double[] ct = chargesOf(mode, amount);
        JsonObject o = new JsonObject();
        if (ct[0] == 0) {
            o.addProperty("message", "0".equals(str(mode, "chargesBearer"))
                    ? "Convenience charges for this payment method are paid by the institute."
                    : "There are no convenience charges for this payment method.");
            return o;
        }
        o.addProperty("charges", money2(ct[0]));
        o.addProperty("tax", money2(ct[1]));
        o.addProperty("amount", amount);
        o.addProperty("finalAmount", money2(amount + ct[0] + ct[1]));
        o.addProperty("bearer", str(mode, "chargesBearer"));
        return o;
    }

    /** {charges, tax} the payer pays: none when the institute bears them. */
    private static double[] chargesOf(JsonObject mode, double amount) {
        if (mode == null || !"1".equals(str(mode, "chargesBearer"))) return new double[]{0, 0};
        double charges = round(amount * num(mode, "charges") / 100);
        return new double[]{charges, round(charges * num(mode, "tax") / 100)};
    }

    private JsonObject notification(JsonObject user, JsonObject b) {
        own(user, str(b, "userId"));
        user.addProperty("whatsapp", Boolean.parseBoolean(str(b, "whatsapp")));
        user.addProperty("subscribedEntity", str(b, "subscribedEntity"));
        return message("Notification preference saved.");
    }

    /** How many payments this user started for the student in the last 24 hours and did not fail. */
    private JsonObject recentPayments(JsonObject user, JsonObject b) {
        Instant since = Instant.now().minus(Duration.ofHours(24));
        int count = 0;
        for (JsonElement e : db.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "user").equals(str(user, "_id")) && str(p, "entity").equals(str(b, "entity"))
                    && str(p, "studentEnrollmentNumber").equalsIgnoreCase(str(b, "enrollmentNumber"))
                    && !"failed".equals(str(p, "status")) && Instant.parse(str(p, "date")).isAfter(since)) count++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        return o;
    }

    // ----- payments

    /** Creates an order (status "created") and answers what the chosen gateway's launch reads. */
    private JsonObject initiateTxn(JsonObject user, JsonObject b) {
        JsonObject entity = entity(str(b, "entity"));
        JsonObject student = student(entity, str(b, "enrollmentNumber"));
        String gateway = str(b, "paymentGateway").toLowerCase(Locale.ROOT);
        if (!gateway.equalsIgnoreCase(str(entity, "paymentGateway")) && gatewayOf(entity, gateway) == null)
            throw new Fail(400, "This payment gateway is not available for the institute.");
        double amount = num(b, "amount");
        if (amount <= 0) throw new Fail(400, "Please enter amount greater than 0");
        String code = str(b, "couponCode");
        if (code.isEmpty() || "null".equals(code)) code = "";
        else if (item(entity, "coupons", code, "code") == null) throw new Fail(400, "Invalid coupon code.");
        JsonObject mode = chargesMode(entity, gateway, str(b, "paymentMode"));
        double[] ct = chargesOf(mode, amount);

        JsonArray payments = db.getAsJsonArray("payments");
        String name = "FP" + (10001 + payments.size());
        JsonObject p = new JsonObject();
        p.addProperty("_id", newId("pay-"));
        p.addProperty("name", name);
        p.addProperty("orderId", "razorpay".equals(gateway) ? "order_" + randomHex(7) : name);
        p.addProperty("status", "created");
        p.addProperty("date", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        p.addProperty("user", str(user, "_id"));
        p.addProperty("entity", str(entity, "_id"));
        p.addProperty("student", str(student, "_id"));
        p.addProperty("studentName", str(student, "name"));
        p.addProperty("studentEnrollmentNumber", str(student, "enrollmentNumber"));
        if (!str(b, "installment").isEmpty()) p.addProperty("installment", str(b, "installment"));
        else if (b.has("meta")) p.add("meta", pick(b.getAsJsonObject("meta"), "installment", "course"));
        else if (student.has("meta")) p.add("meta", pick(student.getAsJsonObject("meta"), "installment", "course"));
        p.addProperty("paymentGateway", gateway);
        p.addProperty("paymentMode", str(b, "paymentMode"));
        p.addProperty("totalAmount", b.has("totalAmount") ? num(b, "totalAmount") : amount);
        p.addProperty("transportAmount", product(b, "transportData"));
        p.addProperty("hostel", product(b, "hostelData"));
        p.addProperty("fineAmount", b.has("fine") ? num(b.getAsJsonObject("fine"), "days") * num(b.getAsJsonObject("fine"), "value") : num(b, "lateFine"));
        p.addProperty("couponCode", code);
        p.addProperty("couponAmount", code.isEmpty() ? 0 : num(b, "couponAmount"));
        p.addProperty("chargesAmount", ct[0]);
        p.addProperty("taxAmount", ct[1]);
        p.addProperty("chargesBearer", mode == null ? "0" : str(mode, "chargesBearer"));
        p.addProperty("paidAmount", round(amount + ct[0] + ct[1]));
        if (b.has("components")) p.add("components", b.get("components"));
        payments.add(p);
        JsonObject launch = launch(gateway, p, user);
        launch.addProperty("paymentGateway", gateway);
        return launch;
    }

    /** The fields each gateway's checkout needs, for an order of p's paidAmount. */
    private JsonObject launch(String gateway, JsonObject p, JsonObject user) {
        String name = str(p, "name"), amount = money2(num(p, "paidAmount"));
        long paise = Math.round(num(p, "paidAmount") * 100);
        String first = str(user, "name").split(" ")[0], last = str(user, "name").substring(first.length()).trim();
        JsonObject o = new JsonObject();
        switch (gateway) {
            case "razorpay":
                o.addProperty("id", str(p, "orderId"));
                o.addProperty("entity", "order");
                o.addProperty("amount", paise);
                o.addProperty("amount_paid", 0);
                o.addProperty("key", str(merchant, "razorpayKey"));
                o.addProperty("receipt", name);
                return o;
            case "paynimo":
                o.addProperty("mobilePaynimo", str(merchant, "paynimoMerchantCode"));
                o.addProperty("merchantTransactionIdentifier", name);
                o.addProperty("amount", amount);
                o.addProperty("schemeCode", str(merchant, "paynimoSchemeCode"));
                JsonObject txn = new JsonObject();
                txn.addProperty("dateTime", DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss").format(Instant.parse(str(p, "date")).atOffset(ZoneOffset.UTC)));
                JsonObject method = new JsonObject();
                method.add("paymentTransaction", txn);
                o.add("paymentMethod", method);
                return o;
            case "phonepe": {
                JsonObject d = new JsonObject();
                d.addProperty("merchantId", str(merchant, "phonepeMerchantId"));
                d.addProperty("transactionId", name);
                d.addProperty("merchantUserId", str(user, "_id"));
                d.addProperty("amount", String.valueOf(paise));
                d.addProperty("merchantOrderId", name);
                d.addProperty("message", "Fee payment " + name);
                d.addProperty("mobileNumber", str(user, "phone"));
                d.addProperty("email", str(user, "email"));
                d.addProperty("shortName", first);
                String base64 = Base64.getEncoder().encodeToString(d.toString().getBytes(StandardCharsets.UTF_8));
                d.addProperty("salt", str(merchant, "phonepeSalt"));
                d.addProperty("saltIndex", num(merchant, "phonepeSaltIndex"));
                d.addProperty("strBase64", base64);
                d.addProperty("checksum", sha256(base64 + "/v3/debit" + str(merchant, "phonepeSalt")) + "###" + (int) num(merchant, "phonepeSaltIndex"));
                d.addProperty("xCallbackURL", baseUrl + "api/process/phonepe");
                o.add("data", d);
                return o;
            }
            case "paytm": {
                Map<String, String> params = new TreeMap<>();
                params.put("MID", str(merchant, "paytmMid"));
                params.put("ORDER_ID", name);
                params.put("CUST_ID", str(user, "_id"));
                params.put("TXN_AMOUNT", amount);
                params.put("CHANNEL_ID", "WAP");
                params.put("WEBSITE", str(merchant, "paytmWebsite"));
                params.put("MOBILE_NO", str(user, "phone"));
                params.put("EMAIL", str(user, "email"));
                params.put("INDUSTRY_TYPE_ID", "Education");
                params.put("PAYMENT_MODE_ONLY", "YES");
                params.put("AUTH_MODE", "NB".equals(str(p, "paymentMode")) ? "USRPWD" : "3D");
                params.put("PAYMENT_TYPE_ID", str(p, "paymentMode"));
                params.put("BANK_CODE", "");
                params.put("CALLBACK_URL", baseUrl + "api/process/paytm");
                // CHECKSUMHASH here is a plain SHA-256 hex of the parameter values in key order,
                // joined by "|" with the key appended; Paytm's own checksum adds a random salt and
                // AES-encrypts the result with the merchant key, so a hash made here will not
                // verify against Paytm.
                params.put("CHECKSUMHASH", sha256(String.join("|", params.values()) + "|" + str(merchant, "paytmKey")));
                JsonObject pp = new JsonObject();
                params.forEach(pp::addProperty);
                o.addProperty("redirectUrl", baseUrl + "api/process/paytm");
                o.add("paytmParams", pp);
                return o;
            }
            case "airpay": {
                String user1 = str(merchant, "airpayUsername"), pass = str(merchant, "airpayPassword"), secret = str(merchant, "airpaySecret");
                JsonObject a = new JsonObject();
                a.addProperty("buyerEmail", str(user, "email"));
                a.addProperty("buyerPhone", str(user, "phone"));
                a.addProperty("buyerFirstName", first);
                a.addProperty("buyerLastName", last);
                JsonObject loc = entity(str(p, "entity")).getAsJsonObject("location");
                a.addProperty("buyerAddress", "");
                a.addProperty("buyerCity", str(loc, "city"));
                a.addProperty("buyerState", str(loc, "state"));
                a.addProperty("buyerCountry", "India");
                a.addProperty("buyerPinCode", "");
                a.addProperty("orderid", name);
                a.addProperty("amount", amount);
                a.addProperty("customvar", str(p, "studentEnrollmentNumber"));
                a.addProperty("txnsubtype", "");
                a.addProperty("token", "");
                a.addProperty("wallet", "0");
                a.addProperty("currency", "356");
                a.addProperty("isocurrency", "INR");
                a.addProperty("chmod", str(p, "paymentMode"));
                String stringParam = str(user, "email") + first + last + name + amount;
                String privateKey = sha256(secret + "@" + user1 + ":|:" + pass);
                a.addProperty("stringParam", stringParam);
                a.addProperty("privatekey", privateKey);
                a.addProperty("md5Param", md5(user1 + "~:~" + pass));
                a.addProperty("checksum", sha256(privateKey + stringParam));
                a.addProperty("mercid", str(merchant, "airpayMerchantId"));
                o.addProperty("redirectUrl", baseUrl + "api/process/airpay");
                o.addProperty("username", user1);
                o.addProperty("password", pass);
                o.addProperty("secret", secret);
                o.add("airpayData", a);
                return o;
            }
            default:
                throw new Fail(400, "Unknown payment gateway: " + gateway);
        }
    }

    /** Records the gateway's result on the order and marks it paid, Pending or failed. */
    private JsonObject processPayment(JsonObject user, JsonObject b) {
        String gateway = b.has("paynimoResp") ? "paynimo" : str(b, "paymentGateway").toLowerCase(Locale.ROOT);
        JsonObject p;
        String status;
        switch (gateway) {
            case "razorpay":
                p = record("payments", "orderId", user, str(b, "razorpay_order_id"));
                status = str(b, "razorpay_payment_id").isEmpty() ? "failed" : "paid";
                break;
            case "phonepe":
                // PhonePe confirms a debit to the server later; checkTxnStatus asks for it.
                p = record("payments", "name", user, str(b, "receipt"));
                status = "Pending";
                break;
            case "paytm":
                p = record("payments", "name", user, str(b, "ORDERID"));
                status = "TXN_SUCCESS".equals(str(b, "STATUS")) ? "paid" : "PENDING".equals(str(b, "STATUS")) ? "Pending" : "failed";
                break;
            case "airpay":
                p = record("payments", "name", user, str(b, "TRANSACTIONID"));
                status = "200".equals(str(b, "TRANSACTIONSTATUS")) ? "paid" : "211".equals(str(b, "TRANSACTIONSTATUS")) ? "Pending" : "failed";
                break;
            case "paynimo": {
                JsonObject r = b.getAsJsonObject("paynimoResp");
                if (r == null) throw new Fail(400, "The Paynimo response is missing.");
                p = record("payments", "name", user, str(r, "merchantTransactionIdentifier"));
                String code = str(r.getAsJsonObject("paymentMethod").getAsJsonObject("paymentTransaction"), "statusCode");
                status = "0300".equals(code) ? "paid" : "0398".equals(code) ? "Pending" : "failed";
                break;
            }
            default:
                throw new Fail(400, "Unknown payment gateway: " + gateway);
        }
        if (!"paid".equals(str(p, "status"))) {
            p.addProperty("status", status);
            p.add("gatewayResponse", b.deepCopy());
        }
        JsonObject out = data(pick(p, "_id", "name", "orderId", "status", "paidAmount"));
        out.addProperty("message", "paid".equals(str(p, "status")) ? "Payment successful." : "Payment " + str(p, "status") + ".");
        return out;
    }

    /** The status of a receipt (a payment or an event form payment); a pending one is settled as the gateway reports it done. */
    private JsonObject checkTxnStatus(JsonObject user, JsonObject b) {
        String receipt = str(b, "receipt");
        JsonObject p = find("payments", "name", receipt);
        if (p == null) p = find("eventFormData", "receipt", receipt);
        if (p == null || !str(p, "user").equals(str(user, "_id"))) throw new Fail(404, "Receipt not found.");
        // Every Pending receipt turns paid on its first status check, without asking any gateway;
        // PhonePe's status API can instead report a debit as still pending or failed.
        if ("Pending".equals(str(p, "status"))) p.addProperty("status", "paid");
        String status = str(p, "status");
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", "paid".equals(status) ? "Your payment is successful."
                : "failed".equals(status) ? "Your payment has failed." : "Your payment is not complete.");
        return o;
    }

    private JsonArray listPayments(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "user").equals(str(user, "_id"))) continue;
            JsonObject o = pick(p, "_id", "name", "date", "studentName", "studentEnrollmentNumber", "status");
            o.addProperty("totalAmount", money(num(p, "paidAmount")));
            o.add("entity", pick(entity(str(p, "entity")), "_id", "name", "logo"));
            out.add(o);
        }
        return out;
    }

    /** A receipt as FullTransactionListHistoryActivity reads it. */
    private JsonObject paymentView(JsonObject user, String id) {
        JsonObject p = record("payments", "name", user, id);
        JsonObject o = pick(p, "_id", "name", "orderId", "date", "status", "studentName", "studentEnrollmentNumber", "chargesBearer");
        o.addProperty("paidAmount", money(num(p, "paidAmount")));
        for (String key : new String[]{"totalAmount", "transportAmount", "hostel", "fineAmount", "couponAmount"}) o.addProperty(key, num(p, key));
        o.addProperty("chargesAmount", money(num(p, "chargesAmount")));
        o.addProperty("taxAmount", money(num(p, "taxAmount")));
        JsonObject entity = entity(str(p, "entity"));
        JsonObject e = pick(entity, "_id", "name", "logo");
        if (!str(p, "couponCode").isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("code", str(p, "couponCode"));
            c.addProperty("value", num(p, "couponAmount"));
            e.add("coupon", c);
        }
        o.add("entity", e);
        JsonObject inst = null;
        for (JsonElement c : entity.getAsJsonArray("courses")) {
            JsonObject i = item(c.getAsJsonObject(), "installments", str(p, "installment"));
            if (i != null) {
                inst = pick(i, "_id", "name");
                inst.add("course", pick(c.getAsJsonObject(), "_id", "name"));
            }
        }
        if (inst != null) o.add("installment", inst);
        else if (p.has("meta")) o.add("meta", p.get("meta"));
        return o;
    }

    private JsonObject store(String collection, JsonObject user, JsonObject b, String requiredKey, String thanks) {
        required(b, requiredKey);
        JsonObject o = b.deepCopy();
        o.addProperty("from", str(user, "_id"));
        o.addProperty("date", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        db.getAsJsonArray(collection).add(o);
        return message(thanks);
    }

    // ----- store helpers

    /** First record of a collection whose key equals value, ignoring case; or null. */
    private JsonObject find(String collection, String key, String value) {
        return item(db, collection, value, key);
    }

    private static JsonObject item(JsonObject parent, String array, String id) {
        return item(parent, array, id, "_id");
    }

    private static JsonObject item(JsonObject parent, String array, String value, String key) {
        if (value == null || value.isEmpty() || parent == null || !parent.has(array)) return null;
        for (JsonElement e : parent.getAsJsonArray(array))
            if (str(e.getAsJsonObject(), key).equalsIgnoreCase(value)) return e.getAsJsonObject();
        return null;
    }

    /** A payment or event form record of this user, by key or _id; else 404. */
    private JsonObject record(String collection, String key, JsonObject user, String id) {
        JsonObject r = find(collection, key, id);
        if (r == null) r = find(collection, "_id", id);
        if (r == null || !str(r, "user").equals(str(user, "_id"))) throw new Fail(404, "Receipt not found.");
        return r;
    }

    private JsonObject student(JsonObject entity, String enrollmentNumber) {
        for (JsonElement e : db.getAsJsonArray("students")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "entity").equals(str(entity, "_id")) && str(s, "enrollmentNumber").equalsIgnoreCase(enrollmentNumber.trim())) return s;
        }
        throw new Fail(404, "Student not found");
    }

    private static JsonObject course(JsonObject entity, String id) {
        return item(entity, "courses", id);
    }

    private static JsonObject gatewayOf(JsonObject entity, String gateway) {
        return item(entity.getAsJsonObject("chargesCategory"), "gateway", gateway, "gatewayName");
    }

    private static JsonObject chargesMode(JsonObject entity, String gateway, String mode) {
        JsonObject g = gatewayOf(entity, gateway);
        return g == null ? null : item(g, "paymentMode", mode, "paymentModeName");
    }

    /** Whether an order for this student and installment (id, or meta installment name) is paid. */
    private boolean paid(JsonObject student, String installment) {
        for (JsonElement e : db.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            String key = p.has("meta") ? str(p.getAsJsonObject("meta"), "installment") : str(p, "installment");
            if (str(p, "student").equals(str(student, "_id")) && key.equals(installment)
                    && ("paid".equals(str(p, "status")) || "authorized".equals(str(p, "status")))) return true;
        }
        return false;
    }

    /** Days past the due date, at most the institute's maxDays; 0 when not overdue. */
    private static long fineDays(JsonObject entity, LocalDate due) {
        if (due == null) return 0;
        long days = ChronoUnit.DAYS.between(due, LocalDate.now(ZoneOffset.UTC));
        return Math.max(0, Math.min(days, (long) num(entity.getAsJsonObject("fine"), "maxDays")));
    }

    private static double fee(JsonObject installment) {
        double total = 0;
        for (JsonElement c : installment.getAsJsonArray("components"))
            total += num(c.getAsJsonObject(), "amount") * num(c.getAsJsonObject(), "mul");
        return total;
    }

    private static double product(JsonObject b, String key) {
        return b.has(key) ? num(b.getAsJsonObject(key), "amount") * num(b.getAsJsonObject(key), "mul") : 0;
    }

    private String newId(String prefix) {
        return prefix + randomHex(6);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    // ----- JSON helpers

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    /** A number, or a number written as text; 0 when absent or empty. */
    static double num(JsonObject o, String key) {
        String s = str(o, key).trim();
        return s.isEmpty() || "null".equals(s) ? 0 : Double.parseDouble(s);
    }

    private static String required(JsonObject b, String key) {
        if (str(b, key).trim().isEmpty()) throw new Fail(400, "Please enter the " + key + ".");
        return str(b, key);
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) if (o.has(key)) out.add(key, o.get(key).deepCopy());
        return out;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static JsonObject message(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Rupees as text: "1500" when whole, else "1500.50". */
    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : money2(v);
    }

    static String money2(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String sha256(String s) {
        return digest("SHA-256", s);
    }

    private static String md5(String s) {
        return digest("MD5", s);
    }

    private static String digest(String algorithm, String s) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
