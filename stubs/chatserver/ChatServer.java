/* Stand-in for the chat server: keeps accounts, contacts, private and group chats and the app config
 * in a store saved as JSON under the client's files directory, sends sign-in codes to its SMS inbox
 * and answers the requests a signed-in Client forwards. */
package chatserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class ChatServer {

    static final class Failure extends RuntimeException {
        Failure(String message) {
            super(message);
        }
    }

    static final class Account {
        long id;
        String phone, username = "", password = "", first_name = "", last_name = "", photo = "";
        String bio = "", birth = "", country = "", province = "", city = "", inviter = "", push_token = "";
        int gender;
        boolean internal;
        Double lat, lon;
        Map<Long, String> contacts = new LinkedHashMap<>();
    }

    static final class Member {
        boolean pinned, muted, hidden;
        int unread;
    }

    static final class Chat {
        long id, creator, last_date;
        boolean group, is_public;
        String title = "", last_text = "";
        List<Long> members = new ArrayList<>();
        Map<Long, Member> state = new HashMap<>();
    }

    static final class Config {
        boolean phone_code_login = true, can_see_personal_qrcode = true, can_see_address_book = true;
        boolean can_see_private_chat = true, onlyWhiteAddFriend;
    }

    static final class Store {
        long nextId = 1000;
        List<Account> accounts = new ArrayList<>();
        List<Chat> chats = new ArrayList<>();
        Config config = new Config();
    }

    private static final ChatServer INSTANCE = new ChatServer();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final List<String[]> smsInbox = new ArrayList<>();
    private final Map<Long, List<Consumer<JsonObject>>> sessions = new HashMap<>();
    private Store store = new Store();
    private File storeFile;
    private volatile boolean reachable = true;

    public static ChatServer get() {
        return INSTANCE;
    }

    public synchronized void reset() {
        store = new Store();
        storeFile = null;
        codes.clear();
        smsInbox.clear();
        sessions.clear();
        reachable = true;
    }

    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    boolean isReachable() {
        return reachable;
    }

    public synchronized String lastSms(String phone) {
        for (int i = smsInbox.size() - 1; i >= 0; i--) {
            if (smsInbox.get(i)[0].equals(phone)) return smsInbox.get(i)[1];
        }
        return null;
    }

    synchronized void open(File filesDir) {
        File f = new File(filesDir, "chatserver/store.json");
        if (f.equals(storeFile)) return;
        storeFile = f;
        store = new Store();
        try {
            if (f.exists()) store = gson.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Store.class);
        } catch (Exception e) {
            Log.e("ChatServer", "store unreadable", e);
        }
    }

    synchronized void save() {
        if (storeFile == null) return;
        try {
            storeFile.getParentFile().mkdirs();
            Files.write(storeFile.toPath(), gson.toJson(store).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e("ChatServer", "store not saved", e);
        }
    }

    synchronized JsonObject config() {
        return gson.toJsonTree(store.config).getAsJsonObject();
    }

    synchronized void sendCode(String phone) {
        if (phone == null || !phone.matches("\\+?[0-9 ]{5,20}")) throw new Failure("PHONE_NUMBER_INVALID");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        smsInbox.add(new String[]{phone, "验证码 " + code});
        Log.i("SmsInbox", phone + ": " + code);
    }

    synchronized void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) throw new Failure("PHONE_CODE_INVALID");
        codes.remove(phone);
    }

    /** Keeps the update channel of a client signed in to the account, or drops it when it signs out. */
    synchronized void session(long id, Consumer<JsonObject> channel, boolean signedIn) {
        List<Consumer<JsonObject>> list = sessions.computeIfAbsent(id, k -> new ArrayList<>());
        if (signedIn) list.add(channel);
        else list.remove(channel);
    }

    private void push(long id, JsonObject update) {
        for (Consumer<JsonObject> channel : new ArrayList<>(sessions.getOrDefault(id, new ArrayList<>()))) channel.accept(update);
    }

    /** Sends each member who sees the chat its own view of it. */
    private void changed(Chat c) {
        for (Long m : c.members) if (!c.state.get(m).hidden) push(m, update("updateChat", "chat", chat(need(m), c)));
    }

    private void removed(long id, Chat c) {
        JsonObject u = obj("updateChatRemoved");
        u.addProperty("chat_id", c.id);
        push(id, u);
    }

    /** Digits only; a number without its country code matches a stored one that ends with it. */
    private static boolean samePhone(String stored, String given) {
        String a = stored.replaceAll("\\D", ""), b = given.replaceAll("\\D", "");
        return b.length() >= 5 && (a.equals(b) || (!given.trim().startsWith("+") && a.endsWith(b)));
    }

    synchronized Account byPhone(String phone) {
        for (Account a : store.accounts) if (a.phone.equals(phone)) return a;
        return null;
    }

    synchronized Account account(long id) {
        for (Account a : store.accounts) if (a.id == id) return a;
        return null;
    }

    synchronized Account login(String user, String password) {
        for (Account a : store.accounts) {
            if (a.phone.equals(user) || (!a.username.isEmpty() && a.username.equalsIgnoreCase(user))) {
                if (a.password.isEmpty() || !a.password.equals(password)) throw new Failure("PASSWORD_INVALID");
                return a;
            }
        }
        throw new Failure("USER_NOT_FOUND");
    }

    synchronized Account register(String phone, String name, String password, String inviter) {
        if (byPhone(phone) != null) throw new Failure("PHONE_NUMBER_OCCUPIED");
        if (name == null || name.trim().isEmpty()) throw new Failure("FIRSTNAME_INVALID");
        Account a = new Account();
        a.id = store.nextId++;
        a.phone = phone;
        a.first_name = name.trim();
        a.password = password == null ? "" : password;
        a.inviter = inviter == null ? "" : inviter;
        store.accounts.add(a);
        save();
        return a;
    }

    synchronized JsonObject handle(long me, JsonObject req, Consumer<JsonObject> updates) {
        Account self = account(me);
        if (self == null) throw new Failure("UNAUTHORIZED");
        JsonObject reply = dispatch(self, req, updates);
        save();
        return reply;
    }

    private JsonObject dispatch(Account me, JsonObject req, Consumer<JsonObject> updates) {
        String type = req.get("@type").getAsString();
        switch (type) {
            case "registerDevice":
                me.push_token = str(req, "token");
                return ok();
            case "setPassword":
                if (!me.password.isEmpty() && !me.password.equals(str(req, "old_password"))) throw new Failure("PASSWORD_INVALID");
                if (str(req, "new_password").length() < 6) throw new Failure("PASSWORD_TOO_SHORT");
                me.password = str(req, "new_password");
                return ok();
            case "getUserFullInfo": {
                Account a = need(req.get("user_id").getAsLong());
                JsonObject o = obj("userFullInfo");
                o.addProperty("user_id", a.id);
                o.addProperty("hasPassword", a == me && !a.password.isEmpty());
                o.addProperty("gender", a.gender);
                for (String[] f : new String[][]{{"birth", a.birth}, {"bio", a.bio}, {"country", a.country}, {"province", a.province}, {"city", a.city}}) o.addProperty(f[0], f[1]);
                return o;
            }
            case "setProfile":
                setProfile(me, req.getAsJsonObject("fields"));
                updates.accept(update("updateUser", "user", user(me, me)));
                return ok();
            case "getUser":
                return user(me, need(req.get("user_id").getAsLong()));
            case "getOrgUserInfo": {
                Account a = need(req.get("user_id").getAsLong());
                JsonObject o = obj("orgUserInfo");
                o.addProperty("user_id", a.id);
                o.addProperty("first_name", a.first_name);
                o.addProperty("last_name", a.last_name);
                o.addProperty("isInternal", a.internal);
                return o;
            }
            case "searchUsers": {
                String q = str(req, "query").trim();
                List<Account> found = new ArrayList<>();
                for (Account a : store.accounts) {
                    if (a == me || q.isEmpty()) continue;
                    if (samePhone(a.phone, q) || a.username.equalsIgnoreCase(q) || (a.first_name + a.last_name).contains(q)) found.add(a);
                }
                return users(me, found);
            }
            case "searchNearby": {
                me.lat = req.get("latitude").getAsDouble();
                me.lon = req.get("longitude").getAsDouble();
                List<Account> found = new ArrayList<>();
                for (Account a : store.accounts) if (a != me && a.lat != null) found.add(a);
                found.sort((x, y) -> Double.compare(distance(me, x), distance(me, y)));
                JsonObject o = users(me, found);
                for (JsonElement e : o.getAsJsonArray("users")) {
                    e.getAsJsonObject().addProperty("distance", Math.round(distance(me, need(e.getAsJsonObject().get("id").getAsLong()))));
                }
                return o;
            }
            case "getContacts": {
                List<Account> found = new ArrayList<>();
                for (Long id : me.contacts.keySet()) found.add(need(id));
                return users(me, found);
            }
            case "addContact": {
                Account a = need(req.get("user_id").getAsLong());
                if (a == me) throw new Failure("USER_IS_SELF");
                String alias = (str(req, "first_name") + " " + str(req, "last_name")).trim();
                me.contacts.put(a.id, alias.equals((a.first_name + " " + a.last_name).trim()) ? "" : alias);
                updates.accept(update("updateUser", "user", user(me, a)));
                for (Chat c : store.chats) if (!c.group && c.members.contains(a.id) && c.members.contains(me.id)) updates.accept(update("updateChat", "chat", chat(me, c)));
                return ok();
            }
            case "importContacts": {
                List<Account> found = new ArrayList<>();
                for (JsonElement e : req.getAsJsonArray("contacts")) {
                    Account a = null;
                    for (Account b : store.accounts) if (a == null && b != me && samePhone(b.phone, str(e.getAsJsonObject(), "phone_number"))) a = b;
                    if (a == null) continue;
                    String alias = str(e.getAsJsonObject(), "first_name").trim();
                    me.contacts.put(a.id, alias.equals(a.first_name) ? "" : alias);
                    found.add(a);
                    updates.accept(update("updateUser", "user", user(me, a)));
                }
                return users(me, found);
            }
            case "sendMessage": {
                Chat c = privateChat(me, need(req.get("user_id").getAsLong()));
                String text = str(req, "text");
                if (text.isEmpty()) throw new Failure("MESSAGE_EMPTY");
                c.last_text = text;
                c.last_date = System.currentTimeMillis() / 1000;
                for (Long m : c.members) {
                    Member s = c.state.get(m);
                    s.hidden = false;
                    if (m != me.id) s.unread++;
                }
                changed(c);
                return ok();
            }
            case "createPrivateChat": {
                Account a = need(req.get("user_id").getAsLong());
                Chat c = privateChat(me, a);
                c.state.get(me.id).hidden = false;
                JsonObject o = chat(me, c);
                updates.accept(update("updateChat", "chat", o));
                return o;
            }
            case "getChats":
            case "getMyGroups":
            case "searchPublicChats": {
                String q = str(req, "query");
                JsonArray list = new JsonArray();
                for (Chat c : store.chats) {
                    boolean in = c.members.contains(me.id);
                    if (type.equals("getChats") ? in && !c.state.get(me.id).hidden
                            : type.equals("getMyGroups") ? in && c.group
                            : c.group && c.is_public && !q.isEmpty() && c.title.contains(q)) list.add(chat(me, c));
                }
                JsonObject o = obj("chats");
                o.add("chats", list);
                return o;
            }
            case "toggleChatIsPinned":
            case "toggleChatMute": {
                Chat c = member(me, req);
                if (type.equals("toggleChatIsPinned")) c.state.get(me.id).pinned = req.get("is_pinned").getAsBoolean();
                else c.state.get(me.id).muted = req.get("muted").getAsBoolean();
                push(me.id, update("updateChat", "chat", chat(me, c)));
                return ok();
            }
            case "deleteChat":
            case "leaveChat":
            case "disbandChat": {
                Chat c = member(me, req);
                if (type.equals("deleteChat")) {
                    if (c.group) throw new Failure("CHAT_IS_GROUP");
                    c.state.get(me.id).hidden = true;
                    c.state.get(me.id).unread = 0;
                } else if (!c.group) {
                    throw new Failure("CHAT_NOT_GROUP");
                } else if (type.equals("leaveChat")) {
                    if (c.creator == me.id) throw new Failure("CREATOR_CANNOT_LEAVE");
                    c.members.remove(Long.valueOf(me.id));
                    c.state.remove(me.id);
                    changed(c);
                } else {
                    if (c.creator != me.id) throw new Failure("NOT_CREATOR");
                    store.chats.remove(c);
                    for (Long m : c.members) if (m != me.id) removed(m, c);
                }
                removed(me.id, c);
                return ok();
            }
            case "createGroupChat": {
                String title = str(req, "title").trim();
                if (title.isEmpty()) throw new Failure("TITLE_EMPTY");
                Chat c = newChat(true, me);
                c.title = title;
                for (JsonElement e : req.getAsJsonArray("user_ids")) addMember(c, need(e.getAsLong()));
                changed(c);
                return chat(me, c);
            }
            case "setChatTitle":
            case "setChatPublic": {
                Chat c = member(me, req);
                if (!c.group) throw new Failure("CHAT_NOT_GROUP");
                if (type.equals("setChatPublic")) {
                    if (c.creator != me.id) throw new Failure("NOT_CREATOR");
                    c.is_public = req.get("is_public").getAsBoolean();
                } else {
                    if (str(req, "title").trim().isEmpty()) throw new Failure("TITLE_EMPTY");
                    c.title = str(req, "title").trim();
                }
                changed(c);
                return ok();
            }
            default:
                throw new Failure("UNKNOWN_REQUEST " + type);
        }
    }

    private void setProfile(Account me, JsonObject fields) {
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            String v = f.getValue().getAsString().trim();
            switch (f.getKey()) {
                case "first_name":
                    if (v.isEmpty()) throw new Failure("FIRSTNAME_INVALID");
                    me.first_name = v;
                    break;
                case "username":
                    for (Account a : store.accounts) if (a != me && !v.isEmpty() && a.username.equalsIgnoreCase(v)) throw new Failure("USERNAME_OCCUPIED");
                    me.username = v;
                    break;
                case "gender":
                    me.gender = f.getValue().getAsInt();
                    break;
                case "last_name": me.last_name = v; break;
                case "bio": me.bio = v; break;
                case "birth": me.birth = v; break;
                case "country": me.country = v; break;
                case "province": me.province = v; break;
                case "city": me.city = v; break;
                case "photo": me.photo = v; break;
                default:
                    throw new Failure("FIELD_INVALID " + f.getKey());
            }
        }
    }

    private Chat newChat(boolean group, Account creator) {
        Chat c = new Chat();
        c.id = store.nextId++;
        c.group = group;
        c.creator = creator.id;
        c.last_date = System.currentTimeMillis() / 1000;
        addMember(c, creator);
        store.chats.add(c);
        return c;
    }

    private void addMember(Chat c, Account a) {
        if (c.members.contains(a.id)) return;
        c.members.add(a.id);
        c.state.put(a.id, new Member());
    }

    private Chat privateChat(Account me, Account other) {
        for (Chat c : store.chats) {
            if (!c.group && c.members.contains(me.id) && c.members.contains(other.id)) return c;
        }
        Chat c = newChat(false, me);
        addMember(c, other);
        c.state.get(other.id).hidden = other != me;
        return c;
    }

    private Chat member(Account me, JsonObject req) {
        long id = req.get("chat_id").getAsLong();
        for (Chat c : store.chats) if (c.id == id && c.members.contains(me.id)) return c;
        throw new Failure("CHAT_NOT_FOUND");
    }

    private Account need(long id) {
        Account a = account(id);
        if (a == null) throw new Failure("USER_NOT_FOUND");
        return a;
    }

    private static double distance(Account a, Account b) {
        double dLat = Math.toRadians(b.lat - a.lat), dLon = Math.toRadians(b.lon - a.lon);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    synchronized JsonObject user(Account viewer, Account a) {
        JsonObject o = obj("user");
        String alias = viewer.contacts.get(a.id);
        boolean aliased = alias != null && !alias.isEmpty();
        o.addProperty("id", a.id);
        o.addProperty("first_name", aliased ? alias : a.first_name);
        o.addProperty("last_name", aliased ? "" : a.last_name);
        o.addProperty("username", a.username);
        o.addProperty("phone_number", a.phone);
        o.addProperty("photo", a.photo);
        o.addProperty("is_contact", alias != null);
        return o;
    }

    private JsonObject users(Account viewer, List<Account> list) {
        JsonArray arr = new JsonArray();
        for (Account a : list) arr.add(user(viewer, a));
        JsonObject o = obj("users");
        o.add("users", arr);
        return o;
    }

    private JsonObject chat(Account viewer, Chat c) {
        JsonObject o = obj("chat");
        Member s = c.state.getOrDefault(viewer.id, new Member());
        long peer = viewer.id;
        for (Long m : c.members) if (m != viewer.id) peer = m;
        o.addProperty("id", c.id);
        o.addProperty("type", c.group ? "group" : "private");
        o.addProperty("user_id", c.group ? 0 : peer);
        o.addProperty("title", c.group ? c.title : user(viewer, need(peer)).get("first_name").getAsString());
        o.addProperty("is_pinned", s.pinned);
        o.addProperty("default_disable_notification", s.muted);
        o.addProperty("unread_count", s.unread);
        o.addProperty("last_message", c.last_text);
        o.addProperty("last_date", c.last_date);
        if (c.group) {
            JsonObject g = new JsonObject();
            g.addProperty("id", c.id);
            g.addProperty("is_public", c.is_public);
            JsonObject st = new JsonObject();
            st.addProperty("type", c.creator == viewer.id ? "creator" : "member");
            g.add("status", st);
            o.add("supergroup", g);
        }
        return o;
    }

    static JsonObject obj(String type) {
        JsonObject o = new JsonObject();
        o.addProperty("@type", type);
        return o;
    }

    static JsonObject ok() {
        return obj("ok");
    }

    static JsonObject update(String type, String key, JsonObject value) {
        JsonObject o = obj(type);
        o.add(key, value);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
