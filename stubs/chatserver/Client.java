/* Stand-in for the native chat client library: JSON requests go in through send(), replies (carrying
 * the request's "@extra") and updates come back as JSON to the handler on the client's worker thread.
 * It runs the sign-in state machine, keeps the signed-in session in its database directory and hands
 * every other request to ChatServer. */
package chatserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class Client {

    public interface ResultHandler {
        void onResult(String json);
    }

    private static final String WAIT_PARAMS = "authorizationStateWaitTdlibParameters";
    private static final String WAIT_KEY = "authorizationStateWaitEncryptionKey";
    private static final String WAIT_PHONE = "authorizationStateWaitPhoneNumber";
    private static final String WAIT_CODE = "authorizationStateWaitCode";
    private static final String WAIT_REGISTRATION = "authorizationStateWaitRegistration";
    private static final String READY = "authorizationStateReady";

    private final ResultHandler handler;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "chat-client");
        t.setDaemon(true);
        return t;
    });
    private String authState = WAIT_PARAMS;
    private File dataDir;
    private long userId;
    private String pendingPhone;
    private final Consumer<JsonObject> channel = this::emit;

    private Client(ResultHandler handler) {
        this.handler = handler;
    }

    public static Client create(ResultHandler handler) {
        Client c = new Client(handler);
        c.worker.execute(() -> c.setAuth(WAIT_PARAMS));
        return c;
    }

    public void send(String json) {
        worker.execute(() -> receive(JsonParser.parseString(json).getAsJsonObject()));
    }

    private void receive(JsonObject req) {
        if (!ChatServer.get().isReachable()) return;
        JsonObject reply;
        try {
            reply = dispatch(req);
        } catch (ChatServer.Failure f) {
            reply = ChatServer.obj("error");
            reply.addProperty("code", 400);
            reply.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            reply = ChatServer.obj("error");
            reply.addProperty("code", 500);
            reply.addProperty("message", "BAD_REQUEST " + e.getMessage());
        }
        reply.add("@extra", req.get("@extra"));
        emit(reply);
    }

    private JsonObject dispatch(JsonObject req) {
        ChatServer server = ChatServer.get();
        String type = req.get("@type").getAsString();
        switch (type) {
            case "setTdlibParameters": {
                expect(WAIT_PARAMS);
                JsonObject p = req.getAsJsonObject("parameters");
                int hosts = p.getAsJsonArray("server_hosts").size(), index = p.get("host_index").getAsInt();
                if (index < 0 || index >= hosts) throw new ChatServer.Failure("HOST_INDEX_INVALID");
                dataDir = new File(ChatServer.str(p, "database_directory"));
                server.open(new File(ChatServer.str(p, "files_directory")));
                emit(connection("connectionStateConnecting"));
                emit(appConfig(false));
                setAuth(WAIT_KEY);
                return ChatServer.ok();
            }
            // The encryption key in the request is never read here, whereas the native library
            // uses it for its local database.
            case "checkDatabaseEncryptionKey": {
                expect(WAIT_KEY);
                dataDir.mkdirs();
                long saved = readSession();
                if (saved != 0 && server.account(saved) != null) signedIn(saved);
                else setAuth(WAIT_PHONE);
                emit(connection("connectionStateReady"));
                return ChatServer.ok();
            }
            // Unlike the native library, where close passes through authorizationStateClosing to
            // authorizationStateClosed and ends the instance, this stub ignores close while a user
            // is signed in. Otherwise it deletes the database directory and returns the same
            // client to waiting for parameters.
            case "close":
                if (userId == 0) {
                    if (dataDir != null) delete(dataDir);
                    dataDir = null;
                    pendingPhone = null;
                    emit(connection("connectionStateConnecting"));
                    setAuth(WAIT_PARAMS);
                }
                return ChatServer.ok();
            case "setAuthenticationPhoneNumber":
                configured();
                server.sendCode(ChatServer.str(req, "phone_number"));
                pendingPhone = ChatServer.str(req, "phone_number");
                if (userId == 0) setAuth(WAIT_CODE);
                return ChatServer.ok();
            case "checkAuthenticationCode": {
                if (pendingPhone == null) throw new ChatServer.Failure("PHONE_NUMBER_MISSING");
                server.checkCode(pendingPhone, ChatServer.str(req, "code"));
                if (userId != 0) return ChatServer.ok();
                ChatServer.Account a = server.byPhone(pendingPhone);
                if (a != null) signedIn(a.id);
                else setAuth(WAIT_REGISTRATION);
                return ChatServer.ok();
            }
            case "loginByPassword":
                signedOut();
                signedIn(server.login(ChatServer.str(req, "user"), ChatServer.str(req, "password")).id);
                return ChatServer.ok();
            case "registerUser": {
                signedOut();
                String phone = ChatServer.str(req, "phone_number");
                if (phone.isEmpty() && pendingPhone != null) phone = pendingPhone;
                if (!(authState.equals(WAIT_REGISTRATION) && phone.equals(pendingPhone))) {
                    server.checkCode(phone, ChatServer.str(req, "code"));
                }
                signedIn(server.register(phone, ChatServer.str(req, "first_name"), ChatServer.str(req, "password"), ChatServer.str(req, "inviter")).id);
                return ChatServer.ok();
            }
            // The native library reports authorizationStateLoggingOut and then
            // authorizationStateClosed, after which a new client is needed. This stub goes
            // straight back to waiting for a phone number on the same client and removes only
            // session.json.
            case "logOut":
                if (userId == 0) throw new ChatServer.Failure("UNAUTHORIZED");
                ChatServer.get().session(userId, channel, false);
                userId = 0;
                pendingPhone = null;
                new File(dataDir, "session.json").delete();
                setAuth(WAIT_PHONE);
                return ChatServer.ok();
            default:
                if (userId == 0) throw new ChatServer.Failure("UNAUTHORIZED");
                return server.handle(userId, req, channel);
        }
    }

    private void expect(String state) {
        if (!authState.equals(state)) throw new ChatServer.Failure("WRONG_STATE " + authState);
    }

    private void configured() {
        if (authState.equals(WAIT_PARAMS) || authState.equals(WAIT_KEY)) throw new ChatServer.Failure("WRONG_STATE " + authState);
    }

    private void signedOut() {
        configured();
        if (userId != 0) throw new ChatServer.Failure("ALREADY_SIGNED_IN");
    }

    private void signedIn(long id) {
        userId = id;
        try {
            Files.write(new File(dataDir, "session.json").toPath(), ("{\"user_id\":" + id + "}").getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new ChatServer.Failure("DATABASE_UNWRITABLE");
        }
        authState = READY;
        ChatServer.get().session(id, channel, true);
        ChatServer.Account me = ChatServer.get().account(id);
        JsonObject u = state(READY);
        u.add("me", ChatServer.get().user(me, me));
        emit(u);
        emit(appConfig(true));
    }

    private long readSession() {
        try {
            File f = new File(dataDir, "session.json");
            if (!f.exists()) return 0;
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject().get("user_id").getAsLong();
        } catch (Exception e) {
            return 0;
        }
    }

    private void setAuth(String state) {
        authState = state;
        emit(state(state));
    }

    private static JsonObject state(String state) {
        return ChatServer.update("updateAuthorizationState", "authorization_state", ChatServer.obj(state));
    }

    private static JsonObject connection(String state) {
        return ChatServer.update("updateConnectionState", "state", ChatServer.obj(state));
    }

    private JsonObject appConfig(boolean loggedIn) {
        JsonObject o = ChatServer.update("updateAppConfig", "config", ChatServer.get().config());
        o.addProperty("logged_in", loggedIn);
        return o;
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    private void emit(JsonObject o) {
        handler.onResult(o.toString());
    }
}
