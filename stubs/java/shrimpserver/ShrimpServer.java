/*
 * A replacement of the app's server, for runs and tests: the real backend is not in this project.
 * It answers every call of com.evnerix.shrimpapp.WebService.APIService (form-urlencoded POSTs on
 * the same paths, JSON replies in the shape the app's response classes read) from the values it
 * receives, and keeps all data in memory: it starts empty but for one super admin, and forgets
 * everything when stopped.
 *
 * It does not push Firebase Cloud Messaging: a notification sent to all users is saved and listed
 * for every user and admin, and nothing is pushed to any device.
 *
 * Start: java shrimpserver.ShrimpServer <port> <name> <phone> <email> <password> (see README),
 * or from a test: new ShrimpServer(name, phone, email, password).start(0) gives the base URL.
 */
package shrimpserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShrimpServer {

    private static final String SUCCESS = "Success";
    private static final String NOT_EXISTS = "UserNotExists";
    private static final String FAILED = "Failed";

    private final Gson gson = new Gson();
    // Each record is a map of strings, kept in the order made (ids count up).
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> admins = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> questions = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> notifications = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int lastId = 0;
    private HttpServer server;

    /**
     * The server starts with this super admin; password is plain text.
     */
    public ShrimpServer(String name, String phone, String email, String password) {
        Map<String, String> admin = newAdmin(name, phone, email, password);
        admin.put("is_super_admin", "1");
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 5) {
            System.err.println("usage: ShrimpServer <port> <super admin name> <phone> <email> <password>");
            System.exit(1);
        }
        String url = new ShrimpServer(args[1], args[2], args[3], args[4]).start(Integer.parseInt(args[0]));
        System.out.println("ShrimpServer listening on " + url + " (data in memory; Ctrl-C stops it)");
    }

    /**
     * Listens on localhost at this port (0: any free port) and returns the base URL, ending in "/".
     */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("images/")) {
            byte[] image = images.get(path);
            if (image == null) {
                send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "image/jpeg", image);
            }
            return;
        }
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        Map<String, Object> reply;
        try {
            reply = answer(path, form, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
        } catch (RuntimeException e) {
            reply = reply(FAILED, "Server error: " + e);
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> f, String baseUrl) {
        switch (path) {
            case "user_login_by_user_phone":
                return userLogin(gson.fromJson(f.getOrDefault("user_model", "{}"), new TypeToken<Map<String, String>>() {
                }.getType()));
            case "admin_login_by_admin_phone": {
                Map<String, String> admin = adminByPhone(get(f, "phone"));
                if (admin == null) return reply(NOT_EXISTS, "No admin with this phone number");
                if (!admin.get("password").equals(decodePassword(get(f, "password")))) return reply(FAILED, "Wrong password");
                admin.put("fcm_token", get(f, "fcm_token"));
                return reply(SUCCESS, "Login successful", "adminModel", adminOut(admin));
            }
            case "admin_check_admin_exist_by_email_phone": {
                Map<String, String> admin = adminByPhone(get(f, "phone"));
                if (admin == null) return reply(NOT_EXISTS, "No admin with this phone number");
                if (!admin.get("email").equalsIgnoreCase(get(f, "email"))) return reply(FAILED, "This email is not the admin's email");
                return reply(SUCCESS, "Admin found");
            }
            case "admin_save_admin_new_password": {
                Map<String, String> admin = adminByPhone(get(f, "phone"));
                if (admin == null) return reply(NOT_EXISTS, "No admin with this phone number");
                String password = decodePassword(get(f, "new_password"));
                if (password.isEmpty()) return reply(FAILED, "New password is empty");
                admin.put("password", password);
                admin.put("fcm_token", get(f, "fcm_token"));
                return reply(SUCCESS, "Password changed", "adminModel", adminOut(admin));
            }
            case "user_get_answered_question_list": {
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> q : newestFirst(questions)) {
                    if (!q.get("answer").isEmpty()) list.add(questionOut(q));
                }
                return reply(SUCCESS, list.size() + " answered questions", "questionList", list);
            }
            case "user_get_user_question_list_by_user_id": {
                String userId = get(f, "user_id");
                if (!users.containsKey(userId)) return reply(NOT_EXISTS, "User not found");
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> q : newestFirst(questions)) {
                    if (q.get("user_id").equals(userId)) list.add(questionOut(q));
                }
                return reply(SUCCESS, list.size() + " questions", "questionList", list);
            }
            case "user_save_user_question": {
                String userId = get(f, "user_id");
                if (!users.containsKey(userId)) return reply(NOT_EXISTS, "User not found");
                if (get(f, "question").trim().isEmpty()) return reply(FAILED, "The question is empty");
                Map<String, String> q = record(questions);
                q.put("user_id", userId);
                q.put("questions", get(f, "question").trim());
                q.put("category", get(f, "category"));
                q.put("answer", "");
                q.put("image", "");
                return reply(SUCCESS, "Question saved", "questionsModel", questionOut(q));
            }
            case "user_get_user_notification_list_by_user_id":
                if (!users.containsKey(get(f, "user_id"))) return reply(NOT_EXISTS, "User not found");
                return reply(SUCCESS, notifications.size() + " notifications", "notificationList", newestFirst(notifications));
            case "admin_get_user_size_question_list_by_admin_id": {
                if (!admins.containsKey(get(f, "admin_id"))) return reply(NOT_EXISTS, "Admin not found");
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> q : newestFirst(questions)) list.add(questionOut(q));
                Map<String, Object> reply = reply(SUCCESS, list.size() + " questions", "questionList", list);
                reply.put("total_users", String.valueOf(users.size()));
                reply.put("total_admins", String.valueOf(admins.size()));
                return reply;
            }
            case "admin_get_user_admin_list_size_by_admin_id": {
                if (!admins.containsKey(get(f, "admin_id"))) return reply(NOT_EXISTS, "Admin not found");
                Map<String, Object> reply = reply(SUCCESS, users.size() + " users, " + admins.size() + " admins");
                reply.put("total_users", String.valueOf(users.size()));
                reply.put("total_admin", String.valueOf(admins.size()));
                return reply;
            }
            case "admin_get_admin_list_by_admin_id": {
                if (!admins.containsKey(get(f, "admin_id"))) return reply(NOT_EXISTS, "Admin not found");
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> a : admins.values()) list.add(adminOut(a));
                return reply(SUCCESS, list.size() + " admins", "adminList", list);
            }
            case "admin_get_user_list_by_admin_id":
                if (!admins.containsKey(get(f, "admin_id"))) return reply(NOT_EXISTS, "Admin not found");
                return userList(get(f, "filter"), get(f, "date_from"), get(f, "date_to"));
            case "admin_user_get_question_model_by_q_id": {
                Map<String, String> q = questions.get(get(f, "q_id"));
                if (q == null) return reply(FAILED, "Question not found");
                return reply(SUCCESS, "Question found", "questionsModel", questionOut(q));
            }
            case "admin_user_delete_question_model_by_q_id":
                if (questions.remove(get(f, "q_id")) == null) return reply(FAILED, "Question not found");
                return reply(SUCCESS, "Question deleted");
            case "admin_update_question_model_by_q_id": {
                if (!admins.containsKey(get(f, "admin_id"))) return reply(NOT_EXISTS, "Admin not found");
                Map<String, String> q = questions.get(get(f, "q_id"));
                if (q == null) return reply(FAILED, "Question not found");
                if (get(f, "question").trim().isEmpty()) return reply(FAILED, "The question is empty");
                q.put("questions", get(f, "question").trim());
                q.put("answer", get(f, "answer").trim());
                return reply(SUCCESS, "Question updated", "questionsModel", questionOut(q));
            }
            case "admin_save_new_admin_by_id": {
                Map<String, String> acting = admins.get(get(f, "admin_id"));
                if (acting == null) return reply(NOT_EXISTS, "Admin not found");
                if (!acting.get("is_super_admin").equals("1")) return reply(FAILED, "Only a super admin can add admins");
                String password = decodePassword(get(f, "password"));
                if (get(f, "name").trim().isEmpty() || get(f, "phone").trim().isEmpty() || password.isEmpty()) {
                    return reply(FAILED, "Name, phone and password are needed");
                }
                if (adminByPhone(get(f, "phone")) != null) return reply(FAILED, "An admin with this phone number exists");
                Map<String, String> admin = newAdmin(get(f, "name").trim(), get(f, "phone").trim(), get(f, "email").trim(), password);
                return reply(SUCCESS, "Admin saved", "adminModel", adminOut(admin));
            }
            case "admin_delete_admin_by_id": {
                Map<String, String> admin = admins.get(get(f, "target_admin_id"));
                if (admin == null) return reply(NOT_EXISTS, "Admin not found");
                if (admin.get("is_super_admin").equals("1")) return reply(FAILED, "A super admin cannot be deleted");
                admins.remove(admin.get("id"));
                return reply(SUCCESS, "Admin deleted");
            }
            case "admin_get_admin_notification_list_by_admin_id":
                if (!admins.containsKey(get(f, "admin_id"))) return reply(NOT_EXISTS, "Admin not found");
                return reply(SUCCESS, notifications.size() + " notifications", "notificationList", newestFirst(notifications));
            case "admin_delete_notification_by_id":
                if (notifications.remove(get(f, "n_id")) == null) return reply(FAILED, "Notification not found");
                return reply(SUCCESS, "Notification deleted");
            case "admin_update_user_gender": {
                Map<String, String> user = users.get(get(f, "user_id"));
                if (user == null) return reply(NOT_EXISTS, "User not found");
                if (!get(f, "gender").equals("1") && !get(f, "gender").equals("2")) return reply(FAILED, "Gender must be 1 or 2");
                user.put("gender", get(f, "gender"));
                return reply(SUCCESS, "Gender updated");
            }
            case "admin_send_and_save_notification_to_all_user": {
                if (!admins.containsKey(get(f, "admin_id"))) return reply(NOT_EXISTS, "Admin not found");
                if (get(f, "title").trim().isEmpty()) return reply(FAILED, "The title is empty");
                String image = get(f, "image").trim();
                String imageUrl = image;
                if (!image.isEmpty() && !image.startsWith("http")) {
                    // A Base64 JPEG: kept here and served at its own URL.
                    byte[] bytes;
                    try {
                        bytes = Base64.getMimeDecoder().decode(image);
                    } catch (IllegalArgumentException e) {
                        return reply(FAILED, "The image is not Base64");
                    }
                    String name = "images/" + (lastId + 1) + ".jpg";
                    images.put(name, bytes);
                    imageUrl = baseUrl + name;
                }
                Map<String, String> n = record(notifications);
                n.put("title", get(f, "title").trim());
                n.put("message", get(f, "body").trim());
                n.put("image", imageUrl);
                n.put("admin_id", get(f, "admin_id"));
                return reply(SUCCESS, "Notification saved for all users (not pushed)", "notificationModel", n);
            }
            default:
                return reply(FAILED, "Unknown call: " + path);
        }
    }

    /**
     * By phone: a new phone makes a user, a known one updates that user (same id).
     */
    private Map<String, Object> userLogin(Map<String, String> in) {
        String phone = in == null || in.get("phone") == null ? "" : in.get("phone").trim();
        if (phone.isEmpty()) return reply(FAILED, "Phone number is needed");
        Map<String, String> user = null;
        for (Map<String, String> u : users.values()) {
            if (u.get("phone").equals(phone)) user = u;
        }
        if (user == null) {
            user = record(users);
            user.put("phone", phone);
        }
        for (String key : new String[]{"name", "thana", "village", "android_token"}) {
            user.put(key, in.get(key) == null ? user.getOrDefault(key, "") : in.get(key).trim());
        }
        user.put("gender", "2".equals(in.get("gender")) ? "2" : "1");
        user.put("last_login", now());
        return reply(SUCCESS, "Login successful", "userModel", user);
    }

    private Map<String, Object> userList(String filter, String from, String to) {
        Calendar since = Calendar.getInstance();
        Date start = null;
        Date end = null;
        switch (filter) {
            case "7_days": since.add(Calendar.DAY_OF_MONTH, -7); start = since.getTime(); break;
            case "30_days": since.add(Calendar.DAY_OF_MONTH, -30); start = since.getTime(); break;
            case "3_months": since.add(Calendar.MONTH, -3); start = since.getTime(); break;
            case "6_months": since.add(Calendar.MONTH, -6); start = since.getTime(); break;
            case "12_months": since.add(Calendar.MONTH, -12); start = since.getTime(); break;
            case "All": case "foreign_user": break;
            case "custom_date":
                try {
                    start = format().parse(from);
                    end = format().parse(to);
                } catch (ParseException e) {
                    return reply(FAILED, "Dates must be yyyy-MM-dd HH:mm:ss");
                }
                break;
            default:
                return reply(FAILED, "Unknown filter: " + filter);
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> u : newestFirst(users)) {
            Date made = parse(u.get("create_at"));
            if (start != null && made.before(start)) continue;
            if (end != null && made.after(end)) continue;
            if (filter.equals("foreign_user") && u.get("phone").startsWith("+880")) continue;
            list.add(u);
        }
        return reply(SUCCESS, list.size() + " users", "userList", list);
    }

    private Map<String, String> newAdmin(String name, String phone, String email, String password) {
        Map<String, String> admin = record(admins);
        admin.put("name", name);
        admin.put("phone", phone);
        admin.put("email", email);
        admin.put("password", password);
        admin.put("fcm_token", "");
        admin.put("is_super_admin", "0");
        return admin;
    }

    private Map<String, String> adminByPhone(String phone) {
        for (Map<String, String> a : admins.values()) {
            if (a.get("phone").equals(phone.trim())) return a;
        }
        return null;
    }

    /* what the app gets of an admin: no password, no token */
    private Map<String, String> adminOut(Map<String, String> admin) {
        Map<String, String> out = new LinkedHashMap<>(admin);
        out.remove("password");
        out.remove("fcm_token");
        return out;
    }

    /* a question with its asker's name, thana, village and phone */
    private Map<String, String> questionOut(Map<String, String> q) {
        Map<String, String> out = new LinkedHashMap<>(q);
        Map<String, String> user = users.get(q.get("user_id"));
        for (String key : new String[]{"name", "thana", "village", "phone"}) {
            out.put(key, user == null ? "" : user.get(key));
        }
        return out;
    }

    /* a new record with the next id and the time now */
    private Map<String, String> record(Map<String, Map<String, String>> table) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("id", String.valueOf(++lastId));
        r.put("create_at", now());
        table.put(r.get("id"), r);
        return r;
    }

    private List<Map<String, String>> newestFirst(Map<String, Map<String, String>> table) {
        List<Map<String, String>> list = new ArrayList<>(table.values());
        Collections.reverse(list);
        return list;
    }

    /* Android's Base64.DEFAULT text (trailing newline) back to the trimmed password */
    private static String decodePassword(String base64) {
        try {
            return new String(Base64.getMimeDecoder().decode(base64.trim()), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static String get(Map<String, String> form, String key) {
        return form.getOrDefault(key, "");
    }

    private static Map<String, Object> reply(String status, String message, Object... keyValues) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("message", message);
        for (int i = 0; i < keyValues.length; i += 2) {
            reply.put((String) keyValues[i], keyValues[i + 1]);
        }
        return reply;
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    private static String now() {
        return format().format(new Date());
    }

    private static Date parse(String date) {
        try {
            return format().parse(date);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
